/*
 * Base fragment that inflates the layout id given by the subclass and calls the data, view,
 * listener and load hooks, in that order. It can also report notch insets. When a subclass returns
 * true from registerOrientationEventListener, onStart and onResume call refreshNotch. refreshNotch
 * reads the display rotation and notch size on a ThreadManager task, then posts onNotchUpdate to
 * the UI with the notch on the edge that matches the rotation. An orientation listener built in
 * onResume calls refreshNotch again when the sensor angle strays far from the stored rotation.
 * onStop drops the listener and resets rotation to -1.
 */
package com.jalnoren.base;

import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jalnoren.managers.ThreadManager;
import com.jalnoren.managers.threadmanager.TaskDisposable;
import com.jalnoren.utils.NotchScreenProxy;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * 基类Fragment
 *
 */

public abstract class BaseFragment extends Fragment {

    /**
     * This stays null until onCreateView runs, so findView throws NullPointerException if it is
     * called earlier.
     */
    protected View mContentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mContentView = inflater.inflate(getLayoutId(), container, false);
        // The hooks run after inflation, so they can already use findView.
        initData();
        initView();
        initListener();
        load();
        return mContentView;
    }

    protected abstract int getLayoutId();

    protected void initData() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void load() {
    }

    public <T extends View> T findView(int viewId) {
        return mContentView.findViewById(viewId);
    }

    /**
     * A value of -1 means the rotation is unknown, which forces the next refreshNotch to
     * recompute.
     */
    int rotation = -1;
    int notchSize = 0;
    OrientationEventListener orientationEventListener;
    TaskDisposable taskDisposable;

    /**
     * 上次检测是否支持，如果不支持，后面不再检测
     */
    boolean canDetectOrientation = true;

    /**
     * Returns false by default, so rotation and notch tracking stay off unless a subclass
     * overrides this.
     */
    protected boolean registerOrientationEventListener() {
        return false;
    }

    /**
     * Called on the UI thread. At most one argument is nonzero. The method is never called when
     * the notch size is 0.
     */
    protected void onNotchUpdate(int left, int top, int right, int bottom) {

    }

    protected synchronized void refreshNotch() {
        LogUtil.e("BaseActivity","**************调用方法  refreshNotch**************" + this.getClass().getSimpleName());
        // Cancels any pending refresh, so only the latest request runs.
        if (taskDisposable != null) {
            taskDisposable.cancel();
        }
        taskDisposable = ThreadManager.getInstance().run(new Runnable() {
            @Override
            public void run() {
                int current = getActivity().getWindowManager().getDefaultDisplay().getRotation();
                // The refresh is skipped when the stored rotation is known and unchanged, for
                // example ROTATION_90 followed by ROTATION_90 again.
                if (rotation == -1 || current != rotation) {
                    LogUtil.e("BaseActivity","**************屏幕发生旋转**************");
                    rotation = current;
                    notchSize = NotchScreenProxy.getNotchSize(getContext());
                    if (notchSize > 0) {
                        UIUtil.postTaskSafely(new Runnable() {
                            @Override
                            public void run() {
                                // The notch goes to the left edge for ROTATION_90, the top for
                                // ROTATION_0, the right for ROTATION_270 and the bottom for
                                // ROTATION_180.
                                onNotchUpdate(rotation == Surface.ROTATION_90 ? notchSize : 0, rotation == Surface.ROTATION_0 ? notchSize : 0, rotation == Surface.ROTATION_270 ? notchSize : 0, rotation == Surface.ROTATION_180 ? notchSize : 0);
                            }
                        });
                    }
                }
            }
        });
    }


    /**
     * Like refreshNotch, but with no rotation comparison, so it always recomputes.
     */
    protected void forceRefreshNotch() {
        if (taskDisposable != null) {
            taskDisposable.cancel();
        }
        taskDisposable = ThreadManager.getInstance().run(new Runnable() {
            @Override
            public void run() {
                int current = getActivity().getWindowManager().getDefaultDisplay().getRotation();
                rotation = current;
                notchSize = NotchScreenProxy.getNotchSize(getContext());
                if (notchSize > 0) {
                    UIUtil.postTaskSafely(new Runnable() {
                        @Override
                        public void run() {
                            onNotchUpdate(rotation == Surface.ROTATION_90 ? notchSize : 0, rotation == Surface.ROTATION_0 ? notchSize : 0, rotation == Surface.ROTATION_270 ? notchSize : 0, rotation == Surface.ROTATION_180 ? notchSize : 0);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        if (orientationEventListener != null) {
            orientationEventListener.disable();
            orientationEventListener = null;
        }
        // This reset makes the refresh in the next onStart always recompute.
        rotation = -1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (taskDisposable!=null){
            taskDisposable.cancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (registerOrientationEventListener()) {
            refreshNotch();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (canDetectOrientation && registerOrientationEventListener()) {
                // The listener is built only once per start cycle, because onStop sets it back to
                // null.
                if (orientationEventListener == null) {
                    refreshNotch();
                    orientationEventListener = new OrientationEventListener(getContext(), SensorManager.SENSOR_DELAY_NORMAL) {
                        @Override
                        public void onOrientationChanged(int orientation) {
                            // Maps the Surface constant to degrees. For example, ROTATION_90
                            // (value 1) gives 270, so a sensor reading of 150 differs by 120 and
                            // triggers a refresh.
                            int curOrientation = 360 - rotation * 90;
                            if (Math.abs(curOrientation - orientation) > 90) {
                                LogUtil.e("BaseActivity","**************屏幕发生旋转************** orientation = " + orientation + ";curOrientation = " + curOrientation);
                                refreshNotch();
                            }
                        }
                    };
                    // Once this is false, it stays false for this instance, and later onResume
                    // calls skip tracking.
                    canDetectOrientation = orientationEventListener.canDetectOrientation();
                    if (canDetectOrientation) {
                        orientationEventListener.enable();
                    } else {
                        orientationEventListener.disable();
                        orientationEventListener = null;
                    }
                }
            }
        } catch (Exception e) {
            // Setup failures are printed and swallowed, so onResume still completes.
            e.printStackTrace();
        }

    }

}
