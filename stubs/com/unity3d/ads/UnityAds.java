/*
 * Stand-in for the Unity Ads SDK, which no registry here serves: the members FavouriteActivity
 * calls, and no ad service. A load reports the placement loaded; a show reports that it started
 * and completed.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

public final class UnityAds {
    public enum UnityAdsLoadError { }

    public enum UnityAdsShowError { }

    public enum UnityAdsShowCompletionState { COMPLETED }

    private UnityAds() {
    }

    public static void initialize(Context context, String gameId, boolean testMode) {
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        listener.onUnityAdsAdLoaded(placementId);
    }

    public static void show(Activity activity, String placementId, UnityAdsShowOptions options,
                            IUnityAdsShowListener listener) {
        listener.onUnityAdsShowStart(placementId);
        listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
    }
}
