/*
 * Generic reply envelope from the pack service; the type of data differs per call.
 */
package com.ralbetec.jalnoren.packmanager.net.data;

/**
 * 离线包服务的统一返回：resultCode 为 "0" 表示成功
 */
public class PackServerResult<T> {
    public String resultCode;
    public String resultMessage;
    public T data;

    public boolean isSuccess() {
        // Plain string comparison, so a null code or "00" counts as failure.
        return "0".equals(resultCode);
    }
}
