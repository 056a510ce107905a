package com.ralbetec.jalnoren.bbnetwork;

/**
 * Envelope of the app API: {"status":"1","info":"...","data":...}. GlobalInterceptor maps the
 * newer {resultCode:"0", resultMessage} form onto status/info.
 */
public class BBResponse<T> {
    private String status;
    private String info;
    private T data;

    public boolean isSuccess() {
        return "1".equals(status);
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public T getData() {
        return data;
    }
}
