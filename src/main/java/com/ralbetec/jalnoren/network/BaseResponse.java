package com.ralbetec.jalnoren.network;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the account services: {"code":"0","message":"...","data":...}; code "0" is
 * success. The {resultCode, resultMessage} form is read the same way.
 */
public class BaseResponse<T> {
    @SerializedName(value = "code", alternate = {"resultCode"})
    public String code;
    @SerializedName(value = "message", alternate = {"resultMessage"})
    public String message;
    public T data;

    public boolean isSuccess() {
        return "0".equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return message;
    }

    public T getData() {
        return data;
    }
}
