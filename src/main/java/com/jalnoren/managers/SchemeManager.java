/*
 * Routes incoming app-link intents to push, deep-link or default handling, and holds at most one
 * pending url to open inside the game. handlerScheme accepts only links whose host equals HOST and
 * whose path holds a push segment. Huawei push and deep-link paths go to their plugin handlers,
 * and everything else is rewritten by dealWithDefault into an hwpush url. dealWithPush and
 * dealWithDeepLink strip their marker and either relaunch the app or hot start. The url then
 * travels as the SCHEME_OPEN_URL extra into startSplashAct, which keeps it in openUrl until the
 * welcome scene or a delay lets openProtocolUrl hand it to the engine.
 */
package com.jalnoren.managers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.plugins.pao.HWDeepLinkPao;
import com.jalnoren.plugins.pao.HuaweiPushPao;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;

import java.lang.reflect.Method;

public class SchemeManager {

    private CharSequence openUrl;
    private boolean isWelcomeScene;
    private static final String TAG = SchemeManager.class.getSimpleName();

    //华为push展示通道接收
    private final static String SCHEME = "jalnoren:";
    /**
     * HOST is read from App.get() when this class initializes, so App must be set up before
     * SchemeManager is first used.
     */
    private final static String HOST = App.get().packName;
    private static final String HOST_WITH_SUB = HOST + "/";
    private final static String URL = SCHEME + "//" + HOST + "/";

    public static final String SCHEME_OPEN_URL = "SCHEME_OPEN_URL";


    private static volatile SchemeManager instance;
    private static final String PATH_SUB = "/";
    private static final String PATH_PUSH = "hwpush";
    private static final String PATH_DEEPLINK = "hwdeeplink";
    private static final String ROUTE_MID = "/push/";
    private static final String ROUTE_START = "push/";
    public static final String KEY_DEFAULT = "W920B5E36_738F_17F1_8728_DABF3D65F6C1";

    private SchemeManager() {
    }

    public static SchemeManager get() {
        if (instance == null) {
            synchronized (SchemeManager.class) {
                if (instance == null) {
                    instance = new SchemeManager();
                }
            }
        }
        return instance;
    }

    /**
     * 处理scheme
     */
    public void handlerScheme(Intent intent) {
        Uri data = intent.getData();
        if(data == null){
            return;
        }
        String scheme = data.getScheme();
        String host = data.getHost();
        String path = data.getPath();
        Log.e(TAG, "SchemeManager: scheme =" + scheme + ",host = " + host + ",path = " + path);
        if (TextUtils.isEmpty(scheme) || TextUtils.isEmpty(host)) {
            return;
        }
        // Example with host H: path /a/push/x contains /push/ and reaches the branches below,
        // while path / or /a/x is ignored; the scheme is only required to be non-empty, not
        // matched.
        if (HOST.equals(host) && !TextUtils.isEmpty(path) && !PATH_SUB.equals(path) &&
                (path.contains(ROUTE_MID) || path.startsWith(ROUTE_START))) {
            //push
            if (path.startsWith(PATH_SUB + PATH_PUSH)) {
                HuaweiPushPao.dealWithIntent(intent);
                return;
            }
            //deeplink
            if (path.startsWith(PATH_SUB + PATH_DEEPLINK)) {
                HWDeepLinkPao.dealWithIntent(intent);
                return;
            }

            dealWithDefault(intent);
        }


    }

    public void dealWithDefault(Intent intent) {

        try {
            StringBuilder stringBuilder = new StringBuilder(intent.getData().toString());
            String newUrl = URL + PATH_PUSH + PATH_SUB + stringBuilder.substring(stringBuilder.indexOf(ROUTE_START));
            intent.setData(Uri.parse(newUrl));
            Log.e(TAG, "dealWithDefault: " + intent.getData().toString());
            String key = KEY_DEFAULT;
            AiolosAnalytics.get().recordEvent(key, newUrl);
            dealWithPush(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * deeplink打开
     */
    public void dealWithDeepLink(Intent intent) {
        // Drops the "hwdeeplink/" marker; with no current activity nothing is opened, otherwise
        // AppGlobal.hasMain decides between relaunch and hot start.
        String url = intent.getData().toString().replace("hwdeeplink/", "");

        try {
            if (App.get().getCurrentAct() != null) {
                if (!AppGlobal.hasMain) {
                    startApp(url);
                } else {
                    hotStart(intent, url);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 当app进入后台时候，点击push
     * 会把MainActivity remove.这时候再点击push，需要进入App
     *
     * @param intent 跳过冷启动的逻辑
     */
    public void dealWithPush(Intent intent) {
        // Same flow as deep links, but keyed on "hwpush/" and on whether App holds a mainActivity.
        String url = intent.getData().toString().replace("hwpush/", "");

        try {
            if (App.get().getCurrentAct() != null) {
                if (App.get().mainActivity == null) {
                    startApp(url);
                } else {
                    hotStart(intent, url);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 开启App
     */
    private void startApp(String url) {
        Intent mainIntent = App.get().getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(App.get().getPackageName());
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清空栈
        mainIntent.putExtra(SCHEME_OPEN_URL, url.replace(HOST_WITH_SUB, ""));
        App.get().getCurrentAct().startActivity(mainIntent);
    }

    /**
     * 热启动
     */
    private void hotStart(Intent intent, String url) {
        intent.putExtra(SCHEME_OPEN_URL, url.replace(HOST_WITH_SUB, ""));
        startSplashAct(intent);
    }

    /**
     * 广告页完成，进入欢迎页面
     */
    public void onWelcomeScene() {
        // openProtocolUrl runs before the flag is set, so a url that arrived early is opened now;
        // after this, startSplashAct opens new urls immediately.
        openProtocolUrl();
        isWelcomeScene = true;
    }

    public void startSplashAct(Intent intent) {
        if (intent == null) {
            return;
        }
        // openUrl is replaced on every call, even with null, so only the latest link stays
        // pending.
        openUrl = intent.getStringExtra(SCHEME_OPEN_URL);
        LogUtil.e("openFirstDefaultGame", "openUrl = " + openUrl);
        //重置SCHEME_OPEN_URL，避免重复跳转
        intent.putExtra(SCHEME_OPEN_URL, "");

        // Before the welcome scene the url waits in openUrl for onWelcomeScene; only the
        // openFirstDefaultGame link also gets a 15000 ms timer, and whichever runs first opens it
        // because openProtocolUrl clears openUrl.
        if (isWelcomeScene) {
            openProtocolUrl();
        } else {
            if (openUrl != null && openUrl.toString().endsWith("push/openFirstDefaultGame")) {
                ThreadManager.delay(new Runnable() {
                    @Override
                    public void run() {
                        // 延迟十五秒后打开协议地址
                        openProtocolUrl();
                    }
                }, 15 * 1000);

            }

        }
    }

    /**
     * Calls RouteUtil.openProtocol(openUrl, "4") by reflection, then sets openUrl to null even if
     * the call threw, so each pending url is tried at most once; a null or empty openUrl does
     * nothing.
     */
    private void openProtocolUrl() {
        if (!TextUtils.isEmpty(openUrl)) {
            try {
                Class<?> call = Class.forName("com.jalnoren.bbmodule.system.jni.RouteUtil");
                Method m = call.getMethod("openProtocol", new Class[]{String.class, String.class});
                m.invoke(null, openUrl, "4");
            } catch (Exception e) {
                e.printStackTrace();
            }
            openUrl = null;
        }
    }

}
