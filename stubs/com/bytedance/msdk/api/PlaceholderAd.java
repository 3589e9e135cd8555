/*
 * Part of the GroMore ad SDK stand-in: what its banner and interstitial ads share. No ad server is
 * reached: a request is answered on the main looper from its own input, and the ad art is a
 * placeholder, one solid colour with a word on it.
 */
package com.bytedance.msdk.api;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public abstract class PlaceholderAd {
    private final String adUnitId;

    protected PlaceholderAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    protected static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** Why a request fails, or null when the ad loads. */
    protected static AdError requestError(Context context, AdSlot adSlot) {
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return new AdError(40001, "no active network");
        }
        if (adSlot.getImageWidth() <= 0 || adSlot.getImageHeight() <= 0) {
            return new AdError(40002, "image size " + adSlot.getImageWidth() + "x"
                    + adSlot.getImageHeight() + " is not positive");
        }
        return null;
    }

    protected static TextView placeholder(Context context, String word, int color) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * Always 1 in this stub, whereas the ad SDK reports the id of the network that filled the ad.
     */
    public int getAdNetworkPlatformId() {
        return 1;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    /**
     * Always "0" in this stub, whereas the ad SDK gives the loaded ad's eCPM.
     */
    public String getPreEcpm() {
        return "0";
    }
}
