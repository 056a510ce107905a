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

    /**
     * 是否支持某类商品（订阅或内购）
     *
     * @param type 商品类型
     */
    default boolean isSupport(int type) {
        return isSupport();
    }

    /**
     * 是否有生效中的订阅
     */
    default boolean isOrderEffective() {
        return false;
    }

    /**
     * 打开商店的订阅管理页
     *
     * @param sku 订阅的商品ID，可为 null
     */
    default void launchSubscriptionsManager(Activity activity, String sku) {
    }
}
