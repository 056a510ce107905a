/*
 * Full-screen page that starts or follows the download of one pack and shows its progress, speed
 * and a bubble hint. toActivity launches it with the pack key. initData and initView resolve the
 * pack and build the views. onResume then either marks the pack complete, follows an existing
 * download, starts a new one or shows retry. Download events come from an RxBus stream observed on
 * an io thread and are handed to UIUtil.postTaskSafely, while the progress view's callback
 * repositions the bubble. One state field (init, error, downloading, completed, finished) gates
 * the animations, the retry path and event handling.
 */
package com.ralbetec.jalnoren.main.download;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import com.jalnoren.R;
import com.jalnoren.app.App;
import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.managers.CrashExtraInfoManager;
import com.jalnoren.plugin.main.databinding.DownloadViewLayoutBinding;
import com.jalnoren.plugin.packmanager.data.CityDataManager;
import com.jalnoren.plugin.packmanager.data.CityPurchaseManager;
import com.jalnoren.plugin.packmanager.data.bean.PackBuildingItem;
import com.jalnoren.plugins.pao.PackManagerPao;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.base.manager.NetChangeManager;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.main.download.widget.DownloadProgressView;
import com.ralbetec.jalnoren.main.helper.PackManagerHelper;
import com.ralbetec.jalnoren.main.home.HomeSoundManager;
import com.ralbetec.jalnoren.main.manager.GameDownloadCompletedDeal;
import com.ralbetec.jalnoren.main.utils.CityAniHelper;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadDataManager;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadInfo;
import com.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.utils.RxBus;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.util.LayoutUtil;

import java.text.DecimalFormat;

