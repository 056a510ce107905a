/*
 * Handles the "apk" classify. startMatchInteface maps each interface name to a private handler.
 * The handler reads its parameters through the BBRouteTable getters, calls the ApkUtil,
 * BusinessMarketUtil, download or install helpers, and reports through setResult. When a required
 * parameter is empty, the handler sets the parameter error and returns without calling any helper.
 * Query handlers pass the helper's value straight to setResult, and most action handlers set
 * success as soon as the helper returns.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.text.TextUtils;

import com.jalnoren.bbmodule.system.jni.RouteUtil;
import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.bean.OpenAppBean;
import com.jalnoren.managers.DownloadAndInstallApkManager;
import com.jalnoren.plugins.pao.BaseDownloadManagerPao;
import com.jalnoren.plugins.pao.DownloadManagerPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BusinessMarketUtil;
import com.jalnoren.utils.UserUtil;
import com.jalnoren.utils.downloadutils.InstallInfo;
import com.jalnoren.utils.downloadutils.InstallUtil;
import com.jalnoren.utils.downloadutils.SystemDownloadInfo;
import com.google.gson.Gson;

import java.util.List;

/**
 * APK接口分类表
 */
public class APKRouteTable extends BBRouteTable {

    public APKRouteTable(String classify) {
        super(classify);
    }

    @Override
    public void startMatchInteface(BBRouteRequest request) {
        super.startMatchInteface(request);
        // An interface name not listed here reaches no handler, so setResult is not called for it.
        switch (request.interfaceName) {
            case "isQQInstalled": // 是否安装QQ
                isQQInstalled();
                break;
            case "isWXInstalled": // 是否安装WX
                isWXInstalled();
                break;
            case "checkSamsungMarket": // 是否安装三星市场
                checkSamsungMarket();
                break;
            case "checkXiaoMiMarket": // 是否安装小米市场
                checkXiaoMiMarket();
                break;
            case "checkDownloadMarket": // 是否安装可下载市场
                checkDownloadMarket();
                break;
            case "getApkVersionCode": // 获取APK版本号
                getApkVersionCode();
                break;
            case "openOtherMarket": // 打开第三方市场
                openOtherMarket();
                break;
            case "openLink": // 打开外链
                openLink();
                break;
            case "downloadApk": // 下载第三方APK
                downloadApk();
                break;
            case "downloadFromServer": // 后台下载APK
                downloadFromServer();
                break;
            case "isAppInstalled": // 是否安装APP
                isAppInstalled();
                break;
            case "existsApk": // 检查APK是否已下载
                existsApk();
                break;
            case "getApkDlProgress": // 获取APK下载进度
                getApkDlProgress();
                break;
            case "install": // 安装APK
                install();
                break;
            case "installApk": // 安装APK
                installApk();
                break;
            case "installApkWithInfo": // 安装APK（带安装信息）
                installApkWithInfo();
                break;
            case "openApp": // 打开应用
                openApp();
                break;
            case "launchApp": // 启动应用
                launchApp();
                break;
            case "uninstallApp": // 卸载应用
                uninstallApp();
                break;
            case "joinQQGroup": // 加入QQ群
                joinQQGroup();
                break;
        }
    }

