/* Stand-in for the Unity Ads SDK's show options, which FavouriteActivity passes empty; see UnityAds. */
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
