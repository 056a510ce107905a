/*
 * Read-only third-party login request holding the provider number, openID, access token and
 * unionID.
 */
package com.ralbetec.android.account.personalcenter.bean;

/**
 * 第三方登录请求；oAuthProvider 为平台编号
 */
public class ThirdLoginReq {
    /**
     * The field itself is named OAuthProvider, with a capital O.
     */
    private int OAuthProvider;
    private String openID;
    private String accessToken;
    private String unionID;

    public int getOAuthProvider() {
        return OAuthProvider;
    }

    public String getOpenID() {
        return openID;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getUnionID() {
        return unionID;
    }
}
