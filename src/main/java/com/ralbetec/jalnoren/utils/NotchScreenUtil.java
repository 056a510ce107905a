/*
 * Lets an activity's window draw into the display cutout on Android P and later, then reads the
 * cutout's largest safe inset into one static field that getNotchSize returns. openNotchSupport
 * sets the layout mode, and updateCutModeHeight has to run after the window is attached, because
 * root insets are null before that.
 */
package com.ralbetec.jalnoren.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * 刘海屏：允许内容延伸到刘海区，并记录刘海的尺寸（像素）
 */
public class NotchScreenUtil {
    /**
     * Size in pixels of the last cutout read, shared by all activities. It is left unchanged when
     * no insets or no cutout are found.
     */
    private static int notchSize;

    private NotchScreenUtil() {
    }

    public static void openNotchSupport(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }

    /**
     * 窗口附着后从 DisplayCutout 读出刘海尺寸
     */
    public static void updateCutModeHeight(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        if (cutout != null) {
            // Takes the largest of the four safe insets, so a notch on any edge counts. For
            // example, a top inset of 80 with the others at 0 gives a size of 80.
            notchSize = Math.max(Math.max(cutout.getSafeInsetTop(), cutout.getSafeInsetBottom()),
                    Math.max(cutout.getSafeInsetLeft(), cutout.getSafeInsetRight()));
        }
    }

    /**
     * 刘海尺寸，没有刘海时为 0
     */
    public static int getNotchSize(Context context) {
        return notchSize;
    }
}
