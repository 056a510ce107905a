/*
 * Single shared entry point that reads and updates the user through BBAccountCenter and keeps the
 * baby list as a JSON string in SpUtil storage under SP_FILE and KEY_BABY. Signing out with a null
 * user also clears that stored list.
 */
package com.ralbetec.android.account.personalcenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.android.account.base.BBAccountCenter;
import com.ralbetec.android.account.base.bean.BabyInfo;
import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.base.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心：登录用户存放在帐号中心（BBAccountCenter），宝宝资料保存在本地；退出登录时一并清除。
 */
public class BBAccountPersonalCenter {
    private static final String SP_FILE = "bb_account_center";
    private static final String KEY_BABY = "baby_info_list";
    private static final BBAccountPersonalCenter INSTANCE = new BBAccountPersonalCenter();

    public static BBAccountPersonalCenter getDefault() {
        return INSTANCE;
    }

    public UserBean getUserBean() {
        return BBAccountCenter.getDefault().getUserBean();
    }

    /**
     * null 表示退出登录
     */
    public void updateUserInfo(UserBean userBean) {
        BBAccountCenter.getDefault().updateUserInfo(userBean);
        // Clearing the user also clears the stored baby list, after the account center has been
        // updated.
        if (userBean == null) {
            updateBabyInfo(null);
        }
    }

    /**
     * 本地保存的宝宝资料（副本），未保存时为 null
     */
    public List<BabyInfo> getBabyInfoList() {
        String json = SpUtil.getInstance(SP_FILE).get(KEY_BABY, "");
        // TextUtils.isEmpty treats null and an empty string alike, so a cleared or never-written
        // entry returns null rather than an empty list.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Each call parses a fresh list with a new Gson, so edits to the result are not stored
        // until updateBabyInfo is called.
        return new Gson().fromJson(json, new TypeToken<ArrayList<BabyInfo>>() { }.getType());
    }

    public void updateBabyInfo(List<BabyInfo> babyInfoList) {
        // A null list stores null; an empty list is saved as "[]" and reads back as an empty list,
        // not null.
        SpUtil.getInstance(SP_FILE).set(KEY_BABY, babyInfoList == null ? null : new Gson().toJson(babyInfoList));
    }
}
