/*
 * Mutable login request with plain getters and setters for phone, password and captcha number; the
 * setters accept any value, null included, without checks.
 */
package com.ralbetec.android.account.personalcenter.bean;

/**
 * 手机号或帐号登录请求；password 为 MD5
 */
public class LoginReq {
    private String phone;
    /**
     * Callers store the already hashed value; this class does no hashing.
     */
    private String password;
    private String captchaNo;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCaptchaNo() {
        return captchaNo;
    }

    public void setCaptchaNo(String captchaNo) {
        this.captchaNo = captchaNo;
    }
}
