/*
 * Forwards every configuration query, event record and request to the module returned by
 * getImpl(), giving a fixed fallback when that is null: the caller's default, null, false, 0, or
 * nothing. Separately it keeps static, comma-joined matrix key lists, one global and one per
 * category, which grow by appending and are read back as single strings. Static fields are shared
 * by the single instance returned from getInstance(), so setModuleName and the add methods affect
 * every caller.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import android.text.TextUtils;

import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.baseservice.module.IConfigManager;
import com.ralbetec.jalnoren.baseservice.template.BaseManagerTemplate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigManager extends BaseManagerTemplate<IConfigManager> implements IConfigManager {
    public static final String AB_VALUE_A = "A";
    public static final String AB_VALUE_B = "B";
    public static final String AB_VALUE_C = "C";
    private static String matrixConfigKeyList;
    /**
     * Static initializers run in textual order, so this instance is built before MODULE_NAME and
     * categoryConfigKeyMap below get their values; anything read from those fields during
     * construction sees null.
     */
    private static final ConfigManager INSTANCE;
    static {
        INSTANCE = new ConfigManager();
    }
    public static String MODULE_NAME = "BusinessBBConfig";
    private static Map<String, String> categoryConfigKeyMap = new HashMap<>();

    public static void setModuleName(String moduleName) {
        MODULE_NAME = moduleName;
    }

    @Override
    protected String getModuleName() {
        return MODULE_NAME;
    }

    @Override
    protected IConfigManager getDefaultModule() {
        return null;
    }

    public static IConfigManager getInstance() {
        return INSTANCE;
    }

    @IPCAnnotation(instance = "getInstance")
    @Override
    public void requestData() {
        if (getImpl() == null) {
            return;
        }
        getImpl().requestData();
    }

    /**
     * Appends to the global list with a comma separator, e.g. adding "a,b" then "c" gives "a,b,c";
     * null or empty input is ignored, and duplicates are kept, not merged.
     */
    public static void addMatrixConfigKey(String keyList){
        if(TextUtils.isEmpty(keyList)){
            return;
        }
        // The list stays null until the first non-empty add, so the first value is stored as is,
        // without a leading comma.
        if(matrixConfigKeyList == null){
            matrixConfigKeyList = keyList;
        }else{
            matrixConfigKeyList += "," + keyList;
        }
    }

    /**
     * Same joining as the global list but keyed by category; the call is dropped if either
     * argument is null or empty.
     */
    public static void addMatrixConfigKey(String category,String keyList){
        if(TextUtils.isEmpty(keyList) ||TextUtils.isEmpty(category)){
            return;
        }
        String value = categoryConfigKeyMap.get(category);
        if(value == null){
            categoryConfigKeyMap.put(category,keyList);
        }else{
            categoryConfigKeyMap.put(category,value + "," + keyList);
        }
    }

    /**
     * Returns null if nothing was ever added.
     */
    public static String getMatrixConfigKeyList(){
        return matrixConfigKeyList;
    }
    public static String getMatrixConfigKeyList(String category){
        if(categoryConfigKeyMap == null){
            return "";
        }
        // Returns null for a category that was never added.
        return categoryConfigKeyMap.get(category);
    }

    /**
     * 是否在配置的有效时间内
     *
     * @param key  配置的key
     * @param time 检查的当前时间
     * @return boolean
     */
    @IPCAnnotation(instance = "getInstance")
    @Override
    public boolean isEffectiveTime(String key, long time) {
        // Without a module every key counts as outside its time window.
        if (getImpl() == null) {
            return false;
        }
        return getImpl().isEffectiveTime(key, time);
    }
    /**
     * 获取开始时间
     */
    @IPCAnnotation(instance = "getInstance")
    @Override
    public long getStartTime(String key) {
        // A zero result cannot be told apart from a stored start time of zero.
        if (getImpl() == null) {
            return 0;
        }
        return getImpl().getStartTime(key);
    }
    /**
     * 获取结束时间
     */
    @IPCAnnotation(instance = "getInstance")
    @Override
    public long getEndTime(String key) {
        if (getImpl() == null) {
            return 0;
        }
        return getImpl().getEndTime(key);
    }

    @IPCAnnotation(instance = "getInstance")
    @Override
    public String getJsonConfig(String key, String defaultValue) {
        // Each typed getter hands back the caller's own default unchanged when no module is
        // present, so callers see no error.
        if (getImpl() == null) {
            return defaultValue;
        }
        return getImpl().getJsonConfig(key, defaultValue);
    }

    @IPCAnnotation(instance = "getInstance")
    @Override
    public <T> T getConfig(String key, T defaultValue, Class<T> clazz) {
        if (getImpl() == null) {
            return defaultValue;
        }
        return getImpl().getConfig(key, defaultValue, clazz);
    }

    @IPCAnnotation(instance = "getInstance")
    @Override
    public List<String> getAllJsonConfig(String key, List<String> defaultValue) {
        if (getImpl() == null) {
            return defaultValue;
        }
        return getImpl().getAllJsonConfig(key, defaultValue);
    }

    @IPCAnnotation(instance = "getInstance")
    @Override
    public <T> List<T> getAllConfig(String key, Class<T> clazz) {
        // Unlike the other list getter, this one has no default, so with no module callers receive
        // null, not an empty list.
        if (getImpl() == null) {
            return null;
        }
        return getImpl().getAllConfig(key, clazz);
    }

    @IPCAnnotation(instance = "getInstance")
    @Override
    public <T> T getConfig(String key, String param, T defaultValue, Class<T> clazz) {
        if (getImpl() == null) {
            return defaultValue;
        }
        return getImpl().getConfig(key, param, defaultValue, clazz);
    }

    @IPCAnnotation(instance = "getInstance")
    @Override
    public String getConfig(String key, String param, String defaultValue) {
        if (getImpl() == null) {
            return defaultValue;
        }
        return getImpl().getConfig(key, param, defaultValue);
    }

    @IPCAnnotation(instance = "getInstance")
    @Override
    public int getConfig(String key, String param, int defaultValue) {
        if (getImpl() == null) {
            return defaultValue;
        }
        return getImpl().getConfig(key, param, defaultValue);
    }

    @IPCAnnotation(instance = "getInstance")
    @Override
    public float getConfig(String key, String param, float defaultValue) {
        if (getImpl() == null) {
            return defaultValue;
        }
        return getImpl().getConfig(key, param, defaultValue);
    }

    @IPCAnnotation(instance = "getInstance")
    @Override
    public long getConfig(String key, String param, long defaultValue) {
        if (getImpl() == null) {
            return defaultValue;
        }
        return getImpl().getConfig(key, param, defaultValue);
    }

    @IPCAnnotation(instance = "getInstance")
    @Override
    public boolean getConfig(String key, String param, boolean defaultValue) {
        if (getImpl() == null) {
            return defaultValue;
        }
        return getImpl().getConfig(key, param, defaultValue);
    }

    @IPCAnnotation(instance = "getInstance")
    @Override
    public String getFullConfig(String key) {
        // Returns null with no module, because no caller default exists for the full config text.
        if (getImpl() == null) {
            return null;
        }
        return getImpl().getFullConfig(key);
    }

    @IPCAnnotation(instance = "getInstance")
    @Override
    public String getFullConfigList(String key) {
        if (getImpl() == null) {
            return null;
        }
        return getImpl().getFullConfigList(key);
    }

    @IPCAnnotation(instance = "getInstance")
    @Override
    public boolean containKey(String key) {
        if (getImpl() == null) {
            return false;
        }
        return getImpl().containKey(key);
    }

    @IPCAnnotation(instance = "getInstance")
    @Override
    public String getABValue(String key) {
        // Returns null with no module.
        if (getImpl() == null) {
            return null;
        }
        return getImpl().getABValue(key);
    }

    /**
     * Carries no IPC annotation, unlike the query methods; the same holds for the other callback
     * methods below.
     */
    @Override
    public void addRequestCallback(RequestCallback callback) {
        if(getImpl() == null){
            // Reports failure at once so a waiting caller is not left without an answer; the
            // callback must be non-null here or this call throws.
            callback.onResult(false);
            return;
        }
        getImpl().addRequestCallback(callback);
    }

    @Override
    public void removeRequestCallback(RequestCallback callback) {
        // Nothing to remove when no module holds callbacks.
        if(getImpl() == null){
            return;
        }
        getImpl().removeRequestCallback(callback);
    }

    @Override
    public void requestCategoryData(String categoryId, RequestCallback callback) {
        // With no module the callback is never invoked, unlike addRequestCallback, so callers
        // relying on it get no result.
        if(getImpl() == null){
            return;
        }
        getImpl().requestCategoryData(categoryId,callback);
    }

    @Override
    public void requestCategoryData(String category, boolean useCache, RequestCallback callback) {
        // Same silent return as the other overload; the cache flag and callback go unused.
        if(getImpl() == null){
            return;
        }
        getImpl().requestCategoryData(category,useCache,callback);
    }

    @IPCAnnotation(instance = "getInstance")
    @Override
    public void recordShowEvent(String configKey) {
        // Show and click records are dropped without notice when no module exists.
        if (getImpl() == null) {
            return;
        }
        getImpl().recordShowEvent(configKey);
    }

    @IPCAnnotation(instance = "getInstance")
    @Override
    public void recordClickEvent(String configKey) {
        if (getImpl() == null) {
            return;
        }
        getImpl().recordClickEvent(configKey);
    }

    @IPCAnnotation(instance = "getInstance")
    @Override
    public int getConfigId(String key) {
        // Zero is returned both for a missing module and for whatever the module reports as zero.
        if (getImpl() == null) {
            return 0;
        }
        return getImpl().getConfigId(key);
    }
}
