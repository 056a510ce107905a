/*
 * Turns a network response into a string and forwards it on the UI thread, through
 * UIUtil.postTaskSafely, to one of two callback routes chosen by this object's fields. A
 * successful body is read as text. A failure, including a body that cannot be read, becomes a
 * BBResponse JSON with status "-1" and the throwable's message. A non-empty callbackName sends the
 * string to EngineCallbackManager. Otherwise platform and callbackMethod must both be set, and
 * platform "2" or "1" picks the GameCallbackManager target. The posted task reads callbackName,
 * callbackMethod and callbackKey when it runs, not when the response arrives.
 */
package com.jalnoren.utils.network;

import android.text.TextUtils;

import com.jalnoren.managers.GameCallbackManager;
import com.jalnoren.utils.UIUtil;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.bbnetwork.BBResponse;
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver;
import com.ralbetec.jalnoren.engine.EngineCallbackManager;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

import retrofit2.Response;

public class BBPlatformRequestObserver extends BBResponseObserver<ResponseBody> {

    private static final String TAG = "BBPlatformRequestObserver";
    /**
     * 对象名称
     */
    private String callbackName;
    /**
     * 调用平台方法名称
     */
    private String callbackMethod;
    /**
     * 调用平台方法参数名称
     */
    private String callbackKey;
    /**
     * 当前需要的平台
     */
    private String platform;

    /**
     * 获取对象名
     */
    public String getCallbackName() {
        return callbackName;
    }

    /**
     * 设置对象名
     */
    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }

    /**
     * 获取回调名
     */
    public String getCallbackMethod() {
        return callbackMethod == null ? "" : callbackMethod;
    }

    /**
     * 设置回调名
     */
    public void setCallbackMethod(String callbackMethod) {
        this.callbackMethod = callbackMethod;
    }

    /**
     * 获取回调key名
     */
    public String getCallbackKey() {
        return callbackKey == null ? "" : callbackKey;
    }

    /**
     * 设置回调key名
     */
    public void setCallbackKey(String callbackKey) {
        this.callbackKey = callbackKey;
    }

    /**
     * 获取平台
     */
    public String getPlatform() {
        return platform == null ? "" : platform;
    }

    /**
     * 设置平台
     */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    @Override
    public void onSuccess(ResponseBody response) {
        super.onSuccess(response);
        String result;
        try {
            // A buffering IOException arrives as RuntimeException and goes to onFail with a null
            // response, so both super.onSuccess and super.onFail run for it. A null or zero-length
            // body gives null, which is forwarded as is.
            result = responseBodyToString(response);
        } catch (RuntimeException e) {
            onFail(null, e);
            return;
        }
        sendToPlatform(result, platform);
    }

    @Override
    public void onFail(Response<ResponseBody> response, Throwable t) {
        super.onFail(response, t);
        BBResponse<String> bbResponse = new BBResponse<>();
        bbResponse.setStatus("-1");
        // Gson by default leaves out a null info field, so a throwable without a message gives
        // JSON with only the status.
        bbResponse.setInfo(t.getMessage());
        String result = new Gson().toJson(bbResponse);
        sendToPlatform(result, platform);
    }

    private void sendToPlatform(String result, String platform) {
        UIUtil.postTaskSafely(() -> {
            // callbackName takes precedence; when it is non-empty, platform, method and key are
            // ignored.
            if (!TextUtils.isEmpty(callbackName)) {//全景引擎
                EngineCallbackManager.commonCallback(callbackName, result);
                LogUtil.e(TAG, "Request Result = " + result);
            } else {//非全景引擎
                if (TextUtils.isEmpty(platform) || TextUtils.isEmpty(callbackMethod)) {
                    LogUtil.e(TAG, "Request Result error ");
                    return;
                }
                LogUtil.e(TAG, "platform = " + platform);
                LogUtil.e(TAG, "callbackKey = " + callbackKey);
                LogUtil.e(TAG, "callbackMethod = " + callbackMethod);
                // The result is parsed and wrapped under callbackKey, so key k and body {"a":1}
                // give {"k":{"a":1}}. Text that is not a JSON object throws and goes to onFail.
                // onFail posts a status "-1" JSON, which does parse.
                if (TextUtils.equals(platform, "2")) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        JSONObject resultObject = new JSONObject(result);
                        jsonObject.put(callbackKey, resultObject);
                        GameCallbackManager.u3dCallback(callbackMethod, jsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFail(null, e);
                    }
                } else if (TextUtils.equals(platform, "1")) {
                    if (!TextUtils.isEmpty(callbackKey)) {
                        GameCallbackManager.gameCallback(callbackMethod, callbackKey, result);
                    }
                }
                LogUtil.e(TAG, "Request Result = " + result);
            }
        });
    }

    /**
     * Returns null for a null body or a declared length of 0. An unknown length (-1) is still
     * read.
     */
    public static String responseBodyToString(ResponseBody body) {
        if (body == null) return null;
        long contentLength = body.contentLength();
        if (contentLength == 0) return null;

        BufferedSource source = body.source();

        // Buffers the whole body. A read failure is rethrown as an unchecked exception.
        try {
            source.request(Long.MAX_VALUE); // Buffer the entire body.
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        Buffer buffer = source.buffer();

        // UTF-8 is used unless the Content-Type names a charset.
        Charset charset = StandardCharsets.UTF_8;
        MediaType contentType = body.contentType();
        if (contentType != null) {
            Charset contentCharset = contentType.charset();
            charset = contentCharset == null ? charset : contentCharset;
        }


        // Reading a clone leaves the buffered bytes in the source, so the body can still be
        // consumed afterwards.
        return buffer.clone().readString(charset);
    }
}
