/*
 * Gathers package-level helpers that work over the context from App.get(): build flags read from
 * the manifest metadata bundle, installed and downloaded checks, and actions that launch, install
 * or uninstall packages or open a browser. Downloaded packages are looked up as appKey.apk in the
 * folder that getApkFile resolves, and installApk reads the same path, so the two checks stay
 * consistent. Launches, other than a browser opened for a result, go through the private
 * startActivity. It prefers App's current activity, otherwise starts from the application context
 * in a new task, and logs instead of throwing on failure.
 */
package com.jalnoren.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.jalnoren.app.App;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用（包）相关：版本类型判断、安装/下载检查、启动/安装/卸载、打开浏览器
 */
public class ApkUtil {
    private static final String TAG = "ApkUtil";
    private static final String WX_PACKAGE = "com.tencent.mm";
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String APK_MIME = "application/vnd.android.package-archive";

    private ApkUtil() {
    }

    private static Context context() {
        return App.get();
    }

    /**
     * 国际版：清单 meta-data INTERNATIONAL_APP，未配置时为 true（本工程为 world 版本）
     */
    public static boolean isInternationalApp() {
        return App.get().METADATA.getBoolean("INTERNATIONAL_APP", true);
    }

    /**
     * 国内渠道发布的国际版：清单 meta-data DOMESTIC_CHANNEL_INTERNATIONAL_APP，默认 false
     */
    public static boolean isDomesticChannelInternationalApp() {
        return App.get().METADATA.getBoolean("DOMESTIC_CHANNEL_INTERNATIONAL_APP", false);
    }

    /**
     * 游戏世界类应用：清单 meta-data GAME_WORLD_APP，默认 true
     */
    public static boolean isGameWorldApp() {
        return App.get().METADATA.getBoolean("GAME_WORLD_APP", true);
    }

    public static String getAppName() {
        Context context = context();
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /**
     * 首次安装（从未覆盖更新过）
     */
    public static boolean isFirstInstall() {
        try {
            Context context = context();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Equal install and update times mean the package was never updated in place. Any
            // lookup failure also counts as a first install.
            return info.firstInstallTime == info.lastUpdateTime;
        } catch (Exception e) {
            return true;
        }
    }

    public static boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only a process whose name equals the package name counts, so separately named
            // processes of the app are ignored.
            if (info.processName.equals(context.getPackageName())
                    && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInstalled(String appKey) {
        // Null or empty keys answer false without asking the package manager.
        if (TextUtils.isEmpty(appKey)) {
            return false;
        }
        try {
            context().getPackageManager().getPackageInfo(appKey, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static Map<String, Boolean> isInstalleds(List<String> appKeys) {
        // LinkedHashMap keeps results in the order of appKeys, and a repeated key keeps its first
        // position. A null list throws.
        Map<String, Boolean> result = new LinkedHashMap<>();
        for (String key : appKeys) {
            result.put(key, isInstalled(key));
        }
        return result;
    }

    public static boolean isInstalledWeiXin() {
        return isInstalled(WX_PACKAGE);
    }

    public static boolean isWXInstalled() {
        return isInstalled(WX_PACKAGE);
    }

    public static boolean isQQInstalled() {
        return isInstalled(QQ_PACKAGE);
    }

    /**
     * 已下载的安装包：外部下载目录下的 appKey.apk
     */
    private static File getApkFile(String appKey) {
        // This prefers the app-specific external Downloads folder. getExternalFilesDir gives null
        // when external storage is unavailable, so the internal files folder is used instead, for
        // example files/Download/game1.apk.
        File dir = context().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context().getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        return new File(dir, appKey + ".apk");
    }

    public static boolean isDownloaded(String appKey) {
        return !TextUtils.isEmpty(appKey) && getApkFile(appKey).isFile();
    }

    public static Map<String, Boolean> isDownloadeds(List<String> appKeys) {
        Map<String, Boolean> result = new LinkedHashMap<>();
        for (String key : appKeys) {
            result.put(key, isDownloaded(key));
        }
        return result;
    }

    /**
     * 已安装应用的版本号，未安装时为 -1
     */
    public static int getApkVersionCode(String appKey) {
        try {
            return context().getPackageManager().getPackageInfo(appKey, 0).versionCode;
        } catch (Exception e) {
            return -1;
        }
    }

    private static void startActivity(Intent intent) {
        // With a current activity present, the new screen starts from it. Without one, the
        // application context needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        Activity activity = App.get().getCurAct();
        try {
            if (activity != null) {
                activity.startActivity(intent);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context().startActivity(intent);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "startActivity failed", e);
        }
    }

    /**
     * @param isCleanup 为 true 时清空目标应用原有的任务栈
     */
    public static void launchApp(String appKey, boolean isCleanup) {
        // getLaunchIntentForPackage gives null when the package is missing or has no launcher
        // activity; that case is logged and ignored.
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(appKey);
        if (intent == null) {
            LogUtil.e(TAG, "launchApp: not installed " + appKey);
            return;
        }
        if (isCleanup) {
            // CLEAR_TASK only takes effect together with NEW_TASK, which is why both are set.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        startActivity(intent);
    }

    /**
     * 交给安装器的安装包地址：Android 7 起为本应用 FileProvider 的 content URI（file URI 会抛
     * FileUriExposedException），更早的系统安装器只认 file URI
     */
    public static Uri getApkUri(Context context, File apk) {
        // The authority must match a FileProvider declared as the package name plus .fileprovider,
        // or getUriForFile throws.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk)
                : Uri.fromFile(apk);
    }

    public static void installApk(String appKey) {
        File apk = getApkFile(appKey);
        if (!apk.isFile()) {
            LogUtil.e(TAG, "installApk: no package " + apk);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getApkUri(context(), apk), APK_MIME);
        // The read grant lets the installer open the content URI served by this app's
        // FileProvider.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    public static void uninstallApp(String appKey) {
        // The package: URI names the app for the system uninstall screen, and no check is made
        // that it is installed.
        startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + appKey)));
    }

    /**
     * @param requestCode 大于等于 0 时以 startActivityForResult 打开
     */
    public static void openBrowser(String url, int requestCode) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        Activity activity = App.get().getCurAct();
        // A result is only requested when there is a current activity and requestCode is 0 or
        // more; for example, -1 opens the browser through startActivity without a result.
        if (activity != null && requestCode >= 0) {
            try {
                activity.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                LogUtil.e(TAG, "openBrowser failed", e);
            }
            return;
        }
        startActivity(intent);
    }
}
