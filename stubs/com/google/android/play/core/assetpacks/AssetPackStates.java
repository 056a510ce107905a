// Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served): the states of several asset packs.
package com.google.android.play.core.assetpacks;

import java.util.Map;

public abstract class AssetPackStates {

    public abstract long totalBytes();

    public abstract Map<String, AssetPackState> packStates();
}
