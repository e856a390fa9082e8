/* Stand-in for the AppLovin ad SDK: no ad is ever ready. */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    private static final AppLovinSdk instance = new AppLovinSdk();

    public static AppLovinSdk getInstance(Context context) {
        return instance;
    }

    public AdService getAdService() {
        return new AdService();
    }

    public static class AdService {

        public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        }
    }
}
