/*
 * Serves file routes. startMatchInteface calls the base implementation, then dispatches by
 * interfaceName to private handlers. Each handler reads path, url or key parameters, checks the
 * required ones for emptiness, and forwards them to BBFileUtil, SDCardUtil, AssetsUtil or
 * RouteUtil. When a required parameter is empty, the handler answers with the format-error code
 * and does no work. Otherwise query handlers return the value the utility gives, and action
 * handlers return success once the call is made. Downloads are keyed by filePath or by spKey and
 * appKey, and their progress is read back through getDownloadProcess and getApkDlProgress.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.bbmodule.system.jni.RouteUtil;
import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.managers.ThreadManager;
import com.jalnoren.utils.AssetsUtil;
import com.jalnoren.utils.BBFileUtil;
import com.jalnoren.utils.SDCardUtil;
import com.google.gson.Gson;

/**
 * Description：文件模块路由表
 */
public class FileRouteTable extends BBRouteTable {

    public FileRouteTable(String moduleName) {
        super(moduleName);
    }

    @Override
    public void startMatchInteface(BBRouteRequest bbRouteRequest) {
        super.startMatchInteface(bbRouteRequest);
        // Unknown names reach default, and this table sets no result for them. A null
        // interfaceName makes the String switch throw NullPointerException.
        switch (bbRouteRequest.interfaceName) {
            case "assetsPathFiles": //获取asset下指定目录所有的文件
                assetsPathFiles();
                break;
            case "cancelDownloadFile": //取消文件下载
                cancelDownloadFile();
                break;
            case "checkFileInFilesDir": //判断文件是否存在于Files目录下
                checkFileInFilesDir();
                break;
            case "copyAssets": //将asset目录下的文件拷贝到files目录下
                copyAssets();
                break;
            case "deleteDir4SDCard": //删除SD卡下的文件夹
                deleteDir4SDCard();
                break;
            case "existsAssets": //判断Assets目录下的文件是否存在
                existsAssets();
                break;
            case "isExistInSDCard": //判断SDCard上的文件是否存在
                isExistInSDCard();
                break;
            case "removeDirectory": //删除指定目录的文件
                removeDirectory();
                break;
            case "removeFile": //删除指定文件
                removeFile();
                break;
            case "removeFileForThread": //异步删除文件
                removeFileForThread();
                break;
            case "downloadFile": //下载文件，返回文件路径和解压状态。
                downloadFile();
                break;
            case "pauseDownloadFile": //暂停下载文件
                pauseDownloadFile();
                break;
            case "getDownloadProcess": //获取下载进度
                getDownloadProcess();
                break;
            case "dlApk": //安装APK防盗链
                dlApk();
                break;
            case "cancel": //取消支持下载
                cancel();
                break;
            case "removeApkFile": //删除apk文件
                removeApkFile();
                break;
            case "getApkDlProgress": //获取下载进度
                getApkDlProgress();
                break;
            case "unZip": //解压文件
                unZip();
                break;
            case "download": //下载指定压缩文件
                download();
                break;
            default:
                break;
        }
    }

    /**
     * 解压文件
     */
    private void unZip() {
        String zipFilePath = getStringParame("filePath"); //压缩包文件路径
        String desPath = getStringParame("desPath"); //解压到的目录地址
        // Both paths must be non-empty. The answer is RouteUtil.unzip's boolean, so a failed unzip
        // returns false rather than an error code.
        if (TextUtils.isEmpty(zipFilePath) || TextUtils.isEmpty(desPath)) {
            setResult(BBRouteConstant.getRequestFormatError());
        } else {
            boolean resultBool = RouteUtil.unzip(zipFilePath, desPath);
            setResult(resultBool);
        }
    }

