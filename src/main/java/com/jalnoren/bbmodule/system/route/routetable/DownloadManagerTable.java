/*
 * Serves download-management routes. startMatchInteface calls the base implementation, then maps
 * interfaceName to a public handler. Each handler reads url, filePath and flag parameters and
 * forwards them to DownloadManagerPao or DownloadManager, or looks up a record in
 * DownloadInfoManager. The start, pause and cancel handlers report success as soon as the request
 * is forwarded, without waiting for the transfer. The two info lookups pass their DownloadInfo, or
 * null, through parseDownloadInfoResult, which builds the JSON string that is returned.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.text.TextUtils;

import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.plugins.pao.DownloadManagerPao;
import com.ralbetec.jalnoren.download.DownloadManager;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.data.DownloadInfoManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：downloadManageer路由表
 */
public class DownloadManagerTable extends BBRouteTable {

    public DownloadManagerTable(String moduleName) {
        super(moduleName);
    }

    @Override
    protected void startMatchInteface(BBRouteRequest bbRouteRequest) {
        super.startMatchInteface(bbRouteRequest);
        // Unknown interface names fall to default, and this table sets no result for them. A null
        // interfaceName makes the String switch throw.
        switch (bbRouteRequest.interfaceName) {
            case "cancelByFilePath": //取消文件下载（filePath）
                cancelByFilePath();
                break;
            case "cancelByUrl": //取消文件下载（url）
                cancelByUrl();
                break;
            case "pauseByFilePath": //暂停下载（根据下载目录）
                pauseByFilePath();
                break;
            case "pauseByUrl": //暂停下载（根据下载地址）
                pauseByUrl();
                break;
            case "startDownload": //开始下载
                startDownload();
                break;
            case "startZipDownload": //开始下载文件压缩包
                startZipDownload();
                break;
            case "startApkDownload": //开始下载apk
                startApkDownload();
                break;
            case "startSimpleDownload": //开始下载（内部设置授权）
                startSimpleDownload();
                break;
            case "getDownloadInfoByFilePath": //根据下载目录获取下载信息
                getDownloadInfoByFilePath();
                break;
            case "getDownloadInfoByUrl": //根据下载地址获取下载信息
                getDownloadInfoByUrl();
                break;
            default:
                break;
        }
    }

