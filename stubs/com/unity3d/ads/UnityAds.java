// Stand-in for Unity Ads' UnityAds (not served here): only the finish states of a shown ad.
package com.unity3d.ads;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }
}
