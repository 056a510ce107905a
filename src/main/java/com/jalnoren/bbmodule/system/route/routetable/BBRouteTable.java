/*
 * Base class for route tables: it holds the current request, reads typed parameters from its
 * parsed JSON, and writes the response back onto that same request object. doRoute hands a
 * non-null request to startMatchInteface, which subclasses override to dispatch by interface name
 * after calling this version to store the request. Every parameter getter and setResult overload
 * reads the stored request, so they only work once startMatchInteface has run. Results other than
 * a ready-made response are encoded as JSON with Gson, wrapped in a response and logged.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.text.TextUtils;

import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.bbmodule.system.route.BBRouteResponse;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class BBRouteTable {

    /**
     * Route type given at construction; the result log uses the request's classify, not this
     * field.
     */
    public String classify;
    /**
     * Replaced by each startMatchInteface call; it is null until the first call, so helpers used
     * earlier would fail on it.
     */
    protected BBRouteRequest bbRouteRequest;


    /**
     * ================================
     * 请求拦截部分
     * =================================
     */

    /**
     * @param classify 拦截：路由类型
     */
    public BBRouteTable(String classify) {
        this.classify = classify;
    }

    /**
     * 开始进行业务拦截
     */
    public void doRoute(final BBRouteRequest bbRouteRequest) {
        // A null request is dropped silently with no response set.
        if (bbRouteRequest == null) {
            return;
        }
        startMatchInteface(bbRouteRequest);
    }

    /**
     * 进行接口业务方法的匹配
     */
    protected void startMatchInteface(final BBRouteRequest bbRouteRequest) {
        // Subclass overrides must call this first so that later parameter reads and results use
        // this request.
        this.bbRouteRequest = bbRouteRequest;
    }

    protected void forward(String route) {
        this.bbRouteRequest.forward(route);
    }

    protected String getPlatform() {
        return bbRouteRequest.platform;
    }


    /**
     * ================================
     * 处理回调结果部分
     * =================================
     */


    protected void setResult(final BBRouteResponse response) {
        // The response is stored as given, with no JSON encoding and no log line.
        this.bbRouteRequest.bbRouteResponse = response;
    }


    protected void setResult(final Map map) {
        String result = new Gson().toJson(map);
        this.setResultJsonString(result);
    }

    protected void setResult(final Collection collection) {
        String result = new Gson().toJson(collection);
        this.setResultJsonString(result);
    }

    protected void setResult(final String result) {
        // Gson encodes the string as a JSON string literal, so abc is stored as "abc" with quotes
        // and any inner quotes escaped.
        String json = new Gson().toJson(result);
        this.setResultJsonString(json);
    }

    protected void setResult(final Boolean result) {
        String json = new Gson().toJson(result);
        this.setResultJsonString(json);
    }

    protected void setResult(final Integer result) {
        String json = new Gson().toJson(result);
        this.setResultJsonString(json);
    }

    protected void setResult(final Double result) {
        String json = new Gson().toJson(result);
        this.setResultJsonString(json);
    }

    protected void setResult(final Long result) {
        String json = new Gson().toJson(result);
        this.setResultJsonString(json);
    }

    protected void setResultJsonString(final String result) {
        // The text is wrapped without further encoding and logged at error level as
        // classify.interfaceName.Result:text.
        this.bbRouteRequest.bbRouteResponse = new BBRouteResponse(result);
        LogUtil.e("===route===", bbRouteRequest.classify + "." + bbRouteRequest.interfaceName + ".Result:" + result);
    }


    /**
     * ================================
     * 处理请求参数部分
     * =================================
     */

    protected String getStringParame(String key) {
        return this.getStringParame(key, "");
    }

    protected String getStringParame(String key, String defaultValue) {
        // An empty key or a request with no parsed parameters gives the default; otherwise
        // optString falls back to the default for a missing key.
        if (TextUtils.isEmpty(key) || bbRouteRequest.parameJsonObject == null) {
            return defaultValue;
        }
        return bbRouteRequest.parameJsonObject.optString(key, defaultValue);
    }

    protected Integer getIntegerParame(String key) {
        return this.getIntegerParame(key, 0);
    }

    protected Integer getIntegerParame(String key, int defaultValue) {
        if (TextUtils.isEmpty(key) || bbRouteRequest.parameJsonObject == null) {
            return defaultValue;
        }
        return bbRouteRequest.parameJsonObject.optInt(key, defaultValue);
    }

    protected Boolean getBooleanParame(String key) {
        return this.getBooleanParame(key, false);
    }

    protected Boolean getBooleanParame(String key, boolean defaultValue) {
        if (TextUtils.isEmpty(key) || bbRouteRequest.parameJsonObject == null) {
            return defaultValue;
        }
        return bbRouteRequest.parameJsonObject.optBoolean(key, defaultValue);
    }

    protected Double getDoubleParame(String key) {
        return this.getDoubleParame(key, 0d);
    }

    protected Double getDoubleParame(String key, double defaultValue) {
        if (TextUtils.isEmpty(key) || bbRouteRequest.parameJsonObject == null) {
            return defaultValue;
        }
        return bbRouteRequest.parameJsonObject.optDouble(key, defaultValue);
    }

    protected Long getLongParame(String key) {
        return this.getLongParame(key, 0L);
    }

    protected Long getLongParame(String key, long defaultValue) {
        if (TextUtils.isEmpty(key) || bbRouteRequest.parameJsonObject == null) {
            return defaultValue;
        }
        return bbRouteRequest.parameJsonObject.optLong(key, defaultValue);
    }

    protected List getArrayParame(String key) {
        // A new list is returned every time, empty rather than null when nothing can be read.
        List result = new LinkedList();
        if (TextUtils.isEmpty(key) || bbRouteRequest.parameJsonObject == null) {
            return result;
        }
        try {
            // getJSONArray throws when the key is missing or not an array; the catch below turns
            // that into an empty list.
            JSONArray jsonArray = bbRouteRequest.parameJsonObject.getJSONArray(key);
            for (int i = 0; i < jsonArray.length(); i++) {
                result.add(jsonArray.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Gives back the raw parameter text as carried on the request.
     */
    protected String getParameSrcString() {
        return bbRouteRequest.parameSrcString;
    }

}
