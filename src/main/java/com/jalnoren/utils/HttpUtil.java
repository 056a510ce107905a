package com.jalnoren.utils;

import android.text.TextUtils;

import com.jalnoren.utils.network.BBPlatformRequestObserver;
import com.jalnoren.utils.network.RequestManager;
import com.jalnoren.utils.network.RequestService;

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
 * Requests the game engine makes through the route table. The plain methods go through the
 * business interceptor (JSON body, AES); the V2 methods carry PackageBusinessAesHeaderV2. The
 * answer, success or failure, goes to the observer. RequestService's get and post take no
 * headers, so the headers argument is used only for uploads.
 */
public class HttpUtil {
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    public static void getRequest(String url, Map<String, String> params, String headers, BBPlatformRequestObserver observer) {
        RequestService service = RequestManager.get();
        subscribe(params == null ? service.getRequest(url) : service.getRequest(url, params), observer);
    }

    public static void getRequestV2(String url, Map<String, String> params, String headers, BBPlatformRequestObserver observer) {
        RequestService service = RequestManager.getV2();
        subscribe(params == null ? service.getRequestV2(url) : service.getRequestV2(url, params), observer);
    }

    public static void postRequest(String url, String headers, String postParams, BBPlatformRequestObserver observer) {
        subscribe(RequestManager.get().postRequest(url, jsonBody(postParams)), observer);
    }

    public static void postRequestV2(String url, String headers, String postParams, BBPlatformRequestObserver observer) {
        subscribe(RequestManager.getV2().postRequestV2(url, jsonBody(postParams)), observer);
    }

    /**
     * Multipart upload: File values become file parts of mediaType, the others form fields.
     */
    public static void uploadFile(String url, String headerParams, JSONObject postObject, String mediaType,
                                  BBPlatformRequestObserver observer) {
        subscribe(RequestManager.get().uploadFile(url, headerMap(headerParams), multipart(postObject, mediaType)), observer);
    }

    public static void uploadFileV2(String url, String headerParams, JSONObject postObject, String mediaType,
                                    BBPlatformRequestObserver observer) {
        subscribe(RequestManager.getV2().uploadFileV2(url, headerMap(headerParams), multipart(postObject, mediaType)), observer);
    }

    private static void subscribe(Observable<Response<ResponseBody>> observable, BBPlatformRequestObserver observer) {
        observable.subscribeOn(Schedulers.io()).subscribe(observer);
    }

    private static RequestBody jsonBody(String params) {
        return RequestBody.create(JSON, TextUtils.isEmpty(params) ? "{}" : params);
    }

    private static Map<String, String> headerMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    private static RequestBody multipart(JSONObject postObject, String mediaType) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (postObject != null) {
            Iterator<String> keys = postObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = postObject.opt(key);
                if (value instanceof File) {
                    File file = (File) value;
                    MediaType type = MediaType.parse(TextUtils.isEmpty(mediaType) ? "application/octet-stream" : mediaType);
                    builder.addFormDataPart(key, file.getName(), RequestBody.create(type, file));
                } else if (value != null) {
                    builder.addFormDataPart(key, String.valueOf(value));
                }
            }
        }
        return builder.build();
    }
}
