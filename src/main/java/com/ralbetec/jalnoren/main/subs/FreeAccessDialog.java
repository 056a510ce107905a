/*
 * Shows a pack's details in a dialog with three actions: close, try (which downloads the pack
 * first if it is not installed) and purchase. Callers must use tryToShow, which stores the pack
 * and the Listener before show(); onAttachedToWindow then fills the views and wires the try button
 * from that pack. Each button reports to the Listener through an Event. Download progress and
 * reward-ad results arrive through RxBus subscriptions, and progress is handed to the UI thread to
 * redraw the try button. dismiss ends both subscriptions.
 */
package com.ralbetec.jalnoren.main.subs;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnoren.R;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.base.BaseObserver;
import com.jalnoren.bean.RewardRxBean;
import com.jalnoren.managers.AdManager;
import com.jalnoren.plugin.main.databinding.FreeAccessDialogBinding;
import com.jalnoren.plugin.packmanager.data.CityConfigManager;
import com.jalnoren.plugin.packmanager.data.CityPurchaseManager;
import com.jalnoren.plugin.packmanager.data.bean.PackBuildingItem;
import com.jalnoren.plugin.packmanager.helper.AnalysisHelper;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.baseservice.template.BaseDialog;
import com.ralbetec.jalnoren.main.CityHelper;
import com.ralbetec.jalnoren.main.download.DownloadPackManager;
import com.ralbetec.jalnoren.main.utils.CityAniHelper;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadInfo;
import com.ralbetec.jalnoren.utils.RxBus;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.util.LayoutUtil;

import java.text.DecimalFormat;

