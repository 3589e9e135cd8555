/*
 * Stand-in for the GroMore ad SDK's config callback: told once when the config has arrived.
 */
package com.bytedance.msdk.api;

public interface TTSettingConfigCallback {
    void configLoad();
}
