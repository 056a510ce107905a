/*
 * The fields are set only by the constructor and exposed only through getters; the module id list
 * is kept as the same reference the caller passed.
 */
package com.ralbetec.jalnoren.account.base.bean;

import java.util.List;

/**
 * 已购内购商品：名称、商品 id、订单号，以及它解锁的模块 id
 */
public class InAppOrderBean {
    private String name;
    private String inAppProductID;
    private String orderID;
    private List<String> moduleIDList;

    public InAppOrderBean(String name, String inAppProductID, String orderID, List<String> moduleIDList) {
        this.name = name;
        this.inAppProductID = inAppProductID;
        this.orderID = orderID;
        this.moduleIDList = moduleIDList;
    }

    public String getName() {
        return name;
    }

    public String getInAppProductID() {
        return inAppProductID;
    }

    public String getOrderID() {
        return orderID;
    }

    /**
     * Returns that stored list itself, not a copy.
     */
    public List<String> getModuleIDList() {
        return moduleIDList;
    }
}
