/*
 * Shared presenter logic for the order center: it subscribes to observables passed in by callers
 * to create an order, load pay channels and poll an order's status, then maps each response or
 * error onto the matching callback. Order creation re-parses the server's untyped payData into a
 * typed pay-data bean chosen by the provider code. Status polling loops through doSearchOrder and
 * searchOrderDisposeProcess, which share the retryTime counter on the instance, until the trade
 * reports status 1 or MAX_RETRY is reached. Each request first calls onShowLoadingDialogCallBack
 * and ends with onAfterCallBack from the observer's onAfter.
 */
package com.ralbetec.android.account.ordercenter.mvp;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.ralbetec.android.account.base.bean.pay.AliGeniePayDataBean;
import com.ralbetec.android.account.base.bean.pay.AliPayDataBean;
import com.ralbetec.android.account.base.bean.pay.BankUnionPayDataBean;
import com.ralbetec.android.account.base.bean.pay.HuaWeiPay5DataBean;
import com.ralbetec.android.account.base.bean.pay.HuaWeiPayDataBean;
import com.ralbetec.android.account.base.bean.pay.MiPayDataBean;
import com.ralbetec.android.account.base.bean.pay.OppoPayDataBean;
import com.ralbetec.android.account.base.bean.pay.OrderBean;
import com.ralbetec.android.account.base.bean.pay.QrCodePayDataBean;
import com.ralbetec.android.account.base.bean.pay.VivoPayDataBean;
import com.ralbetec.android.account.base.bean.pay.WXPayDataBean;
import com.ralbetec.android.account.base.interfaces.IOrderPayData;
import com.ralbetec.android.account.base.mvp.AccountCenterBaseObserver;
import com.ralbetec.android.account.base.mvp.BasePresenter;
import com.ralbetec.android.account.ordercenter.R;
import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
import com.ralbetec.android.account.ordercenter.bean.PayChannelBean;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ICreateOrderCallBack;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IPayChannelCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ISearchOrderStatusCallback;
import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.android.util.GsonUtils;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

import io.reactivex.Observable;

import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * describe ：order center base presenter
 */
public class BaseOrderCenterPresenter extends BasePresenter {

    /**
     * Upper bound for retryTime; once retryTime reaches 30, the next error, non-success response
     * or unpaid status ends in payFail instead of another request.
     */
    protected static final int MAX_RETRY = 30;
    /**
     * Count of polls retried so far; doSearchOrder reads it to pick the delay, each retry path
     * increments it before recursing, and its value is passed to paySuccess and payFail as the
     * final count.
     */
    protected int retryTime;
    /**
     * Marker text looked for inside errMsg; when found, the error goes to alreadyPay instead of
     * the base handler.
     */
    private static final String HAVE_TO_BUY = "已购买过";

    public BaseOrderCenterPresenter(FragmentActivity activity) {
        super(activity);
    }

    /**
     * Routes a create-order error: the six listed errType values go to createOrderFail, an errMsg
     * containing HAVE_TO_BUY goes to alreadyPay, and anything else falls back to BasePresenter's
     * handling. Returns without any callback if either argument is null.
     */
    protected void onErrorProcess(ErrorEntity error, ICreateOrderCallBack createOrderCallBack) {
        if(createOrderCallBack == null || error == null) {
            return;
        }
        String errType = error.errType;
        if("Join_Activity".equals(errType)
                || "Activity_Use".equals(errType)
                || "Help_Low".equals(errType)
                || "CreateFail".equals(errType)
                || "PlatFormError".equals(errType)
                || "OverlayError".equals(errType)) {
            // Prefers errMsg, then message; if both are empty, createOrderFail receives an empty
            // string rather than null.
            String errMsg = "";
            if(!TextUtils.isEmpty(error.errMsg)) {
                errMsg = error.errMsg;
            } else if(!TextUtils.isEmpty(error.message)) {
                errMsg = error.message;
            }
            createOrderCallBack.createOrderFail(errMsg, errType);
        } else {
            String errMsg = error.errMsg;
            if(errMsg != null && errMsg.contains(HAVE_TO_BUY)) {
                createOrderCallBack.alreadyPay(errMsg);
                return;
            }
            super.onErrorProcess(error, createOrderCallBack);
        }
    }

