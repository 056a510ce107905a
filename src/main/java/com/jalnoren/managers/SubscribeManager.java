/*
 * Routes every subscription and reward entry point to a plugin looked up by name. The
 * "GoogleSubscribe" plugin is used when ApkUtil.isInternationalApp() is true, and the "Subscribe"
 * plugin otherwise. The two detail entry points first check the game found by fromId and the
 * billing state. On the international build, with a game not marked non-VIP and an effective
 * order, they skip the plugin and call launchSubscriptionsManager instead. That method shows a
 * verification step before opening subscription management. All methods are static and keep no
 * state of their own.
 */
package com.jalnoren.managers;

import android.app.Activity;
import android.content.Intent;

import com.jalnoren.app.App;
import com.jalnoren.gamecore.bean.BaseGameInfo;
import com.jalnoren.gamecore.manager.WorldDataManager;
import com.jalnoren.plugins.interfaces.ISubscribe;
import com.jalnoren.plugins.pao.VerifyPao;
import com.jalnoren.purchase.GpBillingManager;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.PluginUtil;
import com.ralbetec.jalnoren.verify.base.listener.OnActivityResultListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description：订阅入口管理，按国内/国际版选择对应的订阅插件
 */
public class SubscribeManager {

    public static final int REQUEST_CODE = 21001;
    public static final String EXTRAS_KEY_CLOSE_REWARD = "extras_key_close_reward";
    public static final String EXTRAS_KEY_FROM = "from";
    public static final String EXTRAS_KEY_FROM_ID = "fromId";
    public static final String URL = "url";

    /**
     * 推广来源标识
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface From {
        /**
         * Banner入口
         */
        String BANNER = "Banner入口";
        /**
         * 新品弹窗
         */
        String NEW_POP = "新品弹窗";
        /**
         * 首页
         */
        String HOME = "首页标识";
        /**
         * 退屏
         */
        String SHUTDOWN = "退屏";
        /**
         * 推送
         */
        String PUSH = "推送";
        /**
         * 开屏
         */
        String START_UP = "开屏";
        /**
         * 过期弹窗
         */
        String SUBS_EXPIRE = "过期弹窗";
        /**
         * 续期提醒
         */
        String RENEWAL_REMINDER = "续期提醒";
        /**
         * 家长中心
         */
        String PARENT_CENTER = "家长中心";
        /**
         * 活动插屏
         */
        String ACTIVITY_PLAQUE = "活动插屏";
        /**
         * 点击锁定视频
         */
        String VIDEO = "点击锁定视频";
        /**
         * 点击锁定子包
         */
        String SELF_PACK = "点击锁定子包";
    }

    public static ISubscribe getCNSubscribeImpl() {
        return (ISubscribe) PluginUtil.INSTANCE.getPlugin("Subscribe");
    }

    public static ISubscribe getGPSubscribeImpl() {
        return (ISubscribe) PluginUtil.INSTANCE.getPlugin("GoogleSubscribe");
    }

    /**
     * The choice is made on each call and not cached, so it follows whatever
     * ApkUtil.isInternationalApp() reports at that moment; callers null-check the result and do
     * nothing when it is null.
     */
    public static ISubscribe getSubscribeImpl() {
        if (ApkUtil.isInternationalApp()) {
            return getGPSubscribeImpl();
        } else {
            return getCNSubscribeImpl();
        }
    }

    public static void gotoSubscribeDetail(Activity activity, String from, String fromId) {
        // vip stays 1 unless a game is found for fromId and reports isVip() false, so an unknown
        // fromId counts as VIP content. Example: on the international build with fromId unmatched
        // and an effective order, vip is 1, the plugin is bypassed and the subscription manager
        // path runs.
        int vip = 1;
        BaseGameInfo curGameInfo = WorldDataManager.getInstance().getGameInfo(fromId);
        if (curGameInfo != null && !curGameInfo.isVip()) {
            vip = 0;
        }
        if (ApkUtil.isInternationalApp() && vip != 0 && GpBillingManager.getInstance().isOrderEffective()) {
            //国际版已有有效订单时，验证后打开订阅管理
            launchSubscriptionsManager();
        } else {
            ISubscribe subscribeImpl = getSubscribeImpl();
            if (subscribeImpl != null) {
                subscribeImpl.gotoSubscribeDetail(activity, from, fromId);
            }
        }
    }

    /**
     * Uses the same vip check and branching as gotoSubscribeDetail and differs only in the plugin
     * call, so a change to the condition must be made in both methods.
     */
    public static void gotoSubscribeDetailForResult(Activity activity, String from, String fromId) {
        int vip = 1;
        BaseGameInfo curGameInfo = WorldDataManager.getInstance().getGameInfo(fromId);
        if (curGameInfo != null && !curGameInfo.isVip()) {
            vip = 0;
        }
        if (ApkUtil.isInternationalApp() && vip != 0 && GpBillingManager.getInstance().isOrderEffective()) {
            //国际版已有有效订单时，验证后打开订阅管理
            launchSubscriptionsManager();
        } else {
            ISubscribe subscribeImpl = getSubscribeImpl();
            if (subscribeImpl != null) {
                subscribeImpl.gotoSubscribeDetailForResult(activity, from, fromId);
            }
        }
    }

    /**
     * Skips the game lookup and the effective-order check, so it always goes to the plugin even
     * when an order is effective.
     */
    public static void gotoSubscribeDetailForResultNoMarket(Activity activity, String from, String fromId) {
        ISubscribe subscribeImpl = getSubscribeImpl();
        if (subscribeImpl != null) {
            subscribeImpl.gotoSubscribeDetailForResult(activity, from, fromId);
        }
    }

    public static void openActivityPlaque(String fromId) {
        ISubscribe subscribeImpl = getSubscribeImpl();
        if (subscribeImpl != null) {
            subscribeImpl.openActivityPlaque(fromId);
        }
    }

    /**
     * Returns the plugin's answer, or false when no plugin is available.
     */
    public static boolean gotoRewardDetailForResult(Activity activity, BaseGameInfo gameInfo) {
        ISubscribe subscribeImpl = getSubscribeImpl();
        if (subscribeImpl != null) {
            return subscribeImpl.gotoRewardDetailForResult(activity, gameInfo);
        }
        return false;
    }

    /**
     * The current activity is read before verification is shown and is captured by the listener,
     * so management opens on that activity even if another one is on top when the result arrives.
     */
    public static void launchSubscriptionsManager() {
        Activity activity = App.get().getCurAct();
        VerifyPao.showVerify(1, 8416, null, true, new OnActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Acts only when the result echoes the request code 8416 passed to showVerify
                // together with result code 1; any other result leaves management unopened.
                if (requestCode == 8416 && resultCode == 1) {
                    GpBillingManager.getInstance().launchSubscriptionsManager(activity, null);
                }
            }
        }, null);
    }

}
