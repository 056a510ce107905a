/*
 * Holds the server's keyed config items in memory, fills them from the preferences cache when
 * constructed and from network requests, and answers typed lookups from them. request() sends the
 * form POST, put() rewrites both the items map and BBConfig's store under the items lock, and
 * save() writes the whole map back to the cache after each successful answer. Lookups copy a key's
 * list under the lock, keep the items whose start/end window contains the current time, and parse
 * the first one's data text as JSON. Full requests report to the registered callbacks and remember
 * their result; category requests report only to the callback passed in.
 */
package com.ralbetec.jalnoren.baseservice.business;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralbetec.android.config.library.BBConfig;
import com.ralbetec.android.config.library.bean.ServerCommonBean;
import com.ralbetec.jalnoren.base.BBModule;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.sp.CommonSpUtil;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.baseservice.impl.RequestCallback;
import com.ralbetec.jalnoren.baseservice.module.IConfigManager;
import com.ralbetec.jalnoren.baseservice.net.BBNetWorkHelper;
import com.ralbetec.jalnoren.bbnetwork.BBResponse;
import com.ralbetec.jalnoren.bbnetwork.NetworkManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The remote "matrix" config behind ConfigManager. The server answers
 * {"status":"1","data":{key:[item,...]}} where an item is {configId, data (the config as a JSON
 * string), startTime, endTime (ms, 0 = open), abValue, category}. Requests ask for the keys the
 * app added with ConfigManager.addMatrixConfigKey (all keys when none), or for one category. The
 * last answer is kept for the next start, and is also handed to BBConfig for its readers.
 */
public class MatrixConfig extends BBModule<IConfigManager> implements IConfigManager {
    private static final String TAG = "MatrixConfig";
    /**
     * Appended to the common base URL from BBNetWorkHelper to form each request's full address.
     */
    static final String PATH = "matrix/getconfig";
    /**
     * Key in the common preferences file under which the held map is saved as one JSON object of
     * key to item array.
     */
    private static final String CACHE_KEY = "matrix_config_cache";

    interface Service {
        @FormUrlEncoded
        @POST
        Call<BBResponse<JsonObject>> getConfig(@Url String url, @Field("keyList") String keyList,
                                              @Field("category") String category,
                                              @Field("appConfig") String appConfig);
    }

    /**
     * One instance used both for the BBConfig beans and for every typed lookup.
     */
    private final Gson gson = new Gson();
    /** key -> its items, as the server sent them. */
    private final Map<String, List<JsonObject>> items = new LinkedHashMap<>();
    /**
     * Copy-on-write, so callbacks can be added or removed while requestData's result is looping
     * over them.
     */
    private final List<RequestCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Categories that a successful category request has filled; a successful full request clears
     * them, because it also clears the items they added.
     */
    private final List<String> loadedCategories = new CopyOnWriteArrayList<>();
    /** null until the first request ends, then whether it succeeded. */
    private volatile Boolean lastResult;

    /**
     * Restores the saved map as a full replace, so BBConfig's store matches the cache before any
     * request; a cache that is not valid JSON or not an object is logged and skipped, which leaves
     * both stores as they were.
     */
    public MatrixConfig() {
        String cache = CommonSpUtil.get().getString(CACHE_KEY, null);
        if (!TextUtils.isEmpty(cache)) {
            try {
                put(JsonParser.parseString(cache).getAsJsonObject(), true);
            } catch (Exception e) {
                LogUtil.e(TAG, "cache unreadable: " + e);
            }
        }
    }

    /**
     * The module and its service are the same object.
     */
    @Override
    protected IConfigManager getModuleImpl() {
        return this;
    }

    @Override
    public String getModuleName() {
        return ConfigManager.MODULE_NAME;
    }

    @Override
    public String desc() {
        return "Matrix config";
    }

    // ---------------------------------------------------------------- requests

    @Override
    public void requestData() {
        // Asks for every key ConfigManager lists, with no category. lastResult is set before the
        // loop, so a callback added during the loop still hears this result once, through
        // addRequestCallback.
        request(ConfigManager.getMatrixConfigKeyList(), null, result -> {
            lastResult = result;
            for (RequestCallback callback : callbacks) {
                callback.onResult(result);
            }
        });
    }

    @Override
    public void requestCategoryData(String categoryId, RequestCallback callback) {
        // Always sends a request, since the cache is not used.
        requestCategoryData(categoryId, false, callback);
    }

