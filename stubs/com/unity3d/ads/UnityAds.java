/* Stand-in for the Unity Ads SDK: no ad is ever ready. */
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {

    public enum UnityAdsError { INTERNAL_ERROR }

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
    }

    public static void load(String placementId) {
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId) {
    }
}
