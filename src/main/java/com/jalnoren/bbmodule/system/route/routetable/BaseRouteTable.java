/*
 * Answers named requests from the route layer with device, app, storage and network information
 * and with key-value storage. startMatchInteface lets the parent class handle the request first,
 * then switches on the interface name and calls one private handler, which reads its inputs with
 * getStringParame and reports its answer through setResult. Keychain handlers go to RouteUtil or
 * KeyChainProxy, preference handlers to the SpUtil singleton, and the three HTTP handlers hand
 * HttpUtil a BBPlatformRequestObserver stamped with this table's platform so the later server
 * reply can be routed back. Bad input is answered with a BBRouteConstant parameter error, not an
 * exception.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.text.TextUtils;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.app.App;
import com.jalnoren.app.KeyChainProxy;
import com.jalnoren.bbmodule.system.jni.RouteUtil;
import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.gamecore.bean.GameActionRxBean;
import com.jalnoren.helper.GameRequestHelper;
import com.jalnoren.managers.CrashExtraInfoManager;
import com.jalnoren.plugins.pao.HotFixPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.HttpUtil;
import com.jalnoren.utils.SDCardUtil;
import com.jalnoren.utils.SpUtil;
import com.jalnoren.utils.StringUtil;
import com.jalnoren.utils.UIUtil;
import com.jalnoren.utils.deviceutils.DeviceUtil;
import com.jalnoren.utils.downloadutils.ApiManager;
import com.jalnoren.utils.network.BBPlatformRequestObserver;
import com.jalnoren.utils.permissionsutils.PermissionUtil;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.baseservice.net.BBNetWorkHelper;
import com.ralbetec.jalnoren.baseservice.net.PackageDataApiManager;
import com.ralbetec.jalnoren.utils.RxBus;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseRouteTable extends BBRouteTable {

    /**
     * The device string is passed unchanged to BBRouteTable.
     */
    public BaseRouteTable(String device) {
        super(device);
    }

    @Override
    public void startMatchInteface(BBRouteRequest request) {
        // The parent call runs before the switch, so whatever the base class does with the request
        // happens before any handler below reads parameters or sets a result.
        super.startMatchInteface(request);
        // There is no default branch, so an interface name not listed here gets no result from
        // this class.
        switch (request.interfaceName) {
            case "getDeviceInfo":      // 获取设备信息
                getDeviceInfo();
                break;
            case "getLocalMacAddress": // 获取设备MAC地址
                getLocalMacAddress();
                break;
            case "isInternationalApp": // 是否为国际版应用
                isInternationalApp();
                break;
            case "getOldDeviceId":     //  获取旧的DeviceId
                getOldDeviceId();
                break;
            case "getNewDeviceId":     //  获取新的DeviceId
                getNewDeviceId();
                break;
            case "isTablet":           //  是否是平板设备
                isTablet();
                break;
            case "uploadFile":
                uploadFile();
                break;
            case "getRequest":         // GET请求
                getRequest();
                break;
            case "getCountry":         // 获取当前国家
                getCountry();
                break;
            case "getLanguage":        // 获取当前系统语言
                getLanguage();
                break;
            case "getVersionName":     // 获取当前应用的版本号
                getVersionName();
                break;
            case "getGUID":            // 获取GUID
                getGUID();
                break;
            case "getDeviceModel":     // 获取设备型号
                getDeviceModel();
                break;
            case "getAndroidId":       // 获取 AndroidId
                getAndroidId();
                break;
            case "getSDTotalSize":     // 获取SD卡总容量
                getSDTotalSize();
                break;
            case "getSDCardAvailaleSize":    // 获取SD卡可用容量
                getSDCardAvailaleSize();
                break;
            case "getSDCardPath":            // 当前SDCard的根路径
                getSDCardPath();
                break;
            case "getPackageName":     // 当前应用包名
                getPackageName();
                break;
            case "setKeyChain":        // 保存keyChain
                setKeyChain();
                break;
            case "setSharedPreferences":
                setSharedPreferences();
                break;
            case "getKeyChain":
                getKeyChain();
                break;
            case "getCarrier":          //  获取运营商名称
                getCarrier();
                break;
            case "setAKeyChain":
                setAKeyChain();
                break;
            case "deleteKeyChain":      // 删除keyChain
                deleteKeyChain();
                break;
            case "getGamePatchPath":    //  获取拓展包路径
                getGamePatchPath();
                break;
            case "getDebug":            //  获取当前Debug 的状态
                getDebug();
                break;
            case "exit":                //  关闭游戏
                exit();
                break;
            case "getMetaData":         //  获取MetaData
                getMetaData();
                break;
            case "getSharedPreferences":
                getSharedPreferences();
                break;
            case "getStringForKey":
                getStringForKey();
                break;
            case "getBaseUrl":
                getBaseUrl();
                break;
            case "postRequest":         // POST请求
                postRequest();
                break;
            case "getAppConfig":
                getAppConfig();
                break;
        }
    }

    /**
     * 是否为国际版应用
     */
    private void isInternationalApp() {
        setResult(ApkUtil.isInternationalApp());
    }

    /**
     * 按平台设置key的KeyChain值
     */
    private void setAKeyChain() {
        // Only the key is validated; an empty or missing value is still written.
        String keyChainKey = getStringParame("key");
        String keyChainValue = getStringParame("value");
        if (TextUtils.isEmpty(keyChainKey)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // The entry is stored per platform, using this table's getPlatform(), unlike setKeyChain,
        // which passes no platform.
        KeyChainProxy.get().platformPutExtra(keyChainKey, keyChainValue, getPlatform());
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 获取拓展包路径
     * 非u3d游戏首次传入版本号时会请求热更新信息
     */
    private void getGamePatchPath() {
        String version = getStringParame("version", "");
        // The version bookkeeping applies only to non-u3d games; u3d games go straight to the
        // patch path lookup.
        if (!App.get().u3d) {
            // With no version given, a non-u3d game gets an empty string and the patch path is
            // never looked up.
            if (TextUtils.isEmpty(version)) {
                setResult("");
                return;
            } else if (TextUtils.isEmpty(SpUtil.getInstance().getString("game2dversion", ""))) {
                SpUtil.getInstance().putString("game2dversion", version);
                HotFixPao.startRequestServiceHotFixInfo();
            } else {
                SpUtil.getInstance().putString("game2dversion", version);
            }
        }
        // Reached by u3d games and by non-u3d games that supplied a version.
        setResult(HotFixPao.getGamePatchPath());
    }

    /**
     * 获取新deviceId 的接口
     */
    private void getNewDeviceId() {
        // The new id comes from the analytics library's Android ID, while getOldDeviceId uses
        // DeviceUtil, so the two can differ for the same device.
        setResult(AiolosAnalytics.get().getAndroidId(App.get()));
    }

    /**
     * 获取SD卡总容量
     */
    private void getSDTotalSize() {
        setResult(SDCardUtil.getSDTotalSize());
    }

    /**
     * 获取SD卡可用容量
     */
    private void getSDCardAvailaleSize() {
        setResult(SDCardUtil.getSDAvailableSize());
    }

    /**
     * 获取SD卡根路径
     */
    private void getSDCardPath() {
        setResult(SDCardUtil.getSDPATH());
    }

    /**
     * 根据key 值返回SharedPreferences保存的值
     */
    private void getStringForKey() {
        String key = getStringParame("key", "");
        // The type defaults to "string" and is matched case-insensitively, so "INT" and "int" both
        // pick the integer branch.
        String type = getStringParame("parmType", "string");
        if (TextUtils.isEmpty(key)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // Each branch returns the type's zero value when the key is absent: "", 0, 0.0, 0 or
        // false.
        switch (type.toLowerCase()) {
            case "string":
                setResult(SpUtil.getInstance().getString(key, ""));
                break;
            case "int":
                setResult(SpUtil.getInstance().getInt(key, 0));
                break;
            case "double":
                // The "double" type reads a stored float and widens it, so a stored 1.5f comes
                // back as 1.5.
                setResult((double) SpUtil.getInstance().getFloat(key, 0));
                break;
            case "long":
                setResult(SpUtil.getInstance().getLong(key, 0));
                break;
            case "boolean":
                setResult(SpUtil.getInstance().getBoolean(key, false));
                break;
            // Any other type name is reported as a parameter error, not as a string.
            default:
                setResult(BBRouteConstant.getRequestParamError());
                break;
        }
    }

    /**
     * 设置key的KeyChain值
     */
    private void setKeyChain() {
        String keyChainKey = getStringParame("key", "");
        String keyChainValue = getStringParame("value", "");
        // Unlike setAKeyChain and setSharedPreferences, both key and value must be non-empty here.
        if (TextUtils.isEmpty(keyChainKey) || TextUtils.isEmpty(keyChainValue)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        RouteUtil.setKeyChain(keyChainKey, keyChainValue);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 获取key的KeyChain值[keyChainKey]
     */
    private void getKeyChain() {
        String keyChainKey = getStringParame("key", "");
        if (TextUtils.isEmpty(keyChainKey)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // The stored value is returned as RouteUtil gives it; an unknown key is not turned into an
        // error.
        setResult(RouteUtil.getKeyChain(keyChainKey));
    }

    /**
     * 删除key的keyChain值
     */
    private void deleteKeyChain() {
        String keyChainKey = getStringParame("key", "");
        if (TextUtils.isEmpty(keyChainKey)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // Success is reported whether or not the key existed.
        RouteUtil.deleteKeyChain(keyChainKey);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 获取GUID
     */
    private void getGUID() {
        setResult(UIUtil.getUUID());
    }

    /**
     * 获取旧的DeviceId
     */
    private void getOldDeviceId() {
        setResult(DeviceUtil.getDeviceId(App.get()));
    }

    /**
     * 获取AndroidId
     */
    private void getAndroidId() {
        setResult(UIUtil.getAndroidID());
    }

    /**
     * 获取运营商名称
     */
    private void getCarrier() {
        setResult(UIUtil.getCarrier(App.get()));
    }

    /**
     * 获取设备型号
     */
    private void getDeviceModel() {
        setResult(UIUtil.getDeviceModel());
    }

    /**
     * 当前安卓设备是否是Pad,如果是返回true，手机则返回false
     */
    private void isTablet() {
        setResult(UIUtil.isTablet());
    }

    /**
     * 获取当前国家
     */
    private void getCountry() {
        setResult(UIUtil.getCountry());
    }

    /**
     * 获取设备MAC地址
     */
    private void getLocalMacAddress() {
        setResult(DeviceUtil.getLocalMacAddress());
    }

    /**
     * GET APP PACKAGE NAME
     * 获取当前应用包名
     */
    private void getPackageName() {
        setResult(App.get().packName);
    }

    /**
     * GET APP VERSION NAME
     * 获取当前应用的版本号
     */
    private void getVersionName() {
        setResult(DeviceUtil.getVersionName());
    }

    /**
     * 获取设备信息
     */
    private void getDeviceInfo() {
        setResult(DeviceUtil.getDeviceInfo());
    }

    /**
     * GET DEVICE LOCALE
     * 获取当前系统语言
     */
    private void getLanguage() {
        setResult(UIUtil.getLanguage());
    }

    /**
     * GET DEBUG 是否开启调试模式
     */
    private void getDebug() {
        setResult(App.get().debug);
    }

    /**
     * 退出游戏
     * 通过RxBus发送action为-1的游戏回调事件
     */
    private void exit() {
        GameActionRxBean gameActionRxBean = new GameActionRxBean();
        // The success result only means the event was posted; any shutdown is carried out by
        // subscribers of "rxbus_game_callback".
        gameActionRxBean.action = -1;
        RxBus.get().post("rxbus_game_callback", gameActionRxBean);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 根据key 值返回MetaData中的值
     */
    private void getMetaData() {
        String key = getStringParame("key");
        if (TextUtils.isEmpty(key)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // The type is read only after the key passes the check, defaults to "string" and is
        // lower-cased before matching.
        String type = getStringParame("parmType", "string");
        switch (type.toLowerCase()) {
            case "string":
                setResult(App.get().METADATA.getString(key, ""));
                break;
            case "int":
                setResult(App.get().METADATA.getInt(key, 0));
                break;
            case "boolean":
                setResult(App.get().METADATA.getBoolean(key, false));
                break;
            case "double":
                // Unlike getStringForKey, the double branch reads a double directly, with no float
                // widening.
                setResult(App.get().METADATA.getDouble(key, 0.0));
                break;
            case "long":
                setResult(App.get().METADATA.getLong(key, 0));
                break;
            default:
                setResult(BBRouteConstant.getRequestParamError());
                break;
        }
    }

    /**
     * 存储（setSharedPreferences）
     */
    private void setSharedPreferences() {
        String key = getStringParame("key", "");
        String value = getStringParame("value", "");
        if (TextUtils.isEmpty(key)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // Values are always saved as strings, so they read back through getSharedPreferences or
        // getStringForKey with the default "string" type. An empty value is allowed and overwrites
        // the key.
        SpUtil.getInstance().putString(key, value);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 读取（getSharedPreferences）
     */
    private void getSharedPreferences() {
        String key = getStringParame("key", "");
        if (TextUtils.isEmpty(key)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // A missing key yields an empty string.
        setResult(SpUtil.getInstance().getString(key, ""));
    }

    /**
     * 读取（getBaseUrl）
     * type =2 package data
     * type =1 account
     * type =5 account sync
     * 其他 common
     */
    private void getBaseUrl() {
        // The type defaults to "0", which falls to the common base URL; any unlisted value, such
        // as "3", does the same.
        String type = getStringParame("type", "0");
        if ("2".equals(type)) {
            setResult(PackageDataApiManager.getInstance()
                    .getBaseUrl());
        } else if ("1".equals(type)) {
            setResult(BBNetWorkHelper.getAccountBaseUrl());
        } else if ("5".equals(type)) {
            setResult(ApiManager.getAccountSyncBaseUrl());
        } else {
            setResult(BBNetWorkHelper.getCommonBaseUrl());
        }
    }

    /**
     * POST接口（POST Request）
     */
    private void postRequest() {
        String url = getStringParame("url");
        if (TextUtils.isEmpty(url)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // 请求头
        String headers = getStringParame("headers");
        // 拼接所需的参数
        String post_params = getStringParame("post_params");
        String callbackMethod = getStringParame("callback_method");
        String callbackKey = getStringParame("callback_key");
        // 区分走原来的还是走新的封装
        String callbackName = getStringParame("callbackName");
        // A non-empty callbackName picks the V2 HttpUtil call with a name-based observer;
        // otherwise callback_method and callback_key build the older observer.
        if (!TextUtils.isEmpty(callbackName)) {
            // 新的方式走
            String gameProductInfo = getStringParame("gameProductInfo");
            if (!TextUtils.isEmpty(gameProductInfo)) {
                // The product info is handed to GameRequestHelper before the request is sent, so
                // it is in place while the V2 request is handled.
                GameRequestHelper.INSTANCE.setGameProductInfoBean(gameProductInfo);
            }
            HttpUtil.postRequestV2(url, headers, post_params, createBBPlatformRequestObserverWithCallbackName(callbackName));
        } else {
            // 原来的方式走
            HttpUtil.postRequest(url, headers, post_params, createBBPlatformRequestObserver(callbackMethod, callbackKey));
        }
        // Success here only means the request was handed to HttpUtil; the server's reply goes to
        // the observer built above.
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * GET接口（GET Request）
     */
    private void getRequest() {
        String url = getStringParame("url");
        if (TextUtils.isEmpty(url)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // params stays null when get_params is empty or cannot be parsed as a string-to-string
        // JSON map.
        Map<String, String> params = null;
        String paramsJson = getStringParame("get_params");
        // 请求头
        String headers = getStringParame("headers");
        // 回调方法与回调key
        String callbackMethod = getStringParame("callback_method");
        String callbackKey = getStringParame("callback_key");
        if (!TextUtils.isEmpty(paramsJson)) {
            try {
                // A parse failure is only printed; the request is still sent, with params left
                // null.
                params = JsonUtil.fromJson(paramsJson, new TypeToken<Map<String, String>>() {
                }.getType());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        // 区分走原来的还是走新的封装
        String callbackName =getStringParame("callbackName");
        if (!TextUtils.isEmpty(callbackName)) {
            // 新的方式走
            String gameProductInfo = getStringParame("gameProductInfo");
            if (!TextUtils.isEmpty(gameProductInfo)) {
                GameRequestHelper.INSTANCE.setGameProductInfoBean(gameProductInfo);
            }
            // Same V1/V2 choice as postRequest, keyed on callbackName, with the product info set
            // first when present.
            HttpUtil.getRequestV2(url, params, headers,
                    createBBPlatformRequestObserverWithCallbackName(callbackName));
        } else {
            HttpUtil.getRequest(url, params, headers,
                    createBBPlatformRequestObserver(callbackMethod, callbackKey));
        }
        // As in postRequest, success is reported on dispatch, before any reply arrives.
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 上传文件
     */
    private void uploadFile() {
        String url = getStringParame("url");
        // Checks run in order: url, file_path, that the file exists, then storage permission. The
        // first failure is returned, and the last three carry their own message.
        if (TextUtils.isEmpty(url)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        String file_path = getStringParame("file_path");
        if (TextUtils.isEmpty(file_path)) {
            setResult(BBRouteConstant.getRequestParamError("file_path为空"));
            return;
        }
        File file = new File(file_path);
        if (!file.exists()) {
            setResult(BBRouteConstant.getRequestParamError("文件不存在"));
            return;
        }

        // The permission is checked only after the file is found to exist, so a missing file
        // reports "文件不存在" even without permission.
        if (!PermissionUtil.hasPermission(StringUtil.getPermission("WRITE_EXTERNAL_STORAGE"))) {
            setResult(BBRouteConstant.getRequestParamError("无SD卡存储权限"));
            return;
        }
        String media_type = getStringParame("media_type");
        // 请求头
        String header_params = getStringParame("header_params");
        // 拼接所需的参数
        String post_params = getStringParame("post_params");
        JSONObject postObject = null;
        // If post_params is not valid JSON, an empty object is used, so the upload still goes out
        // with only the file field.
        try {
            postObject = new JSONObject(post_params);
        } catch (JSONException e) {
            e.printStackTrace();
            postObject = new JSONObject();
        }
        try {
            // The File object itself, not its path, is placed under "file" in the same object as
            // the form parameters, replacing any "file" entry in post_params.
            postObject.put("file", file);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String callbackMethod = getStringParame("callback_method");
        String callbackKey = getStringParame("callback_key");
        // 区分走原来的还是走新的封装
        String callbackName = getStringParame("callbackName");
        // Same V1/V2 choice as postRequest, keyed on callbackName.
        if (!TextUtils.isEmpty(callbackName)) {
            // 新的方式走
            String gameProductInfo = getStringParame("gameProductInfo");
            if (!TextUtils.isEmpty(gameProductInfo)) {
                GameRequestHelper.INSTANCE.setGameProductInfoBean(gameProductInfo);
            }
            HttpUtil.uploadFileV2(url, header_params, postObject, media_type, createBBPlatformRequestObserverWithCallbackName(callbackName));
        } else {
            // 原来的方式走
            HttpUtil.uploadFile(url, header_params, postObject, media_type, createBBPlatformRequestObserver(callbackMethod, callbackKey));
        }
        // Success is reported once the upload is handed to HttpUtil, not when it completes.
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 创建按回调名称回调的网络请求观察者
     *
     * @param callbackName 回调名称
     * @return 返回 BBPlatformRequestObserver
     */
    private BBPlatformRequestObserver createBBPlatformRequestObserverWithCallbackName(String callbackName) {
        BBPlatformRequestObserver bbPlatformRequestObserver = new BBPlatformRequestObserver();
        // The observer gets this table's platform so its reply is routed to the caller that issued
        // the request.
        bbPlatformRequestObserver.setPlatform(getPlatform());
        // Used on the V2 path, where the reply is delivered by callback name.
        bbPlatformRequestObserver.setCallbackName(callbackName);
        return bbPlatformRequestObserver;
    }

    /**
     * 创建按回调方法与key回调的网络请求观察者
     *
     * @param callbackMethod 网络请求回调
     * @param callbackKey    网络请求回调key
     * @return 返回 BBPlatformRequestObserver
     */
    private BBPlatformRequestObserver createBBPlatformRequestObserver(String callbackMethod, String callbackKey) {
        BBPlatformRequestObserver bbPlatformRequestObserver = new BBPlatformRequestObserver();
        // Used on the older path, where the reply is delivered through callback_method and
        // callback_key.
        bbPlatformRequestObserver.setPlatform(getPlatform());
        bbPlatformRequestObserver.setCallbackMethod(callbackMethod);
        bbPlatformRequestObserver.setCallbackKey(callbackKey);
        return bbPlatformRequestObserver;
    }

    /**
     * 获取应用配置
     */
    private void getAppConfig() {
        // The app config string must be a JSON object for the two extra fields to be added.
        String config = BBAppHelper.getAppConfigString();
        try {
            JSONObject jsonObject = new JSONObject(config);
            // Adds the processor count and battery information to the copy that is returned.
            jsonObject.put("availableProcessors", Runtime.getRuntime().availableProcessors());
            jsonObject.put("battery", CrashExtraInfoManager.INSTANCE.getBattery());
            setResult(jsonObject.toString());
        } catch (JSONException e) {
            // If the config can't be parsed or extended, the untouched config string is returned
            // instead.
            e.printStackTrace();
            setResult(config);
        }
    }
}
