/*
 * Read-only holder for the single BabyInfo returned after an add or modify.
 */
package com.ralbetec.android.account.personalcenter.bean;

import com.ralbetec.android.account.base.bean.BabyInfo;

/**
 * 添加或修改后的宝宝资料
 */
public class BabyInfoModify {
    private BabyInfo babyInfo;

    public BabyInfo getBabyInfo() {
        return babyInfo;
    }
}
