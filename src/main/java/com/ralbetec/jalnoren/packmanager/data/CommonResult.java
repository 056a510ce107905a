/*
 * Wraps an API call's outcome in a success flag, a message, a description and an optional typed
 * payload. Only the constructors set the fields, except describe, which also has a setter.
 */
package com.ralbetec.jalnoren.packmanager.data;

/***
 * 用于API间的数据传输
 * */
public class CommonResult<T> {
    private boolean isSuccess;
    private String msg;
    private String describe;
    private T data;

    public CommonResult(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * Copies only msg and describe from the given result, not its success flag or data. A null
     * source leaves both null.
     */
    public CommonResult(boolean isSuccess, CommonResult commonResult) {
        this.isSuccess = isSuccess;
        if (commonResult != null) {
            msg = commonResult.getMsg();
            describe = commonResult.getDescribe();
        }
    }

    public CommonResult(boolean isSuccess, String msg) {
        this.isSuccess = isSuccess;
        this.msg = msg;
    }

    public CommonResult(boolean isSuccess, String msg, String describe) {
        this.isSuccess = isSuccess;
        this.msg = msg;
        this.describe = describe;
    }

    /**
     * This is the only constructor that sets all four fields at once.
     */
    public CommonResult(T data, boolean isSuccess, String msg, String describe) {
        this.isSuccess = isSuccess;
        this.msg = msg;
        this.describe = describe;
        this.data = data;
    }

    /**
     * Success is implied here, and msg and describe stay null.
     */
    public CommonResult(T data) {
        this.isSuccess = true;
        this.data = data;
    }

    /**
     * 接口调用是否成功
     */
    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * 当不成功的时候，会有错误消息msg
     */
    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /**
     * 返回结果的附加描述
     */
    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