    /**
     * Runs the create-order request and reports the OrderBean through createOrderSuccess; errors
     * go through onErrorProcess above.
     */
    protected void createOrder(Observable observable, ICreateOrderCallBack createOrderCallBack) {
        onShowLoadingDialogCallBack(createOrderCallBack);
        subscribe(observable, new AccountCenterBaseObserver<OrderBean>() {
            @Override
            public void onAfter() {
                onAfterCallBack(createOrderCallBack);
            }

            @Override
            public void onData(BaseResponse<OrderBean> response) {
                if(response.isSuccess()) {
                    OrderBean orderBean = response.getData();
                    if(orderBean != null) {
                        Object o = orderBean.getPayData();
                        if (o != null) {
                            String providerCode = orderBean.getProviderCode();
                            if(!TextUtils.isEmpty(providerCode)) {
                                // payData arrives as an untyped object, so it is serialized back
                                // to JSON and parsed again as the bean class matching
                                // providerCode; for example the "Nativepay" code yields a
                                // QrCodePayDataBean.
                                String orderInfoJson = GsonUtils.toJson(o);
                                IOrderPayData orderPayData = null;
                                switch (providerCode) {
                                    case "MIpay":
                                        orderPayData = GsonUtils.fromJson(orderInfoJson, MiPayDataBean.class);
                                        break;
                                    case "Hmspay":
                                        orderPayData = GsonUtils.fromJson(orderInfoJson, HuaWeiPayDataBean.class);
                                        break;
                                    case "OPPOpay":
                                        orderPayData = GsonUtils.fromJson(orderInfoJson, OppoPayDataBean.class);
                                        break;
                                    case "Vivopay":
                                        orderPayData = GsonUtils.fromJson(orderInfoJson, VivoPayDataBean.class);
                                        break;
                                    case "UnionPay":
                                        orderPayData = GsonUtils.fromJson(orderInfoJson, BankUnionPayDataBean.class);
                                        break;
                                    case "Weixinpay":
                                        orderPayData = GsonUtils.fromJson(orderInfoJson, WXPayDataBean.class);
                                        break;
                                    case "Alipay":
                                        // Only this branch catches parse failures; a failure
                                        // leaves orderPayData null, so no typed pay data is
                                        // attached.
                                        try {
                                            orderPayData = GsonUtils.fromJson(orderInfoJson, AliPayDataBean.class);
                                        } catch (Exception e) {
                                            orderPayData = null;
                                        }
                                        break;
                                    case "AliGeniepay":
                                        orderPayData = GsonUtils.fromJson(orderInfoJson, AliGeniePayDataBean.class);
                                        break;
                                    case "HmsIAPpay":
                                        orderPayData = GsonUtils.fromJson(orderInfoJson, HuaWeiPay5DataBean.class);
                                        break;
                                    case "Nativepay":
                                        orderPayData = GsonUtils.fromJson(orderInfoJson, QrCodePayDataBean.class);
                                        break;
                                    // An unknown provider code leaves orderPayData null.
                                    default:
                                        break;
                                }
                                // When no bean was produced, setOrderPayData is skipped and the
                                // OrderBean keeps whatever it already held.
                                if(orderPayData != null) {
                                    orderBean.setOrderPayData(orderPayData);
                                }
                            }
                        }
                    }
                    // createOrderSuccess still runs when the data, payData or providerCode is
                    // missing or unmatched, so callers must handle an OrderBean without typed pay
                    // data, or a null one. A non-success response reaches no callback from onData.
                    if (createOrderCallBack != null) {
                        createOrderCallBack.createOrderSuccess(orderBean);
                    }
                }
            }

            @Override
            public void onError(ErrorEntity error) {
                onErrorProcess(error, createOrderCallBack);
            }
        });
    }

    /**
     * Loads the pay channels and passes the list from PayChannelBean to payChannel; a non-success
     * response or null data produces no payChannel call.
     */
    protected void getPayChannelList(Observable observable, IPayChannelCallback payChannelCallback) {
        onShowLoadingDialogCallBack(payChannelCallback);
        subscribe(observable, new AccountCenterBaseObserver<PayChannelBean>() {
            @Override
            public void onAfter() {
                onAfterCallBack(payChannelCallback);
            }

            @Override
            public void onData(BaseResponse<PayChannelBean> response) {
                if(response.isSuccess()) {
                    if(payChannelCallback != null && response.getData() != null) {
                        payChannelCallback.payChannel(response.getData().getPayChannelList());
                    }
                }
            }

            @Override
            public void onError(ErrorEntity error) {
                onErrorProcess(error, payChannelCallback);
            }
        });
    }



