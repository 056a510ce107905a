// Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served): with no Play Store on this host,
// every query and fetch fails as "unavailable", no pack is ever installed, and listeners get no update.
package com.google.android.play.core.assetpacks;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AssetPackManagerFactory {

    public static AssetPackManager getInstance(Context context) {
        // Each call gives a new manager that never reaches the Play Store, unlike the library's
        // manager, which asks the Play Store for pack states and downloads.
        return new Unavailable();
    }

    private static class Unavailable implements AssetPackManager {

        private static Exception unavailable() {
            return new IllegalStateException("Play Store is not available");
        }

        @Override
        public void registerListener(AssetPackStateUpdateListener listener) {
        }

        @Override
        public void unregisterListener(AssetPackStateUpdateListener listener) {
        }

        @Override
        public Task<AssetPackStates> getPackStates(List<String> packNames) {
            return Tasks.forException(unavailable());
        }

        @Override
        public Task<AssetPackStates> fetch(List<String> packNames) {
            return Tasks.forException(unavailable());
        }

        @Override
        public AssetPackStates cancel(List<String> packNames) {
            return new AssetPackStates() {
                @Override
                public long totalBytes() {
                    return 0;
                }

                @Override
                public Map<String, AssetPackState> packStates() {
                    return Collections.emptyMap();
                }
            };
        }

        @Override
        public Task<Void> removePack(String packName) {
            return Tasks.forException(unavailable());
        }

        @Override
        public AssetPackLocation getPackLocation(String packName) {
            return null;
        }

        @Override
        public Task<Integer> showConfirmationDialog(Activity activity) {
            return Tasks.forException(unavailable());
        }
    }
}
