// Stand-in for the Cocos2d-x engine (org.cocos2dx.lib): the GL surface. It draws nothing; the first resume with a
// renderer set boots the stand-in game, which reports gameStatus 0.
package org.cocos2dx.lib;

import android.content.Context;
import android.view.SurfaceView;

import com.ralbetec.jalnoren.engine.template.ISurfaceViewDestroyListener;

public class Cocos2dxGLSurfaceView extends SurfaceView {
    private Cocos2dxRenderer renderer;
    private Cocos2dxEditBox editText;
    private ISurfaceViewDestroyListener destroyListener;
    private boolean started;
    private int screenWidth;
    private int screenHeight;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    public void setEGLConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize) {
    }

    public void setCocos2dxRenderer(Cocos2dxRenderer renderer) {
        this.renderer = renderer;
    }

    public void setCocos2dxEditText(Cocos2dxEditBox editText) {
        this.editText = editText;
    }

    public void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    public void queueEvent(Runnable runnable) {
        GameStandIn.GL_THREAD.execute(runnable);
    }

    public void onResume() {
        if (renderer != null && !started) {
            started = true;
            GameStandIn.engineStarted();
        }
    }

    public void onPause() {
    }

    public void setSurfaceViewDestroyListener(ISurfaceViewDestroyListener listener) {
        destroyListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (destroyListener != null) {
            destroyListener.onSurfaceViewDestroy();
        }
    }
}
