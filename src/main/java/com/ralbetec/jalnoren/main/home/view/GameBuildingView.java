/*
 * Home-screen building tile for one pack. A tap either opens, downloads, updates or sells the
 * pack. The root view's click goes to onClick, which debounces the tap and defers to the
 * subscription screen while it is animating or shown. Otherwise onPackClicked checks the default,
 * listed, downloading and locked states in that order. Locked packs go to handleLockedPackClick,
 * which offers a trial dialog or a purchase path, and the remaining playable paths end in
 * launchPack, which chooses download, update or open. buildingItem is read throughout and may be
 * null, so onClick and each dialog callback case check it first.
 */
package com.ralbetec.jalnoren.main.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jalnoren.R;
import com.jalnoren.base.modules.impl.HomePageManager;
import com.jalnoren.managers.SoundManager;
import com.jalnoren.plugin.packmanager.data.CityConfigManager;
import com.jalnoren.plugin.packmanager.data.CityDataManager;
import com.jalnoren.plugin.packmanager.data.CityPurchaseManager;
import com.jalnoren.plugin.packmanager.data.HomePackManager;
import com.jalnoren.plugin.packmanager.helper.AnalysisHelper;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.template.OnTouchNClickListener;
import com.ralbetec.jalnoren.main.CityHelper;
import com.ralbetec.jalnoren.main.helper.PackManagerHelper;
import com.ralbetec.jalnoren.main.manager.GameUpdateManager;
import com.ralbetec.jalnoren.main.subs.SubsManager;
import com.ralbetec.jalnoren.main.utils.ViewAniUtil;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.packmanager.data.PackInfo;

import java.util.concurrent.TimeUnit;

import jonathanfinerty.once.Once;

import rx.Subscriber;

public class GameBuildingView extends BaseGameView {

    public GameBuildingView(Context context) {
        this(context, null);
    }

