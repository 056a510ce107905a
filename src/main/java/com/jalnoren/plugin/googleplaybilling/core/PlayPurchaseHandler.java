/*
 * Reports a completed Google Play purchase to the server as a chain of asynchronous steps. It
 * checks login, looks up local product data and queries the Google orders already paid. It then
 * checks which account the Google account is bound to, fetches the server's goods or VIP packages
 * and matches the product ID. Next it finds the Google pay channel, creates a server order and
 * submits the receipt. Each step starts the next from its success callback, while failures are
 * logged or ignored, ending the chain. Fetched goods and the VIP package bean are kept in
 * package-visible fields that the callback classes fill, so later purchases reuse them.
 */
package com.jalnoren.plugin.googleplaybilling.core;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.jalnoren.bean.PurchasedOrderBean;
import com.jalnoren.purchase.BillingManager;
import com.jalnoren.purchase.ProductData;
import com.ralbetec.android.account.base.bean.InAppGoodsInfo;
import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.account.base.bean.pay.OrderBean;
import com.ralbetec.android.account.ordercenter.bean.PayChannelInfo;
import com.ralbetec.android.account.ordercenter.bean.VipPackageAndPayChannelListBean;
import com.ralbetec.android.account.ordercenter.bean.VipPackageInfoBean;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IBackInitGoogleCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ICreateInAppReceiptData;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ICreateOrderCallBack;
import com.ralbetec.android.account.ordercenter.mvp.persent.GoogleModelPresenter;
import com.ralbetec.android.account.ordercenter.mvp.persent.InAppPurchaseModelPresenter;
import com.ralbetec.android.account.ordercenter.mvp.persent.PayCommonModelPresenter;
import com.ralbetec.android.account.ordercenter.mvp.persent.VipModelPresenter;
import com.ralbetec.jalnoren.account.jalnoren.manager.RequestManager;
import com.ralbetec.jalnoren.account.base.AccountManager;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 将 Google Play 的购买订单同步提交到服务端
 */
public class PlayPurchaseHandler {
    /**
     * Created eagerly and returned by getInstance, so every caller shares the cached fields below.
     */
    private static final PlayPurchaseHandler INSTANCE = new PlayPurchaseHandler();
    /**
     * Each presenter is built with a null argument and reused for every request this handler
     * makes.
     */
    private final PayCommonModelPresenter payCommonPresenter = new PayCommonModelPresenter(null);
    private final InAppPurchaseModelPresenter inAppPurchasePresenter = new InAppPurchaseModelPresenter(null);
    private final GoogleModelPresenter googlePresenter = new GoogleModelPresenter(null);
    private final VipModelPresenter vipPresenter = new VipModelPresenter(null);
    /** 谷歌支付通道 */
    private static final int GOOGLE_CHANNEL_TYPE = 211;


    /**
     * Null until InAppGoodsCallback stores a successful result.
     */
    List<InAppGoodsInfo> inAppGoods;
    /**
     * Set by VipPackageCallback; this class never clears or refreshes it once set.
     */
    VipPackageAndPayChannelListBean vipPackageList;

    public static PlayPurchaseHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 获取服务端VIP套餐列表
     */
    private Observable<List<VipPackageInfoBean>> getVipPackages() {
        // Observable.create runs this lambda on each subscription, so the cache is checked at
        // subscribe time. A cached bean is emitted at once, even if its package list is empty;
        // otherwise the request's callback drives the emitter.
        return Observable.create(emitter -> {
            if (vipPackageList != null) {
                emitter.onNext(vipPackageList.getPackageInfoList());
                emitter.onComplete();
                return;
            }
            vipPresenter.getVipSuperPackage(new VipPackageCallback(this, emitter));
        });
    }