    /**
     * With useCache a category already loaded is answered at once without a request.
     */
    @Override
    public void requestCategoryData(String category, boolean useCache, RequestCallback callback) {
        // Only successes enter loadedCategories, so a category that failed or never ran still
        // sends a request.
        if (useCache && loadedCategories.contains(category)) {
            if (callback != null) {
                callback.onResult(true);
            }
            return;
        }
        // The category selects both the key list and the category field; its answer is merged into
        // the held items rather than replacing them.
        request(ConfigManager.getMatrixConfigKeyList(category), category, result -> {
            // The contains check stops a category from being listed twice when two of its requests
            // succeed.
            if (result && !loadedCategories.contains(category)) {
                loadedCategories.add(category);
            }
            if (callback != null) {
                callback.onResult(result);
            }
        });
    }

    /**
     * Told after every requestData; at once with the last result when one has ended.
     */
    @Override
    public void addRequestCallback(RequestCallback callback) {
        if (callback == null) {
            return;
        }
        // A callback added twice is kept once, but each add still calls it at once when a result
        // exists.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        // Reads the volatile field once, so the null check and the call use the same value.
        Boolean result = lastResult;
        if (result != null) {
            callback.onResult(result);
        }
    }

    @Override
    public void removeRequestCallback(RequestCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * When building the call throws, done gets false at once on the caller's thread; otherwise
     * done runs from Retrofit's callback.
     */
    private void request(String keyList, String category, RequestCallback done) {
        Call<BBResponse<JsonObject>> call;
        try {
            // A null key list or category is sent as an empty string, and the JSON from
            // BBAppHelper.getAppConfigString goes with every request.
            call = NetworkManager.create(Service.class).getConfig(BBNetWorkHelper.getCommonBaseUrl() + PATH,
                    keyList == null ? "" : keyList, category == null ? "" : category,
                    BBAppHelper.getAppConfigString());
        } catch (Exception e) {
            LogUtil.e(TAG, "request not sent: " + e);
            done.onResult(false);
            return;
        }
        call.enqueue(new Callback<BBResponse<JsonObject>>() {
            @Override
            public void onResponse(Call<BBResponse<JsonObject>> call, Response<BBResponse<JsonObject>> response) {
                BBResponse<JsonObject> body = response.body();
                // A non-2xx HTTP reply has a null body in Retrofit, so it ends here as well, as
                // does a body that fails its success check or carries no data.
                if (body == null || !body.isSuccess() || body.getData() == null) {
                    LogUtil.e(TAG, "request failed: " + response.code() + (body == null ? "" : " " + body.getInfo()));
                    done.onResult(false);
                    return;
                }
                // A full request replaces what was held, a category request adds to it.
                put(body.getData(), category == null);
                if (category == null) {
                    loadedCategories.clear();
                }
                // Saves the whole merged map, so a category answer is cached together with
                // everything held before it.
                save();
                done.onResult(true);
            }

            @Override
            public void onFailure(Call<BBResponse<JsonObject>> call, Throwable t) {
                // Network or conversion failure: nothing held changes, so the earlier items and
                // cache stay in use.
                LogUtil.e(TAG, "request failed: " + t);
                done.onResult(false);
            }
        });
    }

    /**
     * A key present in data replaces that key's list whole; a value that is not an array becomes
     * an empty list, and array elements that are not objects are skipped. Example: held {a:[x],
     * b:[y]} merged with a category answer {b:[z]} gives {a:[x], b:[z]}, while a full answer
     * {b:[z]} gives only {b:[z]}.
     */
    private void put(JsonObject data, boolean replace) {
        synchronized (items) {
            if (replace) {
                items.clear();
            }
            for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
                List<JsonObject> list = new ArrayList<>();
                if (entry.getValue().isJsonArray()) {
                    for (JsonElement element : entry.getValue().getAsJsonArray()) {
                        if (element.isJsonObject()) {
                            list.add(element.getAsJsonObject());
                        }
                    }
                }
                items.put(entry.getKey(), list);
            }
            // Every held key is written into BBConfig's map, not only the keys just received; each
            // item becomes a ServerCommonBean through Gson, matched by field name.
            Map<String, CopyOnWriteArrayList<ServerCommonBean>> store = BBConfig.getInstance().getConfig();
            if (replace) {
                store.clear();
            }
            for (Map.Entry<String, List<JsonObject>> entry : items.entrySet()) {
                CopyOnWriteArrayList<ServerCommonBean> beans = new CopyOnWriteArrayList<>();
                for (JsonObject item : entry.getValue()) {
                    beans.add(gson.fromJson(item, ServerCommonBean.class));
                }
                store.put(entry.getKey(), beans);
            }
        }
    }

