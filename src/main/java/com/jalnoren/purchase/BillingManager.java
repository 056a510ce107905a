/*
 * Coordinates Google Play purchases through one shared instance. A purchase request may first pass
 * through a verification dialog, and is then handed to GpBillingPao. The class keeps the purchased
 * product ids in memory and in shared preferences. It relays connection, product-info and
 * purchase-result events both as GpBillingRxBean posts on RxBus and as calls on every registered
 * PayAdapter. Purchased ids come from two sources, the billing channel list and a list set from
 * elsewhere, and getPurchasedSkuList merges them lazily behind two change flags. It also serves
 * the overseas account screen through IJalnorenOverseasCallback by wrapping a billing refresh in
 * an RxJava 2 Observable.
 */
package com.jalnoren.purchase;

import android.app.Activity;
import android.text.TextUtils;

import com.jalnoren.R;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.bean.GpBillingRxBean;
import com.jalnoren.bean.PurchaseInfo;
import com.jalnoren.bean.PurchasedOrderBean;
import com.jalnoren.managers.SoundManager;
import com.jalnoren.plugins.pao.GpBillingPao;
import com.jalnoren.plugins.pao.VerifyPao;
import com.jalnoren.utils.UIUtil;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.account.babybusui.overseas.bean.PurchaseBean;
import com.ralbetec.jalnoren.account.babybusui.overseas.callback.IJalnorenOverseasCallback;
import com.ralbetec.jalnoren.account.base.AccountManager;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.sp.CommonSpUtil;
import com.ralbetec.jalnoren.utils.RxBus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import jonathanfinerty.once.Once;

import rx.Observer;

/**
 * GooglePlay支付管理类
 */
public class BillingManager implements IJalnorenOverseasCallback {

    private static final String TAG = "BillingManager";

    /**
     * isSubscribeId looks for these substrings anywhere in a product id, so any id containing
     * subscription_year counts as a subscription.
     */
    public static final String SUBS_MONTH_TAG = "subscription_month";
    public static final String SUBS_YEAR_TAG = "subscription_year";

    /**
     * One day in milliseconds. isPurchased treats an id whose Once tag was marked within this
     * window as bought, even when the id is absent from the stored list.
     */
    private static final long DAYS_MILLIS = TimeUnit.DAYS.toMillis(1);

    /**
     * Shared-preferences key holding the channel's purchased ids as a JSON string array. The
     * constructor reads it once and updatePurchasedSku writes it.
     */
    private static final String KEY_BILLING_PURCHASE_SKU = "KEY_BILLING_PURCHASE_SKU";
    /**
     * Prefix for per-product Once tags with the product id appended, so product abc gives the tag
     * KEY_BILLING_PURCHASE_SKU:abc.
     */
    private static final String KEY_BILLING_PURCHASE_SKU_SINGLE = "KEY_BILLING_PURCHASE_SKU:";

