/*
 * Loads and shows one mediated interstitial ad at a time. loadView records autoShow and starts a
 * load, deferring it to the SDK config callback when the config is not yet available; each load
 * replaces mInterstitialAd with a new object. A load counts as successful only if the load
 * callback fires and isReady() is true, after which the game is told loadSuccess and, with
 * autoShow, showView runs at once. showView attaches the lifecycle listener just before showing,
 * and those events are reported through AppActivity.listenerMSDK_InsertAd.
 */
package org.cocos2dx.javascript.ad;

import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.interstitial.TTInterstitialAd;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdListener;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdLoadCallback;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppConfig;

public class MInterstitialView {

    private TTInterstitialAd mInterstitialAd; //当前展示的插屏广告对象
    /**
     * Set true or false only by the load callbacks; showing or closing the ad does not reset it.
     */
    private boolean isLoadSuccess=false;//是否加载成功

    /**
     * Read when the load callback fires, not when loadView is called, so changing this public
     * field during a load affects that load.
     */
    public boolean autoShow=true;//控制当前是否展示出来 //插屏由于只能展示一个 所以没有多个放容器的家伙

    /**
     * The Boolean argument is unboxed on assignment, so passing null throws NullPointerException.
     */
    public void loadView(Boolean autoShow) {
        this.autoShow = autoShow;

        //config已初始化则直接加载广告，否则等待config回调后再加载
        if (TTMediationAdSdk.configLoadSuccess()) {
            Log.e(AppConfig.TAG, "load ad 当前config配置存在，直接加载广告");
            loadInteractionAd();
        } else {
            Log.e(AppConfig.TAG, "load ad 当前config配置不存在，正在请求config配置....");
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    /**
     * Shows only if all three checks pass; otherwise it only logs, and the game receives no event.
     */
    public void showView() {
        if(mInterstitialAd!=null){
            Log.e(AppConfig.TAG, "isLoadSuccess="+isLoadSuccess
                    +",mInterstitialAd.isload="+ mInterstitialAd.isReady());
        }

        if(isLoadSuccess&&mInterstitialAd!=null&&mInterstitialAd.isReady()){
            //设置插屏监听
            mInterstitialAd.setTTAdInterstitialListener(interstitialListener);
            mInterstitialAd.showAd(AppActivity.activity);//展示广告
        }else{
            Log.d(AppConfig.TAG, "显示插屏失败");
        }

    }

    //config加载完成后的回调
    private TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e(AppConfig.TAG, "load ad 在config 回调中加载广告");
            loadInteractionAd();
        }
    };

    private void loadInteractionAd() {

        //创建插屏广告对象

        mInterstitialAd = new TTInterstitialAd(AppActivity.activity, AppConfig.AInterstitialID);

        //创建广告请求参数AdSlot
        TTVideoOption ttVideoOption = VideoOptionUtil.getTTVideoOption();

        // Requests the 600x900 size from AppConfig together with the shared video options from
        // VideoOptionUtil.
        AdSlot adSlot = new AdSlot.Builder().setAdStyleType(1)
                .setTTVideoOption(ttVideoOption)
                .setImageAdSize(AppConfig.AInsertWidth, AppConfig.AInsertHeight)
                .build();
        //请求广告，该方法仅广告加载过程，需要捕获广告事件，参考下面的监听器
        mInterstitialAd.loadAd(adSlot, new TTInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoadFail(AdError adError) {
                // Clearing the flag makes showView refuse until a later load succeeds.
                isLoadSuccess=false;
                Log.e(AppConfig.TAG,"调用插屏广告异步请求接口 失败" + " load interaction ad error : " +adError.code + ", " + adError.message);
                AppActivity.listenerMSDK_InsertAd("loadFail","{'code':'" +adError.code + "','message':'" + adError.message+"'}");
            }

            @Override
            public void onInterstitialLoad() {
                //广告加载成功，在回调中进行展示
                isLoadSuccess=true;
                Log.e(AppConfig.TAG,"调用插屏广告异步请求接口 成功" + " load interaction ad success ! ");
                Log.e(AppConfig.TAG, "缓存结果：" + (mInterstitialAd.isReady() ? "有" : "没有"));

                //缓存结果判断下 不存在就判定+渲染失败
                if(isLoadSuccess&&mInterstitialAd!=null&&mInterstitialAd.isReady()){
                    //渲染成功了
                    AppActivity.listenerMSDK_InsertAd("loadSuccess");

                    //是否显示
                    if (autoShow) {
                        // showView repeats the same checks and attaches the listener, so the show
                        // event still reaches the game.
                        showView(); //直接展示出来
                    }
                }
                else{
                    //失败事件
                    Log.e(AppConfig.TAG,"插屏加载不成功");
                    // This loadFail carries no payload, unlike the SDK error case, so the game can
                    // tell the two apart by the missing second argument.
                    AppActivity.listenerMSDK_InsertAd("loadFail");
                }
            }
        });
    }

    //插屏广告的生命周期监听器
    TTInterstitialAdListener interstitialListener = new TTInterstitialAdListener() {
        // Ad details are read at show time, so the show payload carries the network id, eCPM and
        // platform of the ad actually displayed.
        @Override
        public void onInterstitialShow() {//当插屏广告展示时被调用。
            Log.d(AppConfig.TAG,"插屏广告show onInterstitialShow");

            //信息
            final int adNetworkPlatformId = mInterstitialAd.getAdNetworkPlatformId();
            String adNetworkRitId = mInterstitialAd.getAdNetworkRitId();
            String preEcpm = mInterstitialAd.getPreEcpm();
            Log.e(AppConfig.TAG, "插屏广告  信息 adNetworkPlatformId: " +adNetworkPlatformId+ "   adNetworkRitId：" +adNetworkRitId + "   preEcpm: " + preEcpm);
            // Same single-quoted format as the banner payload, with platformId left unquoted as an
            // int.
            AppActivity.listenerMSDK_InsertAd("show","{'adId':'" +adNetworkRitId + "','ecpm':'" + preEcpm + "','platformId':"+adNetworkPlatformId+"}");
        }

        @Override
        public void onInterstitialAdClick() {//当插屏广告的被点击时被调用。
            Log.d(AppConfig.TAG,"插屏广告click onInterstitialAdClick");
            AppActivity.listenerMSDK_InsertAd("click");
        }

        @Override
        public void onInterstitialClosed() {//当插屏广告的关闭时被调用。
            Log.d(AppConfig.TAG,"插屏广告close onInterstitialClosed");
            // Closing does not start a new load; the game must call loadView again for the next
            // ad.
            AppActivity.listenerMSDK_InsertAd("close");
        }

        @Override
        public void onAdOpened() {//当广告打开浮层时被调用。
            Log.d(AppConfig.TAG,"插屏广告onAdOpened onAdOpened");
        }

        @Override
        public void onAdLeftApplication() {//当广告导致离开应用时被调用。
            Log.d(AppConfig.TAG,"插屏广告onAdLeftApplication");
        }
    };

}
