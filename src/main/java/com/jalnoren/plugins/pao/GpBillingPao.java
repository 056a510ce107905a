/*
 * Resolves the billing implementation once and caches it. It tries the GooglePlayBilling plugin
 * first, then the HuaweiPay module if it implements IGooglePlayBilling, and otherwise falls back
 * to this class. The fallback only logs on purchase launches, fails refreshBilling observers with
 * an error, and reports itself disconnected and unsupported. getInstance therefore never returns
 * null.
 */
package com.jalnoren.plugins.pao;

import android.app.Activity;

import com.jalnoren.bean.PurchasedOrderBean;
import com.jalnoren.plugins.interfaces.IGooglePlayBilling;
import com.jalnoren.purchase.ProductData;
import com.jalnoren.utils.PluginUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import rx.Observer;

/**
 * Describe : GoogleBilling 支付
 */
public class GpBillingPao implements IGooglePlayBilling {
    private static final String TAG = "BillingManager";
    private static final String PLUGIN_NAME = "GooglePlayBilling";
    /**
     * Cached resolution; once it is set, later getInstance calls skip the plugin lookups.
     */
    private static IGooglePlayBilling instance;

    public static IGooglePlayBilling getInstance() {
        if (instance == null) {
            instance = (IGooglePlayBilling) PluginUtil.INSTANCE.getPlugin(PLUGIN_NAME);
        }
        if (instance == null) {
            // The cast to BaseAppModule runs before the instanceof check, so a non-null HuaweiPay
            // plugin must be a BaseAppModule.
            BaseAppModule module = (BaseAppModule) PluginUtil.INSTANCE.getPlugin("HuaweiPay");

            if (module instanceof IGooglePlayBilling) {
                instance = (IGooglePlayBilling) module;
            }
        }
        if (instance == null) {
            instance = new GpBillingPao();
        }
        return instance;
    }

    /**
     * Private so that the fallback is created only inside getInstance.
     */
    private GpBillingPao() {
    }

    /**
     * Source-retention holder for product ID constants; the annotation itself is not kept at run
     * time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PurchaseSku {
        // 测试商品
        String SUBS_SKU_TEST = "android.test.purchased";
        // 月付商品
        String SUBS_SKU_MONTH = "subs_vip";
        // 年付商品
        String SUBS_SKU_YEAR = "subs_vip_year";
    }

    /**
     * Purchase result codes: negative values for errors, 0 for a dropped connection, 1 to 3 for
     * purchase outcomes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PurchaseState {
        // 未知错误
        int UNKNOEN = -1;

        // 未找到商品
        int NO_FIND = -2;

        // 链接被断开
        int DISCONNECT = 0;

        // 付款成功
        int PURCHASE_OK = 1;

        // 付款失败
        int PURCHASE_FAILED = 2;

        // 等待确认
        int PURCHASE_WAIT_ACKNOWLEDGED = 3;
    }

    @Override
    public void launchBillingFlow(Activity activity, ProductData product) {
        LogUtil.e(TAG, "插件没打进去");
    }

    @Override
    public void launchBillingFlow(Activity activity, String skuId) {
        LogUtil.e(TAG, "插件没打进去");
    }

    @Override
    public void refreshBilling() {

    }

    @Override
    public void refreshBilling(Observer<List<PurchasedOrderBean>> observer) {
        if (observer != null) {
            // The observer gets onError instead of a purchase list, so it is not left waiting.
            observer.onError(new Throwable("插件没打进去"));
        }
    }

    @Override
    public boolean isDisconnected() {
        // Reporting disconnected here, and unsupported below, makes callers treat billing as
        // unavailable.
        return true;
    }

    @Override
    public boolean isSupport() {
        return false;
    }

}
