/*
 * Routes a payment to a named pay plugin through PayBridgeActivity when that plugin is registered,
 * and otherwise to PayPao. Each request is kept in static fields so retryToPay can resend it
 * later. Subscription checks, subscription display and restore go directly to the plugin cast to
 * IGamePay. When the name is empty or no plugin is found, they do nothing, or report false for the
 * subscription check.
 */
package com.jalnoren.managers;

import android.app.Activity;
import android.text.TextUtils;

import com.jalnoren.activity.PayBridgeActivity;
import com.jalnoren.app.App;
import com.jalnoren.bean.PurchaseDataBean;
import com.jalnoren.plugins.interfaces.IGamePay;
import com.jalnoren.plugins.pao.PayPao;
import com.jalnoren.utils.PluginUtil;

import java.util.ArrayList;

import rx.Observer;

public class PayManager {

    /**
     * Only the most recent toPay request is kept: each call overwrites it, and it is shared by
     * every caller.
     */
    private static PurchaseDataBean data;

    private static String payPluginName;

    private static String payMethod;

    /**
     * The request is saved before routing, so a retry is possible even if this first attempt
     * fails. When the plugin name is empty or unregistered, PayPao receives only the activity and
     * the bean; the plugin name and method are not passed to it.
     */
    public static void toPay(Activity context, PurchaseDataBean data, String payPluginName, String payMethod) {
        PayManager.data = data;
        PayManager.payPluginName = payPluginName;
        PayManager.payMethod = payMethod;
        if (!TextUtils.isEmpty(payPluginName) && PluginUtil.INSTANCE.getPlugin(payPluginName) != null) {
            PayBridgeActivity.Companion.toActivity(context, data, payPluginName, payMethod);
        } else {
            PayPao.toPay(context, data);
        }
    }

    /**
     * Does nothing until toPay has run once. It resends through the activity current at retry time
     * rather than the original context. It also sets retryType to -1 on the stored bean itself, so
     * the value stays -1 for any later retry.
     */
    public static void retryToPay() {
        if (data == null) {
            return;
        }
        data.setRetryType(-1);
        if (!TextUtils.isEmpty(payPluginName) && PluginUtil.INSTANCE.getPlugin(payPluginName) != null) {
            PayBridgeActivity.Companion.toActivity(App.get().getCurAct(), data, payPluginName, payMethod);
        } else {
            PayPao.toPay(App.get().getCurAct(), data);
        }
    }

    /**
     * With no usable plugin, the observer gets a single onNext(false) and nothing else. Otherwise
     * the plugin receives an empty list and drives the observer itself.
     */
    public static void hasSubscription(String payPluginName, Observer<Boolean> observer) {
        if (TextUtils.isEmpty(payPluginName) || PluginUtil.INSTANCE.getPlugin(payPluginName) == null) {
            observer.onNext(false);
            return;
        }

        IGamePay pay = (IGamePay) PluginUtil.INSTANCE.getPlugin(payPluginName);
        if (pay == null) {
            observer.onNext(false);
            return;
        }

        pay.hasSubscription(new ArrayList<>(), observer);

    }

    public static void showSubscription(String payPluginName) {
        if (TextUtils.isEmpty(payPluginName) || PluginUtil.INSTANCE.getPlugin(payPluginName) == null) {
            return;
        }

        IGamePay pay = (IGamePay) PluginUtil.INSTANCE.getPlugin(payPluginName);
        if (pay == null) {
            return;
        }

        pay.showSubscription();
    }

    public static void restorePay(String payPluginName) {
        if (TextUtils.isEmpty(payPluginName) || PluginUtil.INSTANCE.getPlugin(payPluginName) == null) {
            return;
        }

        IGamePay pay = (IGamePay) PluginUtil.INSTANCE.getPlugin(payPluginName);
        if (pay == null) {
            return;
        }

        pay.restorePay();
    }
}
