/*
 * Drives AppActivity only through the static calls that the game's JavaScript makes, then checks
 * the views placed over the game and the scripts sent back. Each test starts from a freshly set-up
 * activity and an empty log; scripts() reads back, in order, every script logged under the
 * bridge's tag. The stub ad SDK answers on the main looper, so a test calls idle() after a load to
 * let the answer arrive. Show, hide and move calls need no idle, because runOnUiThread runs at
 * once on the test's thread, which is the UI thread.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.msdk.api.TTMediationAdSdk;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The start and the two ad jobs, through the static calls that the game's JavaScript makes,
 * reading the scripts that reach the game's JavaScript.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class AppActivityTest {
    private ViewGroup content;

    @Before
    public void launch() {
        Robolectric.buildActivity(AppActivity.class).setup();
        content = AppActivity.activity.findViewById(android.R.id.content);
        ShadowLog.clear();
    }

    private static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    private static void idle() {
        // Runs every task queued on the main looper, including the stub SDK's config arrival and
        // its load answers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RelativeLayout bannerContainer() {
        // The index is 1 because the GL view is child 0 and onCreate adds the container after it.
        return (RelativeLayout) content.getChildAt(1);
    }

    /**
     * At xxhdpi the density is 3, so px(10) is 30 and px(45) is 135, and a position left in dp
     * would fail the checks.
     */
    private static int px(float dp) {
        return UIUtils.dip2px(AppActivity.activity, dp);
    }

    @Test
    public void startLaysBannerContainerOverTheGame() {
        assertNotNull(AppActivity.wxApi);
        assertSame(AppActivity.activity.getGLSurfaceView(), content.getChildAt(0));
        assertEquals(0, bannerContainer().getChildCount());
    }

    @Test
    public void bannerLoadedWithAutoShowIsShownAtItsPlace() {
        AppActivity.loadMSDK_Banner(10, 20, 300, true);
        idle();
        View banner = bannerContainer().getChildAt(0);
        assertEquals(View.VISIBLE, bannerContainer().getVisibility());
        assertEquals(px(10), banner.getX(), 0);
        assertEquals(px(20), banner.getY(), 0);
        assertEquals(px(300), banner.getLayoutParams().width);
        // The height is expected to be 45 dp, while the width follows the 300 that was asked for.
        assertEquals(px(45), banner.getLayoutParams().height);
        assertTrue(scripts().contains("listenerMSDK_Banner(\"show\")"));
        assertTrue(scripts().contains(
                "listenerMSDK_Banner(\"loadSuccess\",\"{'adId':'946637765','ecpm':'0','platformId':1}\")"));
    }

    @Test
    public void bannerLoadBeforeConfigLoadsOnceItArrives() {
        // Calling create() alone runs onCreate again: initialize resets the stub SDK's config flag
        // and queues the config's arrival, so this load is asked for before any config exists, and
        // idle() then delivers the config and the load in turn.
        Robolectric.buildActivity(AppActivity.class).create();
        content = AppActivity.activity.findViewById(android.R.id.content);
        assertFalse(TTMediationAdSdk.configLoadSuccess());
        AppActivity.loadMSDK_Banner(0, 0, 300, true);
        idle();
        assertEquals(1, bannerContainer().getChildCount());
        assertTrue(scripts().get(scripts().size() - 1).startsWith("listenerMSDK_Banner(\"loadSuccess\""));
    }

    @Test
    public void bannerOfNoWidthFailsAndLeavesContainerEmpty() {
        AppActivity.loadMSDK_Banner(0, 0, 300, true);
        idle();
        // The second load, with width 0, fails the stub's size check, and the banner from the
        // first load is gone from the container.
        AppActivity.loadMSDK_Banner(0, 0, 0, true);
        idle();
        assertEquals(0, bannerContainer().getChildCount());
        assertEquals("listenerMSDK_Banner(\"loadFail\",\"{'code':'40002','message':'image size 0x0 is not positive'}\")",
                scripts().get(scripts().size() - 1));
    }

    @Test
    public void bannerIsMovedHiddenAndShown() {
        AppActivity.loadMSDK_Banner(10, 20, 300, true);
        idle();
        View banner = bannerContainer().getChildAt(0);
        AppActivity.hideMSDK_Banner();
        assertEquals(View.GONE, bannerContainer().getVisibility());
        // The -999 pair leaves the banner at its earlier place.
        AppActivity.showMSDK_Banner(-999, -999);
        assertEquals(View.VISIBLE, bannerContainer().getVisibility());
        assertEquals(px(10), banner.getX(), 0);
        assertEquals(px(20), banner.getY(), 0);
        AppActivity.showMSDK_Banner(30, 40);
        assertEquals(px(30), banner.getX(), 0);
        assertEquals(px(40), banner.getY(), 0);
    }

    @Test
    public void bannerMovedBeforeItLoadsIsPlacedThere() {
        AppActivity.loadMSDK_Banner(10, 20, 300, true);
        // The move comes before idle(), while the load is still queued.
        AppActivity.showMSDK_Banner(30, 40);
        idle();
        View banner = bannerContainer().getChildAt(0);
        assertEquals(px(30), banner.getX(), 0);
        assertEquals(px(40), banner.getY(), 0);
    }

    @Test
    public void bannerWithoutAutoShowLoadsHidden() {
        AppActivity.loadMSDK_Banner(0, 0, 300, false);
        idle();
        assertEquals(View.GONE, bannerContainer().getVisibility());
        AppActivity.loadMSDK_Banner(0, 0, 300, true);
        // hideAutoMSDK_Banner overrides the autoShow of the load already asked for, and the second
        // load still leaves one banner, not two.
        AppActivity.hideAutoMSDK_Banner();
        idle();
        assertEquals(View.GONE, bannerContainer().getVisibility());
        assertEquals(1, bannerContainer().getChildCount());
    }

    @Test
    public void bannerClickAndCloseReachTheGame() {
        AppActivity.loadMSDK_Banner(0, 0, 300, true);
        idle();
        ViewGroup banner = (ViewGroup) bannerContainer().getChildAt(0);
        // Child 0 is the ad placeholder and child 1 is the close control, which the stub adds only
        // when a close button is allowed.
        banner.getChildAt(0).performClick();
        assertEquals("listenerMSDK_Banner(\"click\")", scripts().get(scripts().size() - 1));
        banner.getChildAt(1).performClick();
        assertEquals("listenerMSDK_Banner(\"close\")", scripts().get(scripts().size() - 1));
        assertEquals(0, bannerContainer().getChildCount());
    }

    @Test
    public void interstitialLoadedWithAutoShowIsShown() {
        AppActivity.loadMSDK_InsertAd(true);
        idle();
        // For interstitials, loadSuccess carries no data, unlike banners; the ad data comes with
        // show.
        assertEquals("listenerMSDK_InsertAd(\"loadSuccess\")", scripts().get(0));
        assertEquals("listenerMSDK_InsertAd(\"show\",\"{'adId':'946637766','ecpm':'0','platformId':1}\")",
                scripts().get(1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void interstitialWithoutAutoShowIsShownOnceWhenAsked() {
        AppActivity.loadMSDK_InsertAd(false);
        idle();
        assertEquals(1, scripts().size());
        assertNull(ShadowDialog.getLatestDialog());
        AppActivity.showMSDK_InsertAd();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(scripts().get(1).startsWith("listenerMSDK_InsertAd(\"show\""));
        // A second show opens no new dialog and sends no script.
        AppActivity.showMSDK_InsertAd();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(2, scripts().size());
    }

    @Test
    public void interstitialClickAndDismissalReachTheGame() {
        AppActivity.loadMSDK_InsertAd(true);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // Index 2, because loadSuccess and show come first.
        assertEquals("listenerMSDK_InsertAd(\"click\")", scripts().get(2));
        dialog.dismiss();
        // Dialog delivers its dismiss listener through the main looper, so close arrives only
        // after idle().
        idle();
        assertEquals("listenerMSDK_InsertAd(\"close\")", scripts().get(3));
    }

    @Test
    public void interstitialWithoutNetworkFails() {
        ConnectivityManager connectivity = (ConnectivityManager)
                AppActivity.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the stub's request check fails with 40001 before it reaches the
        // size check.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AppActivity.loadMSDK_InsertAd(true);
        idle();
        assertEquals("listenerMSDK_InsertAd(\"loadFail\",\"{'code':'40001','message':'no active network'}\")",
                scripts().get(0));
        // A failed load with autoShow sends nothing more, and no show follows.
        assertEquals(1, scripts().size());
    }
}
