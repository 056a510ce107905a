/*
 * Shows the screen that appears when the trial of a pack ends. It offers a plain OK, or a choice
 * of closing, watching a reward video, buying the single pack, or opening the full subscription
 * screen. toActivity passes the pack name and a can-try flag. initView looks up the pack, city and
 * upgrade data from that name and picks one of two layouts. The caller gets its result through
 * setResult: 1 after a subscription succeeds or the subscription screen returns 1, 2 after a
 * reward video pays out, and RESULT_CANCELED on close or OK. Billing and reward outcomes arrive as
 * RxBus events, and finish releases those listeners and dialogs.
 */
package com.ralbetec.jalnoren.main.subs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.base.BaseObserver;
import com.jalnoren.bean.GpBillingRxBean;
import com.jalnoren.bean.PurchaseInfo;
import com.jalnoren.bean.RewardRxBean;
import com.jalnoren.managers.AdManager;
import com.jalnoren.plugin.main.R;
import com.jalnoren.plugin.main.databinding.FreeAccessDoneActivityBinding;
import com.jalnoren.plugin.packmanager.data.CityConfigManager;
import com.jalnoren.plugin.packmanager.data.CityDataManager;
import com.jalnoren.plugin.packmanager.data.CityPurchaseManager;
import com.jalnoren.plugin.packmanager.data.bean.CityItem;
import com.jalnoren.plugin.packmanager.data.bean.PackBuildingItem;
import com.jalnoren.plugin.packmanager.helper.AnalysisHelper;
import com.jalnoren.purchase.BillingManager;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.ToastUtil;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.main.CityHelper;
import com.ralbetec.jalnoren.main.purchase.PurchaseAllManager;
import com.ralbetec.jalnoren.main.utils.CityAniHelper;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.utils.RxBus;
import com.superdo.magina.autolayout.util.LayoutUtil;

import java.text.DecimalFormat;
import java.util.List;

import jonathanfinerty.once.Once;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 试玩结束弹窗，显示是否解锁城市
 */
public class FreeAccessDoneActivity extends BaseAppActivity implements View.OnClickListener {

    private final static String TAG = "FreeAccessDoneActivity";

    /**
     * Intent extra keys written by toActivity and read back in initView and setupTrialView.
     */
    private final static String PACK_NAME_EXTRA = "INTENT_PACK_NAME";
    private final static String CAN_TRY_EXTRA = "INTENT_CAN_TRY";

    /**
     * These three are filled in initView from the pack name and stay null when the name is empty
     * or a lookup throws, so later code null-checks them.
     */
    private PackBuildingItem packBuildingItem;
    private CityItem cityItem;
    private SubsManager.PackUpData packUpData;

    private FreeAccessDoneActivityBinding binding;

    // 购买结果监听
    Subscription billingSubscription;
    /**
     * Created once in subscribeBillingEvents and reused for every billing event; dismissing the
     * success dialog sets result 1 and closes this screen.
     */
    private SubscribeSuccessDialog successDialog;
    private SubscribeFailedDialog failedDialog;

