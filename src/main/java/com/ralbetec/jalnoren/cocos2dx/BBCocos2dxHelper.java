/*
 * Holds process-wide static Cocos2dx settings: the channel, the debug flag, a touch lock, the so
 * path, and whether lifecycle work stays on the calling thread. initSDK initializes the Cocos2dx
 * helpers with BBModuleManager's context and writes the stored channel to native user defaults, so
 * init or setChannel should run first.
 */
package com.ralbetec.jalnoren.cocos2dx;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jalnoren.bbmodule.system.jni.CallNative;
import com.ralbetec.android.base.BBModuleManager;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.utils.PSNative;
import org.cocos2dx.utils.PSNetwork;

public class BBCocos2dxHelper {
    public static final String TAG = "BBCocos2dx";
    /**
     * Bound to the main looper when the class loads, so runnables posted by runOnUiThread reach
     * the UI thread from any caller.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    private static String mChannel;
    private static boolean mDebug = false;
    private static boolean mLockGameTouch = false;
    private static String soPath;
    public static void init(String channel, boolean debug) {
        mChannel = channel;
        mDebug = debug;
    }

    public static void setChannel(String channel) {
        mChannel = channel;
    }

    public static void setDebug(boolean debug) {
        mDebug = debug;
    }

    public static void initSDK() {
        //初始化引擎等信息，主要写目前项目中使用的SDK的初始化，初始化顺序，callback,等信息
        Cocos2dxHelper.init(BBModuleManager.getContext());
        PSNetwork.init(BBModuleManager.getContext());
        PSNative.init(BBModuleManager.getContext());
        // The debug flag picks which native setter stores the channel; if init was never called,
        // the channel passed is null.
        if(!isDebug()){
            CallNative.setUserDefault("BB_CHANNEL_ID", mChannel);//设置渠道号,方便计算商业数据
        }else{
            CallNative.setUserDefaultWithoutVertify("BB_CHANNEL_ID", mChannel);//设置渠道号,方便计算商业数据
        }
    }

    public static boolean isLockGameTouch() {
        return mLockGameTouch;
    }

    public static void lockGameTouch(boolean lock) {
        mLockGameTouch = lock;
    }

    public static Context getContext() {
        return BBModuleManager.getContext();
    }

    protected static boolean isDebug() {
        return mDebug;
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs synchronously before this method returns; from any
        // other thread it is queued.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
            return;
        }
        mHandler.post(runnable);
    }

    public static final boolean isAndroidEmulator() {
        Log.d(TAG, "model=" + android.os.Build.MODEL);
        String product = Build.PRODUCT;
        Log.d(TAG, "product=" + product);
        boolean isEmulator = false;
        // A null Build.PRODUCT counts as a real device; "google_sdk" matches "_sdk" and counts as
        // an emulator, while a bare "sdk" must match exactly.
        if (product != null) {
            isEmulator = product.equals("sdk") || product.contains("_sdk") || product.contains("sdk_");
        }
        Log.d(TAG, "isEmulator=" + isEmulator);
        return isEmulator;
    }

    /**
     * True by default, which makes Cocos2dxLifeCycleThreadManager run lifecycle work inline
     * instead of on its own thread.
     */
    private static boolean lifeCycleOnUIThread = true;//定义onStart、onResume等生命周期函数是否在UI线程调用
    /**
     * 获取so路径
     * @return
     */
    public static String getSoPath() {
        return soPath;
    }
    /**
     * 设置so路径
     * @param soPath
     */
    public static void setSoPath(String soPath) {
        BBCocos2dxHelper.soPath = soPath;
    }

    public static void setLifeCycleOnUIThread(boolean status) {
        BBCocos2dxHelper.lifeCycleOnUIThread = status;
    }

    public static boolean lifeCycleOnUIThread() {
        return lifeCycleOnUIThread;
    }
}
