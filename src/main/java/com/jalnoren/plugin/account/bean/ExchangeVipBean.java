/*
 * Redemption result holding only its display text; there are no setters.
 */
package com.jalnoren.plugin.account.bean;

/**
 * 兑换结果：info 为展示给用户的说明
 */
public class ExchangeVipBean {
    private String info;

    public String getInfo() {
        return info;
    }
}
