// Stand-in for the TapTap real-name and play-time service. The player's identifier is taken as
// an 18-character mainland ID card number; only an adult may play.
package com.tapsdk.antiaddictionui;

import android.app.Activity;
import android.util.Log;

import com.tapsdk.antiaddiction.Config;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.HashMap;

public class AntiAddictionUIKit {
    private static final DateTimeFormatter BIRTH_DATE =
            DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT);

    private static AntiAddictionUICallback callback;

    public static void init(Activity activity, Config config, AntiAddictionUICallback uiCallback) {
        callback = uiCallback;
    }

    /** Code 500: may play; 1050: may not. */
    public static void startup(Activity activity, String userIdentifier) {
        callback.onCallback(isAdult(userIdentifier) ? 500 : 1050, new HashMap<>());
    }

    /** Code 1000: the player's session has ended. */
    public static void exit() {
        Log.i("AntiAddiction", "player's session ended");
        callback.onCallback(1000, new HashMap<>());
    }

    /** 18 or over today, by the birth date at characters 7 to 14. */
    private static boolean isAdult(String id) {
        if (id == null || !id.matches("\\d{17}[\\dX]"))
            return false;
        try {
            return !LocalDate.parse(id.substring(6, 14), BIRTH_DATE).plusYears(18).isAfter(LocalDate.now());
        } catch (RuntimeException e) {
            return false;
        }
    }
}
