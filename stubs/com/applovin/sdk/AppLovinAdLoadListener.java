/* Stand-in for the AppLovin ad SDK: no ad is ever ready. */
package com.applovin.sdk;

public interface AppLovinAdLoadListener {

    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
