/*
 * Gson-parsed settings for one home activity popup: remote cover, close and open image addresses,
 * a link to open, and a daily show count that defaults to 1.
 */
package com.ralbetec.jalnoren.main.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Describe:活动bean
 */
public class ActivityBean {

    @SerializedName("coverImgUrl")
    public String coverImgUrl;

    @SerializedName("closeImgUrl")
    public String closeImgUrl;

    @SerializedName("openImgUrl")
    public String openImgUrl;

    @SerializedName("openUrl")
    public String openUrl;

    // 每天弹窗显示次数
    @SerializedName("dayShowCount")
    public int dayShowCount = 1;

}