    /**
     * 加入QQ群
     */
    private void joinQQGroup(){
        String groupKey = getStringParame("groupKey");
        if(TextUtils.isEmpty(groupKey)){
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // The boolean from UserUtil.joinQQGroup picks between success and the final response.
        boolean success = UserUtil.joinQQGroup(groupKey);
        if(success){
            setResult(BBRouteConstant.getRequestSuccess());
        }else{
            setResult(BBRouteConstant.getRequestFinal());
        }
    }

    /**
     * 检测是否安装APP
     */
    private void isAppInstalled() {
        // appKeys must be a non-empty array. It is passed whole to ApkUtil.isInstalleds as a
        // List<String> through an unchecked cast, e.g. {"appKeys":["x","y"]}.
        List<String> appKeys = (List<String>) getArrayParame("appKeys");
        if (appKeys == null || appKeys.size() == 0) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        setResult(ApkUtil.isInstalleds(appKeys));
    }

    // 是否安装WX
    private void isWXInstalled() {
        setResult(ApkUtil.isWXInstalled());
    }

    // 是否安装QQ
    private void isQQInstalled() {
        setResult(ApkUtil.isQQInstalled());
    }

    // 是否安装三星市场
    private void checkSamsungMarket() {
        // The market checks take no parameters and return the BusinessMarketUtil value directly.
        setResult(BusinessMarketUtil.checkSamsungMarket());
    }

    // 是否安装小米市场
    private void checkXiaoMiMarket() {
        setResult(BusinessMarketUtil.checkXiaoMiMarket());
    }

    // 是否安装可下载市场
    private void checkDownloadMarket() {
        setResult(BusinessMarketUtil.checkDownloadMarket());
    }


    /**
     * Returns ApkUtil's version code for appKey; an empty appKey is a parameter error.
     */
    private void getApkVersionCode() {
        String appKey = getStringParame("appKey");
        if (TextUtils.isEmpty(appKey)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        setResult(ApkUtil.getApkVersionCode(appKey));
    }

    // 打开第三方市场
    private void openOtherMarket() {
        // openOtherMarket, openLink and openApp all read "appKey" and pass it to
        // BusinessMarketUtil.openApp, so the three interface names behave the same.
        String openInfo = getStringParame("appKey");
        if (TextUtils.isEmpty(openInfo)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        BusinessMarketUtil.openApp(openInfo);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    // 打开外链
    private void openLink() {
        String downloadInfo = getStringParame("appKey");
        if (TextUtils.isEmpty(downloadInfo)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        BusinessMarketUtil.openApp(downloadInfo);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    // 下载APK
    private void downloadApk() {
        String appKey = getStringParame("appKey");
        String url = getStringParame("url");
        String shortName = getStringParame("shortName");
        // All three of appKey, url and shortName are required.
        if (TextUtils.isEmpty(appKey)|| TextUtils.isEmpty(url)
                || TextUtils.isEmpty(shortName)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        String platform = getPlatform();
        if(platform !=null){
            if (platform.equals("1") || platform.equals("2")) {
                // 调用原生下载
            } else if (platform.equals("3")){
                // 调用跨平台下载
            }
        }
        // Builds an OpenAppBean from url, appKey and shortName via SystemDownloadInfo and hands it
        // to BaseDownloadManagerPao with a null second argument.
        BaseDownloadManagerPao.downloadApkForSystem(new SystemDownloadInfo(url, appKey, shortName).getOpenAppBean(), null);
        setResult(BBRouteConstant.getRequestSuccess());
    }


    // 从服务器下载
    private void downloadFromServer() {
        String savePath = getStringParame("savePath");
        String url = getStringParame("url");
        String suffixName = getStringParame("suffixName");
        // savePath, url and suffixName are all required. The download starts with a null last
        // argument, and success is reported once that call returns.
        if (TextUtils.isEmpty(suffixName) || TextUtils.isEmpty(url) || TextUtils.isEmpty(savePath)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        DownloadManagerPao.startDownloadFromServer(url, savePath, suffixName, null);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    // 检查是否已下载
    private void existsApk() {
        // Same appKeys check as isAppInstalled; the list goes to ApkUtil.isDownloadeds.
        List<String> appKeys = (List<String>) getArrayParame("appKeys");
        if (appKeys == null || appKeys.size() == 0) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        setResult(ApkUtil.isDownloadeds(appKeys));
    }

    // 获取APK下载进度
    private void getApkDlProgress() {
        String appKey = getStringParame("appKey");
        String url = getStringParame("url");
        String savePath = getStringParame("dirPath");
        // Only appKey and url are required; dirPath is passed on as read, even when empty.
        if(TextUtils.isEmpty(appKey) || TextUtils.isEmpty(url)){
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        setResult(RouteUtil.getApkDlProgress(url,appKey,savePath));
    }


    // 安装APK
    private void installApkWithInfo() {
        // The whole value from getParameSrcString is parsed by Gson into an OpenAppBean, so the
        // parameter object must use OpenAppBean's field names. appKey is only checked for presence
        // here.
        String openInfo = getParameSrcString();
        String appKey = getStringParame("appKey");
        if(TextUtils.isEmpty(openInfo) || TextUtils.isEmpty(appKey)){
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        Gson gson = new Gson();
        OpenAppBean openAppBean = gson.fromJson(openInfo, OpenAppBean.class);
        DownloadAndInstallApkManager.get().installPublicApk(openAppBean);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    // 安装APK
    private void install() {
        String filePath = getStringParame("filePath");
        String type = getStringParame("type");
        String appKey = getStringParame("appKey");
        if(TextUtils.isEmpty(filePath) || TextUtils.isEmpty(appKey)){
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // Installs the file at filePath with an InstallInfo built from appKey; both are required.
        InstallInfo info = new InstallInfo(appKey);
        InstallUtil.get().installApkWithPath(filePath,info);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    // 安装APK
    private void installApk() {
        String appKey = getStringParame("appKey");
        if(TextUtils.isEmpty(appKey)){
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // Only appKey is given to ApkUtil.installApk; success follows once the call returns.
        ApkUtil.installApk(appKey);
        setResult(BBRouteConstant.getRequestSuccess());
    }


    // 启动应用
    private void launchApp() {
        String appKey = getStringParame("appKey");
        if(TextUtils.isEmpty(appKey)){
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // isCleanup comes from the one-argument getBooleanParame and is passed along with appKey.
        ApkUtil.launchApp(appKey, getBooleanParame("isCleanup"));
        setResult(BBRouteConstant.getRequestSuccess());
    }

    // 卸载应用
    private void uninstallApp(){
        String appKey = getStringParame("appKey");
        if(TextUtils.isEmpty(appKey)){
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // Success is set once ApkUtil.uninstallApp returns.
        ApkUtil.uninstallApp(appKey);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    // 打开应用
    private void openApp() {
        String openInfo = getStringParame("appKey");
        if(TextUtils.isEmpty(openInfo)){
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        BusinessMarketUtil.openApp(openInfo);
        setResult(BBRouteConstant.getRequestSuccess());
    }
}
