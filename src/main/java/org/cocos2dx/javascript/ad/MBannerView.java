/*
 * Manages one mediated banner ad shown inside a full-screen RelativeLayout container laid over the
 * game view. createView must run first: it builds the container, adds it to the activity and makes
 * the GL surface translucent, and later calls use that container. loadView stores position, size
 * and autoShow, destroys any current banner and loads a new one, waiting for the SDK config
 * callback if the config is not ready. Once loaded, the banner view is placed at the stored
 * position and shown or hidden according to autoShow. Load results and show, click and close
 * events are reported through AppActivity.listenerMSDK_Banner.
 */
package org.cocos2dx.javascript.ad;

import android.graphics.PixelFormat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;
import com.bytedance.msdk.api.banner.TTBannerViewAd;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppConfig;
import org.cocos2dx.javascript.UIUtils;

public class MBannerView {
    private RelativeLayout mExpressContainer; //广告位 装载的容器

    private TTBannerViewAd mTTBannerViewAd=null; //当前展示的banner广告对象
    private View slotView=null;//当前展示的广告banner对象

    private boolean autoShow=true;//控制当前是否展示出来
    /**
     * Stored position, passed through UIUtils.dip2px before being applied; -999 is both the
     * starting value and the value showView treats as keep the current position.
     */
    private float showX=-999;
    private float showY=-999;
    /**
     * loadView sets both sizes before every load, so these starting values never reach the ad
     * request.
     */
    private int showWidth=AppConfig.ABannerWidth;
    private int showHeight=150;

    /**
     * Must be called before loadView, closeView, showView or hideView, since each of them can use
     * mExpressContainer.
     */
    public void createView() {
        //创建广告位容器
        RelativeLayout.LayoutParams expressContainerLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mExpressContainer = new RelativeLayout(AppActivity.activity);
        mExpressContainer.setLayoutParams(expressContainerLayoutParams);

        AppActivity.activity.addSplashView(mExpressContainer);

        //GL视图设为半透明，并设置窗口标志
        AppActivity.activity.getGLSurfaceView().getHolder().setFormat(PixelFormat.TRANSLUCENT);
        AppActivity.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        TTMediationAdSdk.requestPermissionIfNecessary(AppActivity.activity);
    }

    //加载横幅广告
    public void  loadView(float openx,float openy,float openwidth,boolean autoShow){
        // Stored before loading because the banner arrives asynchronously and onAdLoaded reads
        // these fields then.
        this.autoShow=autoShow;
        this.showX=openx;
        this.showY=openy;

        //按 600x90 的比例计算高度
        float openheight=(openwidth/AppConfig.ABannerWidth*AppConfig.ABannerHeight);
        Log.e(AppConfig.TAG, "调用加载banner广告 "+openwidth+"  "+openheight);

        //平铺图片大小
        showWidth=(int) openwidth;
        showHeight=(int) openheight;
        // Besides keeping a single banner object alive, this clears slotView, so showView cannot
        // move a stale view while the new banner loads.
        closeView();//加载前销毁已有的 如果有
        loadAdWithCallback();//加载广告
    }

    /**
     * Releases only the ad object and its view; the container stays attached with its visibility
     * unchanged. onAdClosed also calls this.
     */
    public void closeView(){
        //销毁
        Log.e(AppConfig.TAG, "销毁 banner");
        if (mTTBannerViewAd != null) {
            mTTBannerViewAd.destroy(); //销毁一个加载的广告
            mTTBannerViewAd = null;
        }
        slotView=null;//置空
        mExpressContainer.removeAllViews();
    }
    /**
     * Acts only once loadBannerAd has created the ad object, which happens before loading
     * completes, so the container can be made visible while it is still empty.
     */
    public void showView(float openx,float openy){
        //显示
        if(mTTBannerViewAd!=null){
            // Moving the banner needs both coordinates. If either one is -999, the last stored
            // position stays. A banner still loading takes the stored position when it arrives.
            if(openx!=-999&&openy!=-999){
                showX=openx;
                showY=openy;
                if(slotView!=null){
                    slotView.setX(UIUtils.dip2px(AppActivity.activity,showX));
                    slotView.setY( UIUtils.dip2px(AppActivity.activity,showY));
                }
            }
            // Visibility is set on the whole container, not on the banner view itself.
            mExpressContainer.setVisibility(View.VISIBLE);
            Log.e(AppConfig.TAG, "显示 banner");
        }else{
            Log.e(AppConfig.TAG, "显示 banner 不存在");
        }
    }
    /**
     * GONE on the container removes it from layout; autoShow is not touched, so a later reload can
     * still show itself.
     */
    public void hideView(){
        //隐藏
        if(mTTBannerViewAd!=null){
            mExpressContainer.setVisibility(View.GONE);
            Log.e(AppConfig.TAG, "隐藏 banner");
        }else{
            Log.e(AppConfig.TAG, "隐藏 banner 不存在");
        }
    }
    /**
     * Only affects the next onAdLoaded; the visibility of a banner already loaded is unchanged.
     */
    public void showAuto(){
        autoShow=true;
    }
    public void hideAuto(){
        autoShow=false;
    }

