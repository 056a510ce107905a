/*
 * Singleton front for Google Play billing: purchase launch, refresh and subscription checks go to
 * GpBillingPao, while this class keeps the local state. That state is a map of PurchaseInfo by
 * SKU, a purchased-SKU list loaded lazily from JSON in CommonSpUtil, and the registered
 * GooglePlayPayAdapter listeners. Results flow back through the post methods. Each one posts a
 * GpBillingRxBean on RxBus under GpBillingRxBean.TAG, then calls the matching callback on every
 * non-null adapter.
 */
package com.jalnoren.purchase;

import android.app.Activity;
import android.text.TextUtils;

import com.jalnoren.bean.GpBillingRxBean;
import com.jalnoren.bean.PurchaseInfo;
import com.jalnoren.plugins.pao.GpBillingPao;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.sp.CommonSpUtil;
import com.ralbetec.jalnoren.utils.RxBus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import jonathanfinerty.once.Once;

public class GpBillingManager {
    private static GpBillingManager instance = new GpBillingManager();
    /**
     * Preferences key for the purchased-SKU JSON. It is also the prefix of the per-SKU Once tags,
     * e.g. "KEY_BILLING_PURCHASE_SKU:vip".
     */
    private static final String KEY_BILLING_PURCHASE_SKU = "KEY_BILLING_PURCHASE_SKU";
    public static final String SKU_TEST = "android.test.purchased";
    private static final String TAG = "BillingManager";

    public static GpBillingManager getInstance() {
        return instance;
    }

    /**
     * 支付商品的列表
     */
    private Map<String, PurchaseInfo> purchaseInfoMap;
    /**
     * 已经购买的商品ID
     */
    private List<String> purchasedSkuList;
    /**
     * 管理类已经关注的回调对象
     */
    private List<GooglePlayPayAdapter> adapterList;

    private GpBillingManager() {
        purchaseInfoMap = new HashMap<>();
        adapterList = new ArrayList<>();

    }

    /**
     * type takes a PurchaseType constant. The answer comes entirely from GpBillingPao.
     */
    public boolean isSupport(@PurchaseType int type) {
        return GpBillingPao.getInstance().isSupport(type);
    }

    /**
     * 发起购买
     *
     * @param activity
     * @param sku
     */
    public void launchBillingFlow(Activity activity, String sku) {
        // Debounce: a launch within 800 ms of the last accepted one is dropped, so a double tap
        // opens one billing flow.
        if (Once.beenDone(800L, "GpBillingManager.launchBillingFlow")) {
            return;
        }
        LogUtil.printBorder().e("BillingManager", "发起购买流程", "launchBillingFlow：" + sku);
        // The mark is set only after the check passes, so the 800 ms window counts from the last
        // launch that went through.
        Once.clearAndMarkDone("GpBillingManager.launchBillingFlow");

        GpBillingPao.getInstance().launchBillingFlow(activity, sku);
    }

    /**
     * 刷新订阅
     */
    public void refreshBilling() {
        GpBillingPao.getInstance().refreshBilling();
    }

    /**
     * 判断是否已经订阅
     *
     * @return
     */
    public boolean isOrderEffective() {
        return GpBillingPao.getInstance().isOrderEffective();
    }

    /**
     * 打开订阅界面
     *
     * @param activity
     * @param sku
     */

    public void launchSubscriptionsManager(Activity activity, String sku) {
        GpBillingPao.getInstance().launchSubscriptionsManager(activity, sku);
    }

    public void addAdapter(GooglePlayPayAdapter adapter) {
        if (adapter == null) {
            return;
        }
        this.adapterList.add(adapter);
    }

    /**
     * 更新支付商品信息
     *
     * @param info
     */
    public void updatePurchaseInfo(PurchaseInfo info) {
        if (info == null) {
            return;
        }
        // An existing entry is updated in place rather than replaced, so a PurchaseInfo already
        // returned by getPurchaseInfo reflects the new data.
        if (purchaseInfoMap.containsKey(info.sku)) {
            purchaseInfoMap.get(info.sku).update(info);
        } else {
            purchaseInfoMap.put(info.sku, info);
        }
    }

    /**
     * Replaces the stored JSON with the full list. A null or empty list stores an empty string,
     * and entries already loaded in memory stay.
     */
    public void updatePurchasedSku(List<String> skuList) {
        LogUtil.printBorder().e(TAG, "updatePurchasedSku:", skuList);
        if (skuList == null || skuList.size() == 0) {
            CommonSpUtil.get().putString(KEY_BILLING_PURCHASE_SKU, "");

        } else {
            CommonSpUtil.get().putString(KEY_BILLING_PURCHASE_SKU, JsonUtil.toJson(skuList));
            // Merges only into a loaded list. If it is still null, the next ensurePurchasedSkuList
            // reads the JSON just written.
            if (purchasedSkuList != null) {
                for (String sku : skuList) {
                    if (!purchasedSkuList.contains(sku)) {
                        purchasedSkuList.add(sku);
                    }
                }
            }
        }
    }

    public void addPurchasedSku(String sku) {
        LogUtil.printBorder().e(TAG, "addPurchasedSku:", sku);
        if (TextUtils.isEmpty(sku)) {
            return;
        }
        // Sets a timestamped Once marker for this SKU. isPurchased accepts it for a day, even
        // though this method does not persist the SKU list.
        Once.clearAndMarkDone(KEY_BILLING_PURCHASE_SKU + ":" + sku);
        ensurePurchasedSkuList();
        if (!purchasedSkuList.contains(sku)) {
            purchasedSkuList.add(sku);
        }
    }

