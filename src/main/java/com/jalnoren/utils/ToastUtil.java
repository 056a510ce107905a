package com.jalnoren.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.jalnoren.app.App;

/**
 * Toast 工具：任意线程调用，在主线程显示
 */
public class ToastUtil {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void showToastShort(int resId) {
        Context context = App.get();
        if (context != null) {
            show(context.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void showToastShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showToastLong(int resId) {
        Context context = App.get();
        if (context != null) {
            show(context.getString(resId), Toast.LENGTH_LONG);
        }
    }

    public static void showToastLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    public static void toastShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void toastLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        final Context context = App.get();
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Runnable task = () -> Toast.makeText(context, msg, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN_HANDLER.post(task);
        }
    }
}
