/*
 * Runs the app once from start to end so the printed log can be read, with no assertions: the
 * activity is set up, both ads are asked for with autoShow, and one idle of the main looper
 * delivers the stub SDK's config and both load answers.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches the game's activity as Android would, plays the game JavaScript's part once
 * (a banner and an interstitial, both shown when loaded) and prints the log, where every script
 * that reaches the game's JavaScript appears under the tag Cocos2dxJS.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRun {
    @Test
    public void run() {
        // Set before setup, so that every log line from the start is printed.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity.loadMSDK_Banner(0, 0, 300, true);
        AppActivity.loadMSDK_InsertAd(true);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
