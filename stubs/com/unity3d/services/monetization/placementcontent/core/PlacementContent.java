// Stand-in for Unity Monetization's PlacementContent (not served here): a placement's content and its type.
package com.unity3d.services.monetization.placementcontent.core;

public abstract class PlacementContent {
    public abstract String getType();
}
