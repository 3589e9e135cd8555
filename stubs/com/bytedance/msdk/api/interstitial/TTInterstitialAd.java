/*
 * Stand-in for the GroMore ad SDK's interstitial ad. A load is answered on the main looper from
 * the request itself; the ad is a full-screen dialog holding a placeholder.
 */
package com.bytedance.msdk.api.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.PlaceholderAd;

public class TTInterstitialAd extends PlaceholderAd {
    private final Activity activity;
    private TTInterstitialAdListener listener;
    private boolean ready = false;

    public TTInterstitialAd(Activity activity, String adUnitId) {
        super(adUnitId);
        this.activity = activity;
    }

    /**
     * Unlike the real SDK, which fetches an ad from its servers, this stub never makes a network
     * request: requestError, given the activity and slot, alone decides between success and
     * failure.
     */
    public void loadAd(final AdSlot adSlot, final TTInterstitialAdLoadCallback callback) {
        answer(new Runnable() {
            @Override
            public void run() {
                AdError error = requestError(activity, adSlot);
                if (error != null) {
                    callback.onInterstitialLoadFail(error);
                } else {
                    ready = true;
                    callback.onInterstitialLoad();
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setTTAdInterstitialListener(TTInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        ready = false;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View ad = placeholder(activity, "Interstitial ad", Color.rgb(198, 40, 40));
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onInterstitialAdClick();
            }
        });
        dialog.setContentView(ad);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                listener.onInterstitialClosed();
            }
        });
        dialog.show();
        listener.onInterstitialShow();
    }
}