    /**
     * Builds the JSON while holding the lock and writes the preferences after releasing it; the
     * saved text has the same shape as the server's data object, which is what the constructor
     * reads back.
     */
    private void save() {
        JsonObject all = new JsonObject();
        synchronized (items) {
            for (Map.Entry<String, List<JsonObject>> entry : items.entrySet()) {
                JsonArray array = new JsonArray();
                for (JsonObject item : entry.getValue()) {
                    array.add(item);
                }
                all.add(entry.getKey(), array);
            }
        }
        CommonSpUtil.get().putString(CACHE_KEY, all.toString());
    }

    // ---------------------------------------------------------------- lookups

    private List<JsonObject> all(String key) {
        // Returns a copy, so callers can filter it without holding the lock; a null or unknown key
        // gives an empty list.
        synchronized (items) {
            List<JsonObject> list = key == null ? null : items.get(key);
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
    }

    /**
     * A missing field, or one that cannot be read as a long, counts as 0, which effective treats
     * as no bound.
     */
    private static long time(JsonObject item, String name) {
        try {
            return item.has(name) ? item.get(name).getAsLong() : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Both bounds are inclusive. Example: with start 1000 and end 2000, time 2000 is in effect and
     * 2001 is not; with both at 0 the item is always in effect.
     */
    private static boolean effective(JsonObject item, long time) {
        long start = time(item, "startTime");
        long end = time(item, "endTime");
        return (start == 0 || time >= start) && (end == 0 || time <= end);
    }

    /** The items of key in effect now. */
    private List<JsonObject> effective(String key) {
        List<JsonObject> list = new ArrayList<>();
        // One clock read for the whole list, so every item is judged at the same instant.
        long now = System.currentTimeMillis();
        for (JsonObject item : all(key)) {
            if (effective(item, now)) {
                list.add(item);
            }
        }
        return list;
    }

    /** The first item of key in effect now, or null. */
    private JsonObject first(String key) {
        // Among the items in effect, the server's order decides which one wins.
        List<JsonObject> list = effective(key);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * A string primitive comes back without quotes, and an object or array is serialised again, so
     * both forms reach callers as JSON text.
     */
    private static String data(JsonObject item) {
        if (item == null || !item.has("data") || item.get("data").isJsonNull()) {
            return null;
        }
        JsonElement data = item.get("data");
        return data.isJsonPrimitive() ? data.getAsString() : data.toString();
    }

    /** The param field of key's config, or the whole config when param is empty; null if absent. */
    private JsonElement value(String key, String param) {
        // Example: with data {"size":3}, param "size" gives 3, an empty param gives the whole
        // object, and param "x" gives null.
        String data = data(first(key));
        if (data == null) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(data);
            if (TextUtils.isEmpty(param)) {
                return element;
            }
            if (!element.isJsonObject()) {
                return null;
            }
            JsonElement field = element.getAsJsonObject().get(param);
            return field == null || field.isJsonNull() ? null : field;
        } catch (Exception e) {
            // When data cannot be parsed, the raw text is still returned if the whole config was
            // asked for, and a field lookup gives null.
            return TextUtils.isEmpty(param) ? new com.google.gson.JsonPrimitive(data) : null;
        }
    }

    /**
     * Checks every held item of key against the given time, not just the first; an unknown key is
     * never in effect.
     */
    @Override
    public boolean isEffectiveTime(String key, long time) {
        for (JsonObject item : all(key)) {
            if (effective(item, time)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the first held item whether or not it is in effect now, unlike the value lookups; 0
     * when key is unknown or that item has no start.
     */
    @Override
    public long getStartTime(String key) {
        List<JsonObject> list = all(key);
        return list.isEmpty() ? 0 : time(list.get(0), "startTime");
    }

    /**
     * Same first-held-item rule as getStartTime, for the end bound.
     */
    @Override
    public long getEndTime(String key) {
        List<JsonObject> list = all(key);
        return list.isEmpty() ? 0 : time(list.get(0), "endTime");
    }

    @Override
    public String getJsonConfig(String key, String defaultValue) {
        // Returns defaultValue when no item is in effect or that item's data is missing or null.
        String data = data(first(key));
        return data == null ? defaultValue : data;
    }

    @Override
    public <T> T getConfig(String key, T defaultValue, Class<T> clazz) {
        // A null param asks for the whole config converted to clazz.
        return getConfig(key, null, defaultValue, clazz);
    }

    @Override
    public List<String> getAllJsonConfig(String key, List<String> defaultValue) {
        List<String> list = new ArrayList<>();
        for (JsonObject item : effective(key)) {
            String data = data(item);
            if (data != null) {
                list.add(data);
            }
        }
        // Items with null data are skipped; when none remain, the caller's defaultValue object is
        // returned rather than an empty list.
        return list.isEmpty() ? defaultValue : list;
    }

    @Override
    public <T> List<T> getAllConfig(String key, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        // An item whose data fails to convert is logged and skipped, so the result can be shorter
        // than the list of items in effect.
        for (JsonObject item : effective(key)) {
            String data = data(item);
            try {
                T value = data == null ? null : gson.fromJson(data, clazz);
                if (value != null) {
                    list.add(value);
                }
            } catch (Exception e) {
                LogUtil.e(TAG, key + " item unreadable: " + e);
            }
        }
        return list;
    }

    @Override
    public <T> T getConfig(String key, String param, T defaultValue, Class<T> clazz) {
        JsonElement value = value(key, param);
        if (value == null) {
            return defaultValue;
        }
        try {
            // A value that converts to null, or fails to convert, falls back to defaultValue.
            T result = gson.fromJson(value, clazz);
            return result == null ? defaultValue : result;
        } catch (Exception e) {
            LogUtil.e(TAG, key + "." + param + " unreadable: " + e);
            return defaultValue;
        }
    }

    @Override
    public String getConfig(String key, String param, String defaultValue) {
        JsonElement value = value(key, param);
        if (value == null) {
            return defaultValue;
        }
        // A primitive comes back as its text, and an object or array as JSON text.
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    @Override
    public int getConfig(String key, String param, int defaultValue) {
        // getAsInt accepts numeric text such as "3" but throws on objects, arrays and other text;
        // the catch turns each of these into defaultValue.
        try {
            JsonElement value = value(key, param);
            return value == null ? defaultValue : value.getAsInt();
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @Override
    public float getConfig(String key, String param, float defaultValue) {
        // Same fallbacks as the int version; numeric text such as "2.5" is parsed.
        try {
            JsonElement value = value(key, param);
            return value == null ? defaultValue : value.getAsFloat();
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @Override
    public long getConfig(String key, String param, long defaultValue) {
        // Same fallbacks as the int version.
        try {
            JsonElement value = value(key, param);
            return value == null ? defaultValue : value.getAsLong();
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * true/false, or a number (non-zero is true) or the text "true"/"1".
     */
    @Override
    public boolean getConfig(String key, String param, boolean defaultValue) {
        JsonElement value = value(key, param);
        if (value == null || !value.isJsonPrimitive()) {
            return defaultValue;
        }
        if (value.getAsJsonPrimitive().isBoolean()) {
            return value.getAsBoolean();
        }
        if (value.getAsJsonPrimitive().isNumber()) {
            // Example: 0.0 gives false and 2 gives true.
            return value.getAsDouble() != 0;
        }
        // Text other than true or false in any case, or "1" or "0", such as "yes", falls back to
        // defaultValue.
        String text = value.getAsString();
        if ("true".equalsIgnoreCase(text) || "1".equals(text)) {
            return true;
        }
        if ("false".equalsIgnoreCase(text) || "0".equals(text)) {
            return false;
        }
        return defaultValue;
    }

    @Override
    public String getFullConfig(String key) {
        // The whole first item in effect, with its times and ids, as JSON text.
        JsonObject item = first(key);
        return item == null ? null : item.toString();
    }

    @Override
    public String getFullConfigList(String key) {
        // All held items of key, in effect or not; null rather than an empty array when there are
        // none.
        List<JsonObject> list = all(key);
        if (list.isEmpty()) {
            return null;
        }
        JsonArray array = new JsonArray();
        for (JsonObject item : list) {
            array.add(item);
        }
        return array.toString();
    }

    @Override
    public boolean containKey(String key) {
        // True when key has any items held, even ones whose time window has already passed.
        return !all(key).isEmpty();
    }

    @Override
    public String getABValue(String key) {
        // Only the abValue of the first item in effect counts; null when there is no such item or
        // it has no abValue.
        JsonObject item = first(key);
        if (item == null || !item.has("abValue") || item.get("abValue").isJsonNull()) {
            return null;
        }
        return item.get("abValue").getAsString();
    }

    @Override
    public int getConfigId(String key) {
        // 0 when no item is in effect, when it has no configId, or when that id cannot be read as
        // an int.
        JsonObject item = first(key);
        try {
            return item == null || !item.has("configId") ? 0 : item.get("configId").getAsInt();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void recordShowEvent(String configKey) {
        // Sends the key and, as text, the id of its current item in effect, "0" when there is
        // none.
        AnalysisManager.recordEvent("matrix_config_show", configKey, String.valueOf(getConfigId(configKey)));
    }

    @Override
    public void recordClickEvent(String configKey) {
        // Same arguments as the show event, under the click event name.
        AnalysisManager.recordEvent("matrix_config_click", configKey, String.valueOf(getConfigId(configKey)));
    }
}
