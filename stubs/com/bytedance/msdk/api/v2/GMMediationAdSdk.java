// Stand-in for the GroMore mediation ad service: initialising it loads the ad config at once
// and tells each registered config callback.
package com.bytedance.msdk.api.v2;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class GMMediationAdSdk {
    private static boolean configLoaded;
    private static final Set<GMSettingConfigCallback> configCallbacks = new CopyOnWriteArraySet<>();

    public static void initialize(Context context, GMAdConfig config) {
        configLoaded = true;
        for (GMSettingConfigCallback callback : configCallbacks)
            callback.configLoad();
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        configCallbacks.add(callback);
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        configCallbacks.remove(callback);
    }
}
