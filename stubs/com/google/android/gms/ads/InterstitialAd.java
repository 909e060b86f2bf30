/*
 * Stand-in for the mobile ads SDK's interstitial (the ad service can't be had here): loading
 * delivers onAdLoaded on the main thread, and show writes to the log instead of opening an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {

    public static final String TAG = "InterstitialAd";

    private final Context context;
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        Log.i(TAG, "Loading interstitial " + adUnitId + " for " + context.getPackageName());
        // The listener always gets onAdLoaded on a later turn of the main looper, with no network
        // request, whereas the real SDK can report a failed load instead.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public void show() {
        Log.i(TAG, "Showing interstitial " + adUnitId);
    }
}
