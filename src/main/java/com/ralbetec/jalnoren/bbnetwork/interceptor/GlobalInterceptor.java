/*
 * Rewrites every outgoing OkHttp request and, for business requests, also the response. Every
 * request whose Retrofit method uses a relative path gets its host from NetworkManager, and every
 * request gets an Accept-I18N header. Business requests (no dynamic-header, or one naming either
 * business header class) also get a JSON content type, an AES-encrypted body and a normalised
 * dynamic-header. After the call the server's date header goes to ServiceTimeManager, and business
 * responses are decrypted and given status and info fields.
 */
package com.ralbetec.jalnoren.bbnetwork.interceptor;

import android.os.SystemClock;
import android.text.TextUtils;

import com.ralbetec.jalnoren.bbnetwork.NetworkManager;
import com.ralbetec.jalnoren.bbnetwork.header.AppBusinessXXTeaHeader;
import com.ralbetec.jalnoren.bbnetwork.manager.ServiceTimeManager;
import com.ralbetec.jalnoren.bbnetwork.util.NetLog;
import com.ralbetec.jalnoren.bbnetwork.util.ProjectUtil;
import com.ralbetec.jalnoren.bbnetwork.util.RequestUtil;
import com.ralbetec.jalnoren.bbnetwork.util.StringUtils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Invocation;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Description：处理全局拦截器
 *
 */
public class GlobalInterceptor implements Interceptor {

    private static final String RESPONSE_STATUS = "status";
    private static final String RESPONSE_INFO = "info";
    private static final String RESPONSE_RESULT_CODE = "resultCode";
    private static final String RESPONSE_RESULT_MESSAGE = "resultMessage";
    private static final String RESPONSE_HEADER_DATA = "date";
    private static final String BRACKET = "[]";

    @Override
    public Response intercept(Chain chain) throws IOException {

        // Read before any rewriting or network time, so the value passed to ServiceTimeManager
        // marks when the request started.
        long request_start = SystemClock.elapsedRealtime();

        // The original request is only read, for its headers, body and tag; every change goes to
        // the builder.
        Request request = chain.request();
        Request.Builder newRequestBuilder = request.newBuilder();

        //处理path中的url（host动态化）
        processUrl(request, newRequestBuilder);
        //处理公共请求头
        processCommonHeader(newRequestBuilder);

        Response response = null;

        //事业部项目的请求（或者没有dynamic-header的请求）走下面的逻辑
        String dynamic_header = request.header("dynamic-header");
        // The older BusinessXXTeaHeader name also counts as business. Any other value skips body
        // encryption and response decoding, but still gets the host and Accept-I18N changes.
        boolean isBusinessRequest = TextUtils.isEmpty(dynamic_header) || TextUtils.equals(dynamic_header, AppBusinessXXTeaHeader.class.getName())
                || TextUtils.equals(dynamic_header,"com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader");

        if (isBusinessRequest) {
            //处理全局request加的请求头
            processGlobalHeader(newRequestBuilder);
            //处理请求body
            processBody(request, newRequestBuilder, request.body());

            // Removing first leaves exactly one dynamic-header, always the AppBusinessXXTeaHeader
            // name, even if the request had none or the older name.
            newRequestBuilder.removeHeader("dynamic-header");
            newRequestBuilder.addHeader("dynamic-header",AppBusinessXXTeaHeader.class.getName());
        }


        //得到response
        response = chain.proceed(newRequestBuilder.build());

        //设置时间
        String serviceTime = response.header(RESPONSE_HEADER_DATA);
        // Runs for every response, business or not; a response without a date header passes null.
        ServiceTimeManager.setServiceTime(serviceTime, request_start);

        //处理response
        if (isBusinessRequest) {
            response = processResponse(response);
        }
        return response;
    }

    private void processGlobalHeader(Request.Builder builder) {
        // header() replaces any earlier Content-Type on the builder instead of adding a second
        // one.
        builder.header("Content-Type", "application/json");
    }

    private void processCommonHeader(Request.Builder builder) {
        builder.header("Accept-I18N", ProjectUtil.getPlatform());
    }

    /**
     * 处理请求body，解析参数，AES加密
     */
    private void processBody(Request request, Request.Builder newRequestBuilder, RequestBody oldRequestBody) {
        // Bodiless requests and multipart uploads keep their original body untouched.
        if (oldRequestBody == null || oldRequestBody instanceof MultipartBody) {
            return;
        }
        String bodyStr;
        // Form fields are first turned into a JSON object, so the server receives encrypted JSON
        // rather than URL-encoded text.
        if (oldRequestBody instanceof FormBody) {
            bodyStr = parseQueryString((FormBody) oldRequestBody);
        } else {
            bodyStr = RequestUtil.requestBodyToString(oldRequestBody);
        }
        // Only an empty string keeps the original body; a form with no fields still gives "{}" and
        // is encrypted.
        if (!TextUtils.isEmpty(bodyStr)) {
            bodyStr = StringUtils.encryptAes(bodyStr);
            NetLog.i("requestBody:" + bodyStr);
            RequestBody newRequestBody = RequestBody.create(MediaType.parse("application/json"), bodyStr);
            // Keeps the original HTTP method and swaps only the body and its media type.
            newRequestBuilder.method(request.method(), newRequestBody);
        }
    }

