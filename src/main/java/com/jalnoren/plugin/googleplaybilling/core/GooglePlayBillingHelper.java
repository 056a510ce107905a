/*
 * Wraps one Google Play BillingClient as a lazily created singleton: it connects, queries product
 * prices, launches purchases and reads owned purchases, and posts every outcome to BillingManager.
 * connect starts the connection on a ThreadManager thread with a ConnectionStateListener, which
 * sets connected and connecting here and then calls refreshPurchases together with
 * launchBillingFlow2 or queryProductDetails. Product detail queries and owned purchase queries
 * handle one product type per async call, and each callback starts the next until the list of
 * types is used up. Purchase-flow results arrive at the single PurchasesUpdatedListener, where
 * outside debug builds the signature is checked, and then the purchase is acknowledged and passed
 * to PlayPurchaseHandler.
 */
package com.jalnoren.plugin.googleplaybilling.core;

import android.app.Activity;
import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.OneTimePurchaseOfferDetails;
import com.android.billingclient.api.ProductDetails.PricingPhase;
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.bean.PurchaseInfo;
import com.jalnoren.bean.PurchasedOrderBean;
import com.jalnoren.managers.ThreadManager;
import com.jalnoren.plugin.googleplaybilling.PluginGooglePlayBilling;
import com.jalnoren.purchase.BillingManager;
import com.jalnoren.purchase.ProductData;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

public class GooglePlayBillingHelper {

    public static final String LOG_TAG = "Billing";
    private static final String DEFAULT_OFFER_TAG = "basic";

    /**
     * Created on the first getInstance call; the constructor builds the BillingClient straight
     * away.
     */
    private static GooglePlayBillingHelper instance;

    private PurchasesUpdatedListener purchasesUpdatedListener;
    private BillingClient billingClient;

    /**
     * Package-private so that ConnectionStateListener can write them; connecting stays true from
     * connect until setup finishes or the service disconnects.
     */
    boolean connected = false;
    boolean connecting = false;
    /**
     * Set by queryProductDetails and cleared only by onProductQueryFinished, after the last
     * product type in the chain has been queried.
     */
    private boolean productQueryInProgress = false;
    /**
     * Becomes true after the first full product detail pass and is never reset.
     */
    private boolean initFinished = false;

    private GooglePlayBillingHelper() {
        init();
    }

    private void init() {
        getBillingClient();
    }

    public static GooglePlayBillingHelper getInstance() {
        if (instance == null) {
            instance = new GooglePlayBillingHelper();
        }

        return instance;
    }

    // Creates the purchase update listener
    private PurchasesUpdatedListener getPurchasesUpdatedListener() {
        if (purchasesUpdatedListener == null) {
            // Created once and attached to the BillingClient, so every purchase flow started by
            // launchBillingFlow2 reports here.
            purchasesUpdatedListener = (result, list) -> {
                if (result.getResponseCode() == BillingResponseCode.OK && list != null) {
                    LogUtil.e(LOG_TAG, "\u8ba2\u5355\u64cd\u4f5c\u5b8c\u6210");
                    for (Purchase purchase : list) {
                        handlePurchase(purchase);
                    }
                    // Refreshes after the purchases are handled, so BillingManager's purchased SKU
                    // list and VIP status include the new purchase.
                    refreshPurchases();
                } else if (result.getResponseCode() == BillingResponseCode.USER_CANCELED) {
                    LogUtil.e(LOG_TAG, "\u7528\u6237\u53d6\u6d88\u8ba2\u5355");
                    if (list != null && list.size() > 0) {
                        List<String> products = new ArrayList<>();
                        for (Purchase purchase : list) {
                            // Gathers the product IDs from every returned purchase into one list
                            // for the notification.
                            products.addAll(purchase.getProducts());
                        }
                        notifyPurchaseResult(false, products, "\u7528\u6237\u53d6\u6d88\u8ba2\u5355");
                    } else {
                        notifyPurchaseResult(false, null, "\u7528\u6237\u53d6\u6d88\u8ba2\u5355");
                    }
                } else {
                    LogUtil.e(LOG_TAG, "\u8ba2\u5355\u5f02\u5e38\uff1a" + result.getResponseCode() + "_" + result.getDebugMessage());
                    if (list != null && list.size() > 0) {
                        // For other errors only the first purchase's product IDs are reported.
                        notifyPurchaseResult(false, list.get(0).getProducts(), "\u8ba2\u5355\u5f02\u5e38\uff1a" + result.getResponseCode() + "_" + result.getDebugMessage());
                    } else {
                        notifyPurchaseResult(false, null, "\u8ba2\u5355\u5f02\u5e38\uff1a" + result.getResponseCode() + "_" + result.getDebugMessage());
                    }
                }
            };
        }
        return purchasesUpdatedListener;
    }

