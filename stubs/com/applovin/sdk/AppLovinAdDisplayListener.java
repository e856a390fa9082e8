/* Stand-in for the AppLovin ad SDK: no ad is ever ready. */
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {

    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
