/*
 * Sends account analytics. VIP status and dialog events go to AiolosAnalytics with keys from
 * AccountAiolos, while recordUmengEvent sends any string under the single
 * AccountUmKey.umengEventId.
 */
package com.jalnoren.plugin.account.analysis;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.umeng.UmengAnalytics;
import com.ralbetec.jalnoren.account.core.bean.jalnoren.UserInfoBean;
import com.ralbetec.jalnoren.account.core.bean.jalnoren.VipInfoBean;
import com.ralbetec.jalnoren.account.core.manager.JalnorenAccountManager;

/**
 * Description :数据统计
 */
public class AccountAnalysis {

    /**
     * 记录会员状态
     */
    public static void recordVipStatus() {
        UserInfoBean userInfo = JalnorenAccountManager.get().getUserInfo();
        // Starts as the unpaid label and switches to the paid label only when user info and its
        // super VIP info both exist and isPay() is true, so a logged-out user counts as unpaid.
        String isVip = "未付费";
        if (userInfo != null) {
            VipInfoBean vipInfo = userInfo.getSuperVipInfo();
            if (vipInfo != null && vipInfo.isPay()) {
                isVip = "付费";
            }
        }

        AiolosAnalytics.get().recordEvent("e4ae08ac-327d-4f80-b365-9bf900c184ac", isVip);
    }

    /**
     * 弹框显示
     */
    public static void recordDialogShow(String fromId) {
        // fromId becomes the event value, so each dialog event can be split by where the dialog
        // was opened.
        AiolosAnalytics.get().recordEvent(AccountAiolos.dialogShowEvent, fromId);
    }

    /**
     * 弹框关闭
     */
    public static void recordDialogClose(String fromId) {
        AiolosAnalytics.get().recordEvent(AccountAiolos.dialogCloseEvent, fromId);
    }

    /**
     * 记录宝宝信息保存
     */
    public static void recordBabyInfoSaved(String fromId) {
        AiolosAnalytics.get().recordEvent(AccountAiolos.babyInfoSaveEvent, fromId);
    }

    /**
     * 友盟统计事件
     */
    public static void recordUmengEvent(String eventStr) {
        UmengAnalytics.get().sendEvent(AccountUmKey.umengEventId, eventStr);
    }

}
