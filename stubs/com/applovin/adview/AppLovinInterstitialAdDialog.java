/* Stand-in for the AppLovin ad SDK: no ad is ever ready. */
package com.applovin.adview;

import com.applovin.sdk.AppLovinAdDisplayListener;

public class AppLovinInterstitialAdDialog {

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
    }

    public boolean isAdReadyToDisplay() {
        return false;
    }

    public void show() {
    }
}
