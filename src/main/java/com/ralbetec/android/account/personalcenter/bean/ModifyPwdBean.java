/*
 * Read-only holder for the loginSignature string returned by a password change.
 */
package com.ralbetec.android.account.personalcenter.bean;

/**
 * 修改密码后的新登录凭证
 */
public class ModifyPwdBean {
    private String loginSignature;

    public String getLoginSignature() {
        return loginSignature;
    }
}
