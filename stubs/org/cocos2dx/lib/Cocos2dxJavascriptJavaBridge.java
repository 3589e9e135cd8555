/*
 * Stand-in for the Cocos2d-x engine's bridge into the game's JavaScript. No JavaScript engine runs
 * here: each script is logged under the tag "Cocos2dxJS", so a run can read what the game receives.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJS";

    public static void evalString(String value) {
        // Logged only; Cocos2d-x runs the script.
        Log.i(TAG, value);
    }
}
