/*
 * Declares the remote configuration contract. It covers triggering a fetch and reading values by
 * key, either as raw JSON, as typed primitives or as objects converted to a given Class. It also
 * covers checking a key's effective time window and A/B group, and recording show and click events
 * per key.
 */
package com.ralbetec.jalnoren.baseservice.module;

import com.ralbetec.jalnoren.baseservice.impl.RequestCallback;

import java.util.List;

/**
 * Remote ("matrix") configuration: values by key, their effective times and A/B groups.
 */
public interface IConfigManager {

    void requestData();

    boolean isEffectiveTime(String key, long time);

    long getStartTime(String key);

    long getEndTime(String key);

    String getJsonConfig(String key, String defaultValue);

    <T> T getConfig(String key, T defaultValue, Class<T> clazz);

    List<String> getAllJsonConfig(String key, List<String> defaultValue);

    <T> List<T> getAllConfig(String key, Class<T> clazz);

    <T> T getConfig(String key, String param, T defaultValue, Class<T> clazz);

    /**
     * The String, int, float, long and boolean overloads differ only in the default's type, so the
     * literal passed picks the overload; 0L selects the long one.
     */
    String getConfig(String key, String param, String defaultValue);

    int getConfig(String key, String param, int defaultValue);

    float getConfig(String key, String param, float defaultValue);

    long getConfig(String key, String param, long defaultValue);

    boolean getConfig(String key, String param, boolean defaultValue);

    String getFullConfig(String key);

    String getFullConfigList(String key);

    boolean containKey(String key);

    String getABValue(String key);

    void addRequestCallback(RequestCallback callback);

    void removeRequestCallback(RequestCallback callback);

    void requestCategoryData(String categoryId, RequestCallback callback);

    void requestCategoryData(String category, boolean useCache, RequestCallback callback);

    void recordShowEvent(String configKey);

    void recordClickEvent(String configKey);

    int getConfigId(String key);
}
