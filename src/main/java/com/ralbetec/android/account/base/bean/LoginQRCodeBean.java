/*
 * Holds the login QR code image data and the id used to ask for the scan result.
 */
package com.ralbetec.android.account.base.bean;

/**
 * 微信小程序登录二维码（图片数据）与查询结果用的 id
 */
public class LoginQRCodeBean {
    private String qrCode;
    private String id;

    public String getQrCode() {
        return qrCode;
    }

    public String getId() {
        return id;
    }
}
