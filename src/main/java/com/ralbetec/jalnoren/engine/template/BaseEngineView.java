/*
 * Abstract RelativeLayout base that gives engine views default IEngineView lifecycle behaviour.
 * onCreate, onStart and onResume each pass the tag "BBGameProcess" to
 * IPCHelper.registerProcessNameTag. The other hooks and the screen size and surface listener
 * setters do nothing until a subclass overrides them. Subclasses must supply getEngineType and can
 * read the orientation flag that callers set.
 */
package com.ralbetec.jalnoren.engine.template;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ralbetec.jalnoren.ipc.IPCHelper;

public abstract class BaseEngineView extends RelativeLayout implements IEngineView {

    /**
     * 是否是竖屏
     */
    private boolean isPort;

    public BaseEngineView(Context context) {
        this(context, null);
    }

    public BaseEngineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseEngineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract int getEngineType();

    @Override
    public void onCreate(Activity activity) {
        // The same registration also runs in onStart and onResume, so the tag is set whichever
        // hook runs first.
        IPCHelper.registerProcessNameTag("BBGameProcess");
    }

    @Override
    public void onStart(Activity activity) {
        IPCHelper.registerProcessNameTag("BBGameProcess");
    }

    @Override
    public void onResume(Activity activity) {
        IPCHelper.registerProcessNameTag("BBGameProcess");
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void setScreenOrientation(boolean isPort) {
        this.isPort = isPort;
    }

    protected boolean isPort() {
        return isPort;
    }

    public void setScreenSize(int width, int height) {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void release() {

    }

    public void setSurfaceViewDestroyListener(ISurfaceViewDestroyListener listener) {

    }
}
