/*
 * A process-wide singleton that picks the account and payment hosts for debug or release, keeps
 * the logged-in user in memory and in shared preferences, and posts requests to either host. post
 * and postPay both go through request. request turns alternating key/value arguments into a JSON
 * body, adds the user's login signature as a header and parses the reply as BaseResponse of the
 * given data type. The user is read from storage on first access and written back on each update.
 */
package com.ralbetec.android.account.base;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.account.base.interfaces.IKickedCallBack;
import com.ralbetec.android.base.util.SpUtil;
import com.ralbetec.android.util.GsonUtils;
import com.ralbetec.jalnoren.bbnetwork.util.NetworkUtil;
import com.ralbetec.jalnoren.network.BBNetwork;
import com.ralbetec.jalnoren.network.BaseResponse;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 帐号中心：帐号与支付中心的域名，当前登录的用户（保存在本地，重启后仍在），以及对两个中心的请求。
 * 请求带上当前用户的 loginSign，应答为 {code, message, data}，code "0" 为成功。
 */
public class BBAccountCenter {
    private static final String SP_FILE = "bb_account_center";
    private static final String KEY_USER = "user_bean";

    private static final Gson GSON = new Gson();
    private static final BBAccountCenter INSTANCE = new BBAccountCenter();

    private boolean isDebug;
    private String debugHost = "";
    private String releaseHost = "";
    private String payDebugHost = "";
    private String payReleaseHost = "";
    private UserBean userBean;
    /**
     * Set once storage has been read or a user assigned, so a null user after that means logged
     * out, not not-yet-loaded.
     */
    private boolean userLoaded;
    private boolean checkOnlyDevice;
    /**
     * Defaults to ten minutes, 600000 ms.
     */
    private long checkOnlyDeviceInterval = TimeUnit.MINUTES.toMillis(10);
    private IKickedCallBack kickedCallBack;

    public static BBAccountCenter getDefault() {
        return INSTANCE;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    /**
     * Host setters return this so they can be chained; only the pair that matches isDebug is used.
     */
    public BBAccountCenter setDebugHost(String host) {
        debugHost = host;
        return this;
    }

    public BBAccountCenter setReleaseHost(String host) {
        releaseHost = host;
        return this;
    }

    public BBAccountCenter setPayDebugHost(String host) {
        payDebugHost = host;
        return this;
    }

    public BBAccountCenter setPayReleaseHost(String host) {
        payReleaseHost = host;
        return this;
    }

    /**
     * 帐号中心域名（随调试状态），未设置时为本机服务
     */
    public String getHost() {
        return hostOf(isDebug ? debugHost : releaseHost);
    }

    /**
     * 支付中心域名
     */
    public String getPayHost() {
        return hostOf(isDebug ? payDebugHost : payReleaseHost);
    }

    private static String hostOf(String host) {
        // An empty host falls back to the network layer's server base.
        String url = TextUtils.isEmpty(host) ? NetworkUtil.getServerBase() : NetworkUtil.toServerUrl(host);
        // Trims one trailing slash, so "x/" becomes "x" and request can join host and path with a
        // single slash.
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /**
     * Synchronised with updateUserInfo, so the first load and an update cannot interleave; empty
     * stored JSON leaves the user null.
     */
    public synchronized UserBean getUserBean() {
        if (!userLoaded) {
            userLoaded = true;
            String json = SpUtil.getInstance(SP_FILE).get(KEY_USER, "");
            if (!TextUtils.isEmpty(json)) {
                userBean = GsonUtils.fromJson(json, UserBean.class);
            }
        }
        return userBean;
    }

    /**
     * 更新当前用户，null 表示退出登录
     */
    public synchronized void updateUserInfo(UserBean bean) {
        // userLoaded is set first, so a later getUserBean returns this bean and does not read
        // storage.
        userLoaded = true;
        userBean = bean;
        SpUtil.getInstance(SP_FILE).set(KEY_USER, bean == null ? null : GsonUtils.toJson(bean));
    }

    public boolean isCheckOnlyDevice() {
        return checkOnlyDevice;
    }

    public long getCheckOnlyDeviceInterval() {
        return checkOnlyDeviceInterval;
    }

    public IKickedCallBack getKickedCallBack() {
        return kickedCallBack;
    }

    /**
     * 请求帐号中心
     *
     * @param path     接口路径
     * @param dataType data 的类型
     * @param params   参数，键值交替
     * @return {@code Observable<BaseResponse<data 的类型>>}
     */
    public <R> Observable<R> post(String path, Type dataType, Object... params) {
        return request(getHost(), path, dataType, params);
    }

    /**
     * 请求支付中心
     */
    public <R> Observable<R> postPay(String path, Type dataType, Object... params) {
        return request(getPayHost(), path, dataType, params);
    }

    private <R> Observable<R> request(String host, String path, Type dataType, Object... params) {
        Map<String, Object> body = new LinkedHashMap<>();
        // Walks the arguments in pairs and drops an odd trailing key as well as any pair whose
        // value is null, so ("a", 1, "b", null, "c") sends only {a: 1}.
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (params[i + 1] != null) {
                body.put(String.valueOf(params[i]), params[i + 1]);
            }
        }
        Map<String, String> headers = new LinkedHashMap<>();
        UserBean user = getUserBean();
        if (user != null && !TextUtils.isEmpty(user.getLoginSign())) {
            // The header is left out when no one is logged in or the signature is empty.
            headers.put("loginSign", user.getLoginSign());
        }
        // Builds BaseResponse<dataType>, or BaseResponse<Object> when dataType is null, so Gson
        // fills data with the real type despite erasure; the caller's R must match this type.
        Type type = TypeToken.getParameterized(BaseResponse.class, dataType == null ? Object.class : dataType).getType();
        return BBNetwork.getInstance().create(Service.class)
                .post(host + "/" + path, headers, body)
                .map(json -> GSON.<R>fromJson(json, type));
    }

    /**
     * Retrofit interface whose full URL and headers come with each call; the reply stays raw JSON
     * so it can be parsed with a type chosen at runtime.
     */
    interface Service {
        @POST
        Observable<JsonElement> post(@Url String url, @HeaderMap Map<String, String> headers, @Body Map<String, Object> body);
    }
}
