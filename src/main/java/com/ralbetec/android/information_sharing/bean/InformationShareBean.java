/*
 * Plain holder of an account id together with a sign and its sign type, read and written through
 * getters and setters with no checks.
 */
package com.ralbetec.android.information_sharing.bean;

/**
 * 应用间共享的账号信息
 */
public class InformationShareBean {
    private String accountID;
    private String sign;
    private String signType;

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }
}
