/*
 * Each method mirrors the host page's callback of the same name.
 */
package com.jalnoren.gamecore.interfaces;

/**
 * 跟随宿主页面生命周期的视图
 */
public interface ILifecycle {

    void onCreate();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
