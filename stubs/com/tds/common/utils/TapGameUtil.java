// Stand-in for the TapTap SDK's links into the TapTap app (package com.taptap), with taptap://
// links of its own making.
package com.tds.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class TapGameUtil {
    public static void updateGameAndFailToWebInTapTap(Activity activity, String appId, String webUrl) {
        if (!open(activity, "taptap://app?app_id=" + appId))
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
    }

    public static boolean openReviewInTapTap(Activity activity, String appId) {
        return open(activity, "taptap://review?app_id=" + appId);
    }

    /** Opens the link in the TapTap app; false where it is not installed. */
    private static boolean open(Activity activity, String link) {
        try {
            activity.getPackageManager().getPackageInfo("com.taptap", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage("com.taptap"));
        return true;
    }
}
