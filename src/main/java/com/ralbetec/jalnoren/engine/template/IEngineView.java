/*
 * Engine view contract that follows an Activity: the host passes on each lifecycle step, new
 * intents, activity results and memory warnings, can call release, and gets the SurfaceView the
 * game draws into. The second onDestroy also tells whether the activity is finishing.
 */
package com.ralbetec.jalnoren.engine.template;

import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceView;

/**
 * 游戏引擎视图，跟随宿主页面的生命周期
 */
public interface IEngineView {

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onDestroy(Activity activity, boolean activityFinishing);

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onTrimMemory(int level);

    void onLowMemory();

    void release();

    SurfaceView getGameSurfaceView();
}
