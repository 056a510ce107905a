/*
 * Runs the network-diagnosis upload flow. It builds the list of hosts to probe, hands out unique
 * log file paths, and writes log text in the background. uploadFileAndReport first uploads the log
 * file to the file server, then submits the returned file path with the user's details to the
 * business server. When either step fails, one pending record is saved in SharedPreferences, and
 * resendPendingCheckInfo later retries from whichever step failed.
 */
package com.jalnoren.plugin.parentcenter.manager;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.app.C;
import com.jalnoren.bean.BaseFileBean;
import com.jalnoren.bean.BaseRespBean;
import com.jalnoren.managers.ThreadManager;
import com.jalnoren.net.CommonApiManager;
import com.jalnoren.net.CommonApiService;
import com.jalnoren.net.observer.BaseObserver;
import com.jalnoren.net.results.ServerResult;
import com.jalnoren.plugin.parentcenter.api.PCManage;
import com.jalnoren.plugin.parentcenter.common.CommonUtil;
import com.jalnoren.plugin.parentcenter.interfaces.NetCheckCallback;
import com.jalnoren.plugins.pao.AccountPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BBFileUtil;
import com.jalnoren.utils.FileUtils;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.SpUtil;
import com.jalnoren.utils.UIUtil;
import com.jalnoren.utils.UrlUtil;
import com.jalnoren.utils.deviceutils.DeviceUtil;
import com.jalnoren.utils.downloadutils.ApiManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description :  网络检测的管理器
 */
public class NetCheckManager {

    /**
     * Used as the tag when the collected host list is logged.
     */
    private static final String TAG = "NetCheckManager";
    //网络检测日志文件的存储目录
    private static final String logDir = C.Path.SELF_PATH + File.separator + "net_diagnose/";
    //保存上传失败的网络检测信息的key
    private static final String netCheckInfoKey = "NET_CHECK_INFO";

    /**
     * Rebuilt in place by collectHosts, so it holds exactly five entries after each call. Any
     * entry may be "" when its base URL is empty or malformed.
     */
    private List<String> hosts = new ArrayList<>(5);

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile NetCheckManager instance;

    /**
     * Hosts are collected once at construction, then again on each getHosts call.
     */
    private NetCheckManager() {
        collectHosts();
    }

    //清除上次上传失败的网络检测信息
    private void clearCheckInfo() {
        // Writes "" instead of removing the key, which resendPendingCheckInfo treats as having
        // nothing pending.
        SpUtil.getInstance().putString(netCheckInfoKey, "");
    }

    public static NetCheckManager getInstance() {
        if (instance == null) {
            synchronized (NetCheckManager.class) {
                if (instance == null) {
                    instance = new NetCheckManager();
                }
            }
        }
        return instance;
    }

    /**
     * 收集需要检测的地址
     */
    private void collectHosts() {
        if (hosts != null) {
            // Clearing first keeps repeated calls from growing the list beyond the five entries
            // added below.
            hosts.clear();
            hosts.add(extractHost(UrlUtil.getURL4JalnorenManager()));
            //资源地址
            hosts.add(extractHost(UrlUtil.getUrl4ResourceUrl()));
            //用户地址
            hosts.add(extractHost(ApiManager.getAccountBaseUrl()));
            //视频地址
            hosts.add("avideo.example");
            //应用中心地址
            hosts.add("apack.example");
        }
        // Logs the current host list as a JSON array.
        LogUtil.e(TAG, new Gson().toJson(hosts));
    }

    public String getLogFilePath() {
        // Each call returns a new random path under logDir ending in ".log". No file is created
        // here; writeLogAsync creates it.
        return logDir + UUID.randomUUID().toString() + ".log";
    }

    public List<String> getHosts() {
        // Rebuilds before returning, so changed base URLs are picked up. The same list instance is
        // returned each time, so a caller's reference reflects later rebuilds.
        collectHosts();
        return hosts;
    }

