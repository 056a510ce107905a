// Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served): where an installed asset pack lies.
package com.google.android.play.core.assetpacks;

public abstract class AssetPackLocation {

    public abstract String assetsPath();

    public abstract String path();
}
