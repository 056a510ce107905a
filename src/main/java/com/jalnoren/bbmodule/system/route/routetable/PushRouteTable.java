/*
 * Handles push and navigation requests: opening a protocol URI carried by a push, launching a
 * browser, the market, or the app's launch activity, and starting the first default game. Each
 * request passes through the base startMatchInteface and is then dispatched by name. Most handlers
 * read their parameters, then report success or a parameter error through setResult. Activities
 * are started from the App object rather than from an Activity.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.app.App;
import com.jalnoren.base.modules.impl.HomePageManager;
import com.jalnoren.bbmodule.system.jni.RouteUtil;
import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.utils.BusinessMarketUtil;

/**
 * 描述：推送api
 */
public class PushRouteTable extends BBRouteTable {
    public PushRouteTable(String targetName) {
        super(targetName);
    }

    @Override
    public void startMatchInteface(BBRouteRequest request) {
        super.startMatchInteface(request);
        switch (request.interfaceName) {
            case "openPush":
                openPush();
                break;
            case "openBrowser":
                openBrowser();
                break;
            case "openApp":
                openApp();
                break;
            case "openHome":
                openHome();
                break;
            case "openFirstDefaultGame":
                openFirstDefaultGame();
                break;
        }
    }

    // 打开推送
    private void openPush() {
        String pushId = getStringParame("id");
        String pushType = getStringParame("type");
        String pushUrl = getStringParame("uri");
        // An empty URI is skipped, and so is the openHome protocol URI. Any other URI is handed to
        // RouteUtil.openProtocol.
        if (!TextUtils.isEmpty(pushUrl) && !"jalnoren://push/openHome".equals(pushUrl)) {
            RouteUtil.openProtocol(pushUrl);
        }
        // The analytics event is recorded with the push type and id whether or not a URI was
        // opened.
        AiolosAnalytics.get().recordEvent("b99f7371-8ffd-4908-b30c-1cdab041e40c", pushType, pushId);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    // 打开浏览器
    private void openBrowser() {
        String url = getStringParame("url");
        if (TextUtils.isEmpty(url)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Android requires NEW_TASK when an activity is started from a non-Activity context such
        // as the application object.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(url));
        App.get().startActivity(intent);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    // 打开应用商店
    private void openApp() {
        String urlKey = getStringParame("key");
        if (TextUtils.isEmpty(urlKey)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        BusinessMarketUtil.openApp(urlKey);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    // 打开首页
    private void openHome() {
        Intent it = App.get().getBaseContext()
                .getPackageManager()
                .getLaunchIntentForPackage(App.get().getPackageName());
        // CLEAR_TOP makes an existing instance of the launch activity come to the front, and the
        // activities above it in the task are finished.
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        App.get().startActivity(it);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    // 打开第一个游戏
    private void openFirstDefaultGame() {
        HomePageManager.getInstance().openFirstDefaultGame();
    }

}
