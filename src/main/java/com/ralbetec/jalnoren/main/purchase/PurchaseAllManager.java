/*
 * Decides whether the subscription page should open by itself, and opens the purchase screens.
 * isAutoShowByLaunch runs the entitlement checks first and only then canAutoShowSubs, whose
 * counters are kept in SpUtil and reset whenever the app version changes. Automatic openings go
 * through showSubsViewByAuto, which counts each exposure against the configured limit;
 * showSubsView opens the page without counting. A separate stored flag lets the purchase-all
 * notice appear once for users who already own a combination SKU.
 */
package com.ralbetec.jalnoren.main.purchase;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.jalnoren.base.AppGlobal;
import com.jalnoren.plugin.packmanager.data.CityConfigManager;
import com.jalnoren.plugin.packmanager.data.CityPurchaseManager;
import com.jalnoren.purchase.BillingManager;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.SpUtil;
import com.jalnoren.utils.TimeUtil;
import com.ralbetec.jalnoren.account.base.AccountManager;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.main.activity.SubsActivity;
import com.ralbetec.jalnoren.main.subs.SubsAllNoticeDialog;

/**
 * 购买相关的管理类
 */
public class PurchaseAllManager{

    private static final String LOG_TAG = "PurchaseAllManager";

    // 订阅弹窗版本化相关的设计
    public static final String SP_IS_FIRST_AUTO_EXPLORE = "subsFirstAutoExplore";
    private static final String KEY_ACTIVITY_DAY_COUNT = "subsActivityDayCount";
    private static final String KEY_ACTIVITY_TIME = "subsActivityTime";
    private static final String KEY_EXPLORE_COUNT = "subsExploreCount";
    private static final String KEY_ACTIVITY_VERSION = "subsActivityVersion";
    private static final String KEY_PURCHASE_NOTICE_EXPLORE = "purchaseAllNotice_explore";

    private static final PurchaseAllManager instance = new PurchaseAllManager();

    public static PurchaseAllManager getInstance() {
        return instance;
    }

    /**
     * 设计上支持以下三个需求
     * 1、版本更新时，需要将之前弹窗累计清0，直接第一次判断即可认为满足；
     * 2、需要支持曝光次数的限制
     * 3、需要支持N天后曝光一次
     *
     * @return true 自动显示，否则不
     */
    private boolean canAutoShowSubs() {
        int versionCode = BBHelper.getAppInfo().getVersionCode();
        int price_group = SpUtil.getInstance().getInt(KEY_ACTIVITY_VERSION, 0);
        long currentTimeMillis = System.currentTimeMillis();
        // Any mismatch with the stored version, including the 0 default when nothing is stored
        // yet, resets the counters and returns true.
        if (versionCode != price_group) {
            // The count restarts at 1 because the reset day itself counts as the first active day.
            SpUtil.getInstance().putInt(KEY_ACTIVITY_DAY_COUNT, 1);
            SpUtil.getInstance().putInt(KEY_EXPLORE_COUNT, 0);
            SpUtil.getInstance().putLong(KEY_ACTIVITY_TIME, currentTimeMillis);
            SpUtil.getInstance().putInt(KEY_ACTIVITY_VERSION, versionCode);
            LogUtil.printBorder().e(LOG_TAG, "版本更新重置活跃天、曝光次数和活跃时间 可以展示");
            return true;
        }
        int exploreCount = SpUtil.getInstance().getInt(KEY_EXPLORE_COUNT, 0);
        int subsShowTimes = CityConfigManager.getInstance().getCityNetConfig().getCitySubsShowTimes();
        // For example, with a limit of 3, three automatic openings make every later check return
        // false here until the next version change.
        if (exploreCount >= subsShowTimes) {
            LogUtil.printBorder().e(LOG_TAG, "当前版本曝光超过上限，不自动展示");
            return false;
        }
        int day = SpUtil.getInstance().getInt(KEY_ACTIVITY_DAY_COUNT, 0);
        long lastActivityTime = SpUtil.getInstance().getLong(KEY_ACTIVITY_TIME, 0);
        // The day count rises once per calendar day on which this check reaches this point, so
        // days without a check add nothing.
        if (!TimeUtil.isSameDayOfMillis(currentTimeMillis, lastActivityTime)) {
            day += 1;
            SpUtil.getInstance().putInt(KEY_ACTIVITY_DAY_COUNT, day);
            SpUtil.getInstance().putLong(KEY_ACTIVITY_TIME, currentTimeMillis);
        }
        LogUtil.printBorder().e(LOG_TAG, "判断活跃天数" + (day - 1));
        //  - 1 考虑这天活动天数算当天的，所以减一
        return (day - 1) > CityConfigManager.getInstance().getCityNetConfig().getCitySubsDisplayInterval();
    }

