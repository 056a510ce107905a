package com.jalnoren.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalnoren.app.App;

import java.util.Locale;
import java.util.UUID;

/**
 * 界面、设备信息和主线程任务的常用方法
 */
public class UIUtil {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final String KEY_UUID = "bb_app_uuid";
    /**
     * 总内存不超过此值的设备视为低性能设备
     */
    private static final long LOW_MEMORY_BYTES = 2L * 1024 * 1024 * 1024;
    private static boolean enableLimitMemoryUsage = true;

    private UIUtil() {
    }

    private static Context getContext() {
        return App.get();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    /**
     * 在主线程执行：已在主线程时立即执行
     */
    public static void postTaskSafely(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN_HANDLER.post(task);
        }
    }

    public static void postTaskDelay(Runnable task, long delayMillis) {
        MAIN_HANDLER.postDelayed(task, delayMillis);
    }

    public static int dip2Px(int dip) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    public static int px2Dip(int px) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    public static int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 系统语言；繁体中文为 "zht"
     */
    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        if ("zh".equals(language)) {
            String country = locale.getCountry();
            if ("TW".equals(country) || "HK".equals(country) || "MO".equals(country)
                    || "Hant".equals(locale.getScript())) {
                return "zht";
            }
        }
        return language;
    }

    public static String getLangGroup() {
        return Locale.getDefault().getLanguage();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceOperationVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean isTablet() {
        return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 设备总内存（字节），取不到时为 0
     */
    public static long getTotalMemory() {
        try {
            ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            return info.totalMem;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 手机等级：总内存每 512MB 计一级
     */
    public static int getPhoneLevel() {
        return (int) (getTotalMemory() / (512L * 1024 * 1024));
    }

    public static boolean enableLimitMemoryUsage() {
        return enableLimitMemoryUsage;
    }

    public static void enableLimitMemoryUsage(boolean enable) {
        enableLimitMemoryUsage = enable;
    }

    /**
     * 开关打开且是低内存设备时，需要限制内存使用（不加载动图、大图等）
     */
    public static boolean needLimitMemoryUsage() {
        if (!enableLimitMemoryUsage) {
            return false;
        }
        long total = getTotalMemory();
        return total > 0 && total <= LOW_MEMORY_BYTES;
    }

    /**
     * 设置单行文字，放不下时缩小字号
     */
    public static void setAdaptiveText(final TextView textView, String text) {
        if (textView == null) {
            return;
        }
        textView.setText(text);
        textView.post(() -> {
            int available = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            if (available <= 0 || TextUtils.isEmpty(textView.getText())) {
                return;
            }
            float size = textView.getTextSize();
            String content = textView.getText().toString();
            while (size > 1 && textView.getPaint().measureText(content) > available) {
                size -= 1;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        });
    }

    /**
     * 在页面最上层盖一层启动底图，首个界面出来前不露出空白窗口
     */
    public static void addSplashView(Activity activity) {
        if (activity == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View splash = new FrameLayout(activity);
        splash.setBackgroundColor(Color.WHITE);
        decor.addView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 本应用生成并保存的唯一标识
     */
    public static String getUUID() {
        String uuid = SpUtil.getInstance().getString(KEY_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SpUtil.getInstance().putString(KEY_UUID, uuid);
        }
        return uuid;
    }

    public static String getAndroidID() {
        String id = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getCarrier(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String name = tm == null ? null : tm.getNetworkOperatorName();
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}