    /**
     * Double-checked lazy load. The outer test skips locking once the list is loaded, and the
     * inner test stops a second thread from reloading.
     */
    private void ensurePurchasedSkuList() {
        if (purchasedSkuList == null) {
            synchronized (GpBillingManager.class) {
                if (purchasedSkuList != null) {
                    return;
                }
                try {
                    String json = CommonSpUtil.get().getString(KEY_BILLING_PURCHASE_SKU, "");
                    if (TextUtils.isEmpty(json)) {
                        purchasedSkuList = new ArrayList<>();
                    }
                    LogUtil.printBorder().e(TAG, "initPurchasedSku:", json);
                    purchasedSkuList = (List<String>) JsonUtil.fromJson(json, new TypeToken<ArrayList<String>>() {
                    }.getType());
                } catch (Exception ignored) {
                }
                // Parse errors are swallowed and a null result is replaced, so after this call
                // purchasedSkuList is never null.
                if (purchasedSkuList == null) {
                    purchasedSkuList = new ArrayList<>();
                }
            }
        }
    }


    /**
     * 判断是否已经购买
     *
     * @param sku
     * @return
     */
    public boolean isPurchased(String sku) {
        if (TextUtils.isEmpty(sku)) {
            return false;
        }
        ensurePurchasedSkuList();
        if (purchasedSkuList.contains(sku)) {
            return true;
        }
        // Fallback for SKUs not in the list: true if addPurchasedSku marked them within the last
        // 24 hours (86,400,000 ms).
        return Once.beenDone(TimeUnit.DAYS.toMillis(1), KEY_BILLING_PURCHASE_SKU + ":" + sku);
    }

    /**
     * Returns the live list, so changes made by the caller alter the manager's state.
     */
    public List<String> getPurchasedSkuList() {
        ensurePurchasedSkuList();
        return purchasedSkuList;
    }

    /**
     * Concatenates each adapter's SKUs in registration order. Duplicates across adapters are kept,
     * and it returns an empty list when no adapter is registered.
     */
    public List<String> getSkuList() {
        List<String> skuList = new ArrayList<>();
        if (adapterList != null && adapterList.size() > 0) {
            for (GooglePlayPayAdapter adapter : adapterList) {
                List<String> tempSkuList = adapter.getNeedRefreshSkuList();
                if (tempSkuList != null && tempSkuList.size() > 0) {
                    skuList.addAll(tempSkuList);
                }
            }
        }
        return skuList;
    }

    /**
     * 获取支付商品
     */
    public PurchaseInfo getPurchaseInfo(String sku) {
        if (TextUtils.isEmpty(sku)) {
            return null;
        }
        return purchaseInfoMap.get(sku);
    }

    public void postPurchaseInfoUpdate() {
        GpBillingRxBean rxBean = new GpBillingRxBean();
        rxBean.setState(201);
        RxBus.get().post(GpBillingRxBean.TAG, rxBean);
        listAdapter(new ListCallback() {
            @Override
            public void onResult(GooglePlayPayAdapter adapter) {
                adapter.onPurchaseInfoRefresh();
            }
        });
    }

    public void postDisConnected() {
        GpBillingRxBean rxBean = new GpBillingRxBean();
        rxBean.setState(3);
        RxBus.get().post(GpBillingRxBean.TAG, rxBean);
        listAdapter(new ListCallback() {
            @Override
            public void onResult(GooglePlayPayAdapter adapter) {
                adapter.onDisConnected();
            }
        });
    }

    /**
     * The RxBus state is 1 on success and 2 on failure, but adapters get onConnected in both
     * cases.
     */
    public void postConnected(boolean success) {
        GpBillingRxBean rxBean = new GpBillingRxBean();
        rxBean.setState(success ? 1 : 2);
        RxBus.get().post(GpBillingRxBean.TAG, rxBean);
        listAdapter(new ListCallback() {
            @Override
            public void onResult(GooglePlayPayAdapter adapter) {
                adapter.onConnected();
            }
        });
    }

    /**
     * On success the SKU is recorded before anything is posted, so callbacks calling
     * isPurchased(sku) already see true. The bean carries state 101 or 102 plus sku and msg.
     */
    public void postPurchase(boolean success, String sku, String msg) {
        if (success) {
            addPurchasedSku(sku);
        }
        GpBillingRxBean rxBean = new GpBillingRxBean();
        rxBean.setState(success ? 101 : 102);
        rxBean.setSku(sku);
        rxBean.setMsg(msg);
        RxBus.get().post(GpBillingRxBean.TAG, rxBean);

        listAdapter(new ListCallback() {
            @Override
            public void onResult(GooglePlayPayAdapter adapter) {
                adapter.onPurchaseResult(success, sku);
            }
        });
    }

    /**
     * Shared fan-out for the post methods. It does nothing without a callback or adapters, and
     * skips null entries.
     */
    private void listAdapter(ListCallback callback) {
        if (callback == null || adapterList == null || adapterList.size() == 0) {
            return;
        }
        for (GooglePlayPayAdapter adapter : adapterList) {
            if (adapter != null) {
                callback.onResult(adapter);
            }
        }
    }

    /**
     * Source-only marker for int parameters such as isSupport's type. Its values 0 and 1 match
     * GooglePlayPayAdapter's PAY_TYPE constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PurchaseType {
        int TYPE_PURCHASE = 0;
        int TYPE_SUBS = 1;
    }

    private interface ListCallback {
        void onResult(GooglePlayPayAdapter adapter);
    }
}
