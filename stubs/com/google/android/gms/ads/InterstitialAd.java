package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the interstitial ad service, which is not rebuilt here: it shows no ad.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void show() {
    }
}
