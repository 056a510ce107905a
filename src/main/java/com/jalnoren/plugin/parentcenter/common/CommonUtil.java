/*
 * Static Android helpers: checking for and launching an app by a fixed package name, copying text
 * to the clipboard with a toast, screen and density measures read from App.get(), width counting
 * for text, and time formatting. Two pieces of static state are shared across calls: lastClickTime
 * for the rapid-click guard, and a single Formatter writing into one StringBuilder for
 * formatSeconds and formatMillis.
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

public class CommonUtil {

    /**
     * formatter appends into this builder, so formatSeconds clears it before each use; overlapping
     * calls from different threads would write into the same buffer.
     */
    private static StringBuilder formatBuilder = new StringBuilder();
    private static Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

    public static boolean isWeChatInstalled(Context context) {
        PackageManager manager = context.getPackageManager();
        List<PackageInfo> pkgList = manager.getInstalledPackages(0);
        if (pkgList != null) {
            for (int i = 0; i < pkgList.size(); i++) {
                PackageInfo pI = pkgList.get(i);
                if (pI.packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    private static long lastClickTime;

    public static boolean isRapidClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Example: a call at t=1000 ms returns false and records 1000; one at 1500 returns true
        // without moving the mark; one at 1900 is 900 ms after the mark, so it returns false and
        // records 1900. A zero or negative gap also counts as not rapid.
        if (0 < timeD && timeD < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static void launchWeChat(Context context) {
        try {
            // Both branches start the same launcher activity with the same action, category and
            // flag; only the launch mechanism differs.
            if (ShellCmdBuilder.isCmdStartActivity()) {
                ShellCmdBuilder.get()
                        .setAction(Intent.ACTION_MAIN)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addCategory(Intent.CATEGORY_LAUNCHER)
                        .setComponent("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                        .execShellCmd();
            } else {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(componentName);
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToastShort("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

    public static void copyToClipboard(Context context, String msg) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label", msg));
        ToastUtil.showToastShort("已复制到剪切板");
    }

    public static int dipToPx(float dip) {
        final float scale = App.get().getResources().getDisplayMetrics().density;
        // The product is truncated toward zero: 10.5 dip at density 1.5 gives 15.75 and returns
        // 15.
        return (int) (dip * scale);
    }

    public static int getCharLengthChineseAsTwo(String orginVal) {
        int valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        // Counts per UTF-16 unit, so an empty string returns 0 and "ab汉" returns 4; a character
        // outside the basic plane counts as 2 from its two units.
        for (int i = 0; i < orginVal.length(); i++) {
            String temp = orginVal.substring(i, i + 1);
            // 汉字计为 2，其余字符计为 1
            if (temp.matches(chinese)) {
                valueLength += 2;
            } else {
                valueLength += 1;
            }
        }
        return valueLength;
    }

    public static int getMaxScreenSize() {
        DisplayMetrics displayMetrics = App.get().getResources().getDisplayMetrics();
        return Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    /**
     * 将秒数格式化为 "分:秒"，满一小时时为 "时:分:秒"
     */
    public static String formatSeconds(long timeSeconds) {
        // The cast binds to timeSeconds before % and /, so the arithmetic is done in int: 3725
        // gives second 5, minute 62 % 60 = 2 and hour 1, hence "01:02:05"; 125 gives "02:05".
        int second = (int) timeSeconds % 60;
        int minute = (int) timeSeconds / 60 % 60;
        int hour = (int) timeSeconds / 3600;
        formatBuilder.setLength(0);
        if (hour > 0) {
            return formatter.format("%02d:%02d:%02d", hour, minute, second).toString();
        }
        return formatter.format("%02d:%02d", minute, second).toString();
    }

    public static int getMinScreenSize() {
        DisplayMetrics displayMetrics = App.get().getResources().getDisplayMetrics();
        return Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    public static String getVersionName(String args) {
        try {
            PackageInfo packageInfo = App.get().getPackageManager().getPackageInfo(args, 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed yields an empty string instead of an exception.
            return "";
        }
    }

    public static String formatMillis(long timeMilliseconds) {
        // Whole seconds come from truncating division: 125999 ms becomes 125 s and prints "02:05".
        return formatSeconds((int) timeMilliseconds / 1000);
    }

    public static int convertLoginTheme(int loginViewTheme) {
        switch (loginViewTheme) {
            case AppConstants.LoginViewTheme.themeTwo:
                return 8;
            case AppConstants.LoginViewTheme.themeZero:
                return 4;

            default:
                return 2;
        }
    }
}
