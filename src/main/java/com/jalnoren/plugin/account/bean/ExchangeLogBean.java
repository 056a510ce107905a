/*
 * One redemption record with its text and date; read-only, so fields come only from parsing.
 */
package com.jalnoren.plugin.account.bean;

/**
 * 兑换记录：说明与兑换日期
 */
public class ExchangeLogBean {
    private String info;
    private String date;

    public String getInfo() {
        return info;
    }

    public String getDate() {
        return date;
    }
}
