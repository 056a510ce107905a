// Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served): asset pack state listener.
package com.google.android.play.core.assetpacks;

public interface AssetPackStateUpdateListener {

    void onStateUpdate(AssetPackState state);
}
