/*
 * Handles the result of a billing service connection attempt and sets the helper's connected and
 * connecting flags to match. On success it refreshes owned purchases, then either starts the
 * purchase flow for the first product or queries details for all given products, and reports the
 * connection as made. On failure it reports the failed connection and, if a purchase was
 * requested, also reports a failed purchase carrying the requested product IDs. A lost connection
 * clears both flags and posts a disconnect notice.
 */
package com.jalnoren.plugin.googleplaybilling.core;

import static com.jalnoren.plugin.googleplaybilling.core.GooglePlayBillingHelper.LOG_TAG;

import android.app.Activity;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.jalnoren.purchase.ProductData;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.ArrayList;
import java.util.List;

class ConnectionStateListener implements BillingClientStateListener {

    /**
     * Captured when connect is called; launchFlow chooses between buying the first product and
     * querying the details of every product once the connection is up.
     */
    final GooglePlayBillingHelper helper;
    final boolean launchFlow;
    final List products;
    final Activity activity;

    ConnectionStateListener(GooglePlayBillingHelper helper, boolean launchFlow, List products, Activity activity) {
        this.helper = helper;
        this.launchFlow = launchFlow;
        this.products = products;
        this.activity = activity;
    }

    @Override
    public void onBillingServiceDisconnected() {
        helper.connected = false;
        helper.connecting = false;
        LogUtil.e(LOG_TAG, "\u65ad\u5f00\u8fde\u63a5");
        helper.notifyDisconnected();
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Cleared on both branches so that the next connect call is no longer ignored by the
        // connecting guard.
        helper.connecting = false;

        if (billingResult.getResponseCode() == BillingResponseCode.OK) {
            LogUtil.e(LOG_TAG, "\u8fde\u63a5\u6210\u529f");
            helper.connected = true;
            helper.refreshPurchases();

            if (launchFlow) {
                if (products != null && products.size() > 0) {
                    // Only the first product is bought; launchBillingFlow2 reconnects with a
                    // singleton list, so there is exactly one product in that case.
                    helper.launchBillingFlow2(activity, (ProductData) products.get(0));
                }
            } else if (products != null) {
                // Reached through connectAndQuery, which passes launchFlow false and the product
                // list.
                helper.queryProductDetails(products);
            }
            helper.notifyConnectionResult(true);
        } else {
            helper.connected = false;
            LogUtil.e(LOG_TAG, "\u8fde\u63a5\u5931\u8d25\uff1a" + billingResult.getResponseCode() + "_" + billingResult.getDebugMessage());
            helper.notifyConnectionResult(false);
            if (launchFlow) {
                if (products != null && products.size() > 0) {
                    List<String> productStrs = new ArrayList<>();
                    // The raw list is cast element by element to ProductData, so it must hold only
                    // ProductData objects.
                    for (ProductData product: (List<ProductData>) products) {
                        productStrs.add(product.getProductId());
                    }
                    // The failure is posted both as a connection result and as a purchase result,
                    // so the caller waiting on a purchase is also told it ended.
                    helper.notifyPurchaseResult(false, productStrs, "\u8fde\u63a5\u5931\u8d25\uff1a" + billingResult.getResponseCode() + "_" + billingResult.getDebugMessage());
                } else {
                    helper.notifyPurchaseResult(false, null, "\u8fde\u63a5\u5931\u8d25\uff1a" + billingResult.getResponseCode() + "_" + billingResult.getDebugMessage());
                }
            }
        }
    }

}
