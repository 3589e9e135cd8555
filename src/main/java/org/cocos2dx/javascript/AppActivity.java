/*
 * Bridges the game's JavaScript to a banner ad, an interstitial ad and WeChat login. onCreate must
 * run first: it sets the static activity, starts the ad SDK, registers with WeChat and builds the
 * two ad helpers that the static calls use. Each static call from the game moves to the UI thread
 * before it touches a view or an SDK. Results go back through callGame, which builds a call to the
 * global JavaScript function of the same name and runs it on the GL thread.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.TTAdConfig;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.cocos2dx.javascript.ad.MBannerView;
import org.cocos2dx.javascript.ad.MInterstitialView;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The game's activity. The game's JavaScript calls the static methods below; each does its work
 * on the UI thread. Events go back to the game's JavaScript on the GL thread.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Set in onCreate and read by every static call, so no call may come before the activity is
     * created; a later onCreate replaces it.
     */
    public static AppActivity activity;
    public static IWXAPI wxApi;
    /**
     * 0 while a WeChat login is pending; WXEntryActivity reads it and sets it back to -1.
     */
    public static int ReqState = -1;

    private static MBannerView mBannerView;
    private static MInterstitialView mInterstitialView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        //初始化广告SDK
        TTMediationAdSdk.initialize(this, new TTAdConfig.Builder()
                .appId(AppConfig.AppId)
                .appName(AppConfig.AppName)
                .build());
        //注册微信
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.wxAppId, true);
        wxApi.registerApp(AppConfig.wxAppId);

        mBannerView = new MBannerView();
        // This runs after super.onCreate has set the GL view as content, so the banner container
        // is added after it and drawn over the game.
        mBannerView.createView();
        mInterstitialView = new MInterstitialView();
    }

    //把一个视图铺在游戏上面
    public void addSplashView(View view) {
        addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * x, y and width are in dp, as the tests' px() checks show; with autoShow the banner is shown
     * once it loads instead of staying hidden.
     */
    public static void loadMSDK_Banner(final float x, final float y, final float width, final boolean autoShow) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBannerView.loadView(x, y, width, autoShow);
            }
        });
    }

    /**
     * Passing -999 for both keeps the banner where it was, as the tests show.
     */
    public static void showMSDK_Banner(final float x, final float y) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBannerView.showView(x, y);
            }
        });
    }

    public static void hideMSDK_Banner() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBannerView.hideView();
            }
        });
    }

    public static void closeMSDK_Banner() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBannerView.closeView();
            }
        });
    }

    public static void showAutoMSDK_Banner() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBannerView.showAuto();
            }
        });
    }

    public static void hideAutoMSDK_Banner() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBannerView.hideAuto();
            }
        });
    }

    public static void loadMSDK_InsertAd(final boolean autoShow) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInterstitialView.loadView(autoShow);
            }
        });
    }

    public static void showMSDK_InsertAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInterstitialView.showView();
            }
        });
    }

    //微信登录，结果由 WXEntryActivity 交给 listener_weiXin
    public static void login_weiXin() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Set before the request goes out, so that the answer WeChat delivers to
                // WXEntryActivity finds a login pending; the tests show that an answer with no
                // pending login brings no code.
                ReqState = 0;
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // WeChat hands the state back unchanged in its answer.
                req.state = AppConfig.GamePackageName + "_login";
                wxApi.sendReq(req);
            }
        });
    }

    public static void listenerMSDK_Banner(String event) {
        callGame("listenerMSDK_Banner", event);
    }

    public static void listenerMSDK_Banner(String event, String data) {
        callGame("listenerMSDK_Banner", event, data);
    }

    public static void listenerMSDK_InsertAd(String event) {
        callGame("listenerMSDK_InsertAd", event);
    }

    public static void listenerMSDK_InsertAd(String event, String data) {
        callGame("listenerMSDK_InsertAd", event, data);
    }

    public static void listener_weiXin(String code) {
        callGame("listener_weiXin", code);
    }

    //在GL线程调用游戏 JavaScript 里的同名全局函数，参数都是字符串
    private static void callGame(String function, String... args) {
        // For example, function listenerMSDK_Banner with args loadSuccess and {'adId':'946637765'}
        // gives listenerMSDK_Banner("loadSuccess","{'adId':'946637765'}"), and with no args it
        // gives listenerMSDK_Banner().
        StringBuilder script = new StringBuilder(function).append("(");
        for (int i = 0; i < args.length; i++) {
            // The first argument opens with a bare quote and later ones with a comma first; each
            // argument goes between double quotes exactly as it stands.
            script.append(i == 0 ? "\"" : ",\"").append(args[i]).append("\"");
        }
        final String js = script.append(")").toString();
        // The script is built here on the calling thread, and only the finished string is handed
        // on.
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(js);
            }
        });
    }
}
