/*
 * A mutable event object whose fields are set one at a time before it is sent. The state code
 * tells which of sku, skus and msg the event carries.
 */
package com.jalnoren.bean;

import java.util.List;

/**
 * Google Play 支付/订阅结果，经 RxBus 以 TAG 发送。
 * state：1/2 连接成功/失败，3 连接断开，101/102 支付成功/失败，103 订阅成功，201 商品信息就绪
 */
public class GpBillingRxBean {
    public static final String TAG = "GpBillingRxBean";

    /**
     * An int defaults to 0, which is none of the listed states, so an unset state can be told
     * apart.
     */
    private int state;
    private String sku;
    private String msg;
    /**
     * The list is stored as given, not copied, so later changes made by the sender show through to
     * receivers.
     */
    private List<String> skus;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<String> getSkus() {
        return skus;
    }

    public void setSkus(List<String> skus) {
        this.skus = skus;
    }
}