import jonathanfinerty.once.Once;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class DownloadPackActivity extends BaseAppActivity implements NetChangeManager.NetWorkChangeListener {

    /**
     * Intent extra keys written by toActivity and read back in initData.
     */
    private static final String EXTRA_DOWNLOAD_ITEM = "downloadItem";
    private static final String EXTRA_SOURCE = "source";
    private static final String EXTRA_UNLOCK_WAY = "unlockWay";
    /**
     * showHint moves the state to ERROR or DOWNLOADING, onDownloadComplete moves it to COMPLETED
     * and finish to FINISHED, after which pending events and delayed finishes do nothing.
     */
    private static final int STATE_INIT = 0;
    private static final int STATE_ERROR = 1;
    private static final int STATE_DOWNLOADING = 2;
    private static final int STATE_COMPLETED = 3;
    private static final int STATE_FINISHED = 4;
    private DownloadViewLayoutBinding binding;
    private String downloadItem;
    private PackBuildingItem buildingItem;
    /**
     * Non-null only while download events are followed; onClickDownloadRetry refuses to run while
     * it is set.
     */
    private Subscription packInfoSubscription;
    /**
     * Holds only the most recently started bubble show or dismiss animation, which release
     * cancels.
     */
    private AnimatorSet hintAnimator;
    private ValueAnimator dotAnimator;
    private GameDownloadCompletedDeal downloadCompletedDeal;
    /**
     * True between onResume and onPause; events arriving while false are dropped in onNext.
     */
    private boolean resumed = false;
    private String source;
    private String unlockWay;
    private int state = STATE_INIT;
    /**
     * Last values reported by the progress view, reused when the bubble is re-shown so it sits at
     * the last known position.
     */
    private float progress = 0;
    private float offset = 0;

    /**
     * Tears down everything that can still call back into the page. The animator, listener and
     * subscription steps run even if binding is still null (finish called from initData or
     * initView before inflation); the exception from the final line is then caught and printed.
     */
    private void release() {
        try {
            if (hintAnimator != null) {
                hintAnimator.removeAllListeners();
                hintAnimator.cancel();
                hintAnimator = null;
            }

            if (dotAnimator != null) {
                dotAnimator.removeAllListeners();
                dotAnimator.cancel();
                dotAnimator = null;
            }

            NetChangeManager.getInstance().removeListener(this);
            unsubscribeDownloadInfo();
            binding.progressBar.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        release();
        // Lets a pending scheduleFinish task and later download events see that the page is gone.
        state = STATE_FINISHED;
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Returns false without launching for a null or empty key; otherwise starts the page from the
     * current activity with a fade-in and records an analytics event. source and unlockWay are
     * only passed through as extras.
     */
    public static boolean toActivity(String downloadItem, String source, String unlockWay) {
        if (TextUtils.isEmpty(downloadItem)) {
            return false;
        }

        HomeSoundManager.getInstance().addAvailableActivity(DownloadPackActivity.class.getName());

        Intent intent = new Intent(App.get().getCurAct(), DownloadPackActivity.class);
        intent.putExtra(EXTRA_DOWNLOAD_ITEM, downloadItem);
        intent.putExtra(EXTRA_SOURCE, source);
        intent.putExtra(EXTRA_UNLOCK_WAY, unlockWay);
        App.get().getCurAct().startActivity(intent);
        App.get().getCurAct().overridePendingTransition(R.anim.fade_in, R.anim.slide_null);
        AnalysisManager.recordEvent("DBDCE83EB_8BE3_48D1_B554_A09EDA131103", downloadItem);
        return true;
    }

    @Override
    protected boolean registerOrientationEventListener() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        try {
            Intent intent = getIntent();
            // Without an intent there is no pack key, so the page closes at once.
            if (intent == null) {
                finish();
                return;
            }

            downloadItem = intent.getStringExtra(EXTRA_DOWNLOAD_ITEM);
            source = intent.getStringExtra(EXTRA_SOURCE);
            unlockWay = intent.getStringExtra(EXTRA_UNLOCK_WAY);
            // Null for an unknown key; isInvalidArgs then makes initView and tryStartDownload bail
            // out.
            buildingItem = CityDataManager.getInstance().getPackBuildingItem(downloadItem);
            // Registered in onResume and unregistered in onPause; when its onAutoOpenDone callback
            // fires, the page closes itself after a short delay via scheduleFinish.
            downloadCompletedDeal = new GameDownloadCompletedDeal() {
                @Override
                public String getOwnerActivityName() {
                    return DownloadPackActivity.this.getLocalClassName();
                }

                @Override
                public boolean isAvailable(PackDownloadInfo packDownloadInfo) {
                    return PackManager.getInstance().isAvailable(packDownloadInfo.getKey());
                }

                @Override
                protected void onAutoOpenDone() {
                    scheduleFinish();
                }

                @Override
                protected boolean isForceOpenAllowed() {
                    return true;
                }

                @Override
                public boolean needStartAnim() {
                    return false;
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        try {
            // Relies on initData having run; an unknown pack closes the page before inflation, so
            // binding stays null.
            if (isInvalidArgs()) {
                finish();
                return;
            }

            binding = DownloadViewLayoutBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());

            // 点击关闭
            CityAniHelper.setViewClickAni(binding.btnClose);
            binding.btnClose.setOnClickListener(v -> {
                // A second tap within 800 ms of the last handled one is ignored.
                if (Once.beenDone(800, "DownloadPackActivity.Close")) {
                    return;
                }
                Once.clearAndMarkDone("DownloadPackActivity.Close");
                AnalysisManager.recordEvent("R8341E07B_BDEA_40A8_9645_246294E78D36", "关闭");
                finish();
            });

            // 图标
            int iconId = buildingItem.getSubsIcon();
            if (iconId == 0) {
                iconId = buildingItem.getUpgradeImgResId();
            }
            // Every progress-view update moves the bubble; the first one while still INIT also
            // shows the downloading bubble and switches to DOWNLOADING.
            binding.progressBar.setOnUpdateListener(new DownloadProgressView.Listener() {
                @Override
                public void onProgressUpdate(float progress, float offset) {
                    refreshDownloadHint(progress, offset);
                }
            });
            binding.ivPackIcon.setImageResource(iconId);
            binding.progressBar.setProgress(0);
            binding.atvFlow.setText("0.0 KB/S");
            binding.arlDownloadBubble.setScaleX(0);
            binding.arlDownloadBubble.setScaleY(0);

            // 下载中提示文字的省略号动画
            dotAnimator = ValueAnimator.ofInt(0, 3);
            dotAnimator.addUpdateListener(animator -> {
                int index = (int) animator.getAnimatedValue();
                StringBuilder append = new StringBuilder();
                for (int i = 0; i <= index; i++) {
                    append.insert(0, ".");
                }

                if (state == STATE_DOWNLOADING) {
                    binding.atvDownloadHint.setText(App.get().getString(R.string.download_downloading) + append);
                }
            });
            dotAnimator.setInterpolator(new LinearInterpolator());
            dotAnimator.setDuration(2000);
            dotAnimator.setRepeatCount(ValueAnimator.INFINITE);
            dotAnimator.start();

            // 注册网络监听
            NetChangeManager.getInstance().addListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 点击下载重试
    public void onClickDownloadRetry() {
        // Skipped while a subscription exists or within 500 ms of the previous retry. On success
        // the error bubble collapses and the downloading bubble replaces it; without a network
        // only a toast appears and the error state remains.
        if (packInfoSubscription != null || Once.beenDone(500, "DownloadPackActivity.downloadRetry")) {
            return;
        }

        Once.clearAndMarkDone("DownloadPackActivity.downloadRetry");
        AnalysisManager.recordEvent("R8341E07B_BDEA_40A8_9645_246294E78D36", "重试");
        if (tryStartDownload()) {
            subscribeDownloadInfo();
            // dismissHint(true) only animates from ERROR; its callback shows the downloading
            // bubble, which sets DOWNLOADING.
            dismissHint(true, () -> showHint(false, null));
        } else {
            ToastUtil.showToastShort(App.get().getString(R.string.net_nonet_try));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashExtraInfoManager.INSTANCE.setExtraInfo("appState", "进入下载进度页");
    }

    /**
     * Fails without starting anything when the pack is unknown or no network is active; otherwise
     * starts the download, passing whether the pack is locked but still has trial uses.
     */
    private boolean tryStartDownload() {
        if (isInvalidArgs() || !NetUtil.isNetActive()) {
            return false;
        }
        PackManagerHelper.startDownloadPack(downloadItem, "首页", unlockWay, true, isLockedWithTrial(), null);
        return true;
    }

    // 已锁定但仍有试玩次数
    private boolean isLockedWithTrial() {
        return PackManager.getInstance().isLock(downloadItem) && CityPurchaseManager.getInstance().hasTryCount(downloadItem);
    }

    private void unsubscribeDownloadInfo() {
        if (packInfoSubscription != null) {
            packInfoSubscription.unsubscribe();
            packInfoSubscription = null;
        }
    }

    @Override
    public void onNetChange(Context context, Intent intent, int netWorkState) {
        // Reacts only in the error state and only with Wi-Fi or mobile data in use; the retry is
        // still subject to onClickDownloadRetry's guards.
        if (state == STATE_ERROR && (NetUtil.isWiFiActive() || NetUtil.isUseTraffic())) {
            onClickDownloadRetry();
        }
    }

    /**
     * Stops following events and arms the retry button. From INIT the error bubble is shown
     * directly, then positioned with 0 progress once its animation ends; otherwise the downloading
     * bubble is collapsed first. dismissHint(false) does nothing outside DOWNLOADING, so from any
     * other state no error bubble appears here.
     */
    private void showRetryState() {
        unsubscribeDownloadInfo();
        CityAniHelper.setViewClickAni(binding.allDownloadRetry);
        binding.allDownloadRetry.setOnClickListener(v -> onClickDownloadRetry());

        if (state == STATE_INIT) {
            showHint(true, () -> {
                updateHintPosition(progress, offset);
                refreshDownloadHint(0, 0);
            });
        } else {
            dismissHint(false, () -> {
                showHint(true, null);
            });
        }
    }

    private boolean isInvalidArgs() {
        return TextUtils.isEmpty(downloadItem) || buildingItem == null;
    }

    private boolean isPageResumed() {
        return resumed;
    }

    /**
     * Closes the page 500 ms later unless it was already finished in the meantime.
     */
    private void scheduleFinish() {
        UIUtil.postTaskDelay(() -> {
            if (state == STATE_FINISHED) {
                return;
            }
            finish();
        }, 500);
    }

    /**
     * Keeps an existing subscription. Events are observed on an io thread, so onNext only filters
     * and hands the view work to UIUtil.postTaskSafely.
     */
    private void subscribeDownloadInfo() {
        if (packInfoSubscription != null) {
            return;
        }

        // 注册下载通知
        packInfoSubscription = RxBus.get().autoUnRegister("PackDownloadInfo", PackDownloadInfo.class)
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
                    public void onNext(PackDownloadInfo pack) {
                        try {
                            if (state == STATE_FINISHED) {
                                unsubscribeDownloadInfo();
                                return;
                            }

                            // Ignores null events, events for other packs and anything arriving
                            // while paused; onResume re-reads the stored info to catch up.
                            if (isInvalidArgs() || pack == null || !TextUtils.equals(pack.getKey(), downloadItem) || !isPageResumed()) {
                                return;
                            }

                            UIUtil.postTaskSafely(() -> onDownloadInfoUpdate(pack));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // In the error state nothing is restarted; the retry bubble stays until a tap or a network
        // change triggers a retry.
        if (state == STATE_ERROR) {
            return;
        }

        downloadCompletedDeal.registerGameDownload();

        PackDownloadInfo downloadInfo = PackDownloadDataManager.getInstance().getDownloadInfo(downloadItem);
        // Installed or default packs need no download and go straight to the completed state.
        if (PackManager.getInstance().isInstall(downloadItem) || PackManager.getInstance().isDefaultPack(downloadItem)) {
            onDownloadComplete();
            return;
        }

        // A download the data manager already knows is followed rather than restarted, and its
        // stored progress is shown at once.
        if (downloadInfo != null) {
            subscribeDownloadInfo();
            onDownloadInfoUpdate(downloadInfo);
            return;
        }

        if (!tryStartDownload()) {
            showRetryState();
            return;
        }
    }

    /**
     * COMPLETED stops repeated Completed events from re-running this and stops the dot animation
     * from rewriting the hint.
     */
    private void onDownloadComplete() {
        AnalysisManager.recordEvent("UC6DA1EFF_7159_47BB_AB9B_22A70CF8520C", downloadItem);
        state = STATE_COMPLETED;
        binding.progressBar.setProgress(100);
        binding.atvFlow.setText("0.0 KB/S");
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        downloadCompletedDeal.unRegisterGameDownload();
    }

    @Override
    public void onNotchUpdate(int left, int top, int right, int bottom) {
        super.onNotchUpdate(left, top, right, bottom);
        try {
            if (binding != null) {
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) binding.ivBtnClose.getLayoutParams();
                param.rightMargin = (int) (right + AutoLayout.getUnitSize() * 50f);
                binding.ivBtnClose.setLayoutParams(param);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback from the progress view with the percent and the bar's x offset; both are stored so
     * later re-shows of the bubble use them.
     */
    public void refreshDownloadHint(float progress, float offset) {
        LogUtil.printBorder().e("DownloadPack", "progress: " + progress + " offset: " + offset);
        this.progress = progress;
        this.offset = offset;

        updateHintPosition(progress, offset);
        if (state == STATE_INIT) {
            showHint(false, null);
        }
    }

    /**
     * logo true shows the error bubble with the retry button, false the downloading bubble. The
     * state is switched first so updateHintPosition measures the matching child. The bubble grows
     * from zero scale and half its height lower over 300 ms, and after runs when it ends, at most
     * once per 300 ms.
     */
    public void showHint(boolean logo, Runnable after) {
        try {
            if (logo) {
                state = STATE_ERROR;
            } else {
                state = STATE_DOWNLOADING;
            }

            float height = binding.arlDownloadBubble.getHeight();
            ObjectAnimator animTranslationY = ObjectAnimator.ofFloat(binding.arlDownloadBubble, "translationY", height / 2, 0.0f);
            ObjectAnimator animScaleX = ObjectAnimator.ofFloat(binding.arlDownloadBubble, "scaleX", 0, 1.0f);
            ObjectAnimator animScaleY = ObjectAnimator.ofFloat(binding.arlDownloadBubble, "scaleY", 0, 1.0f);

            hintAnimator = new AnimatorSet();
            hintAnimator.setDuration(300);
            hintAnimator.setInterpolator(new FastOutLinearInInterpolator());
            hintAnimator.playTogether(animTranslationY, animScaleX, animScaleY);
            hintAnimator.start();

            if (logo) {
                binding.progressBar.onErrorState();
                binding.allDownloadRetry.setVisibility(View.VISIBLE);
                binding.allDownloadHint.setVisibility(View.GONE);
                // A message from PackManagerPao takes precedence; the generic network-failure text
                // is the fallback.
                String toastHint = PackManagerPao.getToastHint();
                if (TextUtils.isEmpty(toastHint)) {
                    toastHint = getBaseContext().getString(R.string.download_fail_net);
                }

                binding.atvDownloadHint.setText(toastHint);
                AnalysisManager.recordEvent("N96FB5163_F307_4053_9102_515275B12510", toastHint);
            } else {
                binding.progressBar.onNormalState();
                binding.allDownloadRetry.setVisibility(View.GONE);
                binding.allDownloadHint.setVisibility(View.VISIBLE);
                binding.atvDownloadHint.setText(R.string.download_downloading);
            }

            updateHintPosition(progress, offset);
            hintAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (after != null && !Once.beenDone(300, "DownloadPackActivity.showHint")) {
                        Once.clearAndMarkDone("DownloadPackActivity.showHint");
                        after.run();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 关闭下载提示
    public void dismissHint(boolean logo, Runnable after) {
        // Collapses the bubble only if it shows what logo names (error bubble for true,
        // downloading bubble for false); otherwise it returns without running after. The state is
        // left unchanged; the caller's after, usually showHint, sets the next one.
        try {
            if (logo ? state != STATE_ERROR : state != STATE_DOWNLOADING) {
                return;
            }
            float height = binding.arlDownloadBubble.getHeight();
            ObjectAnimator animTranslationY = ObjectAnimator.ofFloat(binding.arlDownloadBubble, "translationY", 0.0f, height / 2);
            ObjectAnimator animScaleX = ObjectAnimator.ofFloat(binding.arlDownloadBubble, "scaleX", 1.0f, 0);
            ObjectAnimator animScaleY = ObjectAnimator.ofFloat(binding.arlDownloadBubble, "scaleY", 1.0f, 0);

            hintAnimator = new AnimatorSet();
            hintAnimator.setDuration(300);
            hintAnimator.setInterpolator(new FastOutLinearInInterpolator());
            hintAnimator.playTogether(animTranslationY, animScaleX, animScaleY);
            hintAnimator.start();
            hintAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (after != null && !Once.beenDone(300, "DownloadPackActivity.dismissHint")) {
                        Once.markDone("DownloadPackActivity.dismissHint");
                        after.run();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failed leads to the retry state, Completed runs the completion step once, and any other
     * state updates the bar and the speed text.
     */
    private void onDownloadInfoUpdate(PackDownloadInfo downloadInfo) {
        try {
            // 10: 下载失败, 3: 下载完成
            if (downloadInfo.getState() == PackDownloadInfo.State.Failed) {
                showRetryState();
                return;
            } else if (downloadInfo.getState() == PackDownloadInfo.State.Completed) {
                if (state == STATE_COMPLETED) {
                    return;
                }

                onDownloadComplete();
                return;
            }
            // 更新最新的进度和下载速度
            int downloadProgress = downloadInfo.getDownloadProgress();
            String flowValue = formatSpeed(downloadInfo.getSpeedCalculator().getSpeed());
            binding.progressBar.setProgress(downloadProgress);
            binding.atvFlow.setText(flowValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes the bubble background to the visible child plus its margins (0 in INIT) and centres it
     * on the bar's offset, clamped on the left. With width 200 and 16 units equal to 16 px: offset
     * 150 gives 50, offset 50 gives -50, offset 0 gives -100, clamped to -84.
     */
    private void updateHintPosition(float progress, float offset) {
        try {
            int width = 0;
            if (state == STATE_ERROR) {
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) binding.allDownloadRetry.getLayoutParams();
                width = param.leftMargin + param.rightMargin + binding.allDownloadRetry.getWidth();
            } else if (state == STATE_DOWNLOADING || state == STATE_COMPLETED) {
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) binding.allDownloadHint.getLayoutParams();
                width = param.leftMargin + param.rightMargin + binding.allDownloadHint.getWidth();
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.dbvBubbleView.getLayoutParams();
            layoutParams.width = width;
            binding.dbvBubbleView.setLayoutParams(layoutParams);
            float newOffset = offset - width / 2f;
            float x = -width / 2f + LayoutUtil.unit2Px(16f);
            if (newOffset < x) {
                newOffset = x;
            }

            binding.atvProgress.setText(formatProgress(progress));
            binding.arlDownloadBubble.setTranslationX(newOffset);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always one decimal digit in the default locale's format, e.g. 3 becomes 3.0.
     */
    private static String formatProgress(float progress) {
        DecimalFormat format = new DecimalFormat("0.0");
        return format.format(progress);
    }

    /**
     * Divides by 1024 for KB. Below 1,048,576 one decimal is kept (1536 gives 1.5 KB/S); from
     * there integer division drops the fraction (2,000,000 gives 1953 KB/S), and the unit stays
     * KB/S.
     */
    private static String formatSpeed(long speed) {
        if (speed < 1024 * 1024) {
            DecimalFormat format = new DecimalFormat("0.0");
            return format.format(speed * 1f / 1024) + " KB/S";
        } else {
            return (speed / 1024) + " KB/S";
        }
    }

}
