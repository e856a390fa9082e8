/* Stand-in for the AppLovin ad SDK: no ad is ever ready. */
package com.applovin.sdk;

public class AppLovinAdSize {

    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize();
}