    /**
     * Builds JSON from form fields: fields a=1, ids[]=2, ids[]=3 give {"a":"1","ids":["2","3"]}. A
     * repeated plain name keeps only its last value, and every value stays a string.
     */
    private String parseQueryString(FormBody body) {
        JSONObject jsonObject = new JSONObject();
        int size = body.size();
        for (int i = 0; i < size; i++) {
            String name = body.name(i);
            String value = body.value(i);
            try {
                if (name.endsWith(BRACKET)) {
                    // replace removes every "[]" in the name, not only the trailing one.
                    String key = name.replace(BRACKET, "");
                    JSONArray array;
                    if (jsonObject.has(key)) {
                        // If the key already holds a non-array, as with a=1 followed by a[]=2,
                        // getJSONArray throws. The catch logs it and drops the bracketed value.
                        array = jsonObject.getJSONArray(key);
                    } else {
                        array = new JSONArray();
                        jsonObject.putOpt(key, array);
                    }
                    array.put(value);
                } else {
                    jsonObject.put(name, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject.toString();
    }


    private Response processResponse(Response response) {
        // Failed responses and responses without a body are returned unchanged.
        if (response.isSuccessful() && response.body() != null) {
            ResponseBody responseBody = response.body();
            // Only a known zero length is skipped; an unknown length (-1) is still read.
            if (responseBody.contentLength() != 0) {
                String bodyStr = RequestUtil.responseBodyToString(responseBody);
                NetLog.i("ResponseBody:" + bodyStr);
                if (!TextUtils.isEmpty(bodyStr)) {
                    try {
                        // A failure to decrypt or to parse as JSON goes to the catch below, and
                        // the response object is returned without replacement.
                        bodyStr = StringUtils.decryptAes(bodyStr);
                        NetLog.i("Decode ResponseBody:" + bodyStr);
                        JSONObject jsonObject = new JSONObject(bodyStr);
                        if (jsonObject.has(RESPONSE_RESULT_CODE)) {
                            String resultCode = jsonObject.getString(RESPONSE_RESULT_CODE);
                            // resultCode "0" becomes status "1"; any other code, say "1005", is
                            // copied as status "1005".
                            if (TextUtils.equals(resultCode, "0")) {
                                jsonObject.put(RESPONSE_STATUS, "1");
                            } else {
                                jsonObject.put(RESPONSE_STATUS, resultCode);
                            }
                        }

                        if (jsonObject.has(RESPONSE_RESULT_MESSAGE)) {
                            // resultCode and resultMessage stay in the body; status and info are
                            // added beside them, or overwritten if already present.
                            jsonObject.put(RESPONSE_INFO, jsonObject.getString(RESPONSE_RESULT_MESSAGE));
                        }
                        // The rewritten plain JSON keeps the original content type.
                        responseBody = ResponseBody.create(responseBody.contentType(), jsonObject.toString());
                        response = response.newBuilder().body(responseBody).build();
                    } catch (Throwable e) {
                        NetLog.i(e);
                    }
                }
            }
        }
        return response;
    }

    /**
     * 替换URL部分的Host，根据声明Service的类
     *
     */
    private void processUrl(Request request, Request.Builder builder) {
        // Only Retrofit-built calls carry an Invocation tag; any other request keeps its URL.
        Invocation invocation = request.tag(Invocation.class);
        if (invocation != null) {
            Method method = invocation.method();
            Annotation[] methodAnnotations = method.getAnnotations();
            boolean isCompleteUrl = isCompleteUrl(methodAnnotations);
            if (!isCompleteUrl) {
                //没有完整的URL，才去替换Host
                Class<?> declaringClass = method.getDeclaringClass();
                String className = declaringClass.getName();
                // The base URL is looked up by the fully qualified name of the service interface
                // that declares the method; no entry leaves the URL unchanged.
                HttpUrl baseUrl = NetworkManager.getBaseUrl(className);
                if (baseUrl != null) {
                    HttpUrl.Builder urlBuilder = request.url().newBuilder();
                    // Only the host changes; scheme, port, path and query stay from the original
                    // URL.
                    urlBuilder.host(baseUrl.host());
                    builder.url(urlBuilder.build());
                }
            }
        }
    }

    /**
     * 是否使用了完整的URL
     *
     */
    private boolean isCompleteUrl(Annotation[] methodAnnotations) {
        String url = null;
        // Stops at the first GET or POST annotation; other verbs such as PUT leave url null.
        for (Annotation methodAnnotation : methodAnnotations) {
            if (methodAnnotation instanceof GET) {
                url = ((GET) methodAnnotation).value();
                break;
            } else if (methodAnnotation instanceof POST) {
                url = ((POST) methodAnnotation).value();
                break;
            }
        }
        // A null or empty value counts as complete, so PUT methods and GET or POST with an empty
        // path never get a host swap. Otherwise only a value starting with http is complete, while
        // "/user/info" is relative.
        boolean isCompleteUrl = url == null || url.isEmpty();
        if (!isCompleteUrl) {
            isCompleteUrl = url.startsWith("http");
        }
        return isCompleteUrl;
    }

}
