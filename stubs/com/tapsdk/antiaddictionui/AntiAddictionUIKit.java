// Stand-in for the TapTap real-name and play-time service (can't be had here). The player's
// identifier is taken as an 18-character mainland ID card number; only an adult may play.
package com.tapsdk.antiaddictionui;

import android.app.Activity;
import android.util.Log;

import com.tapsdk.antiaddiction.Config;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.HashMap;

public class AntiAddictionUIKit {
    public static final int PLAY_ALLOWED = 500;
    public static final int PLAY_REFUSED = 1050;
    public static final int EXITED = 1000;

    private static final String CHECK_DIGITS = "10X98765432";
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final DateTimeFormatter BIRTH_DATE =
            DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT);

    private static AntiAddictionUICallback callback;
    private static String player;

    public static void init(Activity activity, Config config, AntiAddictionUICallback uiCallback) {
        callback = uiCallback;
    }

    public static void startup(Activity activity, String userIdentifier) {
        boolean adult = isAdult(userIdentifier);
        player = adult ? userIdentifier : null;
        callback.onCallback(adult ? PLAY_ALLOWED : PLAY_REFUSED, new HashMap<>());
    }

    public static void exit() {
        Log.i("AntiAddiction", player == null ? "no player to exit" : "player's session ended");
        player = null;
        callback.onCallback(EXITED, new HashMap<>());
    }

    /** 18 or over today, by the birth date at characters 7 to 14 of a well-formed number. */
    private static boolean isAdult(String id) {
        if (id == null || !id.matches("\\d{17}[\\dX]"))
            return false;
        int sum = 0;
        for (int i = 0; i < 17; i++)
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        if (id.charAt(17) != CHECK_DIGITS.charAt(sum % 11))
            return false;
        try {
            LocalDate birth = LocalDate.parse(id.substring(6, 14), BIRTH_DATE);
            return !birth.plusYears(18).isAfter(LocalDate.now());
        } catch (RuntimeException e) {
            return false;
        }
    }
}