    /**
     * 创建此页面
     */
    public static void toActivity(Context context, int requestCode, String packName, boolean isCanTry) {
        // The Intent is built with the given context, but the screen is started from
        // App.get().getCurAct(), so that activity receives the result under requestCode.
        Intent intent = new Intent(context, FreeAccessDoneActivity.class);
        intent.putExtra(PACK_NAME_EXTRA, packName);
        intent.putExtra(CAN_TRY_EXTRA, isCanTry);
        App.get().getCurAct().startActivityForResult(intent, requestCode);
        App.get().getCurAct().overridePendingTransition(com.jalnoren.R.anim.fade_in, com.jalnoren.R.anim.slide_null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag set here is cleared in finish, so every exit should go through finish. Request
        // code 19 in the auto popup below is the same code onActivityResult checks, so a result of
        // 1 from that subscription screen also closes this one.
        CityHelper.setShowFreeAccessDoneActivityShowState(true);

        // 查看自动弹窗
        if (PurchaseAllManager.getInstance().isAutoShowByLaunch(2)) {
            // 自动弹出“整包订阅”弹窗
            PurchaseAllManager.getInstance().showSubsViewByAuto(this, 19, "试玩结束后");
        }
    }

    @Override
    protected View initContentView() {
        binding = FreeAccessDoneActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        super.initView();
        LogUtil.e(TAG, "初始化试玩弹窗控件");
        Intent intent = getIntent();
        // A null or empty name skips all lookups; with no purchase info or upgrade data, the
        // OK-only layout is then chosen.
        String packName = intent.getStringExtra(PACK_NAME_EXTRA);

        PurchaseInfo packPurchaseInfo = null;
        // An exception in any lookup clears all three fields, so after a failure none of them is
        // left partly set.
        try {
            if (!TextUtils.isEmpty(packName)) {
                this.packBuildingItem = CityDataManager.getInstance().getPackBuildingItem(packName);
                this.cityItem = CityDataManager.getInstance().getCityItem(packBuildingItem.getCityType());
                this.packUpData = SubsManager.getInstance().getPackUpData(packName);
            }
        } catch (Exception e) {
            packBuildingItem = null;
            cityItem = null;
            packUpData = null;
            e.printStackTrace();
        }

        // Exposure is recorded only for a known pack, and the catch keeps an analytics error from
        // stopping the layout setup below.
        try {
            if (packBuildingItem != null) {
                // 记录试玩弹窗曝光
                AnalysisManager.recordEvent("X2DA2A246_7A11_AD9B_C5AF_5D2FF2F4F8F4", packBuildingItem.getPackName());
                AnalysisHelper.recordTryDoneDialogExploreEvent(packBuildingItem.getPackName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (packBuildingItem != null) {
            packPurchaseInfo = CityPurchaseManager.getInstance().getPackPurchaseInfo(packBuildingItem.getPackName());
        }
        // 没有可购买的信息或已订阅时，只显示确认按钮
        if (packPurchaseInfo == null && packUpData == null || BillingManager.getInstance().isSubscribe()) {
            // The condition reads as (no purchase info and no upgrade data) or already subscribed,
            // because && binds before ||. A subscriber therefore always gets the OK-only layout,
            // whatever the pack data.
            binding.closeLayout.setVisibility(View.GONE);
            binding.purchaseButtonsLayout.setVisibility(View.GONE);
            binding.buttonsLayout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.descriptionText.getLayoutParams();
            // The 136-unit margin is converted to pixels and applied only in this OK-only layout.
            layoutParams.bottomMargin = LayoutUtil.unit2Px(136.0F);
            binding.descriptionText.setLayoutParams(layoutParams);

            CityAniHelper.setViewClickAni(binding.okButton);
            // In this branch only okButton gets a listener, since the close area and purchase
            // buttons are hidden.
            binding.okButton.setOnClickListener(this);
            binding.descriptionText.setText(R.string.free_access_done_hint);
        } else {
            // In the purchase branch, every choice routes to onClick. Billing results are only
            // listened for in this branch, so the OK-only layout never reacts to purchases.
            binding.closeLayout.setOnClickListener(this);
            CityAniHelper.setViewClickAni(binding.tryButton);
            binding.tryButton.setOnClickListener(this);
            CityAniHelper.setViewClickAni(binding.unlockItemButton);
            binding.unlockItemButton.setOnClickListener(this);
            CityAniHelper.setViewClickAni(binding.unlockAllItemButton);
            binding.unlockAllItemButton.setOnClickListener(this);
            binding.descriptionText.setText(R.string.free_access_done_choose_hint);
            setupTrialView();
            subscribeBillingEvents();
        }

        // 获取城市封面
        try {
            if (packBuildingItem != null) {
                int resId = packBuildingItem.getSubsIcon();
                // A resource id of 0 is never a valid resource, so the upgrade image is used as
                // the cover instead.
                if (resId == 0) {
                    resId = packBuildingItem.getUpgradeImgResId();
                }
                binding.cityCoverImage.setImageResource(resId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 19 is the subscription screen opened from onCreate or the full-pack button. Its
        // result 1 is passed on unchanged, the same value a successful purchase here returns.
        if (requestCode == 19 && resultCode == 1) {
            setResult(1);
            finish();
        }
    }

    /**
     * Non-null while a reward listener is registered. onNext clears it so a later tap registers
     * again, and releaseResources unsubscribes it.
     */
    private Subscription rewardSubscription;

    /**
     * 设置免费体验按钮和购买按钮
     */
    private void setupTrialView() {
        // Defaults to true when the intent or the extra is missing.
        boolean canTry = true;
        Intent intent = getIntent();
        if (intent != null) {
            canTry = intent.getBooleanExtra(CAN_TRY_EXTRA, true);
        }

        // The try option needs both the caller's permission and an already loaded reward video;
        // otherwise the single-pack price button takes its place.
        if (canTry && AdManager.isRewardVideoLoaded()) {  // 开启激励视频并且加载成功
            String updateFormat = BBHelper.getAppContext().getString(R.string.free_access_trial_try_hint);
            if (!TextUtils.isEmpty(updateFormat)) {
                // The value is divided by 60 for display, and anything below 30 becomes 20.
                // Examples: 25 becomes 20, shown as "0.33"; 45 shows "0.75"; 90 shows "1" because
                // integer division drops the half; 120 shows "2". Each value replaces the "*" in
                // the string.
                long costTime = CityConfigManager.getInstance().getCityNetConfig().tryPlayTime;
                if (costTime < 30) {
                    costTime = 20;
                }
                if (costTime >= 60) {
                    int timeMinutes = (int) (costTime / 60);
                    String content = "" + timeMinutes;
                    binding.freeButtonText.setText(updateFormat.replace("*", content));
                } else {
                    DecimalFormat df = new DecimalFormat("0.00");
                    binding.freeButtonText.setText(updateFormat.replace("*", df.format(costTime / 60.0f)));
                }
            }

            // In this branch the single button is hidden and the full-pack button is placed under
            // tryButton.
            binding.tryButton.setVisibility(View.VISIBLE);
            // 单个角色隐藏
            binding.unlockItemButton.setVisibility(View.GONE);
            // 使用tryButton显示
            CityAniHelper.setViewClickAni(binding.tryButton);
            binding.tryButton.setOnClickListener(this);
            alignBelowView(R.id.tryButton);
        } else {
            // Without a trial the full-pack button sits under the single button, which
            // updatePurchaseInfo fills with a price.
            binding.tryButton.setVisibility(View.GONE);
            // 使用itemButton显示
            alignBelowView(R.id.unlock_item_button);
            updatePurchaseInfo();
        }

        try {
            if (!BillingManager.getInstance().isSubscribe()) {
                if (this.packUpData == null) {
                    // 整包隐藏
                    binding.unlockAllItemButton.setVisibility(View.INVISIBLE);
                }
                // 整包显示
                binding.unlockAllItemButton.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the button's space in the layout for
                // subscribers.
                binding.unlockAllItemButton.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the three rules to the button's existing params; addRule replaces any earlier value for
     * the same rule, so the last call decides the position.
     */
    private void alignBelowView(int id) {
        // 整包按钮放在指定控件下方，并与其两侧对齐
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.unlockAllItemButton.getLayoutParams();
        layoutParams.addRule(RelativeLayout.BELOW, id);
        layoutParams.addRule(RelativeLayout.ALIGN_START, id);
        layoutParams.addRule(RelativeLayout.ALIGN_END, id);
    }

    /**
     * 发起激励请求，获得奖励后关闭页面
     */
    private void requestReward() {
        // When CityHelper forbids page jumps, no video is shown and no listener is registered.
        if (!CityHelper.canAutoJumpPage()) {// 禁止跳转页面，直接返回
            return;
        }
        // Registers only once while a request is pending, so repeated taps before the outcome do
        // not stack listeners.
        if (rewardSubscription == null) {
            rewardSubscription = RxBus.get().autoUnRegister(RewardRxBean.TAG, RewardRxBean.class)
                    .observeOn(AndroidSchedulers.mainThread())    //更改事件在此在主线程中回调
                    .subscribeOn(Schedulers.io())               //更改事件在在工作线程中发射
                    .subscribe(new BaseObserver<RewardRxBean>() {
                        @Override
                        public void onNext(RewardRxBean rewardRxBean) {
                            // Clearing the field first lets the next tap register a fresh
                            // listener, whatever the outcome.
                            rewardSubscription = null;
                            if (rewardRxBean != null) {
                                if (rewardRxBean.isReward) {//奖励获取成功
                                    // Result 2 tells the caller the reward was earned.
                                    setResult(2);
                                    finish();
                                } else {
                                    // Without a reward, the failure is recorded and a toast is
                                    // shown, and the screen stays open for another choice.
                                    AnalysisHelper.recordTryFailEvent(packBuildingItem.getPackName(), "激励未获取奖励");
                                    ToastUtil.showToastShort(R.string.free_access_toast_reward_fail);
                                }
                            }
                        }
                    });
        }
        // 播放激励视频
        AdManager.showReward();
    }

    /**
     * 订阅结果监听
     */
    private void subscribeBillingEvents() {
        // Both dialogs are built lazily with the root view's context and live until
        // releaseResources.
        if (failedDialog == null) {
            failedDialog = new SubscribeFailedDialog(binding.getRoot().getContext());
        }
        if (successDialog == null) {
            successDialog = new SubscribeSuccessDialog(binding.getRoot().getContext());
            successDialog.setOnDismissListener(dialog -> {
                // 标记是否需要通过动画来解锁
                markUnlockAnimation();
                setResult(1);
                finish();
            });
        }
        // Registered once per screen, and stays active until releaseResources unsubscribes it.
        if (billingSubscription == null) {
            billingSubscription = RxBus.get().autoUnRegister(GpBillingRxBean.TAG, GpBillingRxBean.class)
                    .subscribe(new Subscriber<GpBillingRxBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(GpBillingRxBean bean) {
                            if (bean != null) {
                                // States 201 and 202 are ignored, 101 is a success, and 102 is a
                                // failure; any other state is also ignored.
                                if (bean.getState() == 201 || bean.getState() == 202) {
                                    // 这两种状态不处理
                                } else if (bean.getState() == 101) {      // 支付成功
                                    // A success event must carry at least one sku; only the first
                                    // is used for the dialog and analytics.
                                    String sku = bean.getSkus().get(0);
                                    showResultDialog(true, sku);

                                    AnalysisHelper.recordSubSuccessEvent(sku, "试玩结束弹窗");
                                } else if (bean.getState() == 102) {         // 支付失败
                                    showResultDialog(false, null);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Sets the shared flag in AppGlobal; the success dialog's dismiss listener calls it just
     * before returning result 1.
     */
    private void markUnlockAnimation() {
        AppGlobal.startUnLockAni = true;
    }

    /**
     * 更新单个子包的价格信息
     */
    private void updatePurchaseInfo() {
        try {
            // The single button is hidden when there is no pack or PackManager reports it as
            // unlocked.
            if (packBuildingItem == null || !PackManager.getInstance().isLock(packBuildingItem.getPackName())) {
                // 单个隐藏
                binding.unlockItemButton.setVisibility(View.INVISIBLE);
            } else {
                PurchaseInfo purchaseInfo = CityPurchaseManager.getInstance().getPackPurchaseInfo(packBuildingItem.getPackName());
                String packCode = "";
                String packPrice = "";
                if (purchaseInfo == null && packUpData == null) {
                    // 单个隐藏
                    binding.unlockItemButton.setVisibility(View.INVISIBLE);
                } else if (purchaseInfo != null) {
                    // Purchase info wins over upgrade data. With purchase info, the code comes
                    // from it and the price from packBuildingItem.getPrice(false); otherwise both
                    // come from packUpData.
                    packCode = purchaseInfo.getCode();
                    packPrice = packBuildingItem.getPrice(false);
                } else {
                    packCode = packUpData.packCode;
                    packPrice = packUpData.packPrice;
                }
                // 单个显示
                binding.unlockItemButton.setVisibility(View.VISIBLE);
                binding.unlockItemPriceCodeText.setText(packCode);
                binding.unlockItemPriceText.setText(packPrice);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示订阅成功或者失败的弹窗
     *
     * @param onSuccess 是否支付成功
     * @param sku       支付成功，商品id
     */
    private void showResultDialog(boolean onSuccess, String sku) {
        try {
            // No result dialog is shown at all while CityHelper reports the full purchase screen
            // as showing.
            if (!CityHelper.isShowPurchaseAllActivity()) {
                if (onSuccess) {
                    // Once the city's purchased count reaches its maximum, the max-count tip is
                    // shown and the purchased pack keys are logged as JSON. This branch does not
                    // check the foreground state or whether the dialog is already open.
                    if (cityItem != null && cityItem.getPurchasedPackCount() >= cityItem.getMaxPurchasedCount()) {
                        successDialog.showPurchasedMaxCountTips(cityItem.getMaxPurchasedCount(), sku);
                        // 移除掉所有控件
                        binding.getRoot().removeAllViews();

                        List<String> purchasedPackList = cityItem.getPurchasedPackKeyList();
                        if (purchasedPackList != null && purchasedPackList.size() > 0) {
                            AnalysisManager.recordEvent("A9C4B5E4C_6FC5_4792_B30E_91A965F9147B", JsonUtil.toJson(purchasedPackList));
                        }
                    } else {
                        // The normal tip is shown only if it is not already open and the process
                        // is in the foreground. Removing the root's views leaves just the dialog,
                        // whose dismissal closes the screen.
                        if (!successDialog.isShowing()) {
                            if (CityHelper.isProcessOnForeground) {
                                successDialog.showNormalTips(sku);

                                // 移除掉所有控件
                                binding.getRoot().removeAllViews();
                            }
                        }
                    }
                } else {
                    // The failure dialog follows the same checks, but the screen stays usable
                    // behind it.
                    if (!failedDialog.isShowing()) {
                        if (CityHelper.isProcessOnForeground) {
                            failedDialog.show();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Once.beenDone is true when the tag was marked within the last 800 ms, so a tap that soon
        // after the previous accepted tap is dropped. clearAndMarkDone restarts the window. The
        // tag is shared by every instance of this screen.
        if (Once.beenDone(800L, "FreeAccessDoneActivity.Click")) {
            return;
        }
        Once.clearAndMarkDone("FreeAccessDoneActivity.Click");

        // Close and OK both return RESULT_CANCELED; analytics are recorded only when the pack is
        // known.
        if (v == binding.closeLayout || v == binding.okButton) {
            try {
                if (v == binding.closeLayout && packBuildingItem != null) {
                    // 关闭
                    AnalysisManager.recordEvent("Z411E78F6_67C6_6869_6965_7CEFCAC4C777", "关闭", packBuildingItem.getPackName());
                    AnalysisHelper.recordTryDoneDialogClickEvent(packBuildingItem.getPackName(), "关闭");
                }
                if (v == binding.okButton && packBuildingItem != null) {
                    // OK
                    AnalysisHelper.recordTryDoneDialogClickEvent(packBuildingItem.getPackName(), "OK");
                }
                setResult(RESULT_CANCELED);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == binding.unlockItemButton) {
            // 单个角色点击
            if (!NetUtil.isNetActive()) {
                CityHelper.showNoNetTips();
            } else {
                if (packBuildingItem != null) {
                    // Buying the single pack needs network, a known pack, both purchase info and
                    // upgrade data, and a non-empty sku; otherwise the connection error tip is
                    // shown.
                    PurchaseInfo purchaseInfo = CityPurchaseManager.getInstance().getPackPurchaseInfo(packBuildingItem.getPackName());
                    if (purchaseInfo == null || packUpData == null) {
                        CityHelper.showGoogleConnectErrorTips();
                    } else {
                        try {
                            // 单次解锁
                            AnalysisManager.recordEvent("Z411E78F6_67C6_6869_6965_7CEFCAC4C777", "单子包购买", packBuildingItem.getPackName());
                            AnalysisHelper.recordTryDoneDialogClickEvent(packBuildingItem.getPackName(), "单个子包购买");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // 没有商品sku时提示连接错误
                        String sku = packBuildingItem.getSku();
                        if (!TextUtils.isEmpty(sku)) {
                            AnalysisManager.saveEvent("M2A0A2734_A64C_7096_8F9A_5B75822FBEE2", packBuildingItem.getPackName(), "试玩弹窗（游戏内）");
                            AnalysisHelper.recordSubClickEvent(sku, "试玩结束弹窗");
                            // The billing flow runs on the current activity, and its outcome
                            // returns as a GpBillingRxBean handled in subscribeBillingEvents.
                            BillingManager.getInstance().launchBillingFlow(App.get().getCurAct(), sku);
                        } else {
                            CityHelper.showGoogleConnectErrorTips();
                        }
                    }
                }
            }
        } else if (v == binding.unlockAllItemButton) {
            // Opens the subscription screen under request 19, whose result 1 onActivityResult
            // turns into this screen's result.
            if (!NetUtil.isNetActive()) {
                CityHelper.showNoNetTips();
            } else {
                // 整包购买
                AnalysisManager.recordEvent("Z411E78F6_67C6_6869_6965_7CEFCAC4C777", "订阅购买", packBuildingItem.getPackName());
                // 显示购买弹窗
                PurchaseAllManager.getInstance().showSubsView(this, 19, "试玩到期");
            }
        } else if (v == binding.tryButton) {
            // 免费体验
            if (!NetUtil.isNetActive()) {
                CityHelper.showNoNetTips();
            } else {
                // Without network no reward listener is registered and no video is requested.
                requestReward();
            }
        }
    }

    /**
     * 释放资源
     */
    private void releaseResources() {
        // Each resource is released and its field set to null; the reward subscription is
        // unsubscribed only if it is still active.
        try {
            if (billingSubscription != null) {
                billingSubscription.unsubscribe();
                billingSubscription = null;
            }
            if (successDialog != null) {
                if (successDialog.isShowing()) {
                    successDialog.dismiss();
                }
                successDialog = null;
            }
            if (failedDialog != null) {
                if (failedDialog.isShowing()) {
                    failedDialog.dismiss();
                }
                failedDialog = null;
            }
            if (rewardSubscription != null && !rewardSubscription.isUnsubscribed()) {
                rewardSubscription.unsubscribe();
                rewardSubscription = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        // Listeners and dialogs are released first, so no billing or reward event acts on this
        // screen while it closes; the shown flag is cleared afterwards.
        releaseResources();

        super.finish();
        CityHelper.setShowFreeAccessDoneActivityShowState(false);
        overridePendingTransition(com.jalnoren.R.anim.fade_in, com.jalnoren.R.anim.fade_out);
    }
}