    /**
     * 将asset下的资源文件拷贝到files目录里面的某个资源文件里
     * 接口名称:copyAssets
     * 接收参数：
     * String 　filePath: 资源名(无后缀)
     * String   dir： assets目录下的初始资源目录
     * String   fileName： filesDir目录下要拷贝的目标目录
     */
    private void copyAssets() {
        String filePath = getStringParame("filePath");
        String initialDirInAssets = getStringParame("dir");
        String destDirInFiles = getStringParame("fileName");
        // All three values are required. BBFileUtil.copyAssets returns nothing here, so success
        // only means the copy was attempted.
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(initialDirInAssets) || TextUtils.isEmpty(destDirInFiles)) {
            setResult(BBRouteConstant.getRequestFormatError());
        } else {
            BBFileUtil.copyAssets(filePath, initialDirInAssets, destDirInFiles);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    /**
     * 判断SDCard上的文件是否存在
     */
    private void isExistInSDCard() {
        String filePath = getStringParame("filePath");
        // The SD-card, files-dir and assets checks share one pattern: an empty filePath gives the
        // format error, and otherwise the utility's boolean is returned as is.
        if (TextUtils.isEmpty(filePath)) {
            setResult(BBRouteConstant.getRequestFormatError());
        } else {
            boolean isExistInSD = SDCardUtil.checkFileExist(filePath);
            setResult(isExistInSD);
        }
    }

    /**
     * 判断文件是否存在于Files目录下
     */
    private void checkFileInFilesDir() {
        String filePath = getStringParame("filePath");
        if (TextUtils.isEmpty(filePath)) {
            setResult(BBRouteConstant.getRequestFormatError());
        } else {
            boolean isFileInFilesDir = BBFileUtil.checkFileInFilesDir(filePath);
            setResult(isFileInFilesDir);
        }
    }

    /**
     * 判断Assets目录下的文件是否存在
     */
    private void existsAssets() {
        String filePath = getStringParame("filePath");
        if (TextUtils.isEmpty(filePath)) {
            setResult(BBRouteConstant.getRequestFormatError());
        } else {
            // The assets check needs a Context, which is taken from App.get().
            boolean isExistInAssets = AssetsUtil.checkFileExist(App.get(), filePath);
            setResult(isExistInAssets);
        }
    }

    /**
     * 获取asset下指定目录所有的文件
     */
    private void assetsPathFiles() {
        // dirPath is not checked for emptiness. The file list is serialized by Gson into a JSON
        // array string and sent through setResultJsonString rather than setResult.
        String dirPath = getStringParame("dirPath");
        String[] strings = AssetsUtil.filepathes(dirPath);
        setResultJsonString(new Gson().toJson(strings));
    }

    /**
     * 删除指定目录的文件
     */
    private void removeDirectory() {
        String dirPath = getStringParame("dirPath");
        if (TextUtils.isEmpty(dirPath)) {
            setResult(BBRouteConstant.getRequestFormatError());
        } else {
            // No deletion outcome is reported; success means only that the removal was attempted.
            BBFileUtil.removeDirectory(dirPath);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    /**
     * 删除指定文件
     */
    private void removeFile() {
        String filePath = getStringParame("filePath");
        if (TextUtils.isEmpty(filePath)) {
            setResult(BBRouteConstant.getRequestFormatError());
        } else {
            // Unlike removeApkFile, this returns BBFileUtil.removeFile's boolean, so a failed
            // delete is visible to the caller.
            boolean result = BBFileUtil.removeFile(filePath);
            setResult(result);
        }
    }

    /**
     * 删除SD卡下的文件夹
     */
    private void deleteDir4SDCard() {
        String dirPath = getStringParame("dirPath");
        if (TextUtils.isEmpty(dirPath)) {
            setResult(BBRouteConstant.getRequestFormatError());
        } else {
            SDCardUtil.deleteDir4SDCard(dirPath);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    /**
     * 异步删除文件
     */
    private void removeFileForThread() {
        // Reads dirPath, not filePath, and removes a whole directory. Success is set right after
        // the task is handed to ThreadManager, so the directory may still exist when the caller
        // gets the answer.
        String dirPath = getStringParame("dirPath");
        if (TextUtils.isEmpty(dirPath)) {
            setResult(BBRouteConstant.getRequestFormatError());
        } else {
            ThreadManager.getInstance().run(() -> BBFileUtil.removeDirectory(dirPath));
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    /**
     * 下载指定压缩文件
     */
    private void download() {
        String url = getStringParame("url");
        String path = getStringParame("savePath");
        // The suffixName value, held in unzipPath, is RouteUtil.download's third argument. All
        // three values are required.
        String unzipPath = getStringParame("suffixName");
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path) || TextUtils.isEmpty(unzipPath)) {
            setResult(BBRouteConstant.getRequestFormatError());
        } else {
            RouteUtil.download(url, path, unzipPath);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    /**
     * 删除apk文件
     */
    private void removeApkFile() {
        String filePath = getStringParame("filePath");
        if (TextUtils.isEmpty(filePath)) {
            setResult(BBRouteConstant.getRequestFormatError());
        } else {
            // The boolean from removeFile is not used, so this route reports success even when
            // nothing was deleted.
            BBFileUtil.removeFile(filePath);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    /**
     * 获取下载进度
     */
    private void getApkDlProgress() {
        String url = getStringParame("url");
        String appKey = getStringParame("appKey");
        String filePath = getStringParame("filePath");
        // url and appKey are required, and filePath is optional and picks the overload. For
        // example, url "u" and appKey "k" with no filePath calls getApkDlProgress(u, k).
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(appKey)) {
            setResult(BBRouteConstant.getRequestFormatError());
        } else if (TextUtils.isEmpty(filePath)) {
            setResult(RouteUtil.getApkDlProgress(url, appKey));
        } else {
            setResult(RouteUtil.getApkDlProgress(url, appKey, filePath));
        }
    }

    /**
     * 取消支持下载
     */
    private void cancel() {
        String filePath = getStringParame("filePath");
        if (TextUtils.isEmpty(filePath)) {
            setResult(BBRouteConstant.getRequestFormatError());
        } else {
            RouteUtil.cancel(filePath);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    /**
     * 安装APK防盗链
     */
    private void dlApk() {
        String url = getStringParame("url");
        String appKey = getStringParame("appKey");
        // RouteUtil.dlApk's third argument is read from the adType key but held in filePath. It is
        // required along with url and appKey, while rightNow is passed as read.
        String filePath = getStringParame("adType");
        boolean rightNow = getBooleanParame("rightNow");
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(filePath)) {
            setResult(BBRouteConstant.getRequestFormatError());
        } else {
            RouteUtil.dlApk(url, appKey, filePath, rightNow);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    /**
     * 下载文件，返回文件路径和解压状态。
     */
    private void downloadFile() {
        String url = getStringParame("url");
        String filePath = getStringParame("filePath");
        String spKey = getStringParame("spKey");
        String appKey = getStringParame("appKey");
        boolean install = getBooleanParame("isInstallation");
        // Only url, filePath and spKey are checked; appKey and isInstallation pass through even
        // when empty or absent. getDownloadProcess and cancelDownloadFile take the same spKey.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(filePath) || TextUtils.isEmpty(spKey)) {
            setResult(BBRouteConstant.getRequestFormatError());
        } else {
            RouteUtil.downloadFile(url, filePath, spKey, appKey, install);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    /**
     * 获取下载进度
     */
    private void getDownloadProcess() {
        String spKey = getStringParame("spKey");
        if (TextUtils.isEmpty(spKey)) {
            setResult(BBRouteConstant.getRequestFormatError());
        } else {
            // RouteUtil's progress value is returned directly as the result.
            setResult(RouteUtil.getDownloadProcess(spKey));
        }
    }

    /**
     * 暂停下载文件
     */
    private void pauseDownloadFile() {
        String filePath = getStringParame("filePath");
        if (TextUtils.isEmpty(filePath)) {
            setResult(BBRouteConstant.getRequestFormatError());
        } else {
            // The pause is keyed by filePath alone.
            RouteUtil.pauseDownloadFile(filePath);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    /**
     * 取消文件下载
     */
    private void cancelDownloadFile() {
        String filePath = getStringParame("filePath");
        String spKey = getStringParame("spKey");
        // Cancelling needs both the filePath and the spKey, and either one empty gives the format
        // error.
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(spKey)) {
            setResult(BBRouteConstant.getRequestFormatError());
        } else {
            RouteUtil.cancelDownloadFile(filePath, spKey);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }
}
