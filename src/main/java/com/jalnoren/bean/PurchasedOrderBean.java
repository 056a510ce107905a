/*
 * Pairs an order ID with its purchase receipt text through plain getters and setters; both start
 * null.
 */
package com.jalnoren.bean;

public class PurchasedOrderBean {
    private String orderID;//订单id
    private String receiptData;//购买回执

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getReceiptData() {
        return receiptData;
    }

    public void setReceiptData(String receiptData) {
        this.receiptData = receiptData;
    }
}
