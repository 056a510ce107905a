package com.jalnoren.plugin.fcmpush.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.managers.SchemeManager;
import com.jalnoren.plugin.fcmpush.analysis.FcmAnalytics;

/**
 * Started by a tap on a push notification (NotificationHelper): the push's URL ("openUrl") is
 * opened through SchemeManager, in the running app, or by starting the app with it.
 */
public class FcmPushClickService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String openUrl = intent == null ? null : intent.getStringExtra("openUrl");
        if (!TextUtils.isEmpty(openUrl)) {
            FcmAnalytics.recordFcmEvent();
            open(openUrl);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void open(String openUrl) {
        if (App.get().mainActivity != null) {
            Intent open = new Intent();
            open.putExtra(SchemeManager.SCHEME_OPEN_URL, openUrl);
            SchemeManager.get().startSplashAct(open);
            return;
        }
        // The launcher (SplashAct) hands the URL to SchemeManager.startSplashAct.
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            launch.putExtra(SchemeManager.SCHEME_OPEN_URL, openUrl);
            startActivity(launch);
        }
    }
}
