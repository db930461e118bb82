/*
 * Stand-in for the ad service's interstitial ad, which is not rebuilt here: a load completes on the
 * main looper, as the service's answer would, and show() writes to the device log in place of the
 * ad's screen.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

    private static final String TAG = "InterstitialAd";

    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.i(TAG, "requested ad unit=" + adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * An ad shows once; another needs another load.
     */
    public void show() {
        Log.i(TAG, "showing ad unit=" + adUnitId);
        loaded = false;
    }
}