    /**
     * 开始下载
     */
    public void startDownload() {
        String url = getStringParame("url"); //下载地址
        String title = getStringParame("title"); //标题（通知栏通知标题）
        String path = getStringParame("filePath"); //目录（含文件名和扩展名）
        String icon = getStringParame("iconUrl"); //下载图片地址（用于显示在通知上）
        // deleteExistFile is fixed at false and no callback is passed. The download's state can be
        // read back later through the getDownloadInfoByUrl and getDownloadInfoByFilePath routes.
        boolean deleteExistFile = false;
        boolean overwrite = getBooleanParame("restart"); //是否覆盖
        DownloadManagerPao.startDownload(url, title, path, icon, deleteExistFile, overwrite, null);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 开始下载（内部设置授权）
     */
    public void startSimpleDownload() {
        String url = getStringParame("url");
        String path = getStringParame("filePath");
        boolean overwrite = getBooleanParame("restart"); //是否覆盖
        // Goes straight to DownloadManager.download with only url and filePath, instead of the
        // DownloadManagerPao path the other start handlers use.
        DownloadManager.download(url, path);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 开始下载apk
     */
    public void startApkDownload() {
        String url = getStringParame("url"); //下载地址
        String title = getStringParame("title"); //标题（通知栏通知标题）
        String path = getStringParame("filePath"); //目录（含文件名和扩展名）
        String icon = getStringParame("iconUrl"); //下载图片地址（用于显示在通知上）
        String packageName = getStringParame("packageName"); //游戏包名（安装之后才写入该参数）
        boolean install = getBooleanParame("install"); //下载完成是否直接安装
        boolean overwrite = getBooleanParame("restart"); //是否覆盖
        boolean deleteExistFile = false; //开始前删除已存在的源文件
        // The channel id follows the request's platform: "1" gives "10001", "2" gives "10002" and
        // "3" gives "10003". Any other value keeps "10000"; for example, platform "2" sends
        // channelId "10002".
        String channelId = "10000";
        // The null check is needed because a String switch on null would throw, and a null
        // platform must fall back to "10000".
        if (bbRouteRequest.platform != null) {
            switch (bbRouteRequest.platform) {
                case "1":
                    channelId = "10001";
                    break;
                case "2":
                    channelId = "10002";
                    break;
                case "3":
                    channelId = "10003";
                    break;
                default:
                    break;
            }
        }
        DownloadManagerPao.startDownloadApk(url, title, path, icon, packageName, install, deleteExistFile, overwrite, channelId, null);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 开始下载文件压缩包
     */
    public void startZipDownload() {
        String url = getStringParame("url"); //下载地址
        String title = getStringParame("title"); //标题（通知栏通知标题）
        String path = getStringParame("filePath"); //目录（含文件名和扩展名）
        String icon = getStringParame("iconUrl"); //下载图片地址（用于显示在通知上）
        String upZipPath = getStringParame("upZipPath"); //解压目录
        // deleteZipFile is always true for this route. The archive is unpacked into upZipPath, and
        // restart is passed as the overwrite flag.
        boolean deleteZipFile = true; //下载完成删除压缩包
        boolean overwrite = getBooleanParame("restart"); //是否覆盖
        DownloadManagerPao.startDownloadZip(url, title, path, icon, upZipPath, deleteZipFile, overwrite, null);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 暂停下载（根据下载地址）
     */
    public void pauseByUrl() {
        String url = getStringParame("url");
        DownloadManagerPao.pauseByUrl(url);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 暂停下载（根据下载目录）
     */
    public void pauseByFilePath() {
        String path = getStringParame("filePath");
        DownloadManagerPao.pauseByFilePath(path);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 取消文件下载（url）
     */
    public void cancelByUrl() {
        String url = getStringParame("url");
        // deleteFile is passed along with the cancel and decides whether the file goes too. This
        // route is keyed by url; cancelByFilePath below is keyed by path.
        boolean deleteFile = getBooleanParame("deleteFile");
        DownloadManagerPao.cancelByUrl(url, deleteFile);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 取消文件下载（filePath）
     */
    public void cancelByFilePath() {
        // The local is named url but holds the filePath parameter, and the cancel is made by path.
        String url = getStringParame("filePath");
        boolean deleteFile = getBooleanParame("deleteFile");
        DownloadManagerPao.cancelByFilePath(url, deleteFile);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 根据下载地址获取下载信息
     */
    public void getDownloadInfoByUrl() {
        String url = getStringParame("url");
        // A url with no record yields null, which parseDownloadInfoResult turns into
        // {"downloadState":0}.
        DownloadInfo downloadInfo = DownloadInfoManager.getInstance().getDownloadInfoByUrl(url);
        setResult(parseDownloadInfoResult(downloadInfo));
    }

    /**
     * 根据下载目录获取下载信息
     */
    public void getDownloadInfoByFilePath() {
        String path = getStringParame("filePath");
        DownloadInfo downloadInfo = DownloadInfoManager.getInstance().getDownloadInfoByFilePath(path);
        setResult(parseDownloadInfoResult(downloadInfo));
    }

    /**
     * 组合返回数据
     *
     * @param downloadInfo 下载信息，为空时只返回下载状态0
     */
    public String parseDownloadInfoResult(DownloadInfo downloadInfo) {
        JSONObject jsonObject = new JSONObject();
        // Absent info produces an object holding only downloadState 0, so callers never receive an
        // empty object.
        if (downloadInfo == null) {
            try {
                jsonObject.put("downloadState", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString(); //返回json的
        }
        try {
            // The string fields id, filePath, url and errorMessage are added only when non-empty,
            // so they may be absent from the JSON. soFarBytes, totalBytes, progress, downloadState
            // and errorCode are always present.
            if (!TextUtils.isEmpty(downloadInfo.getKey())) {
                jsonObject.put("id", downloadInfo.getKey());
            }
            if (!TextUtils.isEmpty(downloadInfo.getFilePath())) {
                jsonObject.put("filePath", downloadInfo.getFilePath());
            }
            if (!TextUtils.isEmpty(downloadInfo.getUrl())) {
                jsonObject.put("url", downloadInfo.getUrl());
            }
            jsonObject.put("soFarBytes", downloadInfo.getDownloadSize());
            jsonObject.put("totalBytes", downloadInfo.getTotalSize());
            jsonObject.put("progress", downloadInfo.getProgress());
            jsonObject.put("downloadState", downloadInfo.getState());
            jsonObject.put("errorCode", downloadInfo.getErrorCode());
            if (!TextUtils.isEmpty(downloadInfo.getErrorMsg())) {
                jsonObject.put("errorMessage", downloadInfo.getErrorMsg());
            }

        } catch (JSONException e) {
            // A JSONException is only printed, and the fields added before it are still returned.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