    public GameBuildingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only onClick acts; onTouch is left empty, so a press or release does nothing here.
        binding.getRoot().setOnTouchListener(new OnTouchNClickListener() {
            @Override
            public void onClick(View v) {
                if (buildingItem == null) {
                    return;
                }
                // 300 ms debounce keyed by this instance's toString(). The mark is set only in
                // onPackClicked, so a second tap within 300 ms of an accepted tap is dropped. Taps
                // that end in the subscription branches below set no mark.
                if (Once.beenDone(TimeUnit.MILLISECONDS, 300, GameBuildingView.this.toString())) {
                    return;
                }
                //如果当 订阅正在进行动画 点击事件无响应
                if (SubsManager.getInstance().isAnimating()) {
                    return;
                }
                // 订阅显示状态下 子包将不执行其他操作
                if (SubsManager.getInstance().isSubsShowed()) {
                    // While the subscription screen is shown, a tap opens this pack's purchase
                    // detail instead of opening or downloading the pack.
                    showPurchaseDetailByEnterFrom();
                    return;
                }

                // 执行普通的动画点击 以及点击跳转事件
                onPackClicked();
            }

            @Override
            protected void onTouch(View v, boolean isDown) {

            }
        });
    }

    /**
     * 点击动画 之后执行 「尝试打开子包」
     */
    private void onPackClicked() {

        AiolosAnalysisManager.getInstance().viewActivating("城市页面_" + CityHelper.getCurCityType(), "点击子包_" + getPackName());
        // Starts the 300 ms window that onClick checks, before any of the slower work below runs.
        Once.clearAndMarkDone(this.toString());

        ViewAniUtil.showClickAnimation(this);

        // Default packs open at once and skip the listed, downloading, lock and download checks
        // below.
        if (PackManager.getInstance().isDefaultPack(getPackName())) {
            AnalysisHelper.recordCityBuildingClickEvent(buildingItem, "开始游戏");
            PackManagerHelper.openPack(getPackName());
            return;
        }

        // 子包不在子包列表中 提示无网络并刷新网络数据
        if (!PackManager.getInstance().contain(getPackName())) {
            // Returns without opening, so the user must tap again after the network data has been
            // refreshed.
            CityHelper.showNoNetTips();
            HomePackManager.getInstance().updateNetData();
            return;
        }
        // 子包当前正在下载中
        if (PackManager.getInstance().isDownloading(getPackName())) {
            ToastUtil.showToastShort(UIUtil.getString(R.string.download_downloading));
            SoundManager.get().play(1);
            return;
        }
        // 子包已锁与未激活状态下 都将触发购买弹窗
        if (PackManager.getInstance().isLock(buildingItem.getPackName()) && !buildingItem.isTrail()) {
            handleLockedPackClick();
            return;
        }

        // 下载、更新或打开子包
        launchPack(false, "首页");
    }

    /**
     * 打开子包
     *
     * @param isTryPlay 是否试玩
     */
    private void openPack(boolean isTryPlay) {
        // Thin wrapper so that launchPack can pass the trial flag through to PackManagerHelper.
        PackManagerHelper.openPack(getPackName(), isTryPlay);
    }

    /**
     * 子包已锁与未激活状态下 都将触发购买弹窗
     */
    private void handleLockedPackClick() {
        //子包已锁与未激活状态下 都将触发 弹窗 逻辑 有试玩显示试玩弹窗 否则 买断弹窗
        if (CityPurchaseManager.getInstance().hasTryCount(buildingItem.getPackName())) {
            // The trial dialog is offered only while it has not yet been shown for this pack. Once
            // it has been shown, a tap with tries remaining launches the trial directly in the
            // else branch below.
            if (!CityPurchaseManager.getInstance().isShowedFreeAccessDialog(buildingItem.getPackName())) {
                AnalysisHelper.recordCityBuildingClickEvent(buildingItem, "试玩弹窗");
                // The callback runs later, when the dialog reports an action, so each case
                // re-reads buildingItem before using it.
                SubsManager.getInstance().tryToShowFreeAccessDialog(buildingItem, (dialog, action) -> {
                    switch (action) {
                        case Purchase:
                            if (buildingItem == null) return;
                            //购买
                            try {
                                // Analytics exceptions are caught and printed, so a failed record
                                // never stops the purchase flow that follows.
                                AnalysisManager.recordEvent("Q3E5F0046_1305_ECB7_15A8_AA33410A1472", "购买", buildingItem.getPackName());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Config chooses the target: either the pack's purchase detail, or the
                            // subscription screen opened with the trial-dialog label that also
                            // appears as a case in showPurchaseDetailByEnterFrom.
                            if (CityConfigManager.getInstance().getCityNetConfig().isLockBuildingOpenDirect()) {
                                //显示子包 详情弹窗
                                SubsManager.getInstance().tryToShowPackPurchaseDetail(buildingItem, "首页试玩弹窗");
                            } else {
                                SubsManager.getInstance().showSubs("首页试玩弹窗", buildingItem.getPackName());
                            }
                            break;
                        case FreeAccess:
                            if (buildingItem == null) return;
                            // 800 ms debounce under a fixed key, so the window is shared by every
                            // GameBuildingView instance. A second FreeAccess action from any
                            // building within 800 ms is dropped.
                            if (Once.beenDone(TimeUnit.MILLISECONDS, 800, "GameBuildingView.FreeAccess")) {
                                return;
                            }
                            Once.clearAndMarkDone("GameBuildingView.FreeAccess");
                            //开始游戏
                            try {
                                if (buildingItem != null) {
                                    AnalysisManager.recordEvent("Q3E5F0046_1305_ECB7_15A8_AA33410A1472", "试玩", buildingItem.getPackName());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Launches as a trial, so launchPack records the pack as try-played
                            // before it downloads or opens it.
                            launchPack(true, "试玩弹窗");
                            break;
                        case Close:
                            //关闭
                            if (buildingItem != null) {
                                try {
                                    AnalysisManager.recordEvent("Q3E5F0046_1305_ECB7_15A8_AA33410A1472", "关闭", buildingItem.getPackName());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case Show:
                            //显示
                            if (buildingItem == null) return;
                            try {
                                AnalysisManager.recordEvent("K763F7BD3_0C8F_BB53_4E2B_C79020B41F59", buildingItem.getPackName());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                });
            } else {
                //开始游戏
                AnalysisHelper.recordCityBuildingClickEvent(buildingItem, "开始游戏");
                // The dialog was already shown once for this pack, so it is skipped and the trial
                // starts directly.
                launchPack(true, "首页");
            }
        } else {
            // No tries left. Config picks either the purchase detail or the subscription screen,
            // and both branches record the same store-jump event.
            if (CityConfigManager.getInstance().getCityNetConfig().isLockBuildingOpenDirect()) {
                AnalysisHelper.recordCityBuildingClickEvent(buildingItem, "跳转商城");
                SubsManager.getInstance().tryToShowPackPurchaseDetail(buildingItem, "子包进入");
            } else {
                AnalysisHelper.recordCityBuildingClickEvent(buildingItem, "跳转商城");
                // Here the pack name is passed as both showSubs arguments, whereas the trial
                // dialog's Purchase action passes a label first.
                SubsManager.getInstance().showSubs(buildingItem.getPackName(), buildingItem.getPackName());
            }
        }
    }

    /**
     * 子包未安装且不是默认子包时需要下载
     */
    private boolean needsDownload() {
        // Default packs are excluded even when they are not installed.
        return !PackManager.getInstance().isInstall(getPackName()) && !PackManager.getInstance().isDefaultPack(getPackName());
    }

    private boolean needsUpdate() {
        // When offline, an outdated installed pack is not updated, and launchPack opens it as it
        // is.
        return !PackManager.getInstance().isUpToDate(getPackName()) && NetUtil.isNetActive();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // When the parent places this view with a negative top margin, the content is padded down
        // by that amount, plus the size of any negative top margin on buildingLayout. Example: a
        // parent margin of -40 and a buildingLayout margin of -10 give padding 40 - (-10) = 50. A
        // zero or positive parent margin leaves the padding unchanged.
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            int topMargin = ((FrameLayout.LayoutParams) getLayoutParams()).topMargin;
            if (topMargin < 0) {
                topMargin = -topMargin;
                ViewGroup.LayoutParams lp = binding.buildingLayout.getLayoutParams();
                if (lp instanceof RelativeLayout.LayoutParams) {
                    int margin = ((RelativeLayout.LayoutParams) lp).topMargin;
                    if (margin < 0) {
                        topMargin -= margin;
                    }
                }
                binding.contentLayout.setPadding(0, topMargin, 0, 0);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        LogUtil.e("Test565", "onOverScrolled");
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        LogUtil.e("Test565", "onWindowVisibilityChanged:" + visibility);
    }

    private void launchPack(boolean isTryPlay, String from) {
        if (isTryPlay) {
            // Recorded before any branch, so a trial counts even when it leads to a download or an
            // update instead of opening.
            CityPurchaseManager.getInstance().addTryPlayPackItem(buildingItem.getPackName());
        }
        // For a missing pack, a trial downloads at once and opens the download page. A normal
        // launch shows the download-all prompt first.
        if (needsDownload()) {
            // 子包包含于操作包集合中但是 未被成功安装 先通过展示下载对话框来进行安装流程
            if (isTryPlay) {
                //下载
                PackManagerHelper.startDownloadPackWithOpenDownloadPage(getPackName(), from, "试玩解锁", true);
                return;
            }
            // Only records whether the device was online; the prompt below is shown either way.
            if (!NetUtil.isNetActive()) {
                AnalysisHelper.recordCityBuildingClickEvent(buildingItem, "无网络");
            } else {
                AnalysisHelper.recordCityBuildingClickEvent(buildingItem, "下载");
            }
            HomePageManager.getInstance()
                    .showDownloadAll(getCityType(), getPackName(), false)
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Boolean isContinue) {
                            // Only a false emission starts the single-pack download here; true,
                            // completion and errors do nothing in this view. The unlock-way label
                            // comes from the city item of the building's city type.
                            if (!isContinue) {
                                //下载
                                String unlockWay = AnalysisHelper.getUnlockWay(CityDataManager.getInstance().getCityItem(buildingItem.getCityType()));
                                PackManagerHelper.startDownloadPackWithOpenDownloadPage(getPackName(), from, unlockWay,false);
                            }
                        }
                    });
            return;
        }
        // 该子包存在有效更新 则开启 子包更新工作
        if (needsUpdate()) {
            // Reached only for installed or default packs, because needsDownload returned earlier
            // otherwise.
            GameUpdateManager.get().showUpdateView(getPackName());
            return;
        }
        //其他状态 正常启动子包
        openPack(isTryPlay);
    }

    private void showPurchaseDetailByEnterFrom() {
        // Maps the subscription screen's entry label to the source label passed as the third
        // argument. Unknown labels fall back to the pack's id, or to the pack name when
        // PackManager has no info for it.
        switch (SubsManager.getInstance().getEnterFrom()) {
            case "首页试玩弹窗":
                //子包进入详情弹窗
                SubsManager.getInstance().tryToShowPackPurchaseDetail(buildingItem, "商城进入", "首页试玩弹窗");
                break;
            case "商店入口":
                //商店进入详情弹窗
                SubsManager.getInstance().tryToShowPackPurchaseDetail(buildingItem, "商城进入", "右上角商城入口");
                break;
            case "Banner入口":
                SubsManager.getInstance().tryToShowPackPurchaseDetail(buildingItem, "商城进入", "Banner入口");
                break;
            default:
                PackInfo packInfo = PackManager.getInstance().getPackInfo(buildingItem.getPackName());
                String showId = packInfo != null ? packInfo.getId() : buildingItem.getPackName();
                SubsManager.getInstance().tryToShowPackPurchaseDetail(buildingItem, "商城进入", showId);
                break;
        }

        // Recorded after the detail is requested, with the raw entry label rather than the mapped
        // one.
        AnalysisManager.recordEvent("RF1C20938_54DB_4F80_9EC2_EC20639A8F61",
                buildingItem.getPackName(), SubsManager.getInstance().getEnterFrom());
    }
}
