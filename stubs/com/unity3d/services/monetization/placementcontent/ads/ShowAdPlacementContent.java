// Stand-in for Unity Monetization's ShowAdPlacementContent (not served here): a video placement's
// content; UnityMonetization never hands one out, as no placement fills.
package com.unity3d.services.monetization.placementcontent.ads;

import android.app.Activity;

import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

public abstract class ShowAdPlacementContent extends PlacementContent {
    public abstract void show(Activity activity, IShowAdListener listener);
}
