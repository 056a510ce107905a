/*
 * Static helpers for the parent center: opening and detecting the app with package com.tencent.mm,
 * guarding against repeated taps, copying text, converting dp, reading screen sides, measuring the
 * display width of text, formatting durations and reading an app's version name. Static fields
 * carry state across calls: the last accepted tap time, and one builder with its formatter that
 * both duration methods reuse.
 */
package com.jalnoren.plugin.parentcenter.common;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.jalnoren.app.App;
import com.jalnoren.utils.ShellCmdBuilder;
import com.jalnoren.utils.ToastUtil;

import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class CommonUtil2 {

    /**
     * Starts at 0, so the first call sees a large gap and is never treated as fast.
     */
    private static long lastClickTime;
    private static StringBuilder timeBuilder = new StringBuilder();
    private static Formatter timeFormatter = new Formatter(timeBuilder, Locale.getDefault());

    /**
     * 拉起微信
     */
    public static void launchWeChat(Context context) {
        try {
            // ShellCmdBuilder.isCmdStartActivity decides whether the launcher activity is started
            // by a shell command or by a normal startActivity call.
            if (ShellCmdBuilder.isCmdStartActivity()) {
                ShellCmdBuilder.get()
                        .setAction(Intent.ACTION_MAIN)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addCategory(Intent.CATEGORY_LAUNCHER)
                        .setComponent("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                        .execShellCmd();
            } else {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the activity; without
                // it, starting from an application context fails.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToastShort("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

    /**
     * 判断是否已安装微信
     */
    public static boolean isWeChatInstalled(Context context) {
        // Lists every installed package and returns true at the first name match; a null list
        // counts as not installed.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                if (packages.get(i).packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 防重复点击
     *
     * @return boolean
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Example: after an accepted tap at 1000 ms, a tap at 1500 gives a gap of 500 and returns
        // true without updating lastClickTime. A tap at 1900 then gives 900, is accepted and
        // becomes the new reference. A gap of zero or less is also accepted.
        if (0 < timeD && timeD < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static void copyToClipboard(Context context, String value) {

        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", value);
        cmb.setPrimaryClip(clipData);
        ToastUtil.showToastShort("已复制到剪切板");
    }

    /**
     * dp 转 px
     */
    public static int dpToPx(float dpValue) {
        float density = App.get().getResources().getDisplayMetrics().density;
        // The cast truncates toward zero: 10 dp at density 2.75 gives 27.5, returned as 27.
        return (int) (dpValue * density);
    }

    /**
     * 获取字符串显示占用字符数（中文占用两个字符）
     *
     * @param keyWord String
     * @return int
     */
    public static int getDisplayLength(String keyWord) {
        int length = 0;
        int strLenth = keyWord.length();

        for (int i = 0; i < strLenth; i++) {
            String oneWord = keyWord.substring(i, i + 1);
            // The class is a range of CJK ideographs, each counted as 2, and every other UTF-16
            // char counts as 1. So "ab中" gives 4 and an empty string gives 0.
            if (oneWord.matches("[一-龥]")) {
                length += 2;
            } else {
                length += 1;
            }
        }
        return length;
    }


    /**
     * 获取屏幕长边
     *
     * @return maxEdge
     */

    public static int getScreenLongSide() {
        DisplayMetrics dm = App.get().getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Taken from the current display metrics, so the result does not depend on orientation:
        // 1080 by 1920 gives 1920 here and 1080 from getScreenShortSide.
        int maxEdge = Math.max(width, height);
        return maxEdge;
    }

    /**
     * 格式化时间（秒）
     */
    public static String formatSeconds(long timeSeconds) {
        // Values are split into hours, minutes and seconds; minutes and seconds are padded to two
        // digits and hours are shown only when present. For example, 125
        // gives "02:05".
        int totalSeconds = (int) timeSeconds;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        // Clearing the shared builder is needed because the formatter appends to it; skipping this
        // would return earlier results joined with the new one.
        timeBuilder.setLength(0);
        // Hours are neither wrapped nor padded, so 3725 gives "1:02:05".
        if (hours > 0) {
            return timeFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return timeFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * 获取当前版本号
     */
    public static String getAppVersionName(String pkgName) {
        try {
            PackageInfo packageInfo = App.get().getPackageManager().getPackageInfo(pkgName, 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package yields an empty string rather than an exception.
            return "";
        }

    }

    /**
     * 获取屏幕短边
     */
    public static int getScreenShortSide() {
        DisplayMetrics dm = App.get().getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int minEdge = Math.min(width, height);
        return minEdge;
    }

    /**
     * 格式化时间（毫秒）
     */
    public static String formatMillis(long timeMillis) {
        // Division by 1000 drops the remainder, so 65999 gives 65 seconds and "01:05".
        int totalSeconds = (int) timeMillis / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        timeBuilder.setLength(0);
        if (hours > 0) {
            return timeFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return timeFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }
}