    /**
     * 加载广告，它来处理当前广告config是否初始化完毕，并加载广告
     * If config has been initialized, start ad loading.
     * Listen to config loading callback, and then start the ad loading if config fails to initialize.
     */
    private void loadAdWithCallback() {
        if (TTMediationAdSdk.configLoadSuccess()) {
            Log.e(AppConfig.TAG, "Banner load ad 当前config配置存在，直接加载广告");
            loadBannerAd();
        } else {
            Log.e(AppConfig.TAG, "Banner load ad 当前config配置不存在，正在请求config配置....");
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }


    //config加载完成后的回调
    private TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e(AppConfig.TAG, "Banner load ad 在config 回调中加载广告");
            // When config was missing at loadView time, loading starts here and uses the values
            // loadView stored earlier.
            loadBannerAd();
        }
    };

    //加载广告
    private void loadBannerAd() {
        //创建banner广告对象
        mTTBannerViewAd = new TTBannerViewAd(AppActivity.activity, AppConfig.ABannerID);
        mTTBannerViewAd.setRefreshTime(30);
        mTTBannerViewAd.setAllowShowCloseBtn(true); //是否允许展示关闭按钮
        //设置banner生命周期监听
        mTTBannerViewAd.setTTAdBannerListener(ttAdBannerListener);
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder().setAdStyleType(1)
                .setBannerSize(6)
                .setImageAdSize(showWidth,showHeight)
                .build();
        //请求广告，结果通过callback返回
        mTTBannerViewAd.loadAd(adSlot, new TTAdBannerLoadCallBack() {
            @Override
            public void onAdFailedToLoad(AdError adError) {
                //广告加载失败回调
                Log.e(AppConfig.TAG, "Banner load banner ad error : " +adError.code + ", " + adError.message);
                // mTTBannerViewAd stays set after a failure, so showView and hideView still act on
                // the now empty container.
                mExpressContainer.removeAllViews();
                // Payload is built by concatenation with single-quoted fields, e.g. code 1 and
                // message x give {'code':'1','message':'x'}.
                AppActivity.listenerMSDK_Banner("loadFail","{'code':'" +adError.code + "','message':'" + adError.message+"'}");
            }

            @Override
            public void onAdLoaded() {
                //广告加载成功，在回调中进行展示
                mExpressContainer.removeAllViews(); //确保之前存在的为空
                if (mTTBannerViewAd != null) {
                    View view = mTTBannerViewAd.getBannerView();
                    slotView=view;//赋值当前嵌入的容器

                    // A null view is not added, yet the visibility change and the loadSuccess
                    // report below still happen.
                    if (view != null) {
                        mExpressContainer.addView(view); //填充到容器中
                        slotView.setX(UIUtils.dip2px(AppActivity.activity,showX));//变更坐标
                        slotView.setY(UIUtils.dip2px(AppActivity.activity,showY));//变更坐标
                    }
                    if(autoShow){
                        mExpressContainer.setVisibility(View.VISIBLE);//展示它
                        Log.e(AppConfig.TAG, "广告Banner渲染成功  显示 "+showX+"  "+showY);
                    }else{
                        mExpressContainer.setVisibility(View.GONE);//隐藏它
                        Log.e(AppConfig.TAG, "广告Banner渲染成功  隐藏 "+showX+"  "+showY);
                    }
                    Log.i(AppConfig.TAG, "banner load success ");

                    //信息
                    final int adNetworkPlatformId = mTTBannerViewAd.getAdNetworkPlatformId();
                    String adNetworkRitId = mTTBannerViewAd.getAdNetworkRitId();
                    String preEcpm = mTTBannerViewAd.getPreEcpm();
                    Log.e(AppConfig.TAG, "banner广告  信息 adNetworkPlatformId: " +adNetworkPlatformId+ "   adNetworkRitId：" +adNetworkRitId + "   preEcpm: " + preEcpm);
                    // platformId is written unquoted because it is an int, unlike adId and ecpm.
                    AppActivity.listenerMSDK_Banner("loadSuccess","{'adId':'" +adNetworkRitId + "','ecpm':'" + preEcpm + "','platformId':"+adNetworkPlatformId+"}");
                }

            }
        });
    }

    /**
     * Attached to each new banner before loadAd, so these lifecycle events come from whichever
     * banner is current.
     */
    TTAdBannerListener ttAdBannerListener = new TTAdBannerListener() {
        @Override
        public void onAdOpened() {
            Log.d(AppConfig.TAG, "banner onAdOpened");
        }

        @Override
        public void onAdLeftApplication() {
            Log.d(AppConfig.TAG, "banner onAdLeftApplication");
        }

        @Override
        public void onAdClosed() {
            Log.d(AppConfig.TAG, "banner onAdClosed");
            // Closing by the user destroys the ad and empties the container; showing another
            // banner needs a new loadView.
            closeView();
            AppActivity.listenerMSDK_Banner("close");
        }

        @Override
        public void onAdClicked() {
            Log.d(AppConfig.TAG, "banner onAdClicked");
            AppActivity.listenerMSDK_Banner("click");
        }

        @Override
        public void onAdShow() {
            Log.d(AppConfig.TAG, "banner onAdShow");
            AppActivity.listenerMSDK_Banner("show");
        }
    };
}
