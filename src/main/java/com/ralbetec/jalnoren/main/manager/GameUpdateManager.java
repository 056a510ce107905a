/*
 * Keeps one shared handle to the game update view, held only through a weak reference, plus a flag
 * telling whether the update screen is showing. Methods that use the view first check that the
 * reference and its target still exist. showUpdateView builds a new view when either is gone, and
 * onDestroy drops the reference. setShowing stores the flag read by isShowing and also posts it on
 * RxBus under TAG.
 */
package com.ralbetec.jalnoren.main.manager;

import com.jalnoren.app.App;
import com.ralbetec.jalnoren.main.home.view.GameUpdateLifecycle;
import com.ralbetec.jalnoren.main.home.view.WorldGameUpdateView;
import com.ralbetec.jalnoren.utils.RxBus;

import java.lang.ref.WeakReference;

public class GameUpdateManager {
    public static final String TAG = "GameUpdateManager";
    private static volatile GameUpdateManager instance;
    private boolean showing;
    private WeakReference<WorldGameUpdateView> updateViewRef;

    private GameUpdateManager() {
    }

    /**
     * Double-checked locking: the volatile field makes the unlocked first check see only a fully
     * built instance, and the lock keeps two threads from both creating one.
     */
    public static GameUpdateManager get() {
        if (instance == null) {
            synchronized (GameUpdateManager.class) {
                if (instance == null) {
                    instance = new GameUpdateManager();
                }
            }
        }
        return instance;
    }

    @Deprecated
    public GameUpdateLifecycle create() {
        WorldGameUpdateView view = updateViewRef == null ? null : updateViewRef.get();
        if (view == null) {
            view = new WorldGameUpdateView(App.get());
            updateViewRef = new WeakReference<>(view);
        }
        return view;
    }

    public void createLifeCycle() {
        // Unlike create, always replaces the reference with a new view, even when the old one is
        // still reachable.
        updateViewRef = new WeakReference<>(new WorldGameUpdateView(App.get()));
    }

    /**
     * 更新界面是否正在显示
     */
    public boolean isShowing() {
        return showing;
    }

    public void onDestroy() {
        if (updateViewRef != null) {
            updateViewRef.clear();
            updateViewRef = null;
        }
    }

    public void onNotchUpdate(int notchFlag, int left, int top, int right) {
        if (updateViewRef != null && updateViewRef.get() != null) {
            updateViewRef.get().onNotchUpdate(notchFlag, left, top, right);
        }
    }

    /**
     * 通知，是否正在显示
     */
    public void setShowing(boolean isShow) {
        showing = isShow;
        RxBus.get().post(TAG, isShow);
    }

    /**
     * 显示更新的界面
     */
    public void showUpdateView(String title) {
        if (this.updateViewRef == null || this.updateViewRef.get() == null) {
            createLifeCycle();
        }
        try {
            // Checked again because a weakly held view can be gone at any time; any exception from
            // show is printed and not passed on to the caller.
            if (this.updateViewRef.get() != null) {
                this.updateViewRef.get().show(title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
