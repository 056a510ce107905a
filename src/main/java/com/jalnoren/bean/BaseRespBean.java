package com.jalnoren.bean;

/**
 * Envelope of the legacy app API: {"status":"1","info":"...","data":...}. Status "1" is success.
 */
public class BaseRespBean<T> {
    private String status;
    private String info;
    private T data;

    public boolean isSuccess() {
        return "1".equals(status);
    }

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }
}
