// Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served): the asset pack manager interface the game-assets code calls.
package com.google.android.play.core.assetpacks;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

import java.util.List;

public interface AssetPackManager {

    void registerListener(AssetPackStateUpdateListener listener);

    void unregisterListener(AssetPackStateUpdateListener listener);

    Task<AssetPackStates> getPackStates(List<String> packNames);

    Task<AssetPackStates> fetch(List<String> packNames);

    AssetPackStates cancel(List<String> packNames);

    Task<Void> removePack(String packName);

    AssetPackLocation getPackLocation(String packName);

    Task<Integer> showConfirmationDialog(Activity activity);
}
