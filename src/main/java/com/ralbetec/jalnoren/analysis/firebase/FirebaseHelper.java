/*
 * Wraps Firebase Analytics behind static methods. init registers the shared FirebaseModule with
 * ModuleManager, initSDK obtains the FirebaseAnalytics instance and sets hasInit, and afterSDKInit
 * then passes the app instance id to AiolosAnalysisManager when in the main process. Both
 * sendEvent overloads turn hyphens into underscores and pass text through PinyinUtil.getFullSpell,
 * prefix a leading digit with "g", and then log through FirebaseAnalytics. They do nothing until
 * initSDK has succeeded.
 */
package com.ralbetec.jalnoren.analysis.firebase;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralbetec.android.base.ModuleExistException;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.analysis.utils.PinyinUtil;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.Map;

/**
 * firebaseAnalysis集成帮助类
 */
public class FirebaseHelper {
    public final static String TAG = "FirebaseAnalysis";
    /**
     * Set only by initSDK; while it is null, both sendEvent overloads return without logging.
     */
    static FirebaseAnalytics mFirebaseAnalytics;
    static boolean debug = BBHelper.isDebug();
    static boolean hasInit = false;
    final static FirebaseModule module = new FirebaseModule();


    public static void init(){
        try {
            // Registers under the same name that FirebaseModule.getModuleName returns; a second
            // call throws ModuleExistException, which is only printed.
            ModuleManager.addModule("firebaseAnalysis",module);
        } catch (ModuleExistException e) {
            e.printStackTrace();
        }
    }
    public static boolean enable() {
        // True only after initSDK has succeeded and only while running in the main process.
        return hasInit && BBHelper.isMainProcess();
    }


    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void initSDK() {
        try {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(BBHelper.getAppContext());
            // Set only after getInstance returns, so if it throws, hasInit stays false and
            // enable() stays false.
            hasInit = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void afterSDKInit() {
        try {
            if (BBHelper.isMainProcess()) {
                // Needs initSDK to have run first; the id arrives asynchronously through the
                // listener, and any exception here is printed rather than thrown.
                mFirebaseAnalytics.getAppInstanceId().addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String appInstanceId) {
                        AiolosAnalysisManager.getInstance().setGoogleAppInstanceId(appInstanceId);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static void sendEvent(String... labels) {
        if (mFirebaseAnalytics == null) {
            return;
        }
        if (labels == null || labels.length == 0) {
            return;
        }
        // Rewrites the caller's array in place; null or blank entries are left as they are.
        for (int i = 0; i < labels.length; i++) {
            if (labels[i] == null || labels[i].trim().equals("")) {
                continue;
            }
            labels[i] = labels[i].replaceAll("-", "_");
            labels[i] = PinyinUtil.getFullSpell(labels[i]);
        }
        //EventName必须以字母开头，不能包含特殊字符，数字除外
        String eventName = labels[0];
        // A null or empty first label gives no event name, so nothing is sent.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        // For example, a converted name "7day" becomes "g7day".
        if (eventName.charAt(0) >= '0' && eventName.charAt(0) <= '9') {
            eventName = "g" + eventName;
        }
        Bundle bundle = new Bundle();
        // Parameters start at label_2: sendEvent("a", "b", "c") logs event a with label_2=b and
        // label_3=c, and null labels are still put.
        for (int i = 1; i < labels.length; i++) {
            bundle.putString("label_" + (i + 1), labels[i]);
        }
        mFirebaseAnalytics.logEvent(eventName, bundle);
        LogUtil.printBorder().e(TAG, "sendEvent" + eventName, bundle);
    }

    public static void sendEvent(String eventName, Map<String, String> map) {
        if (mFirebaseAnalytics == null) {
            return;
        }
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        eventName = eventName.replaceAll("-", "_");
        eventName = PinyinUtil.getFullSpell(eventName);
        //EventName必须以字母开头，不能包含特殊字符，数字除外
        if (eventName.charAt(0) >= '0' && eventName.charAt(0) <= '9') {
            eventName = "g" + eventName;
        }
        Bundle bundle = new Bundle();
        if (map != null && map.size() > 0) {
            // Keys are put unchanged and only values are converted; entries with an empty key or
            // an empty value are dropped.
            for (String key : map.keySet()) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                String value = map.get(key);
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                value = value.replaceAll("-", "_");
                value = PinyinUtil.getFullSpell(value);
                //Bundle valueParams中的key以字母开头，且仅包含拉丁字母或者下划线。长度最多为 40 个字符
                bundle.putString(key, value);
            }
        }


        mFirebaseAnalytics.logEvent(eventName, bundle);
        LogUtil.printBorder().e(TAG, "sendEvent" + eventName, bundle);
    }
}