    /**
     * Refreshes the purchase info of the products.
     */
    public void refreshPurchases() {
        // With a null observer, the results reach only BillingManager, through updatePurchasedSku
        // and checkVipStatus.
        queryPurchased(null);
    }

    /**
     * Whether the Google Play billing service is disconnected.
     */
    public boolean isDisconnected() {
        // Based only on the flag that ConnectionStateListener writes, so it reports disconnected
        // until the first setup succeeds.
        return !connected;
    }

    /**
     * Whether a product details query is in progress.
     */
    public boolean isProductQuerying() {
        return productQueryInProgress;
    }

    /**
     * Whether subscriptions are supported.
     */
    public boolean isSubscriptionSupported() {
        // Asks the client directly each time, with no caching.
        return BillingResponseCode.OK
                == getBillingClient().isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).getResponseCode();
    }

    public boolean isInitFinished() {
        return initFinished;
    }

    /**
     * Returns the BillingClient instance, creating it on first use.
     */
    private BillingClient getBillingClient() {
        if (billingClient == null) {
            PendingPurchasesParams pendingPurchasesParams = PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build();
            // Built against the application context from App.get(), with the update listener
            // attached, so the client can outlive any activity.
            billingClient = BillingClient.newBuilder(App.get())
                    .setListener(getPurchasesUpdatedListener())
                    .enablePendingPurchases(pendingPurchasesParams)
                    .build();
        }
        return billingClient;
    }

    private void handlePurchase(Purchase purchase) {
        if (purchase == null) {
            return;
        }

        // The purchase has been paid
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // The signature check is skipped when App.get().debug is set; a purchase that fails
            // the check is dropped without any purchase notification.
            if (!App.get().debug) {
                if (!PurchaseSignatureVerifier.verifyPurchase(
                        purchase.getOriginalJson(), purchase.getSignature())) {
                    LogUtil.e(LOG_TAG, " \u7b7e\u540d\u6821\u9a8c\u4e0d\u901a\u8fc7 ");
                    return;
                }
            }

            // Acknowledge the purchase if it has not been acknowledged yet
            if (!purchase.isAcknowledged()) {
                LogUtil.e(LOG_TAG,"\u652f\u4ed8\u6210\u529f\uff0c\u8ba2\u5355\u7b49\u5f85\u786e\u8ba4\uff01");
                // Only the acknowledgement is requested here, and it is skipped when the separate
                // PluginGooglePlayBilling.DEBUG flag is set.
                acknowledgePurchase2(purchase);
            } else {
                LogUtil.e(LOG_TAG,"\u8ba2\u5355\u5df2\u786e\u8ba4");
            }

            PlayPurchaseHandler.getInstance().handlePurchase(purchase);

            // Success is posted right away; the acknowledgement runs asynchronously and its
            // callback does nothing with the result.
            notifyPurchaseResult(true, purchase.getProducts(), "");
        } else {
            LogUtil.e(LOG_TAG,"\u652f\u4ed8\u5931\u8d25");

            // Any state other than PURCHASED, such as pending, is posted as a failure with an
            // empty reason.
            notifyPurchaseResult(false, purchase.getProducts(), "");
        }
    }


    public void connectAndQuery(List<ProductData> products) {
        // Passing a null activity is allowed because launchFlow is false, so the activity is never
        // used.
        connect(false, null, products);
    }


    /**
     * Acknowledges the purchase (new Billing Library).
     * @param purchase
     */
    private void acknowledgePurchase2(Purchase purchase) {
        if (!PluginGooglePlayBilling.DEBUG) {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            // The empty callback means acknowledgement failures are neither logged nor retried
            // here.
            getBillingClient().acknowledgePurchase(params, billingResult -> {
            });
        }
    }

    final void notifyDisconnected() {
        BillingManager.getInstance().postDisConnected();
    }

    final void notifyConnectionResult(boolean connectResult) {
        BillingManager.getInstance().postConnected(connectResult);
    }

    final void notifyPurchaseResult(boolean purchaseResult, List<String> products, String reason) {
        BillingManager.getInstance().postPurchase(purchaseResult, products, reason);
    }

    private void notifyPurchaseInfoUpdate() {
        BillingManager.getInstance().postPurchaseInfoUpdate();
    }

    private void onProductQueryFinished() {
        // The only place initFinished is set, and also where the query guard is released before
        // listeners are told that prices changed.
        initFinished = true;
        productQueryInProgress = false;

        notifyPurchaseInfoUpdate();
    }


    /**
     * Connects to the Google Play billing service.
     *
     * @param isLaunchFlow true to launch the purchase flow once connected
     * @param activity
     * @param products
     */
    public void connect(boolean isLaunchFlow, Activity activity, List<ProductData> products) {
        // A call made while a connection is in progress is dropped along with its products and
        // launch request; for example, a purchase tapped during setup does nothing.
        if (connecting) {
            return;
        }
        connecting = true;

        // The connection is started on a ThreadManager thread, and the listener carries what
        // should happen once setup ends.
        ThreadManager.getInstance().run(() -> getBillingClient().startConnection(new ConnectionStateListener(this, isLaunchFlow, products, activity)));
    }

    /**
     * Queries the product details (new Billing Library).
     * @param products
     */
    public void queryProductDetails(List<ProductData> products) {
        // An empty list or an active query returns before the guard is set, so no purchase info
        // update is posted in that case.
        if (products.isEmpty() || productQueryInProgress) {
            return;
        }

        StringBuffer logLine = new StringBuffer("\u5f00\u59cb\u67e5\u8be2\u4ea7\u54c1\u4fe1\u606f\uff1a");
        productQueryInProgress = true;

        Map<String, Map<String, ProductData>> type2ProductMap = new HashMap<>();
        for (ProductData product : products) {
            logLine.append(product.getProductId());
            logLine.append(" ");
            // Product type code 1 means subscription and every other value means one-time;
            // products are grouped by type and keyed by ID, so a repeated ID keeps its last entry.
            String type = BillingClient.ProductType.INAPP;
            if (1 == product.getProductType()) {
                type = BillingClient.ProductType.SUBS; // subscription
            }

            Map<String, ProductData> productMap = type2ProductMap.get(type);
            if (productMap == null) {
                productMap = new HashMap<>();
                type2ProductMap.put(type, productMap);
            }
            productMap.put(product.getProductId(), product);
        }

        LogUtil.printBorder().e(LOG_TAG,logLine);

        // The map is consumed by the chain of queries: each step removes one type.
        queryProductDetailsByType(type2ProductMap);
    }

    private void queryProductDetailsByType(Map<String, Map<String, ProductData>> type2ProductMap) {
        if (type2ProductMap.isEmpty()) {
            onProductQueryFinished();
            return;
        }

        // Subscriptions are queried first, then one-time products. Example: with both types, the
        // first call queries SUBS, its callback queries INAPP, and the third call finds the map
        // empty and finishes.
        Map<String, ProductData> productMap = type2ProductMap.remove(BillingClient.ProductType.SUBS);
        if (productMap == null || productMap.isEmpty()) {
            // If there is no SUBS group, the INAPP group is taken in the same call, so every call
            // that does not finish issues a query.
            productMap = type2ProductMap.remove(BillingClient.ProductType.INAPP);
        }

        if (productMap == null || productMap.isEmpty()) {
            onProductQueryFinished();
            return;
        }

        List<QueryProductDetailsParams.Product> queryProducts = new ArrayList<>();
        // The query type is derived again from each product's type code, matching the grouping
        // above.
        for (ProductData product : productMap.values()) {
            QueryProductDetailsParams.Product.Builder builder = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(product.getProductId());
            if (product.getProductType() == 1) {
                builder.setProductType(BillingClient.ProductType.SUBS);
            } else {
                builder.setProductType(BillingClient.ProductType.INAPP);
            }
            queryProducts.add(builder.build());
        }

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(queryProducts)
                        .build();

        // A final copy so the callback can look up each returned product's ProductData by ID.
        Map<String, ProductData> finalProductMap = productMap;
        getBillingClient().queryProductDetailsAsync(
                queryProductDetailsParams,
                (billingResult1, queryProductDetailsResult) -> {
                    // The billing response code is not checked; only whether any details came back
                    // decides what is logged and stored.
                    List<ProductDetails> productDetailsList = queryProductDetailsResult.getProductDetailsList();
                    if (!productDetailsList.isEmpty()) {
                        LogUtil.printBorder().e(LOG_TAG,"\u4ea7\u54c1\u4fe1\u606f\u5237\u65b0\u5b8c\u6210");

                        for (ProductDetails productDetails : productDetailsList) {
                            LogUtil.printBorder().e(LOG_TAG,"skuDetails = " + productDetails);

                            // May be null if the returned ID is not in this group;
                            // selectOfferDetails then falls back to the default tag.
                            ProductData productData = finalProductMap.get(productDetails.getProductId());
                            PurchaseInfo purchaseInfo = new PurchaseInfo(productDetails.getProductId(), productDetails.getName());

                            // Fill in the one-time purchase price
                            fillOneTimePrice(purchaseInfo, productDetails);

                            // Fill in the subscription price
                            fillSubscriptionPrice(purchaseInfo, productDetails, productData);

                            // One-time details are absent for subscriptions and subscription
                            // offers are absent for one-time products, so only one of the two fill
                            // methods writes the prices.
                            BillingManager.getInstance().updatePurchaseInfo(purchaseInfo);
                        }
                    } else {
                        LogUtil.printBorder().e(LOG_TAG,"\u4ea7\u54c1\u4fe1\u606f\u5237\u65b0\u5b8c\u6210", "\u672a\u67e5\u5230\u4ea7\u54c1\u4fe1\u606f");
                    }

                    // Recurses even when nothing was returned, so the chain always ends in
                    // onProductQueryFinished.
                    queryProductDetailsByType(type2ProductMap);
                });
    }

    private void fillOneTimePrice(PurchaseInfo purchaseInfo, ProductDetails productDetails) {
        OneTimePurchaseOfferDetails details = productDetails.getOneTimePurchaseOfferDetails();
        if (details == null) {
            return;
        }

        // Prices are in micros (millionths of the currency unit), so 1990000 means 1.99.
        purchaseInfo.price = details.getPriceAmountMicros();
        purchaseInfo.priceStr = details.getFormattedPrice();
        purchaseInfo.price_currency_code = details.getPriceCurrencyCode();
    }

    private void fillSubscriptionPrice(PurchaseInfo purchaseInfo, ProductDetails productDetails, ProductData productData) {
        List<SubscriptionOfferDetails> subscriptionOfferDetails = productDetails.getSubscriptionOfferDetails();
        if (subscriptionOfferDetails == null || subscriptionOfferDetails.isEmpty()) {
            return;
        }

        // Select one subscription offer
        SubscriptionOfferDetails offerDetails = selectOfferDetails(productDetails, productData);
        if (offerDetails == null) {
            return;
        }

        // Get the prices of all phases
        List<PricingPhase> pricingPhaseList = offerDetails.getPricingPhases().getPricingPhaseList();
        if(pricingPhaseList.isEmpty()) {
            return;
        }

        // The last phase is the regular billing phase
        PricingPhase pricingPhase = pricingPhaseList.get(pricingPhaseList.size() - 1);
        purchaseInfo.price = pricingPhase.getPriceAmountMicros();
        purchaseInfo.priceStr = pricingPhase.getFormattedPrice();
        purchaseInfo.price_currency_code = pricingPhase.getPriceCurrencyCode();

        // More than one phase may mean a free trial phase
        if (pricingPhaseList.size() != 1) {
            // If the first phase is free, take its billing period as the trial period
            PricingPhase trialPricingPhase = pricingPhaseList.get(0);
            // Only a zero-priced first phase counts as a trial; a paid introductory phase leaves
            // trialBillingPeriod unchanged.
            if (trialPricingPhase.getPriceAmountMicros() == 0) {
                purchaseInfo.trialBillingPeriod = trialPricingPhase.getBillingPeriod();
            }
        }
    }

    /**
     * Offer priority: matching offer tags > basic offer > first offer
     * @param productDetails
     * @param productData
     * @return
     */
    private SubscriptionOfferDetails selectOfferDetails(ProductDetails productDetails, ProductData productData) {
        // Get all subscription offers
        List<SubscriptionOfferDetails> subscriptionOfferDetails = productDetails.getSubscriptionOfferDetails();
        if (subscriptionOfferDetails == null || subscriptionOfferDetails.isEmpty()) {
            return null;
        }

        SubscriptionOfferDetails fValue = null;
        SubscriptionOfferDetails sValue = null;

        List<String> matchTags;
        // The product's own offer tags are used when it has them; otherwise the list holds only
        // the basic tag.
        if (productData != null && productData.getOfferTags() != null) {
            matchTags = productData.getOfferTags();
        } else {
            matchTags = new ArrayList<>();
            matchTags.add(DEFAULT_OFFER_TAG); // default to the basic offer
        }

        // Example: offers A[x], B[basic] and C[basic, promo] with match tags [basic, promo] return
        // C. With match tags [basic], B is returned at once, because the tags must match in count
        // as well as in content.
        for (SubscriptionOfferDetails offerDetails : subscriptionOfferDetails) {
            // The first offer is the last fallback
            if (fValue == null) {
                fValue = offerDetails;
            }

            // The basic offer is the next fallback
            if (offerDetails.getOfferTags().contains(DEFAULT_OFFER_TAG)) {
                // Holds the last basic-tagged offer seen, which is used only when no offer
                // matches.
                sValue = offerDetails;
            }

            if (offerTagsMatch(offerDetails.getOfferTags(), matchTags)) {
                // Return the first matching offer
                return offerDetails;
            }
        }

        // No match: return the basic offer if there is one
        if (sValue != null) {
            return sValue;
        }

        // No match and no basic offer: return the first offer
        return fValue;
    }

    /**
     * Treats the lists as unordered: they must be the same size and every match tag must be among
     * the offer tags, so [promo, basic] matches [basic, promo].
     */
    private boolean offerTagsMatch(List<String> offerTags, List<String> matchTags) {
        if (offerTags == null && matchTags == null) {
            return true;
        }
        if (offerTags == null || matchTags == null) {
            return false;
        }
        if (offerTags.size() != matchTags.size()) {
            return false;
        }

        for (String tag : matchTags) {
            if (!offerTags.contains(tag)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Launches the purchase flow (new Billing Library).
     * @param activity
     * @param product
     */
    public void launchBillingFlow2(Activity activity, ProductData product) {
        // Invalid arguments are only logged, and no purchase result is posted.
        if (activity == null || product == null) {
            LogUtil.e(LOG_TAG,"launchBillingFlow:\u53c2\u6570\u4e3a\u7a7a");
            return;
        }

        if (isDisconnected()) {
            LogUtil.e(LOG_TAG,"\u672a\u8fde\u63a5\uff0c\u5c1d\u8bd5\u91cd\u8fde");
            // ConnectionStateListener calls this method again with the same product once setup
            // succeeds; if a connection is already starting, the request is lost in connect.
            connect(true, activity, Collections.singletonList(product));
            return;
        }

        List<QueryProductDetailsParams.Product> queryProducts = new ArrayList<>();
        QueryProductDetailsParams.Product.Builder builder = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(product.getProductId());
        if (product.getProductType() == 1) {
            builder.setProductType(BillingClient.ProductType.SUBS);
        } else {
            builder.setProductType(BillingClient.ProductType.INAPP);
        }
        queryProducts.add(builder.build());

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(queryProducts)
                        .build();

        // Fresh details are queried for each launch instead of reusing the results of
        // queryProductDetails.
        getBillingClient().queryProductDetailsAsync(
                queryProductDetailsParams,
                (billingResult1, queryProductDetailsResult) -> {
                    // A non-OK result ends here with no log and no purchase notification.
                    if (billingResult1.getResponseCode() == BillingResponseCode.OK) {
                        List<ProductDetails> productDetailsList = queryProductDetailsResult.getProductDetailsList();
                        List<ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
                        for (ProductDetails productDetails : productDetailsList) {

                            // Only details whose ID matches the requested product are used for the
                            // flow.
                            if (TextUtils.equals(productDetails.getProductId(), product.getProductId())) {

                                ProductDetailsParams.Builder productDetailsParamsBuilder =
                                        ProductDetailsParams.newBuilder()
                                                .setProductDetails(productDetails);

                                // One-time products have no subscription offers, so no offer token
                                // is set for them.
                                SubscriptionOfferDetails offerDetails = selectOfferDetails(productDetails, product);
                                if (offerDetails != null && !TextUtils.isEmpty(offerDetails.getOfferToken())) {
                                    productDetailsParamsBuilder.setOfferToken(offerDetails.getOfferToken());
                                }

                                productDetailsParamsList.add(productDetailsParamsBuilder.build());
                            }
                        }

                        // When nothing matches, the flow is not started and only a log line is
                        // written.
                        if (productDetailsParamsList.size() == 0) {
                            LogUtil.e(LOG_TAG,"\u672a\u67e5\u5230\u8ba2\u5355\u4fe1\u606f");
                            return;
                        }

                        LogUtil.e(LOG_TAG,"\u67e5\u8be2\u5230\u8ba2\u5355\u4fe1\u606f\uff0c\u53d1\u8d77\u652f\u4ed8\u6d41\u7a0b");
                        // Launch the billing flow
                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(productDetailsParamsList)
                                .build();

                        // The purchase result arrives later at the PurchasesUpdatedListener, not
                        // here.
                        getBillingClient().launchBillingFlow(activity, billingFlowParams);
                    }
                });
    }

    /**
     * Queries the user's acknowledged purchases (new Billing Library).
     */
    public void queryPurchased(Observer<List<PurchasedOrderBean>> observer) {
        // Keyed by order ID, so a purchase returned more than once is recorded once.
        HashMap<String, Purchase> purchasedOrders = new HashMap<>();

        // When disconnected, the observer gets an error and BillingManager's purchased SKUs and
        // VIP status are not updated.
        if (isDisconnected()) {
            LogUtil.e(LOG_TAG,"isPurchased:\u670d\u52a1\u672a\u8fde\u63a5");

            if(observer != null) observer.onError(new Throwable("Disconnected"));
            return;
        }

        // Product types come from BillingManager's SKU list and are deduplicated, in order of
        // first appearance. An empty SKU list makes the chain finish at once with no purchases and
        // otherSuccess false.
        List<ProductData> skuList = BillingManager.getInstance().getSkuList();
        List<String> productTypes = new ArrayList<>();

        for (ProductData productData : skuList) {
            String productType = BillingClient.ProductType.INAPP; // one-time
            if (1 == productData.getProductType()) {
                productType = BillingClient.ProductType.SUBS; // subscription
            }
            if (!productTypes.contains(productType)) {
                productTypes.add(productType);
            }
        }

        queryPurchasesByType(productTypes, purchasedOrders, observer, false);
    }

    // Queries the purchases one product type at a time
    private void queryPurchasesByType(List<String> productTypes, Map<String, Purchase> orderMap, Observer<List<PurchasedOrderBean>> observer, boolean otherSuccess) {
        // The last step: the observer gets the orders, the global init flag is set, and
        // BillingManager gets the owned product IDs and the VIP check.
        if (productTypes.isEmpty()) {
            if(observer != null) {
                List<PurchasedOrderBean> purchasedOrderList = new ArrayList<>();
                for (Purchase order : orderMap.values()) {
                    PurchasedOrderBean bean = new PurchasedOrderBean();
                    bean.setOrderID(order.getOrderId());
                    bean.setReceiptData(order.getOriginalJson());
                    purchasedOrderList.add(bean);
                }
                observer.onNext(purchasedOrderList);
            }
            AppGlobal.hasGPInit = true;

            List<String> purchasedSkuList = new ArrayList<>();
            for (Purchase order : orderMap.values()) {
                purchasedSkuList.addAll(order.getProducts());
            }
            BillingManager.getInstance().updatePurchasedSku(purchasedSkuList);
            // otherSuccess is true if at least one type query returned OK, even if it found no
            // purchases.
            BillingManager.getInstance().checkVipStatus(otherSuccess);
            return;
        }

        // Removing from the list moves the chain forward; the list passed in is changed.
        String productType = productTypes.remove(0);

        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(productType)
                .build();

        getBillingClient().queryPurchasesAsync(queryPurchasesParams, ( billingResult1, purchases ) -> {

            // The purchases are read whatever the response code is; the code only feeds
            // isOtherSuccess.
            if (purchases.size() > 0) {
                for (Purchase purchase : purchases) {

                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        LogUtil.e(LOG_TAG, "purchase = " + purchase);

                        if (!App.get().debug) {
                            if (!PurchaseSignatureVerifier.verifyPurchase(
                                    purchase.getOriginalJson(), purchase.getSignature())) {
                                LogUtil.e(LOG_TAG, " \u7b7e\u540d\u6821\u9a8c\u4e0d\u901a\u8fc7 ");
                                continue;
                            }
                        }

                        String orderId = purchase.getOrderId();
                        // Acknowledge the purchase if it has not been acknowledged yet
                        if (purchase.isAcknowledged()) {
                            if (!orderMap.containsKey(orderId)) {
                                orderMap.put(orderId, purchase);
                            }
                        } else {
                            acknowledgePurchase2(purchase);
                        }
                    }
                }
            }

            // ORs the result of each type query into the earlier ones, so one OK response is
            // enough to set it.
            boolean isOtherSuccess =  otherSuccess || billingResult1.getResponseCode() == BillingResponseCode.OK;

            queryPurchasesByType(productTypes, orderMap, observer, isOtherSuccess);
        });
    }
}
