/*
 * Holds the package list returned by the VIP super-package request; it has a getter and no
 * setters.
 */
package com.ralbetec.android.account.ordercenter.bean;

import java.util.List;

/**
 * VIP 套餐列表
 */
public class VipPackageAndPayChannelListBean {
    private List<VipPackageInfoBean> packageInfoList;

    public List<VipPackageInfoBean> getPackageInfoList() {
        return packageInfoList;
    }
}