    /**
     * 支付校验开关
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PurchaseVerifySwitch {
        /**
         * These values are read from AppGlobal.commonConfig.purchaseVerifySwitch and compared
         * against the request source in canShowPurchaseVerify.
         */
        int MARKET = 0; // 在市场显示支付校验
        int SHOP = 1; // 至少在小铺显示支付校验
        int NONE = 2; // 在市场和小铺都未显示支付校验
    }

    /**
     * 支付校验的来源
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PurchaseVerifyFrom {
        /**
         * Callers pass one of these to showPurchaseVerify, and together with the switch it decides
         * whether the dialog appears.
         */
        int MARKET = 0; // 来源于市场
        int SHOP = 1; // 来源于小铺
        int SHOP_TO_MARKET = 2; // 来源于小铺跳转市场
    }

    /**
     * Created eagerly, so the constructor's preference read happens when the class is first
     * initialized.
     */
    private static final BillingManager instance = new BillingManager();

    /**
     * Product details keyed by sku. updatePurchaseInfo merges into an existing entry instead of
     * replacing it, so objects returned by getPurchaseInfo keep receiving later updates.
     */
    private final Map< String, PurchaseInfo > purchaseInfoMap = new HashMap<>();

    public static BillingManager getInstance() {
        return instance;
    }

    /**
     * Channel-side purchased ids. The list is non-null after construction and is only ever grown,
     * by updatePurchasedSku and addPurchasedSku.
     */
    private List< String > purchasedSkuList;
    /**
     * Set through setJalnorenPurchasedSkuList. It may be null, and the caller's list object is
     * held as given.
     */
    private List<String> jalnorenPurchasedSkuList;
    /**
     * Listeners walked by listAdapter in registration order. Registering the same adapter twice
     * makes it receive every event twice.
     */
    private final List< PayAdapter > adapterList = new ArrayList<>();
    private final List<String> allPurchaseSkuList = new ArrayList<>();

    /**
     * Dirty flags for the merged cache. Both start true, so the first getPurchasedSkuList call
     * builds it.
     */
    private boolean isChannelPurchaseChange = true;
    private boolean isJalnorenPurchaseChange = true;

    private BillingManager() {
        // A missing, empty or unparseable stored value leaves the list null, which the check below
        // turns into an empty list, so a bad preference never stops construction.
        try {
            String purchaseSkuJson = CommonSpUtil.get().getString(KEY_BILLING_PURCHASE_SKU, "");
            // 本地有历史订单记录，这里初始化数据
            LogUtil.printBorder().e(TAG, "initPurchasedSku:", purchaseSkuJson);
            if (!TextUtils.isEmpty(purchaseSkuJson)) {
                Type type = new TypeToken< ArrayList< String> >() {
                }.getType();
                purchasedSkuList = JsonUtil.fromJson(purchaseSkuJson, type);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
        if (purchasedSkuList == null) {
            purchasedSkuList = new ArrayList<>();
        }
    }

    /**
     * Returns a cached union that is rebuilt only when a change flag is set. Channel skus come
     * first, then jalnoren skus not already present. The same list instance is cleared and refilled
     * on every rebuild, so callers holding it see later changes, and editing it alters the cache.
     */
    public List<String> getPurchasedSkuList() {
        if (isChannelPurchaseChange || isJalnorenPurchaseChange) {
            List<String> allList = new ArrayList<>();
            if (purchasedSkuList != null) {
                allList.addAll(purchasedSkuList);
            }
            // For example, channel [a, b] and jalnoren [b, c] give [a, b, c].
            if (jalnorenPurchasedSkuList != null && !jalnorenPurchasedSkuList.isEmpty()) {
                for (String code : jalnorenPurchasedSkuList) {
                    if (!allList.contains(code)) {
                        allList.add(code);
                    }
                }
            }
            allPurchaseSkuList.clear();
            if (!allList.isEmpty()) {
                allPurchaseSkuList.addAll(allList);
            }
            // The flags are cleared only after the refill. Later calls return the cache without
            // work until a setter or an add marks a change.
            isChannelPurchaseChange = false;
            isJalnorenPurchaseChange = false;
        }
        return allPurchaseSkuList;
    }

    /**
     * Passing null or an empty list marks the cache dirty but never turns the VIP flag off. Only
     * checkVipStatus(true) can clear it.
     */
    public void setJalnorenPurchasedSkuList(List<String> jalnorenPurchasedSkuList) {
        isJalnorenPurchaseChange = true;
        this.jalnorenPurchasedSkuList = jalnorenPurchasedSkuList;
        if (jalnorenPurchasedSkuList != null && !jalnorenPurchasedSkuList.isEmpty()) {
            AppGlobal.setWorldVip(true);
        }
    }

    /**
     * GooglePlay支付是否可用
     */
    public boolean isSupport() {
        return GpBillingPao.getInstance().isSupport();
    }

    /**
     * 链接是否断开
     */
    public boolean isDisconnected() {
        return GpBillingPao.getInstance().isDisconnected();
    }

    /**
     * 发起购买流程
     *
     * @param sku      商品id
     */
    public void launchBillingFlow(Activity activity, String sku) {
        // Market source: the dialog shows unless the switch is NONE. When the switch is NONE, the
        // purchase voice cue plays and the flow starts at once.
        showPurchaseVerify(PurchaseVerifyFrom.MARKET, () -> launchBillingFlowAction(activity, sku));
    }

    /**
     * This overload decides from the switch directly instead of through canShowPurchaseVerify. Any
     * value other than NONE shows the kind-7 dialog attached to the given activity, which matches
     * the MARKET source.
     */
    public void launchBillingFlow(Activity activity, ProductData data) {
        Runnable task = () -> launchBillingFlowAction(activity, data);
        if (PurchaseVerifySwitch.NONE != getPurchaseVerifySwitch()) {
            VerifyPao.verify()
                    .setKind(7)
                    .setPlace("付费去广告")
                    .setVoiceId(R.raw.shopping_guide)
                    .setForceShow(true)
                    .setTitle(UIUtil.getString(R.string.going_to_google_play_to_pay))
                    .addSuccessListener(o -> {
                        task.run();
                        return null;
                    })
                    .show(activity);
        } else {
            // This is the same voice cue that showPurchaseVerify plays when verification is off.
            SoundManager.get().builder(8).setAllPagePlay().setAppBackgroundPlaying(true).play();
            task.run();
        }
    }

    public void launchBillingFlowByShop(Activity activity, String sku) {
        // Shop-to-market source: the dialog appears only when the switch is MARKET. With SHOP the
        // flow starts silently, and with NONE it starts after the voice cue.
        showPurchaseVerify(PurchaseVerifyFrom.SHOP_TO_MARKET, () -> launchBillingFlowAction(activity, sku));
    }

    private void launchBillingFlowAction(Activity activity, String sku) {
        // The debounce tag is shared with the ProductData overload, so any second launch within
        // 800 ms is dropped. The tag is re-marked only on accepted launches; for example, launches
        // at 0, 500 and 900 ms run the first and third.
        if (Once.beenDone(800L, "GpBillingManager.launchBillingFlow")) {
            return;
        }
        LogUtil.printBorder().e(TAG, "发起购买流程", "launchBillingFlow：" + sku);
        Once.clearAndMarkDone("GpBillingManager.launchBillingFlow");
        GpBillingPao.getInstance().launchBillingFlow(activity, sku);
    }

    /**
     * Public, unlike the String overload, so callers can start the flow without any verification
     * dialog. data must be non-null because its id is logged before the launch.
     */
    public void launchBillingFlowAction(Activity activity, ProductData data) {
        if (Once.beenDone(800L, "GpBillingManager.launchBillingFlow")) {
            return;
        }
        LogUtil.printBorder().e(TAG, "发起购买流程", "launchBillingFlow：" + data.getProductId());
        Once.clearAndMarkDone("GpBillingManager.launchBillingFlow");
        GpBillingPao.getInstance().launchBillingFlow(activity, data);
    }

    /**
     * 恢复购买信息
     */
    public void refreshBilling(Observer< List< PurchasedOrderBean >> listener) {
        // queryPurchases depends on this listener receiving the order list through onNext or a
        // failure through onError.
        GpBillingPao.getInstance().refreshBilling(listener);
    }

    /**
     * 恢复购买信息
     */
    public void refreshBilling() {
        GpBillingPao.getInstance().refreshBilling();
    }

    /**
     * 海外帐号界面同步订单前查询：支付服务是否已连接
     */
    @Override
    public boolean isPayServiceConnect() {
        return !isDisconnected();
    }

    /**
     * 海外帐号界面同步订单用：已购订单的订单号与收据
     */
    @Override
    public io.reactivex.Observable<List<PurchaseBean>> queryPurchases() {
        // Each subscription triggers a new billing refresh. The first order list is converted to
        // PurchaseBean pairs of order id and receipt, and the stream completes right after it.
        // Later emissions from the rx 1 observer are therefore ignored by the completed emitter.
        return io.reactivex.Observable.create(emitter -> refreshBilling(new Observer<List<PurchasedOrderBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                emitter.onError(e);
            }

            @Override
            public void onNext(List<PurchasedOrderBean> orders) {
                List<PurchaseBean> purchases = new ArrayList<>();
                // A null order list produces an empty list rather than an error.
                if (orders != null) {
                    for (PurchasedOrderBean order : orders) {
                        purchases.add(new PurchaseBean(order.getOrderID(), order.getReceiptData()));
                    }
                }
                emitter.onNext(purchases);
                emitter.onComplete();
            }
        }));
    }

    // 添加订阅状态变化的监听
    public void addAdapter(PayAdapter adapter) {
        if (adapter == null) {
            return;
        }
        //FIXME 可去重
        adapterList.add(adapter);
    }

    /**
     * The first sighting of a sku stores the passed object itself. Later sightings call update on
     * that stored object, so the map keeps the first instance for each sku.
     */
    public void updatePurchaseInfo(PurchaseInfo info) {
        if (info == null) {
            return;
        }
        if (!purchaseInfoMap.containsKey(info.sku)) {
            purchaseInfoMap.put(info.sku, info);
        } else {
            PurchaseInfo oldInfo = purchaseInfoMap.get(info.sku);
            if (oldInfo != null) {
                oldInfo.update(info);
            }
        }
    }

    /**
     * The given list becomes the whole stored value, replacing what was there, while in memory
     * only ids not yet present are appended. A null or empty list clears the preference but leaves
     * purchasedSkuList and the VIP flag as they are.
     */
    public void updatePurchasedSku(List<String> skuList) {
        LogUtil.printBorder().e(TAG, "updatePurchasedSku:", skuList);
        if (skuList == null || skuList.isEmpty()) {
            CommonSpUtil.get().putString(KEY_BILLING_PURCHASE_SKU, "");
        } else {
            CommonSpUtil.get().putString(KEY_BILLING_PURCHASE_SKU, JsonUtil.toJson(skuList));
            if (purchasedSkuList != null) {
                for (String sku : skuList) {
                    if (!purchasedSkuList.contains(sku)) {
                        isChannelPurchaseChange = true;
                        purchasedSkuList.add(sku);
                    }
                }
            }
        }
    }

    /**
     * postPurchase calls this on success. Every id gets its Once tag re-marked, which keeps
     * isPurchased true for a day. Ids new to the list also set VIP and dirty the cache. Nothing is
     * written to preferences here.
     */
    public void addPurchasedSku(List< String > skuList) {
        if (skuList == null || skuList.isEmpty()) {
            return;
        }
        LogUtil.printBorder().e(TAG, "addPurchasedSku:", skuList.toString());
        for (String sku: skuList) {
            Once.clearAndMarkDone(KEY_BILLING_PURCHASE_SKU_SINGLE + sku);
            if (!purchasedSkuList.contains(sku)) {
                AppGlobal.setWorldVip(true);
                isChannelPurchaseChange = true;
                purchasedSkuList.add(sku);
            }
        }
    }

    /**
     * Either non-empty list turns VIP on and returns. With both lists empty or null, VIP is turned
     * off only when isDirectSetVip is true and is otherwise left unchanged.
     */
    public void checkVipStatus(boolean isDirectSetVip) {
        // 本地记录
        if (purchasedSkuList != null && !purchasedSkuList.isEmpty()) {
            AppGlobal.setWorldVip(true);
            return;
        }
        if (jalnorenPurchasedSkuList != null && !jalnorenPurchasedSkuList.isEmpty()) {
            AppGlobal.setWorldVip(true);
            return;
        }
        if (isDirectSetVip) {
            AppGlobal.setWorldVip(false);
        }
    }

    @SuppressWarnings("unused")
    public boolean isPurchased(String sku) {
        if (TextUtils.isEmpty(sku)) {
            return false;
        }
        if (purchasedSkuList.contains(sku)) {
            return true;
        }
        return Once.beenDone(DAYS_MILLIS, KEY_BILLING_PURCHASE_SKU_SINGLE + sku);
    }

    /**
     * Builds a fresh list on every call by concatenating each adapter's products in registration
     * order. The same product can appear more than once.
     */
    public List<ProductData> getSkuList() {
        List<ProductData> allSkuList = new ArrayList<>();
        // 合并所有适配器需要刷新的商品列表
        if (!adapterList.isEmpty()) {
            for (PayAdapter adapter : adapterList) {
                List<ProductData> skuList = adapter.getNeedRefreshSkuList();
                if (skuList != null && !skuList.isEmpty()) {
                    allSkuList.addAll(skuList);
                }
            }
        }
        return allSkuList;
    }

    /**
     * Linear search over a freshly built getSkuList, so the earliest registered adapter's entry
     * wins on duplicate ids. Returns null when no adapter lists the sku.
     */
    public ProductData getProductData(String sku) {
        List<ProductData> list = getSkuList();
        for (ProductData data : list) {
            if (TextUtils.equals(data.getProductId(), sku)) {
                return data;
            }
        }
        return null;
    }

    public PurchaseInfo getPurchaseInfo(String productId) {
        if (TextUtils.isEmpty(productId)) {
            return null;
        }
        return purchaseInfoMap.get(productId);
    }

    /**
     * RxBus subscribers tell events apart by state: 201 for an info refresh, 3 for a disconnect, 1
     * or 2 for a connect success or failure, and 101 or 102 for a purchase success or failure.
     */
    public void postPurchaseInfoUpdate() {
        GpBillingRxBean rxBean = new GpBillingRxBean();
        rxBean.setState(201);
        RxBus.get().post(GpBillingRxBean.TAG, rxBean);
        listAdapter(PayAdapter::onPurchaseInfoRefresh);
    }

    public void postDisConnected() {
        GpBillingRxBean rxBean = new GpBillingRxBean();
        rxBean.setState(3);
        RxBus.get().post(GpBillingRxBean.TAG, rxBean);
        listAdapter(PayAdapter::onDisConnected);
    }

    public void postConnected(boolean success) {
        GpBillingRxBean rxBean = new GpBillingRxBean();
        rxBean.setState(success ? 1 : 2);
        RxBus.get().post(GpBillingRxBean.TAG, rxBean);
        // Adapters get onConnected whether or not the connection succeeded; only the RxBus state
        // carries the result.
        listAdapter(PayAdapter::onConnected);
    }

    public void postPurchase(boolean success, List<String> skus, String msg) {
        // The ids are recorded before the event goes out, so subscribers and adapters reacting to
        // a success already see them in isPurchased and getPurchasedSkuList.
        if (success) {
            addPurchasedSku(skus);
        }
        GpBillingRxBean rxBean = new GpBillingRxBean();
        rxBean.setState(success ? 101 : 102);
        rxBean.setSkus(skus);
        rxBean.setMsg(msg);
        RxBus.get().post(GpBillingRxBean.TAG, rxBean);
        listAdapter(adapter -> adapter.onPurchaseResult(success, skus));
    }


    /**
     * 是否是订阅用户
     */
    @SuppressWarnings("unused")
    public boolean isSubscribe() {
        // Account membership is checked first. Otherwise any purchased id from either source whose
        // name contains a subscription tag counts.
        if (AccountManager.getMemberData().isMembers()) {
            return true;
        }
        List<String> skuList = getPurchasedSkuList();
        if (skuList != null && !skuList.isEmpty()) {
            for (String sku : skuList) {
                if (isSubscribeId(sku)) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressWarnings("unused")
    public static boolean isSubscribeId(String productId) {
        if (TextUtils.isEmpty(productId)) {
            return false;
        }
        // 是订阅商品
        return productId.contains(SUBS_MONTH_TAG) ||
               productId.contains(SUBS_YEAR_TAG);
    }

    private void listAdapter(ListCallback callback) {
        if (callback == null || adapterList.isEmpty()) {
            return;
        }
        for (PayAdapter adapter : adapterList) {
            // Null entries are skipped, and each adapter receives the callback in registration
            // order.
            if (adapter != null) {
                callback.onResult(adapter);
            }
        }
    }

    private interface ListCallback {
        void onResult(PayAdapter adapter);
    }

    /**
     * 展示支付校验
     *
     * @param from          来源
     * @param purchaseTask  执行的购买任务
     */
    public void showPurchaseVerify(@PurchaseVerifyFrom int from, Runnable purchaseTask) {
        // From SHOP the dialog uses kind 1 with no title, while both market sources use kind 7
        // with the Google Play title. It is shown without an activity, unlike the ProductData
        // launch. Without a dialog the task runs at once, with the voice cue only for NONE
        // combined with a market source.
        if (canShowPurchaseVerify(from)) {
            String title = null;
            int kind = 1;
            if (from == PurchaseVerifyFrom.MARKET || from == PurchaseVerifyFrom.SHOP_TO_MARKET) {
                title = UIUtil.getString(R.string.going_to_google_play_to_pay);
                kind = 7;
            }
            VerifyPao.verify()
                    .setKind(kind)
                    .setPlace("付费去广告")
                    .setVoiceId(R.raw.shopping_guide)
                    .setForceShow(true)
                    .setTitle(title)
                    .addSuccessListener(o -> {
                        purchaseTask.run();
                        return null;
                    })
                    .show();
        } else {
            // 若是市场和小铺都未开启支付校验开关，并且当前操作来源于市场或小铺跳转市场，这里可以播放一个购买的语音给用户一个提示
            int purchaseVerifySwitch = getPurchaseVerifySwitch();
            if (purchaseVerifySwitch == PurchaseVerifySwitch.NONE
                && (from == PurchaseVerifyFrom.MARKET || from == PurchaseVerifyFrom.SHOP_TO_MARKET)) {
                SoundManager.get().builder(8).setAllPagePlay().setAppBackgroundPlaying(true).play();
            }
            purchaseTask.run();
        }
    }

    /**
     * 判断是否需要展示支付校验
     *
     * @param from 来源
     */
    private static boolean canShowPurchaseVerify(@PurchaseVerifyFrom int from) {
        // Outcome by switch: MARKET shows the dialog for MARKET and SHOP_TO_MARKET, SHOP shows it
        // for MARKET and SHOP, and NONE never shows it. An unknown source returns false, so its
        // task runs without a dialog.
        @PurchaseVerifySwitch
        int purchaseVerifySwitch = getPurchaseVerifySwitch();
        switch (from) {
            case PurchaseVerifyFrom.MARKET:
                // 来源于市场，只要支付校验开关未关闭就显示支付校验
                return purchaseVerifySwitch != PurchaseVerifySwitch.NONE;
            case PurchaseVerifyFrom.SHOP_TO_MARKET:
                // 来源于小铺跳转市场，仅当支付校验开关的值为0（即在市场显示）时显示支付校验
                return purchaseVerifySwitch == PurchaseVerifySwitch.MARKET;
            case PurchaseVerifyFrom.SHOP:
                // 来源于小铺，仅当支付校验开关的值为1（即在小铺显示）时显示支付校验
                return purchaseVerifySwitch == PurchaseVerifySwitch.SHOP;
            default:
                return false;
        }
    }

    /**
     * 获取支付校验开关
     */
    @SuppressWarnings("WrongConstant")
    private static int getPurchaseVerifySwitch() {
        // Read on every call, so a changed config value applies to the next purchase request.
        return AppGlobal.commonConfig.purchaseVerifySwitch;
    }

}
