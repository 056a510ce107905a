/*
 * Wires Firebase Cloud Messaging into the app's module lifecycle. When the home page is created,
 * the module requests the registration token asynchronously and, on success, stores it with the
 * analytics manager under the key "fcm". startSplashAct handles an intent carrying an "open_url"
 * extra by polling once a second until the game engine reports loaded. It then calls
 * FcmAnalytics.recordFcmEvent and opens the URL through RouteUtil.
 */
package com.jalnoren.plugin.fcmpush;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.jalnoren.base.template.AppModule;
import com.jalnoren.bbmodule.system.jni.RouteUtil;
import com.jalnoren.plugin.fcmpush.analysis.FcmAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.baseservice.engine.EngineManager;

import java.util.Map;

/**
 * 描述：FcmPush模块
 */
public class PluginFcmPush extends AppModule<Object> {

    public PluginFcmPush(Context context) {
        super(context);
    }

    @Override
    public String getModuleName() {
        return "FcmPush";
    }

    @Override
    public Map<String, String> getSdkVersions() {
        return FcmHelper.getSdkVersions();
    }

    @Override
    public String desc() {
        return "FcmPush";
    }

    @Override
    protected Object getModuleImpl() {
        return this;
    }

    /**
     * 描述：主页面创建，跟启动到主页面有关系
     */
    @Override
    public void onHomePageCreate() {
        super.onHomePageCreate();
        try {
            //获取token
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(task -> {
                        if (!task.isSuccessful()) {
                            FcmHelper.log2("失败:" + task.getException());
                            return;
                        }
                        // Get new FCM registration token
                        String token = task.getResult();
                        AiolosAnalysisManager.getInstance().setTofKey("fcm", token);

                        FcmHelper.log2("成功 token:" + token);
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private Handler handler;
    private Runnable runnable;
    private int count;

    /**
     * 描述：根据url启动模块
     */
    private void startSplashAct(Intent intent) {
        if (intent == null) {
            return;
        }
        String open_url = intent.getStringExtra("open_url");
        if (TextUtils.isEmpty(open_url)) {
            return;
        }
        // Clearing the extra means a second call with the same intent finds it empty and returns
        // early, so the URL opens only once.
        count = 0;
        intent.putExtra("open_url", "");
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                if (!EngineManager.isGameLoaded()) {
                    // count starts at 0 and rises after each repost, so this check first passes
                    // with count 16. The runnable reposts 16 times and gives up on its 17th run,
                    // about 17 seconds after the first post, without opening the URL.
                    if (count > 15) {
                        return;
                    }
                    handler.postDelayed(runnable, 1000);
                    count++;
                } else {
                    try {
                        FcmAnalytics.recordFcmEvent();
                        RouteUtil.openProtocol(open_url, "4");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    handler = null;
                    runnable = null;
                }
            }

        };
        handler.postDelayed(runnable, 1000);
    }

}