import jonathanfinerty.once.Once;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FreeAccessDialog extends BaseDialog {
    /**
     * Show is sent from tryToShow after show(), Close from the close button, Purchase from the
     * purchase button, and FreeAccess from onFreeTry, both when a trial starts and when a download
     * starts.
     */
    public enum Event {
        Show, Close, FreeAccess, Purchase
    }

    public interface Listener {
        void onEvent(FreeAccessDialog freeAccessDialog, Event event);
    }

    /**
     * The nine slots are filled in initView in the order display1 to display9. bindPackInfo walks
     * all nine, so initView has to finish before the dialog is attached.
     */
    private final DisplayViewHolder[] displayHolders = new DisplayViewHolder[9];
    /**
     * Set only by tryToShow. The click handlers, setupTryButton and the RxBus callbacks all read
     * the pack name from it.
     */
    private PackBuildingItem packItem;
    private Listener listener;
    private FreeAccessDialogBinding binding;


    public FreeAccessDialog(Context context) {
        super(context, R.style.Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FreeAccessDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A tap outside the dialog cancels it without going through the close button, so no Close
        // event is sent in that case.
        setCanceledOnTouchOutside(true);
        initView();
    }

    public void initView() {
        binding.dialogContentLayout.setBackground(new SubsDialogDrawable());
        try {
            binding.close.setOnClickListener(v -> {
                try {
                    // Once treats this as a debounce. The click is ignored if the shared tag was
                    // marked within the last 800 ms. The purchase and try buttons use the same
                    // tag, so a click on any of the three blocks the others for a moment.
                    if (!Once.beenDone(800, "FreeAccessDialog.Click")) {
                        // Unlike the other buttons, close clears the tag's stored marks before
                        // adding a new one, so only this click's time counts afterwards.
                        Once.clearAndMarkDone("FreeAccessDialog.Click");

                        if (listener != null) {
                            listener.onEvent(this, Event.Close);
                        }
                        AnalysisHelper.recordTryDialogClickEvent(packItem.getPackName(),"关闭");
                        dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            CityAniHelper.setViewClickAni(binding.purchaseButton);
            binding.purchaseButton.setOnClickListener(v -> {
                try {
                    // The window here is 500 ms. markDone adds a mark without clearing earlier
                    // ones.
                    if (!Once.beenDone(500, "FreeAccessDialog.Click")) {
                        Once.markDone("FreeAccessDialog.Click");
                        AnalysisHelper.recordTryDialogClickEvent(packItem.getPackName(),"购买");

                        // The network check runs first and the purchase-data check second. Either
                        // failure shows a tip and leaves the dialog open with no Purchase event.
                        if (!NetUtil.isNetActive()) {
                            CityHelper.showNoNetTips();
                            return;
                        }

                        // The purchase needs data held by SubsManager for this pack name.
                        // setupTryButton uses the same check to choose the purchase button's
                        // style.
                        if (packItem == null || !SubsManager.getInstance().hasPackUpData(packItem.getPackName())) {
                            CityHelper.showGoogleConnectErrorTips();
                            return;
                        }

                        if (listener != null) {
                            listener.onEvent(this, Event.Purchase);
                        }
                        dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            RelativeLayout.LayoutParams mainParams = (RelativeLayout.LayoutParams) binding.svImages.getLayoutParams();
            binding.svImages.setLayoutParams(mainParams);

            // Each holder wraps one ImageView. Index i later receives
            // packItem.getSubsDisplayImg(i).
            displayHolders[0] = new DisplayViewHolder(binding.display1);
            displayHolders[1] = new DisplayViewHolder(binding.display2);
            displayHolders[2] = new DisplayViewHolder(binding.display3);
            displayHolders[3] = new DisplayViewHolder(binding.display4);
            displayHolders[4] = new DisplayViewHolder(binding.display5);
            displayHolders[5] = new DisplayViewHolder(binding.display6);
            displayHolders[6] = new DisplayViewHolder(binding.display7);
            displayHolders[7] = new DisplayViewHolder(binding.display8);
            displayHolders[8] = new DisplayViewHolder(binding.display9);

            binding.dialogContentLayout.setBackground(new SubsDialogDrawable(334, 11, -68));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private Subscription rewardSubscription;

    @Override
    public void onAttachedToWindow() {
        // All three steps read packItem, which tryToShow must set before show() causes the attach.
        // setupTryButton dereferences it without a null check.
        super.onAttachedToWindow();
        bindPackInfo();
        updateTryCount();
        setupTryButton();

        // Starts the car animation, passing a drawable and an svga asset path.
        // onDetachedFromWindow pauses it.
        CityHelper.showAni(binding.svgaCar, com.jalnoren.plugin.main.R.drawable.free_access_car, "city_main/home/icon_car.svga");

    }

    @Override
    public void onDetachedFromWindow() {
        // Pausing only while it is animating avoids acting on a stopped view when the dialog
        // leaves the window.
        if (binding.svgaCar.isAnimating()){
            binding.svgaCar.pause();
        }
        super.onDetachedFromWindow();

    }

    @Override
    public void dismiss() {
        // 取消订阅 RxBus
        if (rewardSubscription != null && !rewardSubscription.isUnsubscribed()) {
            rewardSubscription.unsubscribe();
        }
        // Drops the download subscription as well, so progress events stop reaching a dismissed
        // dialog. tracking starts again only through a new try-button click.
        unsubscribeDownload();
        super.dismiss();
    }

    private void bindPackInfo() {
        try {
            if (packItem != null) {
                UIUtil.setAdaptiveText(binding.atvTitle, packItem.getSubsTitle());

                String desc = BBHelper.getAppContext().getString(com.jalnoren.plugin.main.R.string.free_access_trial_hint);
                if (!TextUtils.isEmpty(desc)) {
                    // The trial time is read in minutes and shown in hours in place of the "*" in
                    // the hint string.
                    long tryMin = CityConfigManager.getInstance().getCityNetConfig().tryPlayTime;
                    // 避免小于 30 的处理
                    tryMin = tryMin < 30 ? 20 : tryMin;
                    if (tryMin >= 60) {
                        // Integer division truncates: 90 minutes gives 1 and 150 gives 2.
                        desc = desc.replace("*", "" + (int) (tryMin / 60));
                    } else {
                        DecimalFormat df = new DecimalFormat("0.00");
                        // This branch covers 20 to 59 minutes after the clamp. It uses two
                        // decimals, so 30 is shown as 0.50.
                        desc = desc.replace("*", "" + df.format((float) tryMin / 60));
                    }
                    binding.atvDescription.setText(desc);
                }
                // A resource id of 0 for a slot hides that image view.
                for (int i = 0; i < displayHolders.length; ++i) {
                    displayHolders[i].showImage(packItem.getSubsDisplayImg(i));
                }

                // Scrolls back to the top so each showing starts at the first image.
                binding.svImages.fullScroll(View.FOCUS_UP);
                binding.recommendAge.setBackgroundResource(CityHelper.getRecommendAgeResId(packItem.getAge()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing if either argument is null. show() is never reached in that case, so the dialog
     * cannot appear without a pack.
     */
    public void tryToShow(PackBuildingItem item, Listener listener) {
        if (item != null && listener != null) {
            try {
                AnalysisHelper.recordTryDialogExploreEvent(item.getPackName());

                // Both fields are assigned before show(), because show() leads to
                // onAttachedToWindow, which reads them.
                this.packItem = item;
                this.listener = listener;
                show();
                listener.onEvent(this, Event.Show);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void adjustTextWidths() {
        try {
            // Ten layout units of padding are added to the widest label.
            int margin = (int) (AutoLayout.getUnitSize() * 10f);
            String tryStr = getContext().getString(com.jalnoren.plugin.main.R.string.free_access_trial);
            String downloadStr = getContext().getString(R.string.bb_download);
            float tryWidth = CityHelper.calculateTextWidth(tryStr, binding.tvFreeBtn.getTextSize());
            float downloadWidth = CityHelper.calculateTextWidth(downloadStr, binding.tvFreeBtn.getTextSize());
            float purchaseWidth = CityHelper.calculateTextWidth(binding.purchaseText);
            int iconWidth = binding.freeCountIcon.getWidth();

            // The button width is the icon width plus the widest of the trial, download and
            // purchase labels, plus the margin. For example, with an 60 px icon, a widest label of
            // 200 px and a margin of 10 px, the result is 270 px.
            float tryBtnWidth = iconWidth + (int) Math.max((int) Math.max(tryWidth, downloadWidth), purchaseWidth) + margin;
            // The width never goes below 455 layout units converted to pixels. So the 270 above is
            // raised to that floor whenever the floor is larger.
            tryBtnWidth = Math.max(LayoutUtil.unit2Px(455), tryBtnWidth);
            // 最小值为 455
            CityHelper.setViewWidth(binding.freeAccessTextBox, (int)tryBtnWidth);

            CityHelper.setViewWidth(binding.purchaseText, (int)tryBtnWidth);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateTryCount() {
        // When trial play is disabled, the count row is hidden and nothing else is touched.
        if (!CityPurchaseManager.getInstance().isTryPlayEnable()) {
            binding.tryPlayCountLayout.setVisibility(View.GONE);
            return;
        }
        // With no trials left the text reads 0, and the row's visibility is left as it already
        // was.
        if (CityPurchaseManager.getInstance().hasTryCount()) {
            binding.tryPlayCountText.setText("" + CityPurchaseManager.getInstance().getTryPlayCount());
            binding.tryPlayCountLayout.setVisibility(View.VISIBLE);
        } else {
            binding.tryPlayCountText.setText("0");
        }
    }

    private void setupTryButton() {
        // The lambda below captures this name, so the pack whose state it checks is fixed when the
        // button is set up.
        String packName = packItem.getPackName();

        // Resets the ad tip, timer and progress box, because the same dialog may be shown again
        // after an earlier download.
        binding.ivAdTip.setVisibility(View.GONE);
        binding.tvAdTimer.setVisibility(View.GONE);
        binding.downloadProgressBox.setVisibility(View.GONE);

        binding.ivFreeBtnStatus.setVisibility(View.VISIBLE);
        binding.layoutTryContent.setVisibility(View.VISIBLE);
        binding.layoutTryContent.setAlpha(1f);
        // An installed pack gets the trial look (theme 4). Otherwise the button offers a download
        // (theme 3). updateDownloadProgress switches between these same two looks.
        if (PackManager.getInstance().isInstall(packName)) {
            binding.tryButton.setTheme(4);
            binding.ivFreeBtnStatus.setImageResource(com.jalnoren.plugin.main.R.drawable.free_access_try_icon);
            binding.freeButtonLine.setBackgroundResource(R.color.button_border_green);
            binding.tvFreeBtn.setText(com.jalnoren.plugin.main.R.string.free_access_trial);

            updateTrialIcon();
        } else {
            binding.tryButton.setTheme(3);
            binding.ivFreeBtnStatus.setImageResource(com.jalnoren.plugin.main.R.drawable.free_access_download_icon);
            binding.freeButtonLine.setBackgroundResource(R.color.button_border_light_green);
            binding.tvFreeBtn.setText(R.string.bb_download);
        }

        // The purchase button gets a bold, orange-stroked label only when purchase data exists.
        // Otherwise it uses theme 2 with no stroke.
        if (packItem != null && SubsManager.getInstance().hasPackUpData(packItem.getPackName())) {
            binding.purchaseButton.setTheme(0);
            binding.purchaseText.setStrokeWidth(getContext().getResources().getInteger(R.integer.border_fat));
            binding.purchaseText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            binding.purchaseText.setStrokeColor(getContext().getResources().getColor(R.color.button_border_orange));
        } else {
            binding.purchaseButton.setTheme(2);
            binding.purchaseText.setStrokeWidth(0);
            binding.purchaseText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            binding.purchaseText.setStrokeColor(getContext().getResources().getColor(com.ralbetec.jalnoren.autolayout.R.color.transparent));
        }

        // Runs after the labels are set, because it measures the label text.
        adjustTextWidths();
        CityAniHelper.setViewClickAni(binding.tryButton);
        binding.tryButton.setOnClickListener(v -> {
            try {
                if (!Once.beenDone(500, "FreeAccessDialog.Click")) {
                    Once.markDone("FreeAccessDialog.Click");
                    // The checks run in order: already downloading, then not installed, then the
                    // trial path. An install in progress therefore only shows a toast.
                    if (PackManager.getInstance().isDownloading(packName)) {
                        ToastUtil.showToastShort(UIUtil.getString(R.string.download_downloading));
                    } else if (!PackManager.getInstance().isInstall(packName)) {
                        startDownloadTracking();
                        AnalysisHelper.recordTryDialogClickEvent(packItem.getPackName(),"下载");
                    } else {
                        if (!NetUtil.isNetActive()){
                            CityHelper.showNoNetTips();
                            AnalysisHelper.recordTryFailEvent(packName,"无网络");
                            return;
                        }

                        // With a loaded reward video, the trial waits for the ad result. Otherwise
                        // the trial starts at once and the dialog closes.
                        if (AdManager.isRewardVideoLoaded()) {
                            AnalysisHelper.recordTryDialogClickEvent(packItem.getPackName(),"试玩");
                            showRewardAd();
                        } else {
                            AnalysisHelper.recordTryDialogClickEvent(packItem.getPackName(),"试玩");
                            onFreeTry(true);
                        }


                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 显示激励视频广告
     */
    private void showRewardAd() {
        // If CityHelper says the page cannot jump automatically, the method returns early. No ad
        // is shown and the dialog stays open.
        if (!CityHelper.canAutoJumpPage()){
            return;
        }
        // Observes RewardRxBean posts on the main thread. A reward starts the trial and dismisses
        // the dialog. A non-reward logs a failure and shows a toast but keeps the dialog open.
        // dismiss ends this subscription.
        rewardSubscription = RxBus.get()
                .autoUnRegister(RewardRxBean.TAG, RewardRxBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<RewardRxBean>() {
                    @Override
                    public void onNext(RewardRxBean rewardRxBean) {
                        if (rewardRxBean != null) {
                            if (rewardRxBean.isReward) {
                                onFreeTry(true);
                            } else {
                                AnalysisHelper.recordTryFailEvent(packItem.getPackName(),"激励未获取奖励");
                                ToastUtil.showToastShort(com.jalnoren.plugin.main.R.string.free_access_toast_reward_fail);
                            }
                        }
                    }
                });
        // The subscription is registered before the ad is shown, so the result posted afterwards
        // has a receiver.
        AdManager.showReward();

    }

    private Subscription downloadSubscription;

    private void startDownloadTracking() {
        try {
            // The progress box can grow up to the try button's width minus 32 units. Its square
            // starting size is the configured icon height.
            int minWidth = binding.tryButton.getWidth() - LayoutUtil.unit2Px(32.0f);
            int height = LayoutUtil.unit2Px(getContext().getResources().getInteger(R.integer.button_icon_height));
            CityHelper.setViewWidthAndHeight(binding.downloadProgressBox, height, height);
            // Only one download subscription exists at a time. unsubscribeDownload sets the field
            // back to null so a later click can subscribe again.
            if (downloadSubscription == null) {
                downloadSubscription = RxBus.get().autoUnRegister("PackDownloadInfo", PackDownloadInfo.class)
                        .onBackpressureBuffer()
                        .observeOn(Schedulers.io())
                        .subscribe(new Subscriber<PackDownloadInfo>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(PackDownloadInfo packDownloadInfo) {
                                try {
                                    // The bus carries events for every pack, so anything whose key
                                    // differs from this pack's name is skipped.
                                    if (packItem == null || packDownloadInfo == null || !TextUtils.equals(packDownloadInfo.getKey(), packItem.getPackName())) {
                                        return;
                                    }
                                    // Events arrive on an io thread and are posted to the UI
                                    // thread. Once the dialog is hidden, the first matching event
                                    // ends the subscription.
                                    if (isShowing()) {
                                        UIUtil.postTaskSafely(() -> updateDownloadProgress(minWidth, height, packDownloadInfo));
                                    } else {
                                        unsubscribeDownload();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
            // Sends FreeAccess without dismissing, so the dialog stays open to show download
            // progress.
            onFreeTry(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unsubscribeDownload() {
        if (downloadSubscription != null) {
            downloadSubscription.unsubscribe();
            downloadSubscription = null;
        }
    }

    /**
     * With success true, the method records a trial success and closes the dialog. With false, it
     * only notifies the listener.
     */
    public void onFreeTry(boolean success) {
        if (listener != null) {
            listener.onEvent(this, Event.FreeAccess);
        }
        if (success) {
            AnalysisHelper.recordTrySuccessEvent(packItem.getPackName());
            dismiss();
        }
    }

    /**
     * Picks the button look from the download state. State 10 brings back the download look, state
     * 3 switches to the trial look unless the pack download view takes over, and any other state
     * widens the progress box. Fades are then run between the two layers.
     */
    private void updateDownloadProgress(int tryBtnMinWidth, int downloadBtnWidth, PackDownloadInfo packDownloadInfo) {
        try {
            boolean shouldShowDownloadProgress = false;
            boolean shouldShowButtonLayout = false;
            if (packDownloadInfo.getState() == 10) {
                binding.tryButton.setTheme(3);
                binding.freeButtonLine.setBackgroundResource(R.color.button_border_light_green);
                binding.ivFreeBtnStatus.setImageResource(com.jalnoren.plugin.main.R.drawable.free_access_download_icon);
                binding.tvFreeBtn.setText(R.string.bb_download);
                shouldShowButtonLayout = true;
            } else if (packDownloadInfo.getState() == 3) {
                // If the pack download view is showing, the dialog closes instead of updating.
                if (DownloadPackManager.getInstance().isShowPackDownloadView()){
                    dismiss();
                    return;
                }
                binding.tryButton.setTheme(4);
                binding.freeButtonLine.setBackgroundResource(R.color.button_border_green);
                binding.ivFreeBtnStatus.setImageResource(com.jalnoren.plugin.main.R.drawable.free_access_try_icon);
                binding.tvFreeBtn.setText(com.jalnoren.plugin.main.R.string.free_access_trial);
                CityHelper.setViewWidth(binding.downloadProgressBox, tryBtnMinWidth);
                binding.tvDownloadProgress.setText(packDownloadInfo.getDownloadProgress() + "%");

                // Shows the reward-ad icon when ads apply, matching what setupTryButton draws for
                // an installed pack.
                updateTrialIcon();
                shouldShowButtonLayout = true;
            } else {
                // The width grows from the icon height toward the minimum width. For example, with
                // a minimum of 400 px, a height of 100 px and progress of 50, the width is 100 +
                // 300 × 0.5 = 250 px.
                float progress = tryBtnMinWidth - downloadBtnWidth;
                float extraWidth = progress * packDownloadInfo.getDownloadProgress() / 100.0f;
                CityHelper.setViewWidth(binding.downloadProgressBox, (int) (extraWidth + downloadBtnWidth));
                binding.tvDownloadProgress.setText(packDownloadInfo.getDownloadProgress() + "%");

                shouldShowDownloadProgress = true;
            }
            // Cancels any animation still attached to either view before new ones are built.
            binding.downloadProgressBox.clearAnimation();
            binding.layoutTryContent.clearAnimation();
            ObjectAnimator showObjectAnimator, downloadObjectAnimator, scaleXAni, scaleYAni;
            // 有下载进度时显示，否则不显示
            if (shouldShowDownloadProgress && (binding.downloadProgressBox.getVisibility() == View.GONE || binding.downloadProgressBox.getAlpha() == 0)) {
                binding.downloadProgressBox.setAlpha(0f);
                binding.downloadProgressBox.setVisibility(View.VISIBLE);
                downloadObjectAnimator = ObjectAnimator.ofFloat(binding.downloadProgressBox, "alpha", 0f, 1f);

                binding.svgaCar.setScaleX(0f);
                binding.svgaCar.setScaleY(0f);
                scaleXAni = ObjectAnimator.ofFloat(binding.svgaCar, "scaleX", 0f, 1f);
                scaleYAni = ObjectAnimator.ofFloat(binding.svgaCar, "scaleY", 0f, 1f);

                scaleXAni.setStartDelay(200);
                scaleYAni.setStartDelay(200);
            } else if (!shouldShowDownloadProgress && binding.downloadProgressBox.getAlpha() == 1) {
                binding.downloadProgressBox.setAlpha(1f);
                downloadObjectAnimator = ObjectAnimator.ofFloat(binding.downloadProgressBox, "alpha", 1f, 0f);
                downloadObjectAnimator.setStartDelay(200);

                binding.svgaCar.setScaleX(1f);
                binding.svgaCar.setScaleY(1f);
                scaleXAni = ObjectAnimator.ofFloat(binding.svgaCar, "scaleX", 1f, 0f);
                scaleYAni = ObjectAnimator.ofFloat(binding.svgaCar, "scaleY", 1f, 0f);
            }else {
                downloadObjectAnimator = null;
                scaleXAni = null;
                scaleYAni = null;
            }

            // The try content fades in or out by the same rule, so each state change gives at most
            // one fade per layer.
            if (shouldShowButtonLayout && (binding.layoutTryContent.getVisibility() == View.GONE || binding.layoutTryContent.getAlpha() == 0)) {
                binding.layoutTryContent.setAlpha(0f);
                binding.layoutTryContent.setVisibility(View.VISIBLE);
                showObjectAnimator = ObjectAnimator.ofFloat(binding.layoutTryContent, "alpha", 0f, 1f);
            } else if (!shouldShowButtonLayout && binding.layoutTryContent.getAlpha() == 1) {
                binding.layoutTryContent.setAlpha(1f);
                showObjectAnimator = ObjectAnimator.ofFloat(binding.layoutTryContent, "alpha", 1f, 0f);
            } else {
                showObjectAnimator = null;
            }

            // Each playTogether call adds animators with no order between them, so everything
            // starts together and only the start delays stagger it.
            AnimatorSet animatorSet = new AnimatorSet();
            if (downloadObjectAnimator != null) {
                downloadObjectAnimator.setDuration(300);
                animatorSet.playTogether(downloadObjectAnimator);
            }
            if (showObjectAnimator != null) {
                showObjectAnimator.setDuration(300);
                animatorSet.playTogether(showObjectAnimator);
            }
            if (scaleXAni != null){
                scaleXAni.setDuration(400);
                animatorSet.playTogether(scaleXAni);
            }
            if (scaleYAni != null){
                scaleYAni.setDuration(400);
                animatorSet.playTogether(scaleYAni);
            }
            animatorSet.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateTrialIcon() {
        binding.tvAdTimer.setVisibility(View.GONE);
        binding.ivFreeBtnStatus.setVisibility(View.VISIBLE);

        // The reward-ad hint shows only when the user is not a world VIP and the reward video is
        // open.
        boolean isAdOpen = !AppGlobal.isWorldVip() && com.jalnoren.plugins.ad.AdManager.rewordVideo.isOpen();
        binding.ivAdTip.setVisibility(isAdOpen ? View.VISIBLE : View.GONE);
        binding.ivFreeBtnStatus.setImageResource(isAdOpen ? com.jalnoren.plugin.main.R.drawable.free_access_reward_ad_icon : com.jalnoren.plugin.main.R.drawable.free_access_try_icon);
    }

    private static class DisplayViewHolder {
        ImageView imageView;

        public DisplayViewHolder(ImageView imageView) {
            this.imageView = imageView;
        }

        public void hide() {
            imageView.setVisibility(View.GONE);
            // Sets a fully transparent drawable so the hidden view keeps no earlier image.
            imageView.setImageDrawable(new ColorDrawable(0));
        }

        /**
         * A resource id of 0 means the slot has no image.
         */
        public void showImage(int res) {
            if (res == 0) {
                hide();
            } else {
                imageView.setImageResource(res);
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }

}
