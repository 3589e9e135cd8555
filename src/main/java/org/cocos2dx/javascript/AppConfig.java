package org.cocos2dx.javascript;

public class AppConfig {
    //游戏标签和游戏代码、游戏全名
    public static final String GameCode="1";//游戏版本代码
    public static final String GameCodeName="1.0.1";//版本号1.0.1
    public static final String GameName="打脸狂魔";//游戏名字,换包检测里面的内容需要一起改,换包检测和java的路径
    public static final String GamePackageName="com.zenvezo.dlkm";//新游戏包名 ,换包检测里面的内容需要一起改,换包检测和java的路径
    public static final String AppName=GameName ;//游戏名字是打脸狂魔, 不要改这里修改 GameName 常亮就行了
    public static final String Organization="YOUR_WX_ORGANIZATION_KEY";//微信专用的组织唯一key
    public static final Boolean isDebugLog=false;//开关是否输出log

    public static final String AppId="YOUR_AD_APP_ID";//ADAPPid
    /**
     * Unlike the other ids, this one is not final, so it can be reassigned at runtime.
     */
    public static String wxAppId="YOUR_WX_APP_ID"; //需要改成对应的appid
    public static final String AppKey="";//不用改
    public static final String PublicKey="";//不用改
    public static final String JLChannel="daliankuangmo";//筋斗云的对应渠道
    public static final String fairguardkey="YOUR_FAIRGUARD_KEY";//网游加固平台的id
    public static final String UMInitId="YOUR_UMENG_APP_KEY";//友盟的id
    public static final String JLInitId="YOUR_JL_APP_ID";//筋斗云id
    public static final String shumeisetAppId="YOUR_SHUMEI_APP_ID";//数美 设备ID
    //穿山甲广告ID，分别依次和代码对应
    public static final String ABannerID="946637765";
    public static final String AInterstitialID="946637766";//插屏
    public static final String ARewardedVideoID="946637767";//视频
    public static final String FullvideoID="946637768";
    public static final String ANativeID="";//原生广告
    public static final String ASplashID="";//开屏
    public static final String ASplash_CSJ_ID="5198784";//开屏广告 代码
    public static final String ASplash_CSJ_Code_ID="";
    public static final String ASplash_CSJ_AD_ID="693079";//开屏广告 广告
    /**
     * Shared log tag for the ad classes and WXEntryActivity.
     */
    public static final String TAG = "AD_TAG";

    /**
     * Together with ABannerHeight this sets the 600:90 ratio that MBannerView uses to derive
     * banner height from width. For example, width 300 gives height 45.
     */
    public static final int ABannerWidth=600;
    public static final int ABannerHeight=90;
    /**
     * Fixed image size sent with every interstitial request.
     */
    public static final int AInsertWidth=600;
    public static final int AInsertHeight=900;
    public static boolean VERTICAL = true;//保持true 这个是个全局变量用来做有无变化用的

}
