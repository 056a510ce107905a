/*
 * Listener that BillingManager notifies of billing events and asks for the products to query.
 */
package com.jalnoren.purchase;

import java.util.List;

public interface PayAdapter {

    void onConnected();

    void onPurchaseInfoRefresh();

    void onDisConnected();

    void onPurchaseResult(boolean success, List<String> purchaseList);

    void onPurchaseTry(String sku);

    List<ProductData> getNeedRefreshSkuList();
}
