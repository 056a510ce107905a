package com.jalnoren.plugins.interfaces;

import android.app.Activity;

import com.jalnoren.bean.PurchasedOrderBean;
import com.jalnoren.purchase.ProductData;

import java.util.List;

import rx.Observer;

public interface IGooglePlayBilling {

    /**
     * 发起付款，支付流程
     *
     * @param activity 当前界面
     * @param product  需要购买的商品
     */
    void launchBillingFlow(Activity activity, ProductData product);

    /**
     * 发起付款，支付流程
     *
     * @param activity 当前界面
     * @param keyName  需要购买的商品ID
     */
    void launchBillingFlow(Activity activity, String keyName);

    /**
     * This overload gives no result back. Use the Observer overload to receive purchased orders.
     */
    void refreshBilling();

    /**
     * 已经购买商品的列表
     *
     * @param observer 订阅者
     */
    void refreshBilling(Observer<List<PurchasedOrderBean>> observer);

    /**
     * 客户端和 Google play billing 服务是否已经连接断开
     */
    boolean isDisconnected();

    /**
     * Callers check this before starting a billing flow.
     */
    boolean isSupport();
}
