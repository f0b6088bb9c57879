/*
 * Reads the app's version name and code from the package manager and shows short toasts, each time
 * through UnityPlayer.currentActivity, which must be set before any of these calls or they fail on
 * a null activity.
 */
package com.dalrerix.plugin;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

/**
 * Helpers on the activity that Unity currently runs in.
 */
public class GameUtils {

    /** Shown on the UI thread: Unity calls from its own. */
    public static void ShowToast(final String msg) {
        final Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(() -> Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show());
    }

    public static String getPackageVersionName() {
        return packageInfo().versionName;
    }

    public static int getPackageVersionCode() {
        return packageInfo().versionCode;
    }

    private static PackageInfo packageInfo() {
        Activity activity = UnityPlayer.currentActivity;
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The checked lookup error is rethrown unchecked, so the public getters declare no
            // exception.
            throw new IllegalStateException(e);
        }
    }
}
