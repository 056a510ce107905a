/*
 * Only a resultCode of "0" counts as success; null or any other code fails.
 */
package com.jalnoren.plugin.gamefix.api;

/**
 * v4/get_hotfix 的返回
 */
public class BabyHotFixResponseBean {
    public String resultCode;
    public String resultMessage;

    public boolean isSuccess() {
        return "0".equals(resultCode);
    }
}
