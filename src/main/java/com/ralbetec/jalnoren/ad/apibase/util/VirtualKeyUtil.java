/*
 * Answers whether the device has a software navigation bar, whether that bar is visible and how
 * tall it is, and hides or shows the system bars. The presence checks call hidden framework
 * methods through reflection and report false whenever that fails; hasNavBar instead relies on
 * resource flags and a system property. From API 30 the code uses WindowInsets and
 * WindowInsetsController. Below that it reads and writes the legacy system UI visibility flags.
 */
package com.ralbetec.jalnoren.ad.apibase.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import java.lang.reflect.Method;

public class VirtualKeyUtil {
    /**
     * Reflective check that needs no Activity. The API 29+ overload takes a display id, and 0 is
     * the default display. Any failure along the way, such as a missing method, yields false.
     */
    public static boolean deviceHasNavigationBar() {
        try {
            boolean hasNavigationBar;
            Class aClassWinManagerGolbal = Class.forName("android.view.WindowManagerGlobal");
            Method mWinManagerGolbal = aClassWinManagerGolbal.getDeclaredMethod("getWindowManagerService");
            mWinManagerGolbal.setAccessible(true);
            Object mWindowMagagerService = mWinManagerGolbal.invoke(null);
            Class aClassWindowMagagerService = mWindowMagagerService.getClass();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Method hasNavigation = aClassWindowMagagerService.getMethod("hasNavigationBar", int.class);
                hasNavigation.setAccessible(true);
                hasNavigationBar = (boolean) hasNavigation.invoke(mWindowMagagerService, 0);
            } else {
                Method hasNavigation = aClassWindowMagagerService.getMethod("hasNavigationBar");
                hasNavigation.setAccessible(true);
                hasNavigationBar = (boolean) hasNavigation.invoke(mWindowMagagerService);
            }
            return hasNavigationBar;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * From API 30, presence means a visible bar with a non-zero height, so a hidden bar counts as
     * absent. Earlier versions use the same reflection as the no-argument overload, but through
     * getDeclaredMethod.
     */
    public static boolean deviceHasNavigationBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // android11虚拟按键
            return getNavigationBarHeight(activity) > 0;
        }
        try {
            Class aClassWinManagerGolbal = Class.forName("android.view.WindowManagerGlobal");
            Method mWinManagerGolbal = aClassWinManagerGolbal.getDeclaredMethod("getWindowManagerService");
            mWinManagerGolbal.setAccessible(true);
            Object mWindowMagagerService = mWinManagerGolbal.invoke(null);
            Class aClassWindowMagagerService = mWindowMagagerService.getClass();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Method hasNavigation = aClassWindowMagagerService.getDeclaredMethod("hasNavigationBar", int.class);
                hasNavigation.setAccessible(true);
                return (boolean) hasNavigation.invoke(mWindowMagagerService, 0);
            }
            Method hasNavigation = aClassWindowMagagerService.getDeclaredMethod("hasNavigationBar");
            hasNavigation.setAccessible(true);
            return (boolean) hasNavigation.invoke(mWindowMagagerService);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads the system property through the hidden SystemProperties.get and returns null if
     * reflection fails.
     */
    private static String getNavBarOverride() {
        String sNavBarOverride = null;
        try {
            Class c = Class.forName("android.os.SystemProperties");
            Method m = c.getDeclaredMethod("get", String.class);
            m.setAccessible(true);
            sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sNavBarOverride;
    }

    public static int getNavigationBarHeight(Activity activity) {
        // 如果没有底部导航栏
        if (!hasNavBar(activity)) {
            return 0;
        }
        // 如果底部导航栏不可见
        if (!isNavBarVisible(activity)) {
            return 0;
        }
        // 如果有底部导航栏, 且可见
        Resources resources = activity.getResources();
        // This is the framework's fixed dimension in pixels, not the current window inset. The
        // result is 0 when the resource is not found.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        } else {
            return 0;
        }
    }

    /**
     * Starts from the framework's config_showNavigationBar flag. A property value of "1" forces
     * false, "0" forces true, and any other value keeps the flag. Without that resource, a device
     * with no permanent menu key is assumed to have a bar.
     */
    private static boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            String sNavBarOverride = getNavBarOverride();
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else {
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    public static void hideVirtualKey(Activity activity) {
        if (activity == null) {
            return;
        }
        // The legacy flags are set on every version here, but only when a bar is found. On API 30+
        // that check needs a visible bar, so a bar that is already hidden leaves the flags alone.
        if (deviceHasNavigationBar(activity)) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    public static void hideVirtualKey(View view) {
        if (view == null) {
            return;
        }
        if (deviceHasNavigationBar()) {
            // Greater than Q means API 30 or later, where the insets controller takes the place of
            // the flags.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                hideVirtualKeyWithInsets(view);
            } else {
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        }
    }

    public static void hideVirtualKeyWindow(Activity activity) {
        if (activity != null) {
            hideVirtualKey(activity);
        }
    }

    /**
     * Goes through the decor view, so the reflective no-argument presence check is used instead of
     * the Activity one.
     */
    public static void hideVirtualKeyWindow(Window window) {
        if (window != null) {
            hideVirtualKey(window.getDecorView());
        }
    }

    private static void hideVirtualKeyWithInsets(View view) {
        WindowInsetsController windowInsetsController = view.getWindowInsetsController();
        // A view with no insets controller is left as it is.
        if (windowInsetsController == null) return;
        windowInsetsController.hide(WindowInsets.Type.statusBars());
        windowInsetsController.hide(WindowInsets.Type.navigationBars());
        // The bars reappear briefly on a swipe and then hide again.
        windowInsetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    /**
     * 判断底部导航栏是否可见
     */
    private static boolean isNavBarVisible(Activity activity) {
        // A finishing activity is reported as having no visible bar.
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        Window window = activity.getWindow();
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        int childCount = decorView.getChildCount();
        boolean isResId = false;
        // Only direct children of the decor view are checked, for a visible view whose entry name
        // is navigationBarBackground.
        for (int i = 0; i < childCount; i++) {
            View child = decorView.getChildAt(i);
            final int id = child.getId();
            if (id != View.NO_ID) {
                //通过Id判断
                String resourceEntryName = activity.getResources().getResourceEntryName(id);
                if ("navigationBarBackground".equals(resourceEntryName) && child.getVisibility() == View.VISIBLE) {
                    isResId = true;
                    break;
                }
            }
        }
        if (isResId) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && window.getDecorView() != null) {
                //android 11
                WindowInsets insets = window.getDecorView().getRootWindowInsets();
                // With null insets, the method falls through and returns true from the child scan
                // alone.
                if (insets != null) {
                    return insets.isVisible(WindowInsets.Type.navigationBars());
                }
            } else {
                // The bar counts as visible unless the hide-navigation flag is set, so flags
                // containing SYSTEM_UI_FLAG_HIDE_NAVIGATION give false.
                return (decorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
            }
        }
        return isResId;
    }

    public static void showVirtualKey(Window window) {
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            //android 11
            WindowInsetsController windowInsetsController = window.getInsetsController();
            if (windowInsetsController != null) {
                // systemBars covers both the status and navigation bars that
                // hideVirtualKeyWithInsets hides.
                windowInsetsController.show(WindowInsets.Type.systemBars());
            }
        } else {
            View decorView = window.getDecorView();
            if (decorView == null) {
                return;
            }
            // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every flag, including the immersive and
            // fullscreen flags set by hideVirtualKey.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }
}