    /**
     * 是否展示购块弹窗
     *
     * @return true：展示  false：不展示
     */
    public boolean isAutoShowByLaunch(int launchType) {
        // Without a network connection nothing is shown and canAutoShowSubs is never reached, so
        // no counter changes.
        if (!NetUtil.isNetActive()) {
            return false;
        }
        //  设定展示类型
        int subsShowType = CityConfigManager.getInstance().getCityNetConfig().getSubsShowType();
        if (subsShowType != launchType) {
            LogUtil.printBorder().e(LOG_TAG, "当前自动展示类型是：" + subsShowType + ",不符合");
            return false;
        }
        // 1、首页解锁全包的状态
        if (AppGlobal.commonConfig.mUnLockAllGame) {
            LogUtil.printBorder().e(LOG_TAG, "已经解锁全包");
            return false;
        }
        //  2、宝宝巴士账号 已订阅
        if (AccountManager.getMemberData().isMembers()) {
            LogUtil.printBorder().e(LOG_TAG, "宝宝巴士账号 已订阅");
            return false;
        }
        // 3、已经付费或者已经订阅
        for (String sku : BillingManager.getInstance().getPurchasedSkuList()) {
            if (CityPurchaseManager.isCombinationName(sku)) {
                LogUtil.printBorder().e(LOG_TAG, "全包解锁 已付费");
                return false;
            }
            if (BillingManager.isSubscribeId(sku)) {
                LogUtil.printBorder().e(LOG_TAG, "已订阅");
                return false;
            }
        }
        //  4、满足后台预设的条件
        return canAutoShowSubs();
    }

    /**
     * 是否自动展示已有全包引导
     * <p>
     * 已有过购买记录，则展示
     * 进入首页，没有展示过该弹窗的，则自动展示
     *
     * @return true：展示 false：不展示
     */
    public boolean isAutoShowPurchaseAllNotice() {
        if (!CityPurchaseManager.getInstance().isAnyCombinationSkuPurchased()) {
            return false;
        }
        // showPurchaseAllNotice sets this flag, so the notice opens automatically at most once
        // while the stored flag remains.
        boolean explore = SpUtil.getInstance().getBoolean(KEY_PURCHASE_NOTICE_EXPLORE, false);
        //  没有展示过的处理
        return !explore;
    }

    /**
     * 显示购买全包说明弹窗
     *
     * @param activity          Activity
     * @param onDismissListener OnDismissListener
     */
    public void showPurchaseAllNotice(Context activity, DialogInterface.OnDismissListener onDismissListener) {
        //  记录展示
        SpUtil.getInstance().putBoolean(KEY_PURCHASE_NOTICE_EXPLORE, true);
        // The flag is written before the dialog is built, so the notice counts as seen even if it
        // is dismissed at once.
        Dialog subsAllNoticeDialog = new SubsAllNoticeDialog(activity);
        subsAllNoticeDialog.setOnDismissListener(onDismissListener);
        subsAllNoticeDialog.show();
    }

    /**
     * 显示选择购买页面
     *
     * @param activity 当前Activity
     * @param moduleId 入口id
     * @param from     订阅入口
     */
    public void showSubsView(Activity activity, int moduleId, String from) {
        SubsActivity.toActivity(activity, moduleId, from);
    }

    /**
     * 显示选择购买页面 并记录相关数据
     *
     * @param activity 当前Activity
     * @param moduleId 入口id
     * @param from     订阅入口
     */
    public void showSubsViewByAuto(Activity activity, int moduleId, String from) {
        // 记录相关数据
        int exploreCount = SpUtil.getInstance().getInt(KEY_EXPLORE_COUNT, 0);
        // canAutoShowSubs compares this count with getCitySubsShowTimes; openings made through
        // showSubsView alone are not counted.
        SpUtil.getInstance().putInt(KEY_EXPLORE_COUNT, exploreCount + 1);
        showSubsView(activity, moduleId, from);
    }
}
