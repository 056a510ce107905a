/*
 * Hosts the Cocos2dx game inside a ResizeLayout: construction adds a Cocos2dxEditBox and a
 * Cocos2dxGLSurfaceView with a new renderer. onCreate registers the view as Cocos2dxHelper's
 * listener, so engine requests for dialogs and GL-thread work arrive here. Dialog requests become
 * messages on a Cocos2dxHandler. Start, resume, pause and stop go through
 * Cocos2dxLifeCycleThreadManager and turn into native notifications or surface resume and pause,
 * with failures printed and swallowed.
 */
package com.ralbetec.jalnoren.cocos2dx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.jalnoren.bbmodule.system.jni.CallNative;
import com.ralbetec.jalnoren.engine.template.ISurfaceViewDestroyListener;

import org.cocos2dx.lib.Cocos2dxEditBox;
import org.cocos2dx.lib.Cocos2dxEditBoxHelper;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHandler;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxRenderer;
import org.cocos2dx.lib.ResizeLayout;

/**
 * Cocos2dx游戏内容视图，承载输入框与GLSurfaceView
 */
class Cocos2dxContentView extends ResizeLayout implements Cocos2dxHelper.Cocos2dxHelperListener {
    /**
     * Only assigned in initView; some methods still null-check it.
     */
    private Cocos2dxGLSurfaceView mGLSurfaceView;
    private Cocos2dxHandler mHandler;
    /**
     * Created on the first onCreate and reused by later calls.
     */
    private Cocos2dxEditBoxHelper mEditBoxHelper = null;

    public Cocos2dxContentView(Context context) {
        this(context, null);
    }

    public Cocos2dxContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        initData();
        initView();
    }

    /**
     * Runs before initView, which asks Cocos2dxHelper to create the surface view.
     */
    private void initData() {
        mHandler = new Cocos2dxHandler(getContext());
        Cocos2dxHelper.init(getContext());
    }

    private void initView() {
        ViewGroup.LayoutParams webViewGroupLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Added as a child first, then attached to the surface view by setCocos2dxEditText below.
        Cocos2dxEditBox edittext = new Cocos2dxEditBox(getContext());
        edittext.setLayoutParams(webViewGroupLayoutParams);
        addView(edittext);
        mGLSurfaceView = Cocos2dxHelper.createSurfaceView(getContext());
        addView(mGLSurfaceView);
        //模拟器上使用兼容的EGL配置
        if (BBCocos2dxHelper.isAndroidEmulator()) {
            // On emulators the EGL config is forced to 8 bits each for red, green, blue and alpha,
            // with a 16-bit depth buffer and no stencil; on devices the surface view's own choice
            // stands.
            mGLSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        }
        mGLSurfaceView.setCocos2dxRenderer(new Cocos2dxRenderer());
        mGLSurfaceView.setCocos2dxEditText(edittext);
    }

    @Override
    public void setScreenSize(int screenWidth, int screenHeight) {
        super.setScreenSize(screenWidth, screenHeight);
        // Guards calls that arrive before initView has created the surface view.
        if (mGLSurfaceView != null) {
            mGLSurfaceView.setScreenSize(screenWidth, screenHeight);
        }
    }

    @Override
    public void showDialog(String pTitle, String pMessage) {
        // The request is queued on mHandler instead of being shown directly, so the dialog appears
        // on that handler's thread after this call returns.
        Message msg = new Message();
        msg.what = Cocos2dxHandler.HANDLER_SHOW_DIALOG;
        msg.obj = new Cocos2dxHandler.DialogMessage(pTitle, pMessage);
        mHandler.sendMessage(msg);
    }

    @Override
    public void showEditTextDialog(String pTitle, String pMessage, int pInputMode, int pInputFlag, int pReturnType, int pMaxLength) {
        Message msg = new Message();
        msg.what = Cocos2dxHandler.HANDLER_SHOW_EDITBOX_DIALOG;
        msg.obj = new Cocos2dxHandler.EditBoxMessage(pTitle, pMessage, pInputMode, pInputFlag, pReturnType, pMaxLength);
        mHandler.sendMessage(msg);
    }

    @Override
    public void runOnGLThread(Runnable r) {
        // Queues the runnable to run later on the GL thread.
        mGLSurfaceView.queueEvent(r);
    }

    @Override
    public Cocos2dxGLSurfaceView getGLSurfaceView() {
        return mGLSurfaceView;
    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);

        // Makes this view the target of Cocos2dxHelper callbacks such as showDialog and
        // runOnGLThread until onDestroy or release clears it.
        Cocos2dxHelper.setCocos2dxHelperListener(this);

        if (mEditBoxHelper == null) {
            mEditBoxHelper = new Cocos2dxEditBoxHelper(this);
        }

        // With adjust-pan the window is not resized when the soft keyboard opens; it is panned
        // instead.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        // Runs inline when BBCocos2dxHelper.lifeCycleOnUIThread is true, otherwise on the
        // manager's thread, possibly after this method returns; a native failure is printed, not
        // rethrown.
        Cocos2dxLifeCycleThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    CallNative.postNotification("APP_ON_START");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        Cocos2dxLifeCycleThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Focus is requested on the UI thread only after the surface has resumed. If
                    // onResume throws, setFocus is skipped.
                    mGLSurfaceView.onResume();
                    // Posting to this view moves setFocus to the UI thread, even when the resume
                    // ran on the lifecycle thread.
                    Cocos2dxContentView.this.post(new Runnable() {
                        @Override
                        public void run() {
                            setFocus();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onPause(Activity activity) {
        // Queued like the other lifecycle events, so the surface pause may happen after this
        // method returns.
        Cocos2dxLifeCycleThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    mGLSurfaceView.onPause();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onStop(Activity activity) {
        Cocos2dxLifeCycleThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    CallNative.postNotification("APP_ON_STOP");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onDestroy(Activity activity) {
        // Delegates with activityFinishing set to false.
        onDestroy(activity,false);
    }

    @Override
    public void onDestroy(Activity activity, boolean activityFinishing) {
        // Detaches this view first and then disables Cocos2dxHelper; release only detaches.
        Cocos2dxHelper.setCocos2dxHelperListener(null);
        Cocos2dxHelper.setEnable(false);
    }

    @Override
    public void release() {
        Cocos2dxHelper.setCocos2dxHelperListener(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // An exception from one listener ends the loop, so later listeners are skipped; it is
            // printed, not rethrown.
            for (PreferenceManager.OnActivityResultListener listener : Cocos2dxHelper.getOnActivityResultListeners()) {
                listener.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public SurfaceView getGameSurfaceView() {
        return mGLSurfaceView;
    }

    @Override
    public int getEngineType() {
        return 1;
    }

    /**
     * 如果Cocos2dx游戏需要获取焦点并且被支持，则使用该方法进行获取焦点
     */
    public void setFocus() {
        if (mGLSurfaceView != null) {

            // requestFocus only runs when focus is missing, so repeated calls add nothing.
            if (!mGLSurfaceView.hasFocus()) {

                mGLSurfaceView.requestFocus();
            }
        }
    }

    /**
     * 设置一个用于接收SurfaceView被释放的listener
     *
     * @param listener
     */
    @Override
    public void setSurfaceViewDestroyListener(ISurfaceViewDestroyListener listener) {
        // Before the surface view exists the listener is dropped, not stored for later.
        if (mGLSurfaceView != null) {
            mGLSurfaceView.setSurfaceViewDestroyListener(listener);
        }
    }
}
