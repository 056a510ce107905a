/*
 * Wraps one Google Play BillingClient for subscriptions and reports each outcome by posting a
 * GpBillingRxBean with a numeric state on RxBus under GpBillingRxBean.TAG: 1 or 2 for connect
 * success or failure, 3 for disconnect, 101 or 102 for purchase success or failure, 103 for paid
 * but awaiting acknowledgement, and 201 for SKU details ready. connectService starts the
 * connection on a ThreadManager thread. On success it first runs checkPurchases to refresh the
 * global VIP flag, then either launches a purchase or queries SKU details. launchPurchaseFlow
 * reconnects when needed and hands the store's result to the shared PurchasesUpdatedListener,
 * which verifies, caches and acknowledges purchases through handlePurchase. Verified purchases are
 * persisted in SpUtil with a timestamp that isCacheValid treats as good for 30 days.
 */
package com.jalnoren.plugin.googleplaybilling.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.bean.GpBillingRxBean;
import com.jalnoren.bean.SubscribeInfo;
import com.jalnoren.managers.ThreadManager;
import com.jalnoren.utils.SpUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：BillingClient发起
 */
public class BillingManager {
    public static final String TAG = BillingManager.class.getSimpleName();
    /**
     * Created by getInstance on first use; the constructor builds the BillingClient at once, but a
     * connection still has to be started.
     */
    private static BillingManager instance;
    private BillingClient billingClient;
    /**
     * 订阅信息更新时间保存key
     */
    private static final String KEY_UPDATE_TIME = "gp_purchase_update_time";
    /**
     * 订阅信息缓存
     */
    private static final String KEY_PURCHASE_INFO = "gp_purchase_info_data";
    //订阅状态：已支付
    private static final int STATE_PURCHASED = 1;
    /**
     * 订阅信息对应的json key
     */
    private static final String KEY_JSON = "json";
    /**
     * 订阅信息对应的sign key
     */
    private static final String KEY_SIGN = "sign";
    /**
     * Changed only by connectService and its callbacks; connecting turns away overlapping
     * connectService calls until setup finishes or the service disconnects.
     */
    boolean connected = false;
    boolean connecting = false;
    //订阅信息缓存，业务处理时最后一次订阅信息不支持空
    private Purchase lastPurchase;
    /**
     * Built once and shared, so every purchase update from the client goes through the same
     * callback.
     */
    private PurchasesUpdatedListener purchaseListener;
    /**
     * Reset to 0 when a connection succeeds.
     */
    int retryCount = 0;

    private BillingManager() {
        initClient();
    }

    /**
     * 服务连接断开时，通知
     */
    final void notifyDisconnected() {
        // State 3 tells subscribers the service dropped; the caller has already cleared connected
        // and connecting.
        GpBillingRxBean rxBean = new GpBillingRxBean();
        rxBean.setState(3);
        RxBus.get().post(GpBillingRxBean.TAG, rxBean);
    }

    private void initClient() {
        getBillingClient();
    }

    /**
     * sku信息请求完成，通知
     */
    private void notifySkuInfoReady() {
        GpBillingRxBean rxBean = new GpBillingRxBean();
        // State 201 is posted once per querySkuDetails response, even when that response carried
        // no details.
        rxBean.setState(201);
        RxBus.get().post(GpBillingRxBean.TAG, rxBean);
    }

    /**
     * 升级旧版本缓存数据
     */
    private void migrateUpdateTime() {
        // Runs when no verified purchase was found. It forgets the in-memory purchase and, if an
        // older cache has no timestamp, stamps it now so isCacheValid gives it 30 days from today
        // instead of reading 0.
        lastPurchase = null;
        if (SpUtil.getInstance().contains(KEY_PURCHASE_INFO) && !SpUtil.getInstance().contains(KEY_UPDATE_TIME)) {
            SpUtil.getInstance().putLong(KEY_UPDATE_TIME, System.currentTimeMillis());
        }
    }

    /**
     * 从sp中获取订阅信息更新时间
     *
     * @return
     */
    private long getUpdateTime() {
        // 0 means no timestamp was ever saved, which isCacheValid reads as no cache.
        return SpUtil.getInstance().getLong(KEY_UPDATE_TIME, 0);
    }

