/*
 * The logged-in account as received from the account centre and stored locally as JSON, with
 * identity, profile, VIP and sharing fields. A few setters let callers patch the copy held in
 * memory.
 */
package com.ralbetec.android.account.base.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 帐号中心的登录用户
 */
public class UserBean {
    private long accountID;
    /**
     * Reads either loginSignature or loginSign from JSON but always writes loginSignature, so a
     * stored copy reads back under the same key.
     */
    @SerializedName(value = "loginSignature", alternate = {"loginSign"})
    private String loginSignature;
    private String email;
    private String phone;
    private String nickName;
    private int nickNameStatus;
    private String avatarUrl;
    private int sex;
    private int isPassword;
    private int isPayVip;
    private int isCodeCreate;
    private String shareSign;
    private String shareSignType;
    private String unionID;
    private String userCode;
    private String domain;
    /**
     * One entry per VIP type, each with its own expiry flag and time range.
     */
    private List<VipTypeInfoBean> vipTypeList;

    public long getAccountID() {
        return accountID;
    }

    public String getLoginSignature() {
        return loginSignature;
    }

    /**
     * getUserBean hands out its cached instance, so setting this on that instance changes the
     * header of later requests even before updateUserInfo saves it.
     */
    public void setLoginSignature(String loginSignature) {
        this.loginSignature = loginSignature;
    }

    /**
     * 请求时携带的登录凭证
     */
    public String getLoginSign() {
        // Returns the same field as getLoginSignature; BBAccountCenter sends it as the loginSign
        // header.
        return loginSignature;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNickNameStatus(int nickNameStatus) {
        this.nickNameStatus = nickNameStatus;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getSex() {
        return sex;
    }

    public int getIsPassword() {
        return isPassword;
    }

    public void setIsPassword(int isPassword) {
        this.isPassword = isPassword;
    }

    public int getIsPayVip() {
        return isPayVip;
    }

    public int getIsCodeCreate() {
        return isCodeCreate;
    }

    public String getShareSign() {
        return shareSign;
    }

    public String getShareSignType() {
        return shareSignType;
    }

    public void setUnionID(String unionID) {
        this.unionID = unionID;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getDomain() {
        return domain;
    }

    public List<VipTypeInfoBean> getVipTypeList() {
        return vipTypeList;
    }
}
