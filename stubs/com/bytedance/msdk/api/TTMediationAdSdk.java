/*
 * Stand-in for the GroMore mediation ad SDK's entry point. No ad server is reached: the config
 * arrives on the main looper after initialize.
 */
package com.bytedance.msdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class TTMediationAdSdk {
    private static boolean configLoaded = false;
    private static final Set<TTSettingConfigCallback> configCallbacks = new LinkedHashSet<>();

    public static void initialize(Context context, TTAdConfig config) {
        configLoaded = false;
        PlaceholderAd.answer(new Runnable() {
            @Override
            public void run() {
                configLoaded = true;
                List<TTSettingConfigCallback> waiting = new ArrayList<>(configCallbacks);
                configCallbacks.clear();
                for (TTSettingConfigCallback callback : waiting) {
                    callback.configLoad();
                }
            }
        });
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(TTSettingConfigCallback callback) {
        configCallbacks.add(callback);
    }

    /** The stand-in needs no permission, so it asks for none. */
    public static void requestPermissionIfNecessary(Context context) {
    }
}
