/*
 * Gives subclasses fixed hook points and reports the display cutout's safe insets to them. The
 * notch is first measured after the decor view's first layout pass and, if the subclass asks for
 * it, again whenever the display rotation changes. lastRotation holds the rotation at the last
 * report, so the sensor listener re-reports only on a real change.
 */
package com.jalnoren.base;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.DisplayCutout;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowInsets;

import androidx.fragment.app.FragmentActivity;

/**
 * Activity 基类。创建顺序：setScreenRotation、setAutoLayout、initData、initContentView（非空时设为内容）、
 * initView、initListener、load；窗口显示后按刘海（DisplayCutout）回调 onNotchUpdate，
 * registerOrientationEventListener 返回 true 时屏幕翻转后重新回调。
 */
public class BaseAppActivity extends FragmentActivity {
    private OrientationEventListener orientationEventListener;
    private int lastRotation = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Orientation and layout size are set before super.onCreate, so any content created
        // afterwards already uses them.
        setScreenRotation();
        setAutoLayout();
        super.onCreate(savedInstanceState);
        initData();
        View contentView = initContentView();
        if (contentView != null) {
            setContentView(contentView);
        }
        initView();
        initListener();
        load();
        // Posted to the decor view so it runs after the window is attached; before that
        // getRootWindowInsets can return null and all insets would read as 0.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                dispatchNotch();
            }
        });
        if (registerOrientationEventListener()) {
            orientationEventListener = new OrientationEventListener(this) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // The sensor fires on small angle changes; only a change of display rotation,
                    // for example from 1 to 3 when landscape is flipped, triggers a new report.
                    int rotation = getWindowManager().getDefaultDisplay().getRotation();
                    if (rotation != lastRotation) {
                        dispatchNotch();
                    }
                }
            };
            // Without an orientation sensor the listener stays off, and only the first report is
            // made.
            if (orientationEventListener.canDetectOrientation()) {
                orientationEventListener.enable();
            }
        }
    }

    /**
     * 屏幕方向，默认横屏（随传感器）
     */
    protected void setScreenRotation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    /**
     * 设置适配的设计尺寸，默认使用全局设置
     */
    protected void setAutoLayout() {
    }

    /**
     * @return 页面内容，返回 null 时由子类自行 setContentView
     */
    protected View initContentView() {
        return null;
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void load() {
    }

    /**
     * 是否监听屏幕翻转以重新适配刘海
     */
    protected boolean registerOrientationEventListener() {
        return false;
    }

    /**
     * 刘海区域，单位 px
     */
    protected void onNotchUpdate(int left, int top, int right, int bottom) {
    }

    private void dispatchNotch() {
        // A posted run can arrive after finish(), in which case no callback is made.
        if (isFinishing()) {
            return;
        }
        lastRotation = getWindowManager().getDefaultDisplay().getRotation();
        int left = 0, top = 0, right = 0, bottom = 0;
        // Below API 28, or with no cutout, all four insets stay 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = getWindow().getDecorView().getRootWindowInsets();
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            if (cutout != null) {
                left = cutout.getSafeInsetLeft();
                top = cutout.getSafeInsetTop();
                right = cutout.getSafeInsetRight();
                bottom = cutout.getSafeInsetBottom();
            }
        }
        onNotchUpdate(left, top, right, bottom);
    }

    @Override
    protected void onDestroy() {
        // Disabled here so the sensor stops delivering once the activity is gone.
        if (orientationEventListener != null) {
            orientationEventListener.disable();
            orientationEventListener = null;
        }
        super.onDestroy();
    }
}
