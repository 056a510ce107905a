/*
 * A base game screen: onCreate asks EngineFactory for an engine view of the type given by
 * getEngineType, sets its orientation and a size that may be clamped to a maximum aspect ratio,
 * makes it the whole content and starts it. Each later lifecycle, intent, result and memory
 * callback is passed on to the view only when it exists. If the factory returns null,
 * onEngineViewNoFind runs and no content is set. In onDestroy the view's onDestroy and release run
 * before super.onDestroy.
 */
package com.ralbetec.jalnoren.baseservice.template;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.ralbetec.jalnoren.engine.EngineFactory;
import com.ralbetec.jalnoren.engine.template.BaseEngineView;

/**
 * 游戏页面基类：按 getEngineType 创建引擎视图，铺满页面，并把页面生命周期交给引擎视图
 */
public abstract class BaseGameActivity extends AppCompatActivity {

    protected BaseEngineView engineView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, which comes later in this
        // method.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // The screen is full-screen and stays on for as long as this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        engineView = EngineFactory.createEngineView(getEngineType(), this);
        if (engineView == null) {
            onEngineViewNoFind();
            // This return happens before setContentView, so the screen has no content; every later
            // forward checks for null.
            return;
        }
        engineView.setScreenOrientation(isScreenVertical());
        int width = getScreenWidth();
        int height = getScreenHeight();
        // 超过最大宽高比时，按最大宽高比缩小长边
        float ratio = getGameRatio();
        // The long side is cut down to short side times ratio; e.g. ratio 2.0 with 2400x1080 gives
        // 2400/1080 ≈ 2.22 > 2, so the width becomes (int) (1080 * 2.0) = 2160. A ratio of 0 or
        // less skips the clamp.
        if (ratio > 0 && width > 0 && height > 0) {
            if (width > height && (float) width / height > ratio) {
                width = (int) (height * ratio);
            } else if (height >= width && (float) height / width > ratio) {
                height = (int) (width * ratio);
            }
        }
        // The size is set before the view is attached and before its onCreate.
        engineView.setScreenSize(width, height);
        setContentView(engineView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        engineView.onCreate(this);
    }

    /**
     * 没有可用的引擎
     */
    protected void onEngineViewNoFind() {
    }

    /**
     * @return 引擎类型：0 默认，1 Cocos2dx，2 Unity
     */
    protected abstract int getEngineType();

    /**
     * @return 游戏最大宽高比，0 表示不限制
     */
    protected float getGameRatio() {
        // 0 turns off the clamp in onCreate, because the clamp runs only for a ratio above 0.
        return 0f;
    }

    /**
     * This value is passed to engineView.setScreenOrientation; the default is false.
     */
    protected boolean isScreenVertical() {
        return false;
    }

    /**
     * Subclasses can override this and getScreenHeight to give the engine another size before any
     * clamping.
     */
    protected int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    protected int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (engineView != null) {
            engineView.onStart(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (engineView != null) {
            engineView.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (engineView != null) {
            engineView.onPause(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (engineView != null) {
            engineView.onStop(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (engineView != null) {
            // isFinishing is false when the screen is destroyed without finishing, for example on
            // a configuration change.
            engineView.onDestroy(this, isFinishing());
            engineView.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (engineView != null) {
            engineView.onNewIntent(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (engineView != null) {
            engineView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (engineView != null) {
            engineView.onTrimMemory(level);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (engineView != null) {
            engineView.onLowMemory();
        }
    }
}