    /**
     * 先上传文件到文件服务器，再把数据上传到业务服务器
     *
     * @param filePath    日志文件路径
     * @param phoneNumber 手机号
     * @param message     用户上传的信息
     * @param callback    netcheck回调
     */
    public void uploadFileAndReport(final String filePath, final String phoneNumber, final String message, final NetCheckCallback callback) {
        // If the file does not exist, nothing is sent or saved and the callback is never invoked.
        final File file = new File(filePath);
        if (file.exists()) {
            //上传日志文件
            RequestBody fileBody = RequestBody.create(MediaType.parse(BBFileUtil.getMIMEType(file)), file);
            // The file is sent as multipart form field "file", with its MIME type worked out from
            // the file.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
            CommonApiService.Build.build().upload(CommonApiManager.getFileUrl(), part)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new BaseObserver<ServerResult<BaseFileBean>>() { //上传文件的回调
                        @Override
                        public void onNext(ServerResult<BaseFileBean> baseFileBeanServerResult) {
                            // Counts as success only with a success flag, non-null data and a
                            // non-empty returned path. Any other result is handled as a failure.
                            if (baseFileBeanServerResult.isSuccess() && baseFileBeanServerResult.getData() != null
                                    && !TextUtils.isEmpty(baseFileBeanServerResult.getData().getPath())) {
                                //文件上传成功，删除本地文件，拿到数据再上传业务服务器
                                deleteFile(filePath);
                                // The local file is deleted before the report step. From here on,
                                // the server path stands for the log, and that path is what a
                                // later failure saves.
                                reportNetCheck(baseFileBeanServerResult.getData().getPath(), phoneNumber, message, callback);
                            } else {
                                //文件上传失败
                                if (callback != null) {
                                    // The local path is saved, so a retry finds an existing file
                                    // and uploads it again.
                                    callback.onError();
                                }
                                //保存信息
                                saveCheckInfo(filePath, phoneNumber, message);
                            }
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (callback != null) {
                                // A transport error is handled like a rejected upload: the
                                // callback gets an error and the local path is saved for retry.
                                callback.onError();
                            }
                            //保存信息
                            saveCheckInfo(filePath, phoneNumber, message);
                        }
                    });
        }
    }

    //日志上传到业务服务器
    private void reportNetCheck(final String fileUrl, final String phoneNumber, final String message, final NetCheckCallback callback) {
        // The fields sent are the device id, account, device model, phone number, the fixed value
        // "13", message, app name, version name, OS version, a ten-digit time and the uploaded
        // file path.
        PCManage.getInstance()
                .submitNetCheck(DeviceUtil.getDeviceId(App.get()), AccountPao.getAccount(), UIUtil.getDeviceModel(), phoneNumber, "13", message, ApkUtil.getAppName(),
                        CommonUtil.getVersionName(App.get().getPackageName()), UIUtil.getDeviceOperationVersion(), NetUtil.getTenDigitsTime(), fileUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespBean>() { //业务服务器回调
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //保存信息
                        if (callback != null) {
                            callback.onError();
                        }
                        // The server file path is saved here instead of a local path, so a retry
                        // takes the http branch and skips the upload.
                        saveCheckInfo(fileUrl, phoneNumber, message);
                    }

                    @Override
                    public void onNext(BaseRespBean baseRespBean) {
                        //提交成功
                        if (callback != null) {
                            // Any response that reaches onNext is treated as success, whatever its
                            // contents, and the pending record is cleared.
                            callback.onSuccess();
                        }
                        clearCheckInfo();
                    }
                });
    }

    /**
     * 将传递过来的路径，转成对应的host
     *
     * @param path 需要转换的路径
     * @return 转换后的Host
     */
    private String extractHost(String path) {
        // Null or empty input yields "", which keeps a slot in the host list rather than dropping
        // it.
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        URL url = null;
        try {
            //将资源地址转成URL
            url = new URL(path);
        } catch (MalformedURLException e) {
            // A malformed URL leaves url null, so the method falls through and returns "". A
            // well-formed URL with scheme, host, port and path returns only its host name.
            e.printStackTrace();
        }
        if (url != null) {
            return url.getHost();
        }
        return "";
    }

    /**
     * 记录上传失败的网络信息，再次进入应用的时候自动上传
     *
     * @param filePath    日志文件路径
     * @param phoneNumber 用户预留的手机号
     * @param message     用户填写的信息
     */
    public void saveCheckInfo(String filePath, String phoneNumber, String message) {
        try {
            // Keys "file", "contact" and "content" are the ones resendPendingCheckInfo reads back.
            Map<String, String> map = new HashMap<>(3);
            //本地日志文件路径或上传到文件服务器后返回的文件地址
            map.put("file", filePath);
            //用户预留的手机号
            map.put("contact", phoneNumber);
            //补充说明
            map.put("content", message);
            //将上次上传失败的信息删除后再保存
            SpUtil.getInstance().remove(netCheckInfoKey);
            // Only one pending record exists at a time, so a newer failure overwrites an older
            // unsent one.
            SpUtil.getInstance().putString(netCheckInfoKey, new Gson().toJson(map));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resendPendingCheckInfo() {
        //当前网络不可用时不发送日志
        if (!NetUtil.isNetActive()) {
            return;
        }
        //读取上次上传失败的网络检测信息
        final String checkInfoJson = SpUtil.getInstance().getString(netCheckInfoKey, "");
        if (TextUtils.isEmpty(checkInfoJson)) {
            return;
        }
        try {
            // A missing key makes get return null, and the resulting exception is caught below,
            // leaving the saved record unchanged.
            JsonElement jsonElement = new JsonParser().parse(checkInfoJson);
            if (jsonElement.isJsonObject()) {
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                //日志文件路径
                String fileUrl = jsonObject.get("file").getAsString();
                //用户预留手机号
                String phoneNumber = jsonObject.get("contact").getAsString();
                //补充说明
                String content = jsonObject.get("content").getAsString();
                //判断上次未上传成功的日志文件的类型，是在服务器上还是本地
                if (FileUtils.isFile(fileUrl)) {
                    //文件没有上传到服务器，重新上传
                    uploadFileAndReport(fileUrl, phoneNumber, content, null);
                    // Retries pass a null callback, so nothing on screen is notified of the
                    // outcome.
                    return;
                }
                // A value that is neither an existing file nor starts with "http" is neither
                // retried nor cleared.
                if (!TextUtils.isEmpty(fileUrl) && fileUrl.startsWith("http")) {
                    //文件在服务器上，直接提交日志
                    reportNetCheck(fileUrl, phoneNumber, content, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteFile(String netCheckLogFilePath) {
        try {
            // Delete failures are only printed and do not stop the report step that follows.
            FileUtils.delete(netCheckLogFilePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void writeLogAsync(final String filePath, final String text) {
        // Returns at once; the write runs on a ThreadManager thread and the caller is not notified
        // when it finishes.
        ThreadManager.getInstance().run(new Runnable() {
            @Override
            public void run() {
                FileUtils.writeTxt(filePath, text);
            }
        });
    }
}
