// Stand-in for the Cocos2d-x engine (org.cocos2dx.lib): engine helper (context, surface creation, the view listener).
package org.cocos2dx.lib;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.LinkedHashSet;
import java.util.Set;

public class Cocos2dxHelper {
    private static Context context;
    private static Cocos2dxHelperListener helperListener;
    private static boolean enable = true;
    private static final Set<PreferenceManager.OnActivityResultListener> onActivityResultListeners = new LinkedHashSet<>();

    public static void init(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
        enable = true;
    }

    public static Context getContext() {
        return context;
    }

    public static Cocos2dxGLSurfaceView createSurfaceView(Context ctx) {
        return new Cocos2dxGLSurfaceView(ctx);
    }

    public static void setCocos2dxHelperListener(Cocos2dxHelperListener listener) {
        helperListener = listener;
    }

    public static void setEnable(boolean isEnable) {
        enable = isEnable;
    }

    public static Set<PreferenceManager.OnActivityResultListener> getOnActivityResultListeners() {
        return onActivityResultListeners;
    }

    public interface Cocos2dxHelperListener {
        void showDialog(String title, String message);

        void showEditTextDialog(String title, String message, int inputMode, int inputFlag, int returnType, int maxLength);

        void runOnGLThread(Runnable runnable);

        Cocos2dxGLSurfaceView getGLSurfaceView();
    }
}
