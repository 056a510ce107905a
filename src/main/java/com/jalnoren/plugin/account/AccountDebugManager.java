/*
 * Adds debug-only tools to the shared debug page and exposes a reflective call to
 * PlatformSystem.openProtocol. showDebugPanel builds one widget group with two buttons. One sends
 * a fixed test purchase through PurchaseManager; the other starts a test activity loaded by class
 * name.
 */
package com.jalnoren.plugin.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalnoren.app.App;
import com.jalnoren.bean.PurchaseDataBean;
import com.jalnoren.managers.PurchaseManager;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.debug.base.DebugSystemManager;
import com.ralbetec.jalnoren.debug.base.widget.WidgetButton;

import java.lang.reflect.Method;

/**
 * Description :账号调试管理
 */
public class AccountDebugManager {

    public static void showDebugPanel() {
        // Returns before touching DebugSystemManager when BBHelper.isDebug() is false, so no group
        // is added.
        if (!BBHelper.isDebug()) {
            return;
        }

        DebugSystemManager.getDebugPageControl()
                .createDebugWidgetGroup("帐号相关")
                .addWidget(new WidgetButton("支付SDK测试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    PurchaseDataBean paybean = new PurchaseDataBean("", "63", "13", "", "");
                    PurchaseManager.INSTANCE.pay(paybean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        })).addWidget(new WidgetButton("华为支付", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Activity activity = App.get().getCurAct();
                    // The class is loaded through the current activity's class loader; a missing
                    // class or a null activity ends in the catch, which only prints the trace.
                    Class targetActivityClazz = activity.getClassLoader().loadClass("com.jalnoren.plugin.huaweipay.TestHuaweiActivity");
                    App.get().getCurAct().startActivity(new Intent(App.get().getCurAct(), targetActivityClazz));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));

    }

    public static String callOpenProtocol(String gameId) {
        String url = "";
        try {
            Class<?> cls = Class.forName("com.jalnoren.bbmodule.system.jni.PlatformSystem");
            Method openProt = cls.getMethod("openProtocol", String.class, String.class);
            // A null receiver means openProtocol must be static. Any lookup or invocation failure
            // yields an empty string, so callers cannot tell failure from an empty result.
            url = (String) openProt.invoke(null, gameId, "3");
        } catch (Exception e) {
            e.printStackTrace();
            url = "";
        }
        return url;
    }
}
