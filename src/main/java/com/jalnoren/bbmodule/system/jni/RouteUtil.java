/*
 * Exposes a static facade over routing, keychain storage, unzipping and downloads, with each
 * method delegating to a single helper and adding little logic of its own. Routing is the only
 * branching path: a protocol string is parsed into a BBRouteRequest to choose between the
 * game-process and main paths, and both build a BBRoute with a mode string and call go(). Methods
 * marked with IPCAnnotation take and return only strings, booleans or nothing, and download
 * progress is turned into a string before it is returned.
 */
package com.jalnoren.bbmodule.system.jni;

import com.jalnoren.app.App;
import com.jalnoren.bbmodule.system.route.BBRoute;
import com.jalnoren.bbmodule.system.route.BBRouteProcessFilter;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.plugins.pao.DownloadManagerPao;
import com.jalnoren.utils.KeyChainUtil;
import com.jalnoren.utils.LuaDlUtil;
import com.jalnoren.utils.ZipUtil;
import com.ralbetec.android.ipc.annotation.IPCAnnotation;

import java.io.File;
import java.util.List;

/**
 * Description：路由工具类
 */
public class RouteUtil {


    /**
     * 功能描述 : 通用协议
     *
     * @param protocol 协议
     *
     * @return 返回值
     */
    public static String openProtocol(String protocol) {
        // u3d 模式传 "2"，否则传 "1"
        if (App.get().u3d) {
            return openProtocol(protocol, "2");
        }
        // Any non-u3d app falls through to mode "1", so this overload never passes another value.
        return openProtocol(protocol, "1");
    }

    public static String openProtocol(String protocol, String landscape) {
        // A null protocol throws here because of trim(); only the request used for classification
        // gets the trimmed text, while the later link call receives the string as passed.
        BBRouteRequest request = new BBRouteRequest(protocol.trim());
        // A classify of "world", "video" or "analysis" always takes the game-process path, and the
        // filter can add further protocols; for example, a request classified as "video" skips the
        // filter check.
        if ("world".equals(request.classify) || "video".equals(request.classify) || "analysis".equals(request.classify)
                || BBRouteProcessFilter.INSTANCE.isGameProcessProtocol(request)) {
            return openGameProcessProtocol(protocol, landscape);
        }
        return openMainProtocol(protocol, landscape);
    }

    public static String openGameProcessProtocol(String protocol, String landscape) {
        // The landscape argument becomes the BBRoute constructor value, and the route's go()
        // result is returned unchanged.
        return new BBRoute(landscape).link(protocol).go();
    }

    @IPCAnnotation
    public static String openMainProtocol(String protocolUrl, String platform) {
        // The body matches the game-process method, so the two paths differ only in being reached
        // through different methods.
        return new BBRoute(platform).link(protocolUrl).go();
    }

    @IPCAnnotation
    public static void setKeyChain(String key, String value) {
        KeyChainUtil.get().setKeyChain(key, value);
    }

    @IPCAnnotation
    public static String getKeyChain(String key) {
        return KeyChainUtil.get().getKeyChain(key);
    }

    @IPCAnnotation
    public static boolean deleteKeyChain(String key) {
        return KeyChainUtil.get().deleteKeyChain(key);
    }

    /**
     * unzip file
     *
     * @param zipFilePath   zip file path
     * @param destPath      dest path to unzip
     */
    public static boolean unzip(String zipFilePath, String destPath) {
        // Starting at null means a null result from unzipFile reports false, just as an exception
        // does.
        List<File> zipFiles = null;
        try {
            zipFiles = ZipUtil.unzipFile(zipFilePath, destPath);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // An empty list still counts as success, because only null fails.
        return zipFiles != null;
    }

    /***
     * start download job
     *
     * @param url            下载路径
     * @param filePath       保存路径
     * @param spKey          进度记录的 key
     * @param packageName    包名
     * @param isInstallation 是否启动安装
     */
    @IPCAnnotation
    public static void downloadFile(String url, String filePath, String spKey, String packageName, boolean isInstallation) {
        LuaDlUtil.INSTANCE.downloadFile(url, filePath, spKey, packageName, isInstallation);
    }

    /**
     * 获取下载进度
     *
     * @param spKey 进度记录的 key
     */
    @IPCAnnotation
    public static String getDownloadProcess(String spKey) {
        return LuaDlUtil.INSTANCE.getProgressKeyChain(spKey);
    }

    /**
     * 暂停下载
     *
     * @param filePath 文件路径
     */
    @IPCAnnotation
    public static void pauseDownloadFile(String filePath) {
        LuaDlUtil.INSTANCE.pauseDownloadFile(filePath);
    }

    /**
     * 取消下载
     *
     * @param filePath 文件路径
     * @param spKey    进度记录的 key
     */
    @IPCAnnotation
    public static void cancelDownloadFile(String filePath, String spKey) {
        LuaDlUtil.INSTANCE.cancelDownloadFile(filePath, spKey);
    }

    @IPCAnnotation
    public static void cancel(String savePath) {
        DownloadManagerPao.pauseByFilePath(savePath);
    }

    @IPCAnnotation
    public static void download(String url, String savePath, String suffixName) {
        DownloadManagerPao.startDownloadFromServer(url, savePath, suffixName, null);
    }

    @IPCAnnotation
    public static void dlApk(String url, String key, String adType, boolean rightNow) {
        // The two nulls fill the second and sixth parameters, and rightNow and adType are passed
        // through in swapped order relative to this method's signature.
        DownloadManagerPao.startDownloadSelfApk(url, null, key, rightNow, adType, null);
    }

    @IPCAnnotation
    public static String getApkDlProgress(String url, String key, String dirPath) {
        // Only the key is used to look up progress, and the result is concatenated with an empty
        // string to return its text form.
        return DownloadManagerPao.getApkDownloadProgress(key) + "";
    }

    @IPCAnnotation
    public static String getApkDlProgress(String url, String key) {
        return DownloadManagerPao.getApkDownloadProgress(key) + "";
    }
}
