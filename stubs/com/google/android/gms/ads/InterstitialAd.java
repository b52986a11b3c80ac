// Stand-in for the ad service's full-screen ad, which can't be had here: no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private static final String TAG = "InterstitialAd";
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        Log.i(TAG, "no ad loaded for " + adUnitId + ": the ad service is a stand-in");
    }

    /**
     * Always false, whereas the real ad reports true once loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
        Log.i(TAG, "nothing to show");
    }
}
