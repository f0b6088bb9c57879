// Stand-in for the TapDB analytics service: the activation is logged.
package com.tds.tapdb.sdk;

import android.content.Context;
import android.util.Log;

public class TapDB {
    public static void init(Context context, String clientId, String channel, String gameVersion, boolean isCN) {
        Log.i("TapDB", "activation: clientId=" + clientId + ", channel=" + channel
                + ", gameVersion=" + gameVersion + ", isCN=" + isCN);
    }
}