    /**
     * 建立GooglePlay服务连接
     */
    public void connect() {
        // Passes an empty SKU array, so after connecting querySkuDetails gets nothing and returns
        // without posting 201.
        connectService(false, null);
    }

    /**
     * 是否连接成功
     *
     * @return
     */
    public boolean isConnected() {
        return connected;
    }

    /**
     * 订阅信息缓存是否有效，30天有效
     *
     * @return
     */
    public boolean isCacheValid() {
        // 30 * 24 * 60 * 60 is the int 2,592,000; the L on 1000 makes the product the long
        // 2,592,000,000 ms, which is past the int range. An expired cache is deleted, so later
        // calls see 0 and return false.
        long updateTime = getUpdateTime();
        if (updateTime == 0) {
            return false;
        } else if (System.currentTimeMillis() - updateTime < 30 * 24 * 60 * 60 * 1000L) {
            return true;
        } else {
            SpUtil.getInstance().remove(KEY_UPDATE_TIME);
            SpUtil.getInstance().remove(KEY_PURCHASE_INFO);
            return false;
        }
    }

    /**
     * 检测是否支持订阅
     * @return true支持订阅 false不支持订阅
     */
    public boolean isSubscriptionSupported() {
        BillingResult billingResult = getBillingClient().isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
        int responseCode = billingResult.getResponseCode();
        // Only an OK response code counts as supported.
        return responseCode == BillingClient.BillingResponseCode.OK;
    }
    /**
     * 检查当前用户，是否存在已支付的订阅单
     *
     * @return 已支付订阅单对应的状态
     */
    public int checkPurchases() {
        // Returns 0 when not connected, without touching the VIP flag or hasGPInit. Otherwise it
        // returns 2 unless a verified purchased subscription is found, in which case it returns 1.
        if(!isConnected()){
            LogUtil.e(TAG, "isPurchased:服务未连接");
            return 0;
        }
        int result = 2;
        // Synchronous query of this user's subscription purchases.
        Purchase.PurchasesResult purchases =
                getBillingClient().queryPurchases(BillingClient.SkuType.SUBS);
        List<Purchase> list = purchases.getPurchasesList();
        if (list != null && list.size() > 0) {
            // Stops at the first purchased subscription whose signature checks out; debug builds
            // skip the signature check.
            for (Purchase purchase : list) {
                if (purchase.getPurchaseState() == STATE_PURCHASED) {
                    LogUtil.e(TAG, "purchase = " + purchase.getSku());
                    if (App.get().debug ||
                            Security.verifyPurchase(purchase.getOriginalJson(), purchase.getSignature())) {
                        // Saved before acknowledgement, so every successful check refreshes the
                        // cache and its timestamp.
                        savePurchase(purchase);
                        if (!purchase.isAcknowledged()) {
                            //发起到账确认
                            AcknowledgePurchaseParams acknowledgePurchaseParams =
                                    AcknowledgePurchaseParams.newBuilder()
                                            .setPurchaseToken(purchase.getPurchaseToken())
                                            .build();
                            // Acknowledgement is asynchronous; the VIP flag below is set without
                            // waiting for it.
                            getBillingClient().acknowledgePurchase(acknowledgePurchaseParams,
                                    new AcknowledgePurchaseResponseListener() {
                                        @Override
                                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                            billingResult.getResponseCode();
                                        }
                                    });
                        }
                        result = purchase.getPurchaseState();
                        break;
                    } else {
                        LogUtil.e(TAG, " 签名校验不通过 ");
                    }
                }
            }
        }
        //设置全局VIP状态
        if (result == STATE_PURCHASED) {
            AppGlobal.setWorldVip(true);
        } else {
            // Result 2 lands here: VIP is turned off, and migrateUpdateTime drops lastPurchase and
            // may stamp an older cache.
            AppGlobal.setWorldVip(false);
            migrateUpdateTime();
        }
        //设置GooglePlay初始化状态
        AppGlobal.hasGPInit = true;
        // hasGPInit is set only on the connected path; the not-connected return above skips it.
        return result;
    }

    private PurchasesUpdatedListener getPurchaseListener() {
        // Built lazily because getBillingClient must hand it to the builder before the client
        // exists.
        if (purchaseListener == null) {
            purchaseListener = new PurchasesUpdatedListener() {
                @Override
                public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                    int responseCode = billingResult.getResponseCode();
                    // An OK code with a null list falls through to the last branch and is reported
                    // as failure 102 with a null SKU.
                    if (responseCode == BillingClient.BillingResponseCode.OK && list != null) {
                        //处理订单
                        LogUtil.e(TAG, "订单操作完成");
                        for (Purchase purchase : list) {
                            handlePurchase(purchase);
                        }
                    } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                        //用户取消支付
                        LogUtil.e(TAG, "用户取消订单");
                        // Cancellations and errors both post state 102, tagged with the first SKU
                        // in the list when one is given and null otherwise.
                        if (list != null && list.size() > 0) {
                            notifyPurchaseResult(false, list.get(0).getSku());
                        }else{
                            notifyPurchaseResult(false, null);
                        }
                    } else {
                        LogUtil.e(TAG, "订单异常：" + billingResult.getResponseCode()
                                + "_" + billingResult.getDebugMessage());
                        if (list != null && list.size() > 0) {
                            notifyPurchaseResult(false, list.get(0).getSku());
                        }else{
                            notifyPurchaseResult(false, null);
                        }
                    }
                }
            };
        }
        return purchaseListener;
    }

    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    final BillingClient getBillingClient() {
        if (billingClient == null) {
            // App.get() supplies the context; the billing library requires enablePendingPurchases
            // before build.
            billingClient = BillingClient.newBuilder(App.get())
                    .setListener(getPurchaseListener())
                    .enablePendingPurchases()
                    .build();
        }
        return billingClient;
    }

    /**
     * Unlike connect, this queries the given SKUs after a successful connection, which fills
     * AppGlobal.subsInfoMap and posts 201.
     */
    public void connectWithSkus(String... skus) {
        connectService(false, null, skus);
    }

    /**
     * 打开订阅管理界面
     *
     * @param activity      发起activity
     * @param productSkuID  商品ID
     */
    public void openSubscriptionManagement(Activity activity, String productSkuID) {
        // A null activity falls back to App.get().getCurAct().
        if (activity == null) {
            activity = App.get().getCurAct();
        }
        String url = "https://play.google.com/store/account/subscriptions";
        // With a SKU, the link gains sku and package query parameters, for example
        // ...subscriptions?sku=subs_vip&package= followed by the app package.
        if (!TextUtils.isEmpty(productSkuID)) {
            url = "https://play.google.com/store/account/subscriptions?sku=" +
                    productSkuID + "&package=" +
                    App.get().packName;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 9009 is the request code the activity receives in onActivityResult.
        activity.startActivityForResult(intent, 9009);
    }

    /**
     * 处理订单结果
     *
     * @param purchase 订阅信息
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase == null) return;
        // Any state other than purchased, such as pending, is reported as failure 102.
        if (purchase.getPurchaseState() == STATE_PURCHASED) {
            // A failed signature check only logs; no RxBus event is posted for this purchase.
            if (App.get().debug ||
                    Security.verifyPurchase(purchase.getOriginalJson(), purchase.getSignature())) {
                savePurchase(purchase);
                // 检查交易是否已经被确认，没有的话发起一次确认
                if (!purchase.isAcknowledged()) {
                    // On the unacknowledged path, 103 is posted at once and 101 follows only if
                    // the asynchronous acknowledgement returns OK. AppGlobal.subscribeSuccess runs
                    // for each of the two posts.
                    LogUtil.e(TAG, "支付成功，订单等待确认！");
                    //发起到账确认
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    getBillingClient().acknowledgePurchase(acknowledgePurchaseParams,
                            new AcknowledgePurchaseResponseListener() {
                                @Override
                                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                    int responseCode = billingResult.getResponseCode();
                                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                                        notifyPurchaseResult(true, purchase.getSku());
                                    }
                                }
                            });
                    notifySubscribed(purchase.getSku());
                } else {
                    //已确认支付
                    LogUtil.e(TAG, "订单已确认");
                    // An already acknowledged purchase goes straight to success 101.
                    notifyPurchaseResult(true, purchase.getSku());
                }
            } else {
                LogUtil.e(TAG, " 签名校验不通过 ");
            }
        } else {
            // 返回支付状态，但是没有支付
            LogUtil.e(TAG, "支付失败");
            notifyPurchaseResult(false, purchase.getSku());
        }
    }

    /**
     * 持久化订阅信息
     *
     * @param purchase 订阅信息
     */
    private void savePurchase(Purchase purchase) {
        // The purchase is stored as a JSON object with keys json (original purchase JSON) and sign
        // (signature) under KEY_PURCHASE_INFO. The timestamp is written after that string, so a
        // JSONException leaves both stored values unchanged, although lastPurchase is already set.
        this.lastPurchase = purchase;
        String orderInfo = purchase.getOriginalJson();
        String orderDataSign = purchase.getSignature();
        JSONObject object = new JSONObject();
        try {
            object.put(KEY_JSON, orderInfo);
            object.put(KEY_SIGN, orderDataSign);
            SpUtil.getInstance().putString(KEY_PURCHASE_INFO, object.toString());
            //记录最后一次缓存时间，后续判定缓存有效
            SpUtil.getInstance().putLong(KEY_UPDATE_TIME, System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /* 连接服务结果通知 */
    final void notifyConnectionResult(boolean isSuccess) {
        GpBillingRxBean rxBean = new GpBillingRxBean();
        // State 1 means connected, 2 means setup failed.
        rxBean.setState(isSuccess ? 1 : 2);
        RxBus.get().post(GpBillingRxBean.TAG, rxBean);
    }

    /* 支付结果通知给外部 */
    final void notifyPurchaseResult(boolean isSuccess, String sku) {
        // Success also updates the global subscription state before the event is posted.
        if (isSuccess) {
            AppGlobal.subscribeSuccess();
        }
        GpBillingRxBean rxBean = new GpBillingRxBean();
        rxBean.setState(isSuccess ? 101 : 102);
        rxBean.setSku(sku);
        RxBus.get().post(GpBillingRxBean.TAG, rxBean);
    }

    /* 通知订阅成功 */
    private void notifySubscribed(String sku) {
        AppGlobal.subscribeSuccess();

        GpBillingRxBean rxBean = new GpBillingRxBean();
        // State 103 means paid but not yet acknowledged.
        rxBean.setState(103);
        rxBean.setSku(sku);
        RxBus.get().post(GpBillingRxBean.TAG, rxBean);
    }

    /**
     * 连接GooglePlay服务，需要手动连接
     * launchPurchaseFlow 是否立即发起支付流程
     *
     * @param activity 发起activity
     * @param skus     SKU数组
     */
    public void connectService(final boolean launchPurchaseFlow, final Activity activity, final String... skus) {
        // A second call while a connection is in progress returns at once, so its launch or query
        // request is dropped.
        if (connecting) return;
        connecting = true;
        // Only startConnection runs on the ThreadManager thread; the listener callbacks come from
        // the billing client.
        ThreadManager.getInstance().run(new Runnable() {
            @Override
            public void run() {
                getBillingClient().startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingServiceDisconnected() {
                        connected = false;
                        connecting = false;
                        LogUtil.e(TAG, "断开连接");
                        notifyDisconnected();
                    }

                    @Override
                    public void onBillingSetupFinished(BillingResult billingResult) {
                        // Cleared on both outcomes so that a later call can try again.
                        connecting = false;
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // The BillingClient is ready. You can query purchases here.
                            LogUtil.e(TAG, "连接成功");
                            // connected must be true before checkPurchases runs, because that
                            // method returns 0 while not connected.
                            connected = true;
                            //连接重置
                            retryCount = 0;
                            //连接成功，执行一次检查是否有已订阅的单获取最新用户订阅状态
                            checkPurchases();

                            // Purchase mode launches only the first SKU. Query mode passes all of
                            // them, and the empty array from connect() makes querySkuDetails
                            // return early.
                            if (launchPurchaseFlow) {
                                if (skus != null && skus.length > 0)
                                    launchPurchaseFlow(activity, skus[0]);
                            } else {
                                if (skus != null)
                                    querySkuDetails(skus);
                            }
                            // Posted after checkPurchases, so listeners already see the updated
                            // VIP flag.
                            notifyConnectionResult(true);
                        } else {
                            LogUtil.e(TAG, "连接失败：" + billingResult.getResponseCode()
                                    + "_" + billingResult.getDebugMessage());
                            notifyConnectionResult(false);
                            // In purchase mode a failed connection also posts 102, so the pending
                            // purchase request still gets a result event.
                            if (launchPurchaseFlow) {
                                if (skus != null && skus.length > 0)
                                    notifyPurchaseResult(false, skus[0]);
                                else
                                    notifyPurchaseResult(false, null);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 查询sku详细信息
     *
     * @param skus 商品ID列表信息
     */
    public void querySkuDetails(String... skus) {
        // Empty or null SKUs are dropped; if none remain, no request is made and 201 is not
        // posted.
        List<String> skuList = new ArrayList<>();
        for (String sku : skus) {
            if (!TextUtils.isEmpty(sku)) skuList.add(sku);
        }
        if (skuList.size() == 0) return;
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
        // Every SKU is queried as a subscription, not as an in-app product.
        getBillingClient().querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        // The result code is not checked: any details that arrive are stored, and
                        // 201 is posted either way.
                        if (skuDetailsList != null && skuDetailsList.size() > 0) {
                            for (SkuDetails skuDetails : skuDetailsList) {
                                LogUtil.e(TAG, "skuDetails = " + skuDetails.toString());
                                SubscribeInfo subsInfo = new SubscribeInfo();
                                subsInfo.sku = skuDetails.getSku();
                                // Prices are in micro-units, so 7,990,000 means 7.99; the Str
                                // fields keep the store's formatted text.
                                subsInfo.price = skuDetails.getPriceAmountMicros();
                                subsInfo.priceOld = skuDetails.getOriginalPriceAmountMicros();
                                subsInfo.priceStr = skuDetails.getPrice();
                                subsInfo.priceOldStr = skuDetails.getOriginalPrice();
                                // Keyed by SKU, so a repeat query replaces the earlier entry.
                                AppGlobal.subsInfoMap.put(subsInfo.sku, subsInfo);
                            }
                        }
                        notifySkuInfoReady();
                    }
                });
    }

    /**
     * 发起支付流程
     *
     * @param activity 发起的activity
     * @param sku      商品ID
     */
    public void launchPurchaseFlow(Activity activity, String sku) {
        // A null activity or empty SKU only logs; no failure event is posted.
        if (activity == null ||
                TextUtils.isEmpty(sku)) {
            LogUtil.e(TAG, "launchBillingFlow:参数为空");
            return;
        }
        // connectService(true, ...) reconnects and, after setup, calls back into this method with
        // the same SKU.
        if (!isConnected()) {
            LogUtil.e(TAG, "未连接，尝试重连");
            connectService(true, activity, sku);
            return;
        }

        List<String> skuList = new ArrayList<>();
        skuList.add(sku);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
        getBillingClient().querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        // A non-OK result or a null list ends the flow without posting 102.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            if (skuDetailsList == null) {
                                return;
                            }
                            for (SkuDetails skuDetails : skuDetailsList) {
                                String sku = skuDetails.getSku();
                                if (sku.equals(sku)) {
                                    LogUtil.e(TAG, "查询到订单信息，发起支付流程");
                                    BillingFlowParams flowParams =
                                            BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetails)
                                                    .build();
                                    // The outcome of the store's purchase screen arrives later in
                                    // the shared PurchasesUpdatedListener.
                                    getBillingClient().launchBillingFlow(activity, flowParams);
                                    return;
                                }
                            }
                            LogUtil.e(TAG, "未查到订单信息");
                        }
                    }
                });
    }
}
