package com.ralbetec.jalnoren.network.bean;

/**
 * A failed request as the account services report it.
 */
public class ErrorEntity {
    public String errType;
    public String errMsg;
    public String message;

    public ErrorEntity(String errType, String errMsg) {
        this(errType, errMsg, "");
    }

    public ErrorEntity(String errType, String errMsg, String message) {
        this.errType = errType;
        this.errMsg = errMsg;
        this.message = message;
    }
}
