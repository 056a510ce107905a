/*
 * Builds generic GET, JSON POST and multipart upload requests through the services from
 * RequestManager, then subscribes the given observer on the io scheduler. Each call has a plain
 * variant using RequestManager.get() and a V2 variant using RequestManager.getV2() with its V2
 * service methods. Headers arrive as a JSON object string and headerMap turns them into a map.
 * Request bodies come from jsonBody or multipart.
 */
package com.jalnoren.utils;

import android.text.TextUtils;

import com.jalnoren.utils.network.BBPlatformRequestObserver;
import com.jalnoren.utils.network.RequestManager;
import com.jalnoren.utils.network.RequestService;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * 游戏发起的通用 HTTP 请求（GET/POST/上传），结果交给 BBPlatformRequestObserver 回调给游戏。
 * V2 版本带业务加密头。
 */
public class HttpUtil {
    /**
     * Content type for the JSON request bodies built by jsonBody.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private HttpUtil() {
    }

    public static void getRequest(String url, Map<String, String> params, String headers, BBPlatformRequestObserver observer) {
        subscribe(get(RequestManager.get(), false, url, params, headers), observer);
    }

    public static void getRequestV2(String url, Map<String, String> params, String headers, BBPlatformRequestObserver observer) {
        subscribe(get(RequestManager.getV2(), true, url, params, headers), observer);
    }

    public static void postRequest(String url, String headers, String postParams, BBPlatformRequestObserver observer) {
        // POST requests go through the service's uploadFile method with a JSON body, the same
        // method used for multipart uploads.
        subscribe(RequestManager.get().uploadFile(url, headerMap(headers), jsonBody(postParams)), observer);
    }

    public static void postRequestV2(String url, String headers, String postParams, BBPlatformRequestObserver observer) {
        subscribe(RequestManager.getV2().uploadFileV2(url, headerMap(headers), jsonBody(postParams)), observer);
    }

    public static void uploadFile(String url, String headers, JSONObject postObject, String mediaType, BBPlatformRequestObserver observer) {
        subscribe(RequestManager.get().uploadFile(url, headerMap(headers), multipart(postObject, mediaType)), observer);
    }

    public static void uploadFileV2(String url, String headers, JSONObject postObject, String mediaType, BBPlatformRequestObserver observer) {
        subscribe(RequestManager.getV2().uploadFileV2(url, headerMap(headers), multipart(postObject, mediaType)), observer);
    }

    private static Observable<Response<ResponseBody>> get(RequestService service, boolean v2, String url, Map<String, String> params, String headers) {
        // Null query parameters become an empty map, so the service is not given null.
        Map<String, String> query = params == null ? new HashMap<>() : params;
        return v2 ? service.getRequestV2(url, query, headerMap(headers)) : service.getRequest(url, query, headerMap(headers));
    }

    private static void subscribe(Observable<Response<ResponseBody>> observable, BBPlatformRequestObserver observer) {
        // subscribeOn moves the request to the io scheduler. No observeOn is added here, so
        // callbacks are not switched to the main thread.
        observable.subscribeOn(Schedulers.io()).subscribe(observer);
    }

    private static RequestBody jsonBody(String json) {
        // Null or empty JSON is sent as an empty object "{}".
        return RequestBody.create(JSON, TextUtils.isEmpty(json) ? "{}" : json);
    }

    /**
     * JSON 对象形式的请求头，解析失败时为空
     */
    private static Map<String, String> headerMap(String headers) {
        Map<String, String> map = null;
        if (!TextUtils.isEmpty(headers)) {
            // For example '{"token":"abc"}' becomes {token=abc}. Empty input or a null parse
            // result gives an empty map.
            map = JsonUtil.fromJson(headers, new TypeToken<Map<String, String>>() {
            }.getType());
        }
        return map == null ? new HashMap<>() : map;
    }

    /**
     * 文件值作为文件部分（类型为 mediaType），其余值作为表单字段
     */
    private static RequestBody multipart(JSONObject postObject, String mediaType) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        Iterator<String> keys = postObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = postObject.opt(key);
            // File values become file parts named after the file; an empty mediaType falls back to
            // application/octet-stream.
            if (value instanceof File) {
                File file = (File) value;
                builder.addFormDataPart(key, file.getName(), RequestBody.create(MediaType.parse(
                        TextUtils.isEmpty(mediaType) ? "application/octet-stream" : mediaType), file));
            } else {
                // Other values are sent as String.valueOf text, so JSONObject.NULL becomes "null"
                // and a nested object becomes its JSON text.
                builder.addFormDataPart(key, String.valueOf(value));
            }
        }
        return builder.build();
    }
}