    /**
     * 提交google支付订单数据到服务端
     *
     * @param purchase google支付请求信息
     */
    public void handlePurchase(Purchase purchase) {
        LogUtil.i("Billing", "开始尝试提交订单数据");
        // Nothing is submitted unless the user is logged in.
        if (!AccountManager.getUserData().isLogin()) {
            LogUtil.i("Billing", "未登录，不提交");
            return;
        }

        // 只取第一个商品ID
        String productId = purchase.getProducts().get(0);
        // The local product data later decides between the in-app and the VIP path; without it the
        // chain stops here.
        ProductData productData = BillingManager.getInstance().getProductData(productId);
        if (productData == null) {
            LogUtil.i("Billing", "同步订单失败，无法获取商品类型");
            return;
        }

        LogUtil.i("Billing", "获取google的所有已付费的订单数据");
        // This query uses an rx.Observer, unlike the io.reactivex observers used later; a query
        // failure is only logged and ends the chain.
        GooglePlayBillingHelper.getInstance().queryPurchased(new Observer<List<PurchasedOrderBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.i("Billing", "获取google的所有已付费的订单数据 失败" + e.getMessage());
            }

            @Override
            public void onNext(List<PurchasedOrderBean> purchasedOrderBeans) {
                LogUtil.i("Billing", "获取google的所有已付费的订单数据 成功");
                // With no paid orders the binding check is skipped and server products are fetched
                // directly; otherwise the orders go through the binding check first.
                if (purchasedOrderBeans == null || purchasedOrderBeans.isEmpty()) {
                    fetchServerProducts(purchase, productData);
                } else {
                    collectPurchasedOrders(purchase, purchasedOrderBeans, productData);
                }
            }
        });
    }

    /**
     * Splits the paid orders into two index-aligned lists, order IDs and receipt data, so entry i
     * of each belongs to the same order. It then starts the binding check with redirect allowed.
     */
    public void collectPurchasedOrders(Purchase purchase, List<PurchasedOrderBean> purchasedOrderBeans, ProductData productData) {
        List<String> orderIds = new ArrayList<>();
        List<String> purchaseData = new ArrayList<>();

        for (PurchasedOrderBean purchasedOrderBean : purchasedOrderBeans) {
            orderIds.add(purchasedOrderBean.getOrderID());
            purchaseData.add(purchasedOrderBean.getReceiptData());
        }

        checkGoogleAccountBinding(purchase, orderIds, purchaseData, true, productData);
    }

    /**
     * 检查是否绑定到google账号
     *
     * @param purchase     purchase
     * @param orderIds     orderIds
     * @param purchaseData purchaseData
     * @param needRedirect needRedirect
     * @param productData  ProductData
     */
    public void checkGoogleAccountBinding(Purchase purchase, List<String> orderIds, List<String> purchaseData, boolean needRedirect, ProductData productData) {
        LogUtil.i("Billing", "开始检测当前google账号是否已经绑定到其它账号");
        // Both onBindSelf and onNoAccount continue to fetchServerProducts; only fail can stop the
        // chain.
        googlePresenter.backInit(null, orderIds, purchaseData, new IBackInitGoogleCallback() {
            @Override
            public void onBindSelf() {
                LogUtil.i("Billing", "检测当前google账号绑定到当前的账号");
                fetchServerProducts(purchase, productData);
            }

            @Override
            public void fail(ErrorEntity entity) {
                // A RedirectDomain error carries a UserBean JSON in its message. If that holds a
                // domain the request manager accepts, the check is retried once with needRedirect
                // false, so a second redirect cannot loop.
                if (TextUtils.equals(entity.errType, "RedirectDomain") && needRedirect) {
                    try {
                        UserBean bean = JsonUtil.fromJson(entity.message, UserBean.class);
                        if (bean != null) {
                            String domain = bean.getDomain();
                            if (!TextUtils.isEmpty(domain) && RequestManager.INSTANCE.setDomainSuffix(domain)) {
                                checkGoogleAccountBinding(purchase, orderIds, purchaseData, false, productData);
                                return;
                            }
                        }
                    } catch (Throwable e) {
                        // A parse or domain-switch exception falls through to the log line below,
                        // which ends the chain.
                        e.printStackTrace();
                    }
                }
                LogUtil.i("Billing", "检测当前google账号异常：" + entity.errMsg);
            }

            @Override
            public void onNoAccount() {
                LogUtil.i("Billing", "检测当前google账号未绑定到任何账号");
                fetchServerProducts(purchase, productData);
            }

            @Override
            public void hideLoadingDialog() {

            }

            @Override
            public void showLoadingDialog() {

            }

            @Override
            public void needSmsCodeCheckLogin() {

            }

            @Override
            public void reLogin() {

            }

            @Override
            public void showToast(String message) {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * 获取服务端商品信息
     *
     * @param purchase    purchase
     * @param productData ProductData
     */
    private void fetchServerProducts(Purchase purchase, ProductData productData) {
        LogUtil.i("Billing", "已登录，开始获取服务端商品数据");
        // Type 0 selects in-app goods; every other value is treated as a VIP package.
        if (productData.getProductType() == 0) {
            // Errors from the goods or package request reach an empty onError, so the chain ends
            // without a log.
            getInAppGoods().subscribe(new io.reactivex.Observer<List<InAppGoodsInfo>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(List<InAppGoodsInfo> inAppGoodsInfos) {
                    LogUtil.i("Billing", "取服务端商品数据成功");
                    matchInAppGoods(purchase, inAppGoodsInfos);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            getVipPackages().subscribe(new io.reactivex.Observer<List<VipPackageInfoBean>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(List<VipPackageInfoBean> inAppGoodsInfos) {
                    LogUtil.i("Billing", "取服务端商品数据成功");
                    matchVipPackage(purchase, inAppGoodsInfos);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * 获取服务端商品
     */
    private Observable<List<InAppGoodsInfo>> getInAppGoods() {
        return Observable.create(emitter -> {
            // Unlike the VIP cache, an empty cached list counts as missing and triggers a new
            // request.
            if (inAppGoods != null && !inAppGoods.isEmpty()) {
                emitter.onNext(inAppGoods);
                emitter.onComplete();
                return;
            }
            inAppPurchasePresenter.getInAppGoods(new InAppGoodsCallback(this, emitter));
        });
    }


    /**
     * 获取服务端商品数据，进行匹配
     *
     * @param purchase        Purchase
     * @param inAppGoodsInfos List<InAppGoodsInfo>
     */
    private void matchInAppGoods(Purchase purchase, List<InAppGoodsInfo> inAppGoodsInfos) {
        if (inAppGoodsInfos == null || inAppGoodsInfos.isEmpty()) {
            LogUtil.i("Billing", "取服务端商品数据为空，中断上传订单");
            return;
        }
        String productId = purchase.getProducts().get(0);
        InAppGoodsInfo goods = null;
        for (InAppGoodsInfo inAppGoodsInfo : inAppGoodsInfos) {
            // The first goods whose in-app product ID equals the purchase's first product ID wins.
            // For example, product "x" against goods IDs [a, x, x] picks the second entry.
            if (TextUtils.equals(inAppGoodsInfo.getInAppProductID(), productId)) {
                goods = inAppGoodsInfo;
                break;
            }
        }
        if (goods == null) {
            LogUtil.i("Billing", "取服务端商品数据没有匹配到商品数据");
            return;
        }
        LogUtil.i("Billing", "开始获取支付通道");
        // Copied into an effectively final local because the anonymous observer below captures it.
        InAppGoodsInfo finalGoods = goods;
        // Argument 0 selects the in-app channel request; getPayChannels maps it to the request's
        // type value.
        getPayChannels(0).subscribe(new io.reactivex.Observer<PayChannelInfo>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PayChannelInfo payChannelInfo) {
                createInAppOrder(purchase, payChannelInfo, finalGoods);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.i("Billing", "获取支付通道失败，" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void matchVipPackage(Purchase purchase, List<VipPackageInfoBean> inAppGoodsInfos) {
        if (inAppGoodsInfos == null || inAppGoodsInfos.isEmpty()) {
            LogUtil.i("Billing", "取服务端商品数据为空，中断上传订单");
            return;
        }
        String productId = purchase.getProducts().get(0);
        VipPackageInfoBean goods = null;
        for (VipPackageInfoBean inAppGoodsInfo : inAppGoodsInfos) {
            // VIP packages are matched by comparing getApple_ProductID with the purchase's first
            // product ID, again taking the first match.
            if (TextUtils.equals(inAppGoodsInfo.getApple_ProductID(), productId)) {
                goods = inAppGoodsInfo;
                break;
            }
        }
        if (goods == null) {
            LogUtil.i("Billing", "取服务端商品数据没有匹配到商品数据");
            return;
        }
        VipPackageInfoBean finalGoods = goods;
        // Argument 1 selects the VIP channel request.
        getPayChannels(1).subscribe(new io.reactivex.Observer<PayChannelInfo>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PayChannelInfo payChannelInfo) {
                createVipOrder(purchase, payChannelInfo, finalGoods);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.i("Billing", "获取支付通道失败，" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 获取谷歌支付通道
     */
    private Observable<PayChannelInfo> getPayChannels(int type) {
        // Maps the caller's type to the request parameter: 0 becomes 12, anything else becomes 1.
        // Channels are not cached, so each subscription sends a fresh request.
        int payChannelType = type == 0 ? 12 : 1;
        return Observable.create(emitter -> payCommonPresenter.appGetPayChannelList(payChannelType, new PayChannelCallback(this, emitter)));
    }

    private void createInAppOrder(Purchase purchase, PayChannelInfo payChannelInfo, InAppGoodsInfo goods) {
        LogUtil.i("Billing", "获取谷歌支付通道成功，开始创建订单");
        int goodsId = goods.getGoodsID();
        int channelId = payChannelInfo.getChannelID();
        // On success the receipt is submitted with product type 1. createOrderFail and alreadyPay
        // are empty, so those outcomes end the chain without a log.
        inAppPurchasePresenter.createInAppGoodsOrder(goodsId, channelId, null, new ICreateOrderCallBack() {
            @Override
            public void createOrderSuccess(OrderBean orderBean) {
                submitReceipt(purchase, payChannelInfo, orderBean, 1);
            }

            @Override
            public void fail(ErrorEntity entity) {
                LogUtil.i("Billing", "创建订单失败，" + entity.errType + "_" + entity.errMsg);
            }

            @Override
            public void createOrderFail(String tid, String msg) {

            }

            @Override
            public void showToast(String s) {

            }

            @Override
            public void reLogin() {

            }

            @Override
            public void hideLoadingDialog() {

            }

            @Override
            public void showLoadingDialog() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void alreadyPay(String message) {

            }

            @Override
            public void needSmsCodeCheckLogin() {

            }
        });
    }


    private void createVipOrder(Purchase purchase, PayChannelInfo payChannelInfo, VipPackageInfoBean vipPackageInfoBean) {
        LogUtil.i("Billing", "获取谷歌支付通道成功，开始创建订单");
        long packageID = vipPackageInfoBean.getPackageID();
        int channelId = payChannelInfo.getChannelID();
        // packageID is a long narrowed to int, so a value above Integer.MAX_VALUE wraps; for
        // example, 2147483648 becomes -2147483648.
        vipPresenter.createVipPackageOrder((int) packageID, channelId, new ICreateOrderCallBack() {
            @Override
            public void createOrderSuccess(OrderBean orderBean) {
                // The VIP path submits with product type 2, and the in-app path with 1.
                submitReceipt(purchase, payChannelInfo, orderBean, 2);
            }

            @Override
            public void fail(ErrorEntity entity) {
                LogUtil.i("Billing", "创建订单失败，" + entity.errType + "_" + entity.errMsg);
            }

            @Override
            public void createOrderFail(String tid, String msg) {

            }

            @Override
            public void showToast(String s) {

            }

            @Override
            public void reLogin() {

            }

            @Override
            public void hideLoadingDialog() {

            }

            @Override
            public void showLoadingDialog() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void alreadyPay(String message) {

            }

            @Override
            public void needSmsCodeCheckLogin() {

            }
        });
    }


    private void submitReceipt(Purchase purchase, PayChannelInfo payChannelInfo, OrderBean orderBean, int productType) {
        LogUtil.i("Billing", "创建订单成功，开始提交订单数据");
        // The trade number and merchant number come from the server order just created, which
        // links the Google receipt to that order.
        String tid = orderBean.getTradeNo();
        String merchantNO = orderBean.getMerchantNo();
        // The raw purchase JSON is sent as the receipt data together with the app's package name.
        String purchaseData = purchase.getOriginalJson();
        String packageName = BBHelper.getPackageName();
        String productId = purchase.getProducts().get(0);
        int channelId = payChannelInfo.getChannelID();

        // The outcome is only logged: there is no retry on failure and nothing is reported back to
        // handlePurchase's caller.
        payCommonPresenter.createInAppReceiptData(tid, merchantNO, purchaseData, packageName, productId, productType, null, channelId, new ICreateInAppReceiptData() {
            @Override
            public void submitSuccess() {
                LogUtil.i("Billing", "提交订单数据成功");
            }

            @Override
            public void fail(ErrorEntity entity) {
                LogUtil.i("Billing", "提交订单失败," + entity.errType + "_" + entity.errMsg);
            }

            @Override
            public void showToast(String s) {

            }

            @Override
            public void reLogin() {

            }

            @Override
            public void hideLoadingDialog() {

            }

            @Override
            public void showLoadingDialog() {

            }

            @Override
            public void needSmsCodeCheckLogin() {

            }

            @Override
            public void onAfter() {

            }
        });
    }
}
