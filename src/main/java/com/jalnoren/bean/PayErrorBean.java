/*
 * An exception that carries a numeric code with its message; code stays public and mutable after
 * construction.
 */
package com.jalnoren.bean;

/**
 * 支付失败的错误，code 为 1 表示用户取消
 */
public class PayErrorBean extends Exception {
    public int code;

    public PayErrorBean(int code, String message) {
        super(message);
        this.code = code;
    }
}
