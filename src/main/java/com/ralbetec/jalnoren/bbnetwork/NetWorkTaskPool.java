/*
 * A singleton map from id to network, backed by a ConcurrentHashMap, so get and add need no
 * outside lock. Adding an existing id replaces it, a null id or network throws, and getAllTask
 * returns the live map, not a copy.
 */
package com.ralbetec.jalnoren.bbnetwork;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Networks by id, as NetworkManager pools them.
 */
class NetWorkTaskPool {
    private static final NetWorkTaskPool INSTANCE = new NetWorkTaskPool();
    private final Map<String, INetwork> tasks = new ConcurrentHashMap<>();

    static NetWorkTaskPool getInstance() {
        return INSTANCE;
    }

    INetwork get(String id) {
        return tasks.get(id);
    }

    void add(String id, INetwork network) {
        tasks.put(id, network);
    }

    Map<String, INetwork> getAllTask() {
        return tasks;
    }
}
