/*
 * Stand-in for the GroMore ad SDK's banner ad. A load is answered on the main looper from the
 * request itself; the banner is a placeholder of the slot's image size in dp, with a close control
 * where one is allowed.
 */
package com.bytedance.msdk.api.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.PlaceholderAd;

public class TTBannerViewAd extends PlaceholderAd {
    private final Context context;
    private int refreshTime;
    private boolean allowShowCloseBtn = false;
    private TTAdBannerListener listener;
    private View bannerView;
    private boolean destroyed = false;

    public TTBannerViewAd(Context context, String adUnitId) {
        super(adUnitId);
        this.context = context;
    }

    /**
     * This stub only stores the time, whereas the ad SDK swaps in a new banner at this interval.
     */
    public void setRefreshTime(int refreshTime) {
        this.refreshTime = refreshTime;
    }

    public void setAllowShowCloseBtn(boolean allowShowCloseBtn) {
        this.allowShowCloseBtn = allowShowCloseBtn;
    }

    public void setTTAdBannerListener(TTAdBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd(final AdSlot adSlot, final TTAdBannerLoadCallBack callBack) {
        answer(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                AdError error = requestError(context, adSlot);
                if (error != null) {
                    callBack.onAdFailedToLoad(error);
                } else {
                    bannerView = createBannerView(adSlot);
                    callBack.onAdLoaded();
                }
            }
        });
    }

    private View createBannerView(AdSlot adSlot) {
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout banner = new FrameLayout(context);
        banner.setLayoutParams(new ViewGroup.LayoutParams((int) (adSlot.getImageWidth() * density),
                (int) (adSlot.getImageHeight() * density)));
        View ad = placeholder(context, "Banner ad", Color.rgb(21, 101, 192));
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        banner.addView(ad, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        if (allowShowCloseBtn) {
            TextView close = placeholder(context, "Close", Color.rgb(66, 66, 66));
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClosed();
                }
            });
            banner.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        banner.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.onAdShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return banner;
    }

    public View getBannerView() {
        return bannerView;
    }

    public void destroy() {
        destroyed = true;
        bannerView = null;
    }
}
