/* Stand-in for Facebook Audience Network (ads): no ad is ever loaded. */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
