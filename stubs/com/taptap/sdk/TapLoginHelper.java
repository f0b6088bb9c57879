// Stand-in for the TapTap sign-in service. The account signed in on this device is the system
// property taptap.account; without it the player backs out of the login.
package com.taptap.sdk;

import android.app.Activity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class TapLoginHelper {
    public interface TapLoginResultCallback {
        void onLoginSuccess(AccessToken token);

        void onLoginCancel();

        void onLoginError(AccountGlobalError error);
    }

    private static TapLoginResultCallback callback;
    private static Profile currentProfile;

    public static void init(Activity activity, String clientId) {
    }

    public static void registerLoginCallback(TapLoginResultCallback loginCallback) {
        callback = loginCallback;
    }

    /**
     * This answers at once from a system property, where the SDK opens TapTap's authorization
     * page; with no callback registered, nothing happens.
     */
    public static void startTapLogin(Activity activity, String... permissions) {
        if (callback == null)
            return;
        String account = System.getProperty("taptap.account");
        if (account == null || account.isEmpty()) {
            callback.onLoginCancel();
            return;
        }
        String unionid = UUID.nameUUIDFromBytes(account.getBytes(StandardCharsets.UTF_8)).toString();
        currentProfile = new Profile(unionid, account);
        AccessToken token = new AccessToken();
        token.access_token = UUID.randomUUID().toString();
        token.mac_key = UUID.randomUUID().toString();
        callback.onLoginSuccess(token);
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }
}
