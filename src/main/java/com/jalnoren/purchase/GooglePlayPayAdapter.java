package com.jalnoren.purchase;

import java.util.List;

/**
 * Registered through GpBillingManager.addAdapter; each callback reaches every registered adapter
 * in registration order.
 */
public interface GooglePlayPayAdapter {
    /**
     * Values for getPayType(); they match GpBillingManager.PurchaseType's numbers.
     */
    public static final int PAY_TYPE_PURCHASE = 0;
    public static final int PAY_TYPE_SUBS = 1;

    /**
     * 获取购买类型，主要是GoogplePlay的购买方式，有一次性购买，还有自动续费
     *
     * @return
     * 返回 PAY_TYPE_PURCHASE 或 PAY_TYPE_SUBS
     */
    int getPayType();

    /**
     * 获取关注的支付商品ID
     *
     * @return
     */
    List<String> getNeedRefreshSkuList();

    /**
     * 计费连接
     */
    void onConnected();

    /**
     * 计费断开
     */
    void onDisConnected();

    /**
     * 价格与订单信息变更，UI界面需要更新
     */
    void onPurchaseInfoRefresh();

    /**
     * 购买结果回调
     *
     * @param success
     * @param sku
     */
    void onPurchaseResult(boolean success, String sku);

    /**
     * 尝试购买
     *
     * @param sku
     */
    void onPurchaseTry(String sku);
}