    /**
     * Polls the order status once after a delay and hands the result to searchOrderDisposeProcess,
     * which either stops or calls this method again. The same observable is delayed and subscribed
     * afresh on every retry.
     */
    protected void doSearchOrder(final String tradeNo, final String merchantNo, final Observable observable, final ISearchOrderStatusCallback statusCallback) {
        int delay;
        // The first poll waits 1000 ms. Later polls take fibonacci(n) for a random n below
        // max(retryTime, 10): results under 10 (n up to 6) give 2000 ms, 13 (n = 7) gives 2500 ms,
        // and 21 or more (n from 8) give 3000 ms. For example, retryTime 3 gives retry 10; if n =
        // 9, fibonacci returns 34 and the wait is 3000 ms.
        if (retryTime == 0) {
            delay = 1000;
        } else {
            int retry = retryTime;
            if (retry < 10) {
                retry = 10;
            }
            // retry is at least 10, so nextInt gets a positive bound, and with retryTime at most
            // MAX_RETRY, n stays between 0 and 29.
            int delayTime = fibonacci(new Random().nextInt(retry));
            if (delayTime < 10) {
                delay = 2000;
            } else if (delayTime > 20) {
                delay = 3000;
            } else {
                delay = 2500;
            }
        }
        Observable observableDelay = observable.delay(delay, TimeUnit.MILLISECONDS);
        subscribe(observableDelay, new AccountCenterBaseObserver<OrderStatusBean>() {
            @Override
            public void onAfter() {
                onAfterCallBack(statusCallback);
            }

            @Override
            public void onData(BaseResponse<OrderStatusBean> response) {
                if (response.isSuccess()) {
                    OrderStatusBean orderStatusBean = response.getData();
                    // A success response with null data triggers neither a callback nor a retry.
                    if(orderStatusBean != null) {
                        searchOrderDisposeProcess(orderStatusBean,
                                orderStatusBean.getTradeStatus(),
                                tradeNo,
                                merchantNo,
                                observable,
                                statusCallback);
                    }
                } else {
                    // Once MAX_RETRY is reached, a non-success response ends polling with payFail
                    // and the generic search tip.
                    if(retryTime < MAX_RETRY) {
                        retryTime++;
                        doSearchOrder(tradeNo, merchantNo, observable, statusCallback);
                    } else if(statusCallback != null) {
                        statusCallback.payFail(tradeNo, BBModuleManager.getContext().getString(R.string.order_center_search_order_tip), retryTime);
                    }
                }
            }

            @Override
            public void onError(ErrorEntity error) {
                // Errors retry like unpaid statuses until MAX_RETRY; after that, payFail carries
                // errMsg, then message, falling back to the generic search tip.
                if (retryTime < MAX_RETRY) {
                    retryTime++;
                    doSearchOrder(tradeNo, merchantNo, observable, statusCallback);
                } else {
                    if(statusCallback != null) {
                        String errorMessage = BBModuleManager.getContext().getString(R.string.order_center_search_order_tip);
                        if (!TextUtils.isEmpty(error.errMsg)) {
                            errorMessage = error.errMsg;
                        } else if (!TextUtils.isEmpty(error.message)) {
                            errorMessage = error.message;
                        }
                        statusCallback.payFail(tradeNo, errorMessage, retryTime);
                    }
                }
            }
        });
    }

    /**
     * Ends polling with paySuccess when tradeStatus is 1, or with payFail and the search tip when
     * retryTime has reached MAX_RETRY; otherwise it increments retryTime and polls again. A null
     * orderStatusBean does nothing.
     */
    protected void searchOrderDisposeProcess(OrderStatusBean orderStatusBean, int tradeStatus, String tradeNo, String merchantNo, Observable observable, ISearchOrderStatusCallback statusCallback) {
        if(orderStatusBean != null) {
            if (tradeStatus == 1
                    || retryTime >= MAX_RETRY) {
                // Status 1 is checked first, so a paid result on the last allowed poll still
                // reports success.
                if(tradeStatus == 1) {
                    if(statusCallback != null) {
                        // The caller's tradeNo overwrites the bean's value, while merchantNo is
                        // copied only when it is non-empty.
                        orderStatusBean.setTradeNo(tradeNo);
                        if(!TextUtils.isEmpty(merchantNo)) {
                            orderStatusBean.setMerchantNo(merchantNo);
                        }
                        statusCallback.paySuccess(orderStatusBean, retryTime);
                    }
                } else {
                    if(statusCallback != null) {
                        statusCallback.payFail(tradeNo, BBModuleManager.getContext().getString(R.string.order_center_search_order_tip), retryTime);
                    }
                }
            } else {
                retryTime++;
                doSearchOrder(tradeNo, merchantNo, observable, statusCallback);
            }
        }
    }


    /**
     * Iterative Fibonacci with fib(0) = 0 and fib(1) = fib(2) = 1; for example, fibonacci(7) fills
     * 0, 1, 1, 2, 3, 5, 8, 13 and returns 13. A negative n returns -1.
     */
    public int fibonacci(int n) {
        if (n < 0) {
            return -1;
        }
        if (n == 0) {
            return 0;
        } else if (n == 1 || n == 2) {
            return 1;
        } else {
            int[] f = new int[n + 1];
            f[0] = 0;
            // Indices 1 and 2 are seeded together so the loop can start at 3.
            f[2] = f[1] = 1;
            for (int i = 3; i <= n; i++) {
                f[i] = f[i - 1] + f[i - 2];
            }
            return f[n];
        }
    }


}
