/*
 * Carries the outcome of one payment. action holds an Action code (0 failed, 1 succeeded, 2
 * cancelled by the user), alongside the error code, message, third-party flag, pay data, pay type
 * (default 1), plan id and retry type.
 */
package com.jalnoren.gamecore.bean;

public class PayViewRxBean {


    public static final String TAG = PayViewRxBean.class.getSimpleName();

    /**
     * 0 失败
     * 1 成功
     * 2 用户取消支付
     */
    public int action;
    public int errorCode;
    public String msg;
    /**
     * 是否第三方支付
     */
    public boolean isThirdPay = false;
    /**
     * 支付数据
     */
    public String payData;
    /**
     * 支付方式，默认 1
     */
    public int payType = 1;

    public String payPlansId;

    public int retryType;

    /**
     * These values are the codes documented for action; assign action from them rather than from
     * bare numbers.
     */
    public @interface Action {
        int PayFailed = 0;
        int PaySuccessed = 1;
        int PayCancel = 2;
    }

}
