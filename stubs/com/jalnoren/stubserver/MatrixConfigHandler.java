/*
 * Stand-in for the app's remote "matrix" config server (part of the local StubServer): answers
 * POST matrix/getconfig {keyList, category} with the config items it holds, grouped by key:
 * {key: [{configId, data, startTime, endTime, abValue, category}]}. Only the asked keys (all when
 * keyList is empty) and, when a category is asked, only that category's items are sent. Callers
 * add or change the held items.
 */
package com.jalnoren.stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MatrixConfigHandler {

    public static final String PATH = "matrix/getconfig";

    /** The held items: key, category ("" for none), configId, data (JSON text), startTime, endTime (ms, 0 = open), abValue. */
    public final List<Map<String, Object>> items = new CopyOnWriteArrayList<>();

    /** Holds a config item of key with data (JSON text), open in time, in no category; returns it for changes. */
    public synchronized Map<String, Object> put(String key, String data) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("key", key);
        item.put("category", "");
        item.put("configId", items.size() + 1);
        item.put("data", data);
        item.put("startTime", 0L);
        item.put("endTime", 0L);
        item.put("abValue", "A");
        items.add(item);
        return item;
    }

    /** The answer's data for the request parameters. */
    Map<String, Object> answer(Map<String, Object> params) {
        List<String> keys = new ArrayList<>();
        Object keyList = params.get("keyList");
        if (keyList != null && !String.valueOf(keyList).trim().isEmpty()) {
            for (String key : Arrays.asList(String.valueOf(keyList).split(","))) {
                keys.add(key.trim());
            }
        }
        Object category = params.get("category");
        String wanted = category == null ? "" : String.valueOf(category);
        Map<String, Object> data = new LinkedHashMap<>();
        for (Map<String, Object> item : items) {
            String key = String.valueOf(item.get("key"));
            if (!keys.isEmpty() && !keys.contains(key)) {
                continue;
            }
            if (!wanted.isEmpty() && !wanted.equals(String.valueOf(item.get("category")))) {
                continue;
            }
            Map<String, Object> sent = new LinkedHashMap<>(item);
            sent.remove("key");
            @SuppressWarnings("unchecked")
            List<Object> list = (List<Object>) data.computeIfAbsent(key, k -> new ArrayList<>());
            list.add(sent);
        }
        return data;
    }
}
