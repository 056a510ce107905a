/*
 * Lazily creates RequestService proxies through NetworkManager, using double-checked locking on
 * volatile fields. get() and getV2() hold separate instances built the same way. Before creating
 * its proxy, each registers a PackGsonConverterFactory on the shared NetworkManager.
 */
package com.jalnoren.utils.network;

import com.jalnoren.net.converter.PackGsonConverterFactory;
import com.ralbetec.jalnoren.bbnetwork.NetworkManager;

public class RequestManager {
    private static volatile RequestService instance;

    public static RequestService get() {
        if (instance == null) {
            // Both getters lock on RequestService.class, so their first calls are serialized
            // against each other.
            synchronized (RequestService.class) {
                if (instance == null) {
                    NetworkManager.getInstance().addConverterFactory(PackGsonConverterFactory.create());

                    instance = NetworkManager.create(RequestService.class);
                }
            }
        }
        return instance;
    }

    private static volatile RequestService instanceV2;

    public static RequestService getV2() {
        if (instanceV2 == null) {
            synchronized (RequestService.class) {
                if (instanceV2 == null) {
                    NetworkManager.getInstance().addConverterFactory(PackGsonConverterFactory.create());

                    instanceV2 = NetworkManager.create(RequestService.class);
                }
            }
        }
        return instanceV2;
    }
}
