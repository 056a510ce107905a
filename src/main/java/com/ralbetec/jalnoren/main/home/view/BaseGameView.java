package com.ralbetec.jalnoren.main.home.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalnoren.base.AppGlobal;
import com.jalnoren.gamecore.bean.WorldRxBean;
import com.jalnoren.plugin.main.R;
import com.jalnoren.plugin.main.databinding.LayoutBuildingBinding;
import com.jalnoren.plugin.packmanager.data.CityConfigManager;
import com.jalnoren.plugin.packmanager.data.CityPurchaseManager;
import com.jalnoren.plugin.packmanager.data.bean.PackBuildingItem;
import com.jalnoren.utils.UIUtil;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.main.CityHelper;
import com.ralbetec.jalnoren.main.bbsvga.BBSVGAImageView;
import com.ralbetec.jalnoren.main.bbsvga.SVGAData;
import com.ralbetec.jalnoren.main.home.HomeSoundManager;
import com.ralbetec.jalnoren.main.home.recyclerview.intercfaces.IArcItem;
import com.ralbetec.jalnoren.main.home.recyclerview.intercfaces.OnCityLayoutChangeListener;
import com.ralbetec.jalnoren.main.interfaces.BasePAGImageViewListener;
import com.ralbetec.jalnoren.main.subs.SubsManager;
import com.ralbetec.jalnoren.main.utils.CityAniHelper;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.packmanager.data.PackInfo;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadDataManager;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadInfo;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.utils.RxBus;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

import java.util.List;

import org.libpag.PAGFile;
import org.libpag.PAGImageView;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class BaseGameView extends AutoRelativeLayout implements IArcItem, OnCityLayoutChangeListener {

    /**
     * Status values stored in status; computeStatus returns every value except STATE_IDLE, which
     * is only the reset value written by resetState.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_NOT_INSTALLED = 1;
    private static final int STATE_INSTALLED = 2;
    private static final int STATE_DOWNLOADING = 3;
    private static final int STATE_PENDING = 4;
    private static final int STATE_UNLOCKED = 5;

    /**
     * Last value given to setProgress: -1 means cleared (construction layers stopped and bar
     * hidden), otherwise the bar value; the createCzImage repeat callback reads 100 here to choose
     * the completion sequence over a plain refresh.
     */
    private int progress = 0; //进度

    private int pageIndex = 0; //页码

    /**
     * Built lazily by playSubsEnterAni and reused on later calls, so its listeners are attached
     * only once.
     */
    private ValueAnimator lockFadeAnimator;

    /**
     * Built lazily by playSubsExistAni and reused in the same way.
     */
    private ValueAnimator fadeOutAnimator;

    /**
     * Written by updateStatus and by the star callback in playCompletedAni; the download
     * subscriber compares it with computeStatus(true) to decide whether a state change needs
     * redrawing.
     */
    private int status = STATE_IDLE; //状态

    /**
     * Data lists currently fed to createYwImage and createCzImage; kept so finishDownloadAni can
     * set each entry's repeatTimes to 1, and nulled by the reset paths so a later download builds
     * fresh lists.
     */
    private List<SVGAData> ywSvgaDataList;
    private List<SVGAData> czSvgaDataList; //下载中svga结果集

    protected LayoutBuildingBinding binding;

    /**
     * Snapshot pair written only by setLockFlags: locked holds CityPurchaseManager.showLock at the
     * moment of the call, and while showProgress is true isShowingLock keeps reporting a lock from
     * that snapshot even after the purchase state changes, until setLockFlags(false) clears
     * showProgress.
     */
    private boolean showProgress = false;

    private boolean locked = false; //是否显示锁

    /**
     * Non-null only while the progress bar scale-in is running; playProgressScaleIn checks it to
     * avoid starting a second one, and both end and cancel null it again.
     */
    private ValueAnimator scaleInAnimator; //进度条显示动画

    /**
     * Null until setData; most refresh paths return early or skip work while it is null.
     */
    protected PackBuildingItem buildingItem; //子包信息

    /**
     * Compared with the clock in scheduleDownloadCheck to drop reschedules closer than 100 ms
     * apart.
     */
    private long lastRefreshTime = 0; //上一次安排建筑动画的时间，单位毫秒

    /**
     * Each subscription field is non-null while subscribed; the subscribe methods return early
     * when it is set, so repeated attaches or refreshes do not stack listeners.
     */
    private Subscription worldSubscription; //世界消息

    private Subscription downloadSubscription; //下载进度

    /**
     * Hides the static SVGA building image once the PAG animation starts producing frames; after
     * the view has become GONE, later frames return without posting another task.
     */
    private final BasePAGImageViewListener pagListener = new BasePAGImageViewListener() {

        @Override
        public void onAnimationUpdate(PAGImageView animator) {
            super.onAnimationUpdate(animator);
            //pag动画播放后隐藏svga建筑图
            if (binding.buildingSvgaImage.getVisibility() == GONE) {
                return;
            }
            HandlerUtil.post(() -> binding.buildingSvgaImage.setVisibility(GONE));
        }
    };

    /**
     * 构造函数
     */
    public BaseGameView(Context context) {
        // Both constructors inflate the layout and wire the animation callbacks through initView
        // before any data arrives.
        super(context);
        initView();
    }

    public BaseGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // pendingRefresh is re-armed so the next refreshOnce runs again; a tile attached off the
        // current page is reset instead of refreshed, which also drops its download subscription.
        pendingRefresh = true;
        if (CityHelper.getCurPageIndex() != pageIndex) {
            resetState();
        } else {
            refreshState();
        }

        //同步订阅世界消息
        subscribeWorldEvents();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the lock snapshot, stops the animations and the download subscription, and
        // removes the world subscription so a detached view receives no RxBus events.
        setLockFlags(false);
        resetState();
        //取消订阅世界消息
        unsubscribeWorld();
    }

    @Override
    public void onCityLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                                   int oldBottom) {
        //空方法
    }

    @Override
    public void onPageChange(int curPagePos) {
        LogUtil.printBorder()
                .e("City", "BaseGameView.onPageChange", "curPagePos = " + curPagePos, "mCityIndex = " + pageIndex);
        // The lock snapshot is cleared on every page change. On the page now shown, refreshOnce is
        // posted, which does nothing unless pendingRefresh was re-armed by setData, attach or a
        // reset; other pages are reset and their hammer sound paused off the calling thread.
        setLockFlags(false);
        if (pageIndex == curPagePos) {
            CityHelper.getCityHandler(getCityType()).post(this::refreshOnce);
            return;
        }
        //重置状态并暂停锤击声
        resetState();
        ThreadManager.run(() -> HomeSoundManager.getInstance().pauseHammer(getPackName()));

    }

    @Override
    public void onPause() {
        //取消延时任务
        CityHelper.getCityHandler(getCityType()).remove(refreshRunnable);
        //当前页面，重置建造动画
        if (pageIndex == CityHelper.getCurPageIndex()) {
            CityHelper.getCityHandler(getCityType()).post(this::resetState);
        }
    }

    /**
     * Posts the shared refreshRunnable so onPause can remove it if the pause comes before it runs;
     * refreshOnce still needs pendingRefresh, which the reset posted by onPause sets again.
     */
    @Override
    public void onResume() {
        if (pageIndex == CityHelper.getCurPageIndex()) {
            //刷新建造状态
            CityHelper.getCityHandler(getCityType()).post(refreshRunnable);
        }
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
    }

    /**
     * 刷新首页状态
     */
    public void refreshState() {
        // Order matters: the building animation and download subscription are scheduled first,
        // construction visuals are cleared while the subscription state is shown, and status and
        // badge are recomputed only when no construction animation is playing, so a running
        // createCzImage sequence is not interrupted; its repeat callback refreshes again when the
        // build did not reach 100.
        LogUtil.printBorder().e("Test998", "2222222222222222 refreshState");
        scheduleDownloadCheck();
        //鉴权成功动画播放中隐藏未成功状态
        if (SubsManager.getInstance().isSubsShowed()) {
            resetSubsState();
        }

        if (isBuildingAnimating()) {
            return;
        }

        //计算当前状态
        updateStatus(false);
        //更新锁的状态
        updateLockState();

    }

    /**
     * 当前子包是否正在建造中
     */
    protected boolean isBuildingAnimating() {
        // Only the createCzImage layer counts as construction here; the pending and other layers
        // are not checked.
        return binding.createCzImage.isAnimating();
    }

    /**
     * 是否展示购买状态
     */
    protected boolean isShowingLock() {
        // Example: after a LOCKED_UNLOCK_STATE event set showProgress and locked to true, a
        // purchase that makes showLock return false still leaves this true, so a later
        // CHECK_UNLOCK_ANI event can play the unlock animation; a trial item never shows the lock.
        return ((locked && showProgress) || CityPurchaseManager.getInstance()
                .showLock(buildingItem))
                && !buildingItem.isTrail();
    }

    /**
     * 是否为当前显示页面
     */
    protected boolean isCurrentPage() {
        return pageIndex == CityHelper.getCurPageIndex();
    }

    /**
     * 是否是未下载（卸载或者未安装）
     */
    private boolean isUninstalled() {
        // Default packs count as present even when not installed, and a pack that is downloading
        // is not counted as uninstalled, so the download badge is no longer chosen once a download
        // starts.
        return !PackManager.getInstance()
                .isDefaultPack(buildingItem.getPackName())
                && !PackManager.getInstance()
                .isInstall(buildingItem.getPackName())
                && !PackManager.getInstance()
                .isDownloading(buildingItem.getPackName());

    }

    /**
     * 设置控件数据
     */
    public void setData(PackBuildingItem buildingItem, int pageIndex) {
        // Re-arms pendingRefresh before setPageIndex so the refreshOnce inside it runs for the new
        // item even if the view already refreshed for a previous one.
        pendingRefresh = true;
        this.buildingItem = buildingItem;
        setPageIndex(pageIndex);
        showDebugInfo(buildingItem);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);

    }

    public void setPageIndex(int pageIndex) {
        // Without an item only the index is stored; otherwise the static image is shown first so
        // the tile is not blank before any animation starts.
        this.pageIndex = pageIndex;
        if (buildingItem == null) {
            return;
        }
        //展示建筑图片
        showBuildingImage();
        //刷新子包状态
        refreshOnce();

        //刷新子包下载进度
        subscribeDownloadInfo();
    }

    private void initView() {
        // Clipping is turned off so the scaled badge, progress bar and bouncing building can draw
        // outside this view's bounds.
        setClipToPadding(false);
        setClipChildren(false);
        // The binding is inflated without a parent and then added filling this view, -1 being
        // MATCH_PARENT for both sizes.
        LayoutBuildingBinding inflate = LayoutBuildingBinding.inflate(LayoutInflater.from(getContext()));
        binding = inflate;
        addView(inflate.getRoot(), new RelativeLayout.LayoutParams(-1, -1));
        binding.buildingSvgaImage.setFillMode(SVGAImageView.FillMode.Backward);
        binding.createPendingImage.setVisibility(INVISIBLE);

        // pagListener is registered once here; it hides the SVGA image when PAG frames start.
        binding.buildingPagImage.addListener(pagListener);

        //解锁动画
        binding.stateUnlockImage.setLoops(1);
        // The unlock animation plays a single loop; on finish it either raises the download badge
        // for an uninstalled pack, growing the state layout from its bottom-left corner, or clears
        // the lock snapshot and refreshes so the badge matches the new lock state.
        binding.stateUnlockImage.setCallback(new SVGACallback() {

            @Override
            public void onFinished() {
                binding.stateLayout.setVisibility(GONE);
                setLockFlags(false);
                if (isUninstalled()) {
                    binding.stateUnlockImage.setVisibility(GONE);
                    //未下载，播放下载按钮上拉动画
                    binding.stateIconBgView.setVisibility(VISIBLE);
                    binding.stateIconImage.setVisibility(VISIBLE);
                    binding.stateIconImage.setImageResource(R.drawable.game_state_uninstall);
                    binding.stateLayout.setPivotY(binding.stateLayout.getHeight());
                    binding.stateLayout.setPivotX(0f);
                    CityAniHelper.startViewScaleInAni(binding.stateLayout);
                } else {
                    //已下载，需要重新判断解锁状态
                    setLockFlags(false);
                    refreshState();
                }
            }

            @Override
            public void onStep(int frame, double percentage) {
                // Hides the badge icons on the first frame step of the unlock animation; once the
                // background view is GONE, later steps skip the work.
                if (binding.stateIconBgView.getVisibility() != GONE) {
                    binding.stateIconBgView.setVisibility(GONE);
                    binding.stateIconImage.setVisibility(GONE);
                    binding.stateIconSubsImage.setVisibility(GONE);

                }
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onPause() {

            }
        });

        // onRepeat fires when the construction list finishes a pass; view changes are posted to
        // the city handler, and the choice between completion and plain refresh rests on progress,
        // which updateDownloadProgress sets to 100 before finishing the current step when the
        // download completes.
        binding.createCzImage.setCallback(new BBSVGAImageView.Callback() {

            @Override
            public void onRepeat() {
                binding.createCzImage.stop();

                //暂停锤击声
                HomeSoundManager.getInstance().pauseHammer(getPackName());

                CityHelper.getCityHandler(getCityType()).post(() -> {
                    binding.createCzImage.setVisibility(INVISIBLE);
                    binding.progressBar.setVisibility(INVISIBLE);
                    if (progress == 100) {
                        //如果当前进度是100，播放完成动画
                        playProgressScaleOut();
                        playCompletedAni();
                    } else {
                        //未建造完成恢复显示正常
                        refreshState();
                        if (isShowingLock()) {
                            CityAniHelper.startViewScaleInAni(binding.stateLayout);
                        }
                    }
                });
                LogUtil.printBorder().e("City", "onRepeat");
            }

            @Override
            public void onStepStart(SVGAData fragmentData, boolean isLastTime) {
                // Steps are matched by name: the start step raises the progress bar, plays a pop
                // sound on the visible page and starts the matching createYwImage list; the
                // downloading step starts its list only on its last repetition; any step other
                // than the completed one keeps the hammer sound going.
                if (fragmentData != null) {
                    if (TextUtils.equals(fragmentData.name, "SVGA_NAME_CREATE_START_CZ")) {
                        //处理进度条动画
                        if (binding.progressBar.getVisibility() != VISIBLE) {
                            playProgressScaleIn();
                        }

                        if (CityHelper.getCurPageIndex() == pageIndex) {
                            HomeSoundManager.getInstance().playSound(R.raw.bubble_pop);
                        }

                        //播放烟
                        if (!binding.createYwImage.isAnimating()) {
                            ywSvgaDataList = CityHelper.getStartDownloadSVGADataList();
                            playCreateYwAni(ywSvgaDataList);
                        }
                    } else if (isLastTime) {
                        if (TextUtils.equals(fragmentData.name, "SVGA_NAME_CREATE_DOWNLOADING_CZ")) {
                            //播放烟
                            if (!binding.createYwImage.isAnimating()) {
                                ywSvgaDataList = CityHelper.getDownloadingSVGADataList();
                                playCreateYwAni(ywSvgaDataList);
                            }
                        }
                    }
                    if (TextUtils.equals(fragmentData.name, "SVGA_NAME_CREATE_COMPLETED_CZ")) {
                        //暂停锤击声
                        HomeSoundManager.getInstance().pauseHammer(getPackName());
                    } else {
                        //播放锤击声
                        if (!HomeSoundManager.getInstance().isHammerPlaying(getPackName())) {
                            // After the 200 ms delay the page is checked again, since the user may
                            // have left the page meanwhile and the hammer must then not start.
                            ThreadManager.delay(() -> {
                                if (CityHelper.getCurPageIndex() == pageIndex) {
                                    HomeSoundManager.getInstance().playHammer(getPackName());
                                }
                            }, 200);
                        }
                    }
                }
            }
        });
        // This layer is stopped and hidden after one pass of its list; its sounds fire only on the
        // last repetition of a step and only while the page is shown.
        binding.createYwImage.setCallback(new BBSVGAImageView.Callback() {

            @Override
            public void onRepeat() {
                binding.createYwImage.stop();
                binding.createYwImage.setVisibility(INVISIBLE);
            }

            @Override
            public void onStepStart(SVGAData fragmentData, boolean isLastTime) {
                if (!isLastTime) {
                    return;
                }
                if (CityHelper.getCurPageIndex() == pageIndex) {
                    if (TextUtils.equals(fragmentData.name, "SVGA_NAME_CREATE_START_YW")) {
                        HomeSoundManager.getInstance().playSound(R.raw.wood_pale_up);
                    }
                    if (TextUtils.equals(fragmentData.name, "SVGA_NAME_CREATE_DOWNLOADING_YW")) {
                        HomeSoundManager.getInstance().playSound(R.raw.smoke_appear);
                    }
                    if (TextUtils.equals(fragmentData.name, "SVGA_NAME_CREATE_COMPLETED_YW")) {
                        HomeSoundManager.getInstance().playSound(R.raw.wood_pale_down);
                        //延时播放烟消失音效
                        ThreadManager.delay(
                                () -> HomeSoundManager.getInstance().playSound(R.raw.smoke_disappear),
                                100
                        );
                    }
                }
            }
        });

    }

    /**
     * 播放解锁动画
     */
    protected void playUnlockAni() {
        // Made visible before playing so the callback registered in initView can finish the unlock
        // flow.
        binding.stateUnlockImage.setVisibility(VISIBLE);
        binding.stateUnlockImage.play("city_main/home/lock_ani_unlock.svga");
    }

    protected String getCityType() {
        // Returns null before setData; several callers pass the result straight to
        // CityHelper.getCityHandler and HomeSoundManager.
        if (buildingItem != null) {
            return buildingItem.getCityType();
        }
        return null;
    }

    protected String getPackName() {
        if (buildingItem != null) {
            return buildingItem.getPackName();
        }
        return null;
    }

    /**
     * Kept as one instance so onResume can post it and onPause can remove the same object; a new
     * method reference at each call would not match the posted one.
     */
    private final Runnable refreshRunnable = this::refreshOnce;

    /**
     * Armed by setData, attach and resetState and cleared by refreshOnce, so the full refresh runs
     * at most once per arming however often refreshOnce is posted.
     */
    boolean pendingRefresh = true;

    private void refreshOnce() {
        // No-op without an item or when already refreshed since the last arming.
        if (buildingItem == null || !pendingRefresh) {
            return;
        }
        pendingRefresh = false;
        //刷新首页状态与下载信息
        refreshState();
        subscribeDownloadInfo();
    }

    /**
     * 创建烟雾动画
     */
    private void playCreateYwAni(List<SVGAData> svgaDataList) {
        // Under the memory limit the layer stays hidden and idle, so the callers' isAnimating
        // checks keep returning false and each call stays a no-op.
        if (UIUtil.needLimitMemoryUsage()) {
            //不播放
        } else {
            binding.createYwImage.setVisibility(VISIBLE);
            binding.createYwImage.playList("city_main/home/building_create_yw.svga", svgaDataList);
        }
    }

    /**
     * Runs after the 1000 ms delay set by scheduleDownloadCheck; the file extension of the item's
     * animation resource picks SVGA or PAG, and an empty or other resource leaves the static image
     * as it is.
     */
    private final Runnable buildingAniTask = new Runnable() {

        @Override
        public void run() {
            if (binding == null || buildingItem == null) {
                return;
            }
            //播放建筑动画
            String aniRes = buildingItem.getSvgaResource();
            if (TextUtils.isEmpty(aniRes)) {
                //无动画资源
            } else if (aniRes.endsWith(".svga")) {
                // SVGA path: the PAG view is hidden so isAniPlaying and pauseAnimations look at
                // the SVGA view.
                binding.buildingSvgaImage.setVisibility(VISIBLE);
                binding.buildingPagImage.setVisibility(GONE);
                CityHelper.showHomeBuildingAni(
                        binding.buildingSvgaImage,
                        buildingItem.getImgResource(),
                        buildingItem.getSvgaResource()
                );
            } else if (aniRes.endsWith(".pag")) {
                playPagAni(aniRes);
            }
        }
    };

    /**
     * 播放pag动画
     */
    private void playPagAni(String aniPath) {
        //配置开启且无需限制内存时才播放
        if (CityConfigManager.getInstance().getCityNetConfig().homeAniEnable() &&
                !UIUtil.needLimitMemoryUsage()) {
            // Showing the PAG view before playing also makes isAniPlaying consult it first.
            binding.buildingPagImage.setVisibility(VISIBLE);
            PAGFile pagFile = (PAGFile) binding.buildingPagImage.getComposition();
            // A composition is reused when its path contains aniPath or is empty; it is loaded
            // from assets only when none exists or a non-empty path names a different file.
            // Example: a view that already holds the same asset just calls play() again on the
            // loaded file.
            if (pagFile == null || (!TextUtils.isEmpty(pagFile.path()) && !pagFile.path().contains(aniPath))) {
                pagFile = PAGFile.Load(binding.getRoot().getContext().getAssets(), aniPath);
                binding.buildingPagImage.setComposition(pagFile);
                // A repeat count of 0 makes libpag loop the animation without end.
                binding.buildingPagImage.setRepeatCount(0);
            }

            binding.buildingPagImage.play();
        } else {
            // When disabled or memory-limited the PAG view is hidden and nothing plays; the SVGA
            // view is left as it was.
            binding.buildingPagImage.setVisibility(GONE);
        }
    }

    /**
     * 判断是否正在播放动画
     */
    private boolean isAniPlaying() {
        // The PAG view wins when both are visible; with neither visible the building counts as
        // idle.
        if (binding.buildingPagImage.getVisibility() == VISIBLE) {
            return binding.buildingPagImage.isPlaying();
        } else if (binding.buildingSvgaImage.getVisibility() == VISIBLE) {
            return binding.buildingSvgaImage.isAnimating();
        }
        return false;
    }

    /**
     * 延时播放建筑动画
     */
    private void scheduleDownloadCheck() {

        // Reschedules only when no building animation runs. Example: a call at t=1000 ms posts the
        // task for about t=2000; a call at t=1050 is skipped (50 < 100) and the earlier post
        // stands; a call at t=1200 cancels it and posts for about t=2200. Math.abs keeps a
        // backward clock change from blocking rescheduling.
        if (!isAniPlaying()) {
            long curTime = System.currentTimeMillis();
            if (Math.abs(curTime - lastRefreshTime) >= 100L) {
                lastRefreshTime = curTime;
                //延时播放建筑动画
                HandlerUtil.cancel(buildingAniTask);
                HandlerUtil.postTaskDelay(buildingAniTask, 1000L);
            }
        }
        //更新下载进度信息
        subscribeDownloadInfo();
    }

    /**
     * 展示建筑图片
     */
    private void showBuildingImage() {
        // Shows the item's static drawable; a resource id of 0 means none, and the view's
        // visibility and image are then left unchanged.
        if (buildingItem != null) {
            int resId = buildingItem.getImgResource();
            if (resId != 0) {
                binding.buildingSvgaImage.setVisibility(VISIBLE);
                binding.buildingSvgaImage.setImageResource(resId);
            }
        }
    }

    /**
     * 更新解锁信息
     */
    private void updateLockState() {
        //更新锁的图片
        if (CityPurchaseManager.getInstance().showLock(buildingItem)) {
            // The subscription badge image follows the purchase lock alone and is set whether or
            // not the badge is shown below.
            binding.stateIconSubsImage.setImageResource(R.drawable.lock_state_unpurchased);
        } else {
            binding.stateIconSubsImage.setImageResource(R.drawable.lock_state_purchased);
        }

        //优先判断权益包状态
        if (SubsManager.getInstance()
                .isSubsShowed()) {
            // While the subscription state is shown it overrides every other badge and forces full
            // opacity, undoing any alpha left by the subscription fade animators.
            binding.stateIconBgView.setVisibility(VISIBLE);
            binding.stateIconSubsImage.setVisibility(VISIBLE);
            binding.stateIconImage.setVisibility(INVISIBLE);
            binding.stateLayout.setVisibility(VISIBLE);
            binding.stateIconSubsImage.setImageAlpha(255);
            binding.stateIconImage.setAlpha(1f);
            binding.stateLayout.setAlpha(1f);

            return;
        } else {
            // During pending or downloading the badge is hidden only while construction is
            // animating; otherwise its current visibility is kept.
            if (status == STATE_PENDING || status == STATE_DOWNLOADING) {
                //下载中不显示图标
                if (isBuildingAnimating()) {
                    //建造动画中不显示
                    binding.stateLayout.setVisibility(INVISIBLE);
                }
            } else if (isShowingLock()) {
                //锁定状态显示图标
                binding.stateIconBgView.setVisibility(VISIBLE);
                binding.stateLayout.setVisibility(VISIBLE);

                // A locked pack with remaining trial count shows the try icon instead of the
                // locked icon.
                if (CityPurchaseManager.getInstance()
                        .hasTryCount(buildingItem.getPackName())) {
                    binding.stateIconImage.setImageResource(R.drawable.lock_state_try);
                } else {
                    binding.stateIconImage.setImageResource(R.drawable.lock_state_locked);
                }

                binding.stateIconImage.setVisibility(VISIBLE);
                binding.stateIconSubsImage.setVisibility(INVISIBLE);
            } else if (isUninstalled()) {
                //未下载显示下载图标
                binding.stateIconImage.setImageResource(R.drawable.game_state_uninstall);
                binding.stateIconSubsImage.setVisibility(INVISIBLE);
                binding.stateIconImage.setVisibility(VISIBLE);
                binding.stateIconBgView.setVisibility(VISIBLE);
                binding.stateLayout.setVisibility(VISIBLE);
            } else {
                //已下载不显示
                binding.stateIconSubsImage.setVisibility(INVISIBLE);
                binding.stateIconImage.setVisibility(INVISIBLE);
                binding.stateIconBgView.setVisibility(INVISIBLE);
                binding.stateLayout.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * 设置是否显示进度条
     */
    protected void setLockFlags(boolean showPro) {
        // showPro true freezes the current lock into the snapshot read by isShowingLock; with
        // false, locked is still written but isShowingLock ignores it because showProgress is
        // false.
        showProgress = showPro;
        locked = CityPurchaseManager.getInstance().showLock(buildingItem);
    }

    private void resetState() {
        // Returns the tile to idle: refresh re-armed, building animation cancelled, unlock
        // animation stopped, progress cleared through the -1 path, download subscription dropped
        // and hammer paused off the calling thread; the world subscription stays.
        pendingRefresh = true;
        //取消建筑动画
        cancelPendingAni();

        //停止解锁动画
        if (binding.stateUnlockImage.isAnimating()) {
            binding.stateUnlockImage.stop();
        }

        //清理所有变量
        czSvgaDataList = null;
        ywSvgaDataList = null;

        //重置状态与进度条
        status = STATE_IDLE;
        setProgress(-1);
        //取消下载信息订阅
        unsubscribeDownload();
        //暂停锤击声
        ThreadManager.run(() -> HomeSoundManager.getInstance().pauseHammer(getPackName()));

    }

    /**
     * 立即取消pag和svga的动画
     */
    private void cancelPendingAni() {
        //取消延时的建筑动画
        HandlerUtil.cancel(buildingAniTask);
        //暂停正在播放的动画
        if (isAniPlaying()) {
            // The delayed task was cancelled first, so a building animation queued by
            // scheduleDownloadCheck cannot start after this pause.
            pauseAnimations();
        }
    }

    /**
     * 暂停建筑动画
     */
    private void pauseAnimations() {
        // Pauses rather than stops, and touches only the visible building view.
        if (binding.buildingSvgaImage.getVisibility() == VISIBLE) {
            binding.buildingSvgaImage.pauseAnimation();
        }
        if (binding.buildingPagImage.getVisibility() == VISIBLE) {
            binding.buildingPagImage.pause();
        }
    }

    /**
     * 设置进度
     */
    private void setProgress(final int newProgress) {
        // -1 is the clear sentinel: it stops the createYwImage, construction and pending layers,
        // drops both data lists and hides the bar at 0; any other value only moves the bar.
        // Example: setProgress(42) leaves every animation running and shows 42 on the bar.
        progress = newProgress;
        if (newProgress == -1) {
            //取消所有svga动画
            if (binding.createYwImage.isAnimating()) {
                binding.createYwImage.stop();
            }
            binding.createYwImage.setVisibility(INVISIBLE);

            if (binding.createCzImage.isAnimating()) {
                binding.createCzImage.stop();
            }
            binding.createCzImage.setVisibility(INVISIBLE);

            binding.createPendingImage.setVisibility(INVISIBLE);

            if (binding.createPendingImage.isAnimating()) {
                binding.createPendingImage.stop();
            }
            ywSvgaDataList = null;
            czSvgaDataList = null;

            //隐藏进度条
            binding.progressBar.setProgress(0);
            binding.progressBar.setVisibility(INVISIBLE);

        } else {
            binding.progressBar.setProgress(newProgress);
        }
    }

    private void playProgressScaleIn() {
        // Double-checked guard: the outer test skips the lock in the common case, and the checks
        // repeat inside the block synchronized on the progress bar so two callers cannot create
        // two animators; an already visible bar needs no scale-in.
        if (scaleInAnimator == null) {
            if (binding.progressBar
                    .getVisibility() == VISIBLE) {
                return;
            }
            synchronized (binding.progressBar) {
                if (scaleInAnimator != null) {
                    return;
                }
                if (binding.progressBar
                        .getVisibility() == VISIBLE) {
                    return;
                }

                //缩放显示动画
                scaleInAnimator = ValueAnimator.ofFloat(0f, 1f);
                // After a 200 ms start delay the bar grows from scale 0 to 1 over 233 ms; the
                // start listener zeroes the scale before making the bar visible.
                scaleInAnimator.setDuration(233);
                scaleInAnimator.setStartDelay(200);
                scaleInAnimator.addUpdateListener(animation -> {
                    float scaleRate = (float) animation.getAnimatedValue();
                    binding.progressBar.setScaleX(scaleRate);
                    binding.progressBar.setScaleY(scaleRate);
                });
                scaleInAnimator.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        binding.progressBar.setScaleX(0f);
                        binding.progressBar.setScaleY(0f);
                        binding.progressBar.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        //结束后全部归位
                        binding.progressBar.setScaleX(1f);
                        binding.progressBar.setScaleY(1f);
                        //清空动画
                        scaleInAnimator = null;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        //结束后全部归位
                        binding.progressBar.setScaleX(1f);
                        binding.progressBar.setScaleY(1f);
                        //清空动画
                        scaleInAnimator = null;
                    }
                });
                scaleInAnimator.start();
            }
        }
    }

    private void playIdleStarAni() {
        //切换为idle动画
        binding.createStarImage.setVisibility(VISIBLE);
        // The callback is cleared before the idle list plays, so the star repeat handler set by
        // playCompletedAni cannot fire again and rewrite status.
        binding.createStarImage.setCallback((BBSVGAImageView.Callback) null);
        binding.createStarImage.playList(
                "city_main/home/building_create_star.svga",
                CityHelper.getDownloadCompletedIdleSVGAData()
        );
    }

    /**
     * 播放pending动画
     */
    private void showPendingState(boolean animated) {
        //鉴权成功
        if (SubsManager.getInstance().isSubsShowed()) {
            return;
        }
        // Construction data lists are dropped, and the scale is reset to 1 because
        // scaleOutThenDownload may have left the pending view shrunk to 0.
        czSvgaDataList = null;
        ywSvgaDataList = null;
        binding.createPendingImage.setVisibility(VISIBLE);
        //重置缩放
        binding.createPendingImage.setScaleX(1f);
        binding.createPendingImage.setScaleY(1f);

        //播放pending动画
        if (!binding.createPendingImage
                .isAnimating()) {
            // Starting only when idle keeps the pending loop from restarting on every refresh.
            binding.createPendingImage.playList(
                    "city_main/home/building_pending.svga",
                    CityHelper.getPendingDataList()
            );
        }
        //隐藏建造动画与状态栏
        binding.createCzImage.setVisibility(INVISIBLE);
        binding.createYwImage.setVisibility(INVISIBLE);
        binding.stateLayout.setVisibility(INVISIBLE);
        // animated is the playStartDownloadSVGA flag from updateStatus: true for a download event,
        // which scales the bar in, false for refreshState, which shows it at once.
        if (animated) {
            //首页刷新状态，播放进度条显示动画
            playProgressScaleIn();
        } else {
            binding.progressBar.setVisibility(VISIBLE);
        }
    }

    /**
     * 播放下载中动画
     */
    private void playCzDownloadAni(boolean playStartDownloadSVGA) {
        //取消pending动画
        binding.createPendingImage.stop();
        // The pending view is stopped and hidden first because the construction animation takes
        // its place.
        binding.createPendingImage.setVisibility(INVISIBLE);
        PackDownloadInfo downloadInfo = PackDownloadDataManager.getInstance()
                .getDownloadInfo(buildingItem.getPackName());
        // With current download info, the data list may be prepared and progress or completion
        // applied before the layer starts.
        if (downloadInfo != null) {
            prepareDownloadList(downloadInfo, playStartDownloadSVGA);
            updateDownloadProgress(downloadInfo);
        }
        //控件显示设置
        binding.createCzImage.setVisibility(VISIBLE);
        //播放svga
        if (playStartDownloadSVGA) {
            // The start variant is chosen only when coming from pending, as passed down by
            // scaleOutThenDownload.
            czSvgaDataList = CityHelper.getStartDownloadSVGADataList_Cz();
        } else {
            czSvgaDataList = CityHelper.getDownloadingSVGADataList_Cz();
        }
        if (binding.createCzImage
                .isAnimating()) {
            binding.createCzImage.stop();
        }
        binding.createCzImage.playList("city_main/home/building_create_cz.svga",
                czSvgaDataList
        );
        //隐藏状态栏
        binding.stateLayout.setVisibility(INVISIBLE);
        // For the start variant the bar is left as is and the START_CZ step callback scales it in;
        // otherwise it is shown directly.
        if (!playStartDownloadSVGA) {
            binding.progressBar.setVisibility(VISIBLE);
        }
    }

    /**
     * 重置鉴权状态
     */
    private void resetSubsState() {
        //隐藏pending动画
        binding.createPendingImage.stop();
        // Used while the subscription state is shown: the pending view is stopped, the other
        // construction layers are paused and hidden, and progress is then cleared through the -1
        // path.
        binding.createPendingImage.setVisibility(INVISIBLE);

        //暂停并隐藏建造动画
        if (binding.createYwImage.isAnimating()) {
            binding.createYwImage.pause();
        }
        binding.createYwImage.setVisibility(INVISIBLE);
        if (binding.createCzImage.isAnimating()) {
            binding.createCzImage.pause();
        }
        binding.createCzImage.setVisibility(INVISIBLE);

        //清空数据
        ywSvgaDataList = null;
        czSvgaDataList = null;
        //重置进度
        setProgress(-1);
    }

    /**
     * 根据包名更新状态
     */
    private void updateStatus(final boolean playStartDownloadSVGA) {
        //刷新当前控件状态
        if (buildingItem == null) {
            return;
        }
        // Status is recomputed on every call and the switch below applies the visuals for the new
        // status; oldStatus only matters for the pending-to-downloading transition.
        int oldStatus = status;
        this.status = computeStatus(playStartDownloadSVGA);
        LogUtil.e("PluginPackManager", buildingItem.getPackName() + ",status:" + status);
        // Example: the previous status was PENDING and a download event computes DOWNLOADING, so
        // scaleOutThenDownload(true) shrinks the pending view and then plays the start-download
        // construction list; a refresh that finds DOWNLOADING with an earlier DOWNLOADING passes
        // false and plays the ongoing list.
        switch (status) {
            case STATE_DOWNLOADING:
                //从pending切换时先缩放隐藏pending动画
                scaleOutThenDownload(oldStatus == STATE_PENDING);
                break;
            case STATE_PENDING:
                //开始播放pending，同时顶部层叠播放进度条动画
                showPendingState(playStartDownloadSVGA);
                break;
            case STATE_INSTALLED:
                //停止所有其他动画
                resetAnimations();
                break;
            case STATE_NOT_INSTALLED:
                //停止所有其他动画
                if (isShowingLock()) {
                    //锁定状态重置所有动画
                    resetAnimations();
                } else {
                    //重置下载状态
                    resetDownloadState();
                }
                break;
            case STATE_UNLOCKED:
                // The star idle loop plays only for the pack stored as the last download in
                // AppGlobal; any other unlocked tile hides its star.
                if (TextUtils.equals(AppGlobal.getString("GLOBAL_LAST_DOWNLOAD_PACK_NAME"), buildingItem
                        .getPackName()) && status == STATE_UNLOCKED) {
                    playIdleStarAni();
                } else {
                    hideStarAni();
                }
                break;
            default:
                break;
        }
    }

    private void playProgressScaleOut() {
        // The bar shrinks from 1 to 0 over 200 ms and ends GONE at full scale again; only a normal
        // end raises the lock badge, a cancel does not.
        ValueAnimator scaleOutAnimator = ValueAnimator.ofFloat(1f, 0f);
        scaleOutAnimator.setDuration(200);
        scaleOutAnimator.addUpdateListener(animation -> {
            float scaleRate = (float) animation.getAnimatedValue();
            binding.progressBar.setScaleX(scaleRate);
            binding.progressBar.setScaleY(scaleRate);
        });
        scaleOutAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                binding.progressBar.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                binding.progressBar.setVisibility(GONE);
                //结束后全部归位
                binding.progressBar.setScaleX(1f);
                binding.progressBar.setScaleY(1f);
                if (isShowingLock()) {
                    CityAniHelper.startViewScaleInAni(binding.stateLayout);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                binding.progressBar.setVisibility(GONE);
                //结束后全部归位
                binding.progressBar.setScaleX(1f);
                binding.progressBar
                        .setScaleY(1f);
            }
        });
        scaleOutAnimator.start();
    }

    /**
     * 播放建造完成动画：
     * ->1.完成音效
     * ->2.星星动画
     * ->3.房屋缩放
     */
    private void playCompletedAni() {
        //播放建造完成的音效
        if (CityHelper.getCurPageIndex() == pageIndex) {
            HomeSoundManager.getInstance().playSound(R.raw.construction_completed);
        }

        //①播放星星svga
        binding.createStarImage.setVisibility(VISIBLE);
        // The star plays the file once; its callback then stops it, marks the tile UNLOCKED and
        // posts a PackActionREFRESH_ITEM world event that the world subscriptions handle.
        binding.createStarImage.play("city_main/home/building_create_star.svga");

        //②设置addCallback
        binding.createStarImage.setCallback(new BBSVGAImageView.Callback() {

            @Override
            public void onRepeat() {
                binding.createStarImage
                        .stop();

                //更新为已建造完成状态
                status = STATE_UNLOCKED;

                //刷新所有状态
                RxBus.get()
                        .post("rxbus_tag_world_activity", new WorldRxBean("PackActionREFRESH_ITEM"));

            }
        });

        //③设置缩放动画
        AnimatorSet aniSet = new AnimatorSet();

        // Four vertical-scale animators cover 1 to 1.2 (233 ms after a 100 ms delay), 1.2 to 0.9,
        // 0.9 to 1.1 and 1.1 to 1 (100 ms each); each writes this view's scaleY directly.
        ValueAnimator spAniSP = ValueAnimator.ofFloat(1f, 1.2f);
        spAniSP.setDuration(233);
        spAniSP.setStartDelay(100);
        spAniSP.addUpdateListener(animation -> setScaleY((float) animation.getAnimatedValue()));

        ValueAnimator spAniPS = ValueAnimator.ofFloat(1.2f, 0.9f);
        spAniPS.setDuration(100);
        spAniPS.addUpdateListener(animation -> setScaleY((float) animation.getAnimatedValue()));

        ValueAnimator spAniSP2 = ValueAnimator.ofFloat(0.9f, 1.1f);
        spAniSP2.setDuration(100);
        spAniSP2.addUpdateListener(animation -> setScaleY((float) animation.getAnimatedValue()));

        ValueAnimator spAniPS2 = ValueAnimator.ofFloat(1.1f, 1f);
        spAniPS2.setDuration(100);
        spAniPS2.addUpdateListener(animation -> setScaleY((float) animation.getAnimatedValue()));

        aniSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                // Scaling about the bottom edge keeps the building's base fixed; end and cancel
                // restore scale 1 and the centre pivot.
                setPivotY(getHeight());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setScaleY(1f);
                setPivotY(getHeight() / 2f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                setScaleY(1f);
                setPivotY(getHeight() / 2f);
            }
        });
        aniSet.play(spAniSP).before(spAniPS).before(spAniSP2).before(spAniPS2);
        aniSet.start();
    }

    private void hideStarAni() {
        // Pauses rather than stops, then hides the star.
        if (binding.createStarImage.isAnimating()) {
            binding.createStarImage.pause();
        }
        binding.createStarImage.setVisibility(INVISIBLE);
    }

    private void resetDownloadState() {
        // Used for a not-installed tile without a lock: the same clearing as resetAnimations, but
        // the star is left alone.
        binding.createPendingImage.stop();
        binding.createPendingImage.setVisibility(INVISIBLE);
        if (binding.createYwImage.isAnimating()) {
            binding.createYwImage.pause();
        }
        binding.createYwImage.setVisibility(INVISIBLE);

        if (binding.createCzImage.isAnimating()) {
            binding.createCzImage.pause();
        }
        binding.createCzImage.setVisibility(INVISIBLE);

        ywSvgaDataList = null;
        czSvgaDataList = null;
        //重置进度
        setProgress(-1);
    }

    private void subscribeWorldEvents() {
        if (worldSubscription == null) {
            // Created once per attach; events arrive on an RxJava io thread, so each branch posts
            // view work to the city handler and only reads page state directly.
            // onBackpressureBuffer queues bursts instead of failing when the consumer lags.
            worldSubscription = RxBus.get().autoUnRegister("rxbus_tag_world_activity", WorldRxBean.class)
                    .onBackpressureBuffer()
                    .observeOn(Schedulers.io())
                    .subscribe(new Subscriber<WorldRxBean>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(WorldRxBean rxBean) {

                            if ("PackActionREFRESH_ITEM".equals(rxBean.action)) {
                                //更新状态
                                if (buildingItem == null) {
                                    return;
                                }
                                // An event carrying a pack name refreshes only the tile for that
                                // pack; an empty value refreshes each subscribed tile that has an
                                // item.
                                if (!TextUtils.isEmpty(rxBean.value) && !TextUtils.equals(
                                        rxBean.value,
                                        buildingItem.getPackName()
                                )) {
                                    return;
                                }
                                CityHelper.getCityHandler(getCityType()).post(() -> refreshState());
                            } else if ("SUBS_ENTER_START".equals(rxBean.action)) {
                                // Subscription entry on the visible page fades the subscription
                                // badge in; on other pages the icons switch at once without
                                // animation.
                                CityHelper.getCityHandler(getCityType()).post(() -> {
                                    //开通鉴权
                                    if (CityHelper.getCurPageIndex() == pageIndex) {
                                        playSubsEnterAni();
                                    } else {
                                        //更新锁信息
                                        binding.stateIconSubsImage.setImageAlpha(255);
                                        binding.stateIconSubsImage.setVisibility(VISIBLE);
                                        binding.stateIconImage.setVisibility(INVISIBLE);
                                    }
                                });
                            } else if ("SUBS_EXIST_START".equals(rxBean.action)) {
                                // Subscription exit mirrors entry: animated fade on the visible
                                // page, immediate icon switch elsewhere.
                                CityHelper.getCityHandler(getCityType()).post(() -> {
                                    //存在鉴权
                                    if (CityHelper.getCurPageIndex() == pageIndex) {
                                        playSubsExistAni();
                                    } else {
                                        //更新锁信息
                                        binding.stateIconSubsImage.setVisibility(INVISIBLE);
                                        binding.stateIconImage.setVisibility(VISIBLE);
                                    }
                                });

                            } else if ("PackActionSUBS_SHOWED".equals(rxBean.action)) {
                                //鉴权完成
                                if (!isCurrentPage()) {
                                    return;
                                }
                                // setLockFlags(true) freezes the current lock before the refresh,
                                // so the lock badge stays until an unlock check clears it.
                                CityHelper.getCityHandler(getCityType()).post(() -> {
                                    setLockFlags(true);
                                    refreshState();
                                });
                            } else if ("PackActionLOCKED_UNLOCK_STATE".equals(rxBean.action)) {
                                //锁定
                                if (!isCurrentPage()) {
                                    return;
                                }
                                CityHelper.getCityHandler(getCityType()).post(() -> setLockFlags(true));
                            } else if ("PackActionCHECK_UNLOCK_ANI".equals(rxBean.action)) {
                                //解锁
                                if (!isCurrentPage()) {
                                    // Off-page tiles only clear the snapshot; the visible tile
                                    // plays the unlock animation when it still shows a lock and
                                    // the event asks for it for this pack, otherwise it clears the
                                    // snapshot and refreshes.
                                    CityHelper.getCityHandler(getCityType()).post(() -> setLockFlags(false));
                                    return;
                                }
                                CityHelper.getCityHandler(getCityType()).post(() -> {
                                    if (isShowingLock() && rxBean.needStartUnLockAni(buildingItem.getPackName())) {
                                        playUnlockAni();
                                    } else {
                                        //重置并刷新状态
                                        setLockFlags(false);
                                        refreshState();
                                    }
                                });
                            }
                        }
                    });
        }
    }

    private void unsubscribeWorld() {
        // Called from onDetachedFromWindow; nulling the field lets the next attach subscribe
        // again.
        if (worldSubscription != null) {
            worldSubscription.unsubscribe();
            worldSubscription = null;
        }
    }

    private void subscribeDownloadInfo() {
        // At most one download subscription exists; resetState removes it through
        // unsubscribeDownload, after which the next refresh subscribes again.
        if (buildingItem == null || downloadSubscription != null) {
            return;
        }
        // The bar and construction layers are cleared first, then seeded from the current download
        // info so a tile shown mid-download starts at the right progress before any new event
        // arrives.
        setProgress(-1);
        PackDownloadInfo downloadInfo = PackDownloadDataManager.getInstance()
                .getDownloadInfo(buildingItem.getPackName());
        if (downloadInfo != null) {
            LogUtil.printBorder().e("Test338",downloadInfo);
            updateDownloadProgress(downloadInfo);
        }

        downloadSubscription = RxBus.get()
                .autoUnRegister("PackDownloadInfo", PackDownloadInfo.class)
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
                    public void onNext(PackDownloadInfo downloadInfo) {
                        //判断buildingItem
                        try {
                            if (buildingItem == null || downloadInfo == null) {
                                return;
                            }
                            // Events for other packs are ignored, except that a completed download
                            // elsewhere hides this tile's star when it is UNLOCKED.
                            if (!TextUtils.equals(downloadInfo.getKey(), buildingItem.getPackName())) {
                                if (downloadInfo.getState() == PackDownloadInfo.State.Completed && status == STATE_UNLOCKED) {
                                    //其他子包下载完成，隐藏星星动画
                                    CityHelper.getCityHandler(getCityType()).post(() -> {
                                        hideStarAni();
                                    });
                                }
                                return;
                            }
                            // While the subscription state is shown, progress events for this pack
                            // are dropped entirely.
                            if (SubsManager.getInstance()
                                    .isSubsShowed()) {
                                return;
                            }

                            CityHelper.getCityHandler(getCityType()).post(() -> {

                                LogUtil.e("PluginPackManager", "status:" + status);
                                // computeStatus(true) takes the download branch for any event,
                                // giving PENDING or DOWNLOADING; when that differs from the
                                // current status and the download is not complete, the tile
                                // switches with animations and the badge shrinks toward its
                                // bottom-left corner. Progress is applied afterwards in every
                                // case.
                                if (status != computeStatus(true) && downloadInfo
                                        .getState() != PackDownloadInfo.State.Completed) {
                                    updateStatus(true);
                                    if (binding.stateLayout.getVisibility() == VISIBLE) {
                                        binding.stateLayout.setPivotY(binding.stateLayout.getHeight());
                                        binding.stateLayout.setPivotX(0f);
                                        CityAniHelper.startViewScaleOutAni(binding.stateLayout, false);
                                    }
                                }
                                //更新进度
                                updateDownloadProgress(downloadInfo);
                            });
                        } catch (Exception e) {
                            // Exceptions thrown before the post are caught and logged here, so one
                            // bad event does not reach onError and end the subscription.
                            LogUtil.e(e);
                        }
                    }
                });
    }

    private void unsubscribeDownload() {
        // Nulling the field lets subscribeDownloadInfo create a new subscription later.
        if (downloadSubscription != null) {
            downloadSubscription.unsubscribe();
            downloadSubscription = null;
        }
    }

    private void playSubsExistAni() {
        //退出鉴权动画
        if (fadeOutAnimator == null) {
            // Built once; the lock and install checks run on each frame and at start and end, so
            // they reflect the state at that moment rather than when the animator was created.
            fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f);
            fadeOutAnimator.setDuration(1000);
            fadeOutAnimator.addUpdateListener(animation -> {
                float aniValue = (float) animation.getAnimatedValue();
                // Example at value 0.5: the subscription image alpha is (int)(0.5 × 255) = 127 and
                // the state icon alpha is 1 - 0.5 = 0.5; when the tile is neither locked nor
                // uninstalled the whole state layout fades instead.
                int imageValue = (int) (aniValue * 255);
                if (isShowingLock() || isUninstalled()) {
                    binding.stateIconSubsImage.setImageAlpha(imageValue);
                    binding.stateIconImage.setAlpha(1f - aniValue);
                } else {
                    binding.stateLayout.setAlpha(aniValue);
                }
            });
            fadeOutAnimator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation) {
                    binding.stateIconSubsImage.setImageAlpha(255);
                    if (isShowingLock() || isUninstalled()) {
                        binding.stateIconImage.setAlpha(0f);
                        binding.stateIconImage.setVisibility(VISIBLE);
                    } else {
                        binding.stateIconImage.setAlpha(1f);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // At the end the subscription badge is hidden and the state icon fully shown;
                    // a tile with no lock whose pack is present also hides the whole layout.
                    binding.stateIconSubsImage.setImageAlpha(0);
                    binding.stateIconImage.setAlpha(1f);
                    binding.stateIconSubsImage.setVisibility(INVISIBLE);
                    binding.stateIconImage.setVisibility(VISIBLE);

                    //无锁且已下载时隐藏状态栏
                    if (!isShowingLock() && !isUninstalled()) {
                        binding.stateLayout.setVisibility(INVISIBLE);
                    }
                }
            });
        }
        fadeOutAnimator.start();
    }

    private void playSubsEnterAni() {
        // Mirror of playSubsExistAni from 0 to 1: over 1000 ms the subscription badge fades in
        // while the state icon fades out, or the whole layout fades in when there is no lock and
        // the pack is present; here the lock test calls CityPurchaseManager.showLock directly
        // rather than isShowingLock.
        if (lockFadeAnimator == null) {
            lockFadeAnimator = ValueAnimator.ofFloat(0f, 1f);
            lockFadeAnimator.setDuration(1000);
            lockFadeAnimator.addUpdateListener(animation -> {
                float aniValue = (float) animation.getAnimatedValue();
                int aniValueInt = (int) (aniValue * 255);
                if (CityPurchaseManager.getInstance()
                        .showLock(buildingItem) || isUninstalled()) {
                    binding.stateIconSubsImage.setImageAlpha(aniValueInt);
                    binding.stateIconImage.setAlpha(1f - aniValue);
                } else {
                    binding.stateLayout.setAlpha(aniValue);
                }
            });
            lockFadeAnimator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation) {
                    binding.stateIconImage.setAlpha(1f);
                    if (CityPurchaseManager.getInstance()
                            .showLock(buildingItem) || isUninstalled()) {
                        binding.stateIconSubsImage.setImageAlpha(0);
                        binding.stateLayout.setAlpha(1f);
                    } else {
                        binding.stateIconSubsImage.setImageAlpha(255);
                        binding.stateLayout.setAlpha(0f);
                    }
                    binding.stateIconSubsImage.setVisibility(VISIBLE);
                    binding.stateLayout.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    binding.stateIconSubsImage.setImageAlpha(255);
                    binding.stateIconImage.setAlpha(1f);
                    binding.stateLayout.setAlpha(1f);
                    binding.stateIconImage.setVisibility(INVISIBLE);
                }
            });
        }
        // Construction, pending and star visuals are cleared before the fade so nothing else plays
        // under the subscription badge.
        resetAnimations();
        lockFadeAnimator.start();

    }

    private void resetAnimations() {
        //隐藏pending动画
        binding.createPendingImage.stop();
        // Fullest reset of the tile's construction visuals: pending stopped, the other layers
        // paused and hidden, star hidden, lists dropped, and setProgress(-1) then stops the layers
        // and hides the bar.
        binding.createPendingImage.setVisibility(INVISIBLE);

        //隐藏烟动画
        if (binding.createYwImage.isAnimating()) {
            binding.createYwImage.pause();
        }
        binding.createYwImage.setVisibility(INVISIBLE);

        //重置锤击动画
        if (binding.createCzImage.isAnimating()) {
            binding.createCzImage.pause();
        }
        binding.createCzImage.setVisibility(INVISIBLE);
        hideStarAni();

        //清空数据
        ywSvgaDataList = null;
        czSvgaDataList = null;
        //重置进度
        setProgress(-1);
    }

    private void updateDownloadProgress(PackDownloadInfo downloadInfo) {
        // Only events that have notice enabled and match this tile's pack change anything.
        if (buildingItem == null || downloadInfo == null) {
            return;
        }

        //是否需要开启下载提醒
        boolean isOpenNotice = downloadInfo.isOpenNotice();

        //下载进度通知
        if (!isOpenNotice || !TextUtils.equals(downloadInfo.getKey(), buildingItem.getPackName())) {
            return;
        }
        // Downloading or Waiting only moves the bar.
        if (downloadInfo.getState() == PackDownloadInfo.State.Downloading || downloadInfo.getState() == PackDownloadInfo.State.Waiting) {
            LogUtil.e("Test969", "2222222222222 :" + getPackName());
            setProgress(downloadInfo.getProgress());
        } else if (downloadInfo.getState() == PackDownloadInfo.State.Completed) {
            LogUtil.e("Test969", "333333333333333 :" + getPackName());
            // Completed while constructing: finishing the current step with repeats set to 1 lets
            // the construction list end, and progress 100 tells its repeat callback to play the
            // completion sequence; without animation the bar is simply cleared.
            if (isBuildingAnimating()) {
                finishDownloadAni();
                setProgress(100);
            } else {
                setProgress(-1);
            }
            HomeSoundManager.getInstance().pauseHammer(getPackName());
        } else {
            LogUtil.e("Test969", "4444444444444444 :" + getPackName());
            // Any other state while constructing ends the list the same way but keeps the reported
            // progress, so the repeat callback refreshes instead of completing unless that value
            // is 100; without animation the badge is grown back for a pack that is not installed.
            if (isBuildingAnimating()) {
                //动画中
                finishDownloadAni();
                setProgress(downloadInfo.getProgress());
            } else {
                //未动画
                setProgress(-1);
                if (!PackManager.getInstance().isInstall(buildingItem.getPackName())) {
                    //未下载
                    if (binding.stateLayout.getVisibility() != VISIBLE) {
                        binding.stateLayout.setPivotY(binding.stateLayout.getHeight());
                        binding.stateLayout.setPivotX(0f);
                        CityAniHelper.startViewScaleInAni(binding.stateLayout);
                    }
                } else {
                    //已下载
                }
            }
            HomeSoundManager.getInstance().pauseHammer(getPackName());
        }
    }

    private void finishDownloadAni() {
        LogUtil.printBorder().e("Test998", "11111111111111111111 stopDownloadAni");
        //修改repeat次数，刚好播放一遍
        if (ywSvgaDataList != null) {
            // Setting repeatTimes to 1 on each entry of both lists makes every remaining step play
            // once, and finishCurrentStep ends the step in progress so the next step's onStepStart
            // runs straight away.
            for (SVGAData ywData : ywSvgaDataList) {
                ywData.repeatTimes = 1;
            }
        }

        //修改repeat次数，刚好播放一遍
        if (czSvgaDataList != null) {
            for (SVGAData czData : czSvgaDataList) {
                czData.repeatTimes = 1;
            }
        }
        //直接跳入下一帧的onStepStart回调
        binding.createCzImage.finishCurrentStep();
        binding.createYwImage.finishCurrentStep();
    }

    private void prepareDownloadList(PackDownloadInfo downloadInfo, boolean playStartDownloadSVGA) {
        if (downloadInfo == null) {
            return;
        }
        // Fills czSvgaDataList only when it is null: Downloading or Waiting picks the start or
        // ongoing list by playStartDownloadSVGA, Completed picks the completed list, and other
        // states leave it null.
        if (czSvgaDataList != null) {
            //建造数据已存在
        } else {
            //按照下载状态生成建造数据
            if (downloadInfo.getState() == PackDownloadInfo.State.Downloading || downloadInfo
                    .getState() == PackDownloadInfo.State.Waiting) {
                //下载中，按是否开始下载选择数据
                if (playStartDownloadSVGA) {
                    czSvgaDataList = CityHelper.getStartDownloadSVGADataList_Cz();
                } else {
                    czSvgaDataList = CityHelper.getDownloadingSVGADataList_Cz();
                }
            } else if (downloadInfo.getState() == PackDownloadInfo.State.Completed) {
                //downloadcompleted
                czSvgaDataList = CityHelper.getDownloadCompletedSVGADataList_Cz();
            }
        }
    }

    private void scaleOutThenDownload(boolean pendingToDownload) {
        //鉴权成功
        if (SubsManager.getInstance().isSubsShowed()) {
            return;
        }

        //pending动画播放中时先缩放隐藏
        if (binding.createPendingImage.isAnimating()) {
            // With the pending loop running it shrinks to 0 over 100 ms, is then stopped and
            // hidden, and construction starts only if the page is still current; otherwise
            // construction starts at once.
            AnimatorSet aniSet = new AnimatorSet();

            ValueAnimator spAniSP = ValueAnimator.ofFloat(1f, 0f);
            spAniSP.setDuration(100);
            spAniSP.addUpdateListener(animation -> {
                float aniRate = (float) animation.getAnimatedValue();
                binding.createPendingImage.setScaleX(aniRate);
                binding.createPendingImage.setScaleY(aniRate);
            });
            aniSet.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    //隐藏pending动画
                    binding.createPendingImage.stop();
                    binding.createPendingImage.setVisibility(INVISIBLE);
                    if (CityHelper.getCurPageIndex() == pageIndex) {
                        //播放开始下载动画
                        playCzDownloadAni(pendingToDownload);
                    }
                }
            });
            aniSet.play(spAniSP);
            aniSet.start();
        } else {
            playCzDownloadAni(pendingToDownload);
        }
    }

    private int computeStatus(boolean playStartDownloadSVGA) {
        // Download state wins over install state. Example: a downloading pack reported pending
        // gives STATE_PENDING, else STATE_DOWNLOADING; an installed or default pack gives
        // STATE_UNLOCKED when it matches the last downloaded pack name in AppGlobal, else
        // STATE_INSTALLED. playStartDownloadSVGA true forces the download branch even when
        // PackManager does not report downloading.
        if (buildingItem == null) {
            return STATE_NOT_INSTALLED;
        }
        if (playStartDownloadSVGA || PackManager.getInstance().isDownloading(buildingItem.getPackName())) {
            if (PackManager.getInstance().isPending(getPackName())) {
                return STATE_PENDING;
            }
            return STATE_DOWNLOADING;
        } else if (PackManager.getInstance().isInstall(buildingItem.getPackName())
                || PackManager.getInstance().isDefaultPack(buildingItem.getPackName())) {
            if (TextUtils.equals(AppGlobal.getString("GLOBAL_LAST_DOWNLOAD_PACK_NAME"), buildingItem
                    .getPackName())) {
                return STATE_UNLOCKED;
            }
            return STATE_INSTALLED;
        } else {
            return STATE_NOT_INSTALLED;
        }
    }

    private void showDebugInfo(PackBuildingItem buildingItem) {
        // Debug builds only: shows the pack name and the pack id, or the text null when
        // PackManager has no info for the pack.
        if (BBHelper.isDebug() && buildingItem != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("子包标识:")
                    .append(buildingItem.getPackName())
                    .append("\n子包id:");
            PackInfo packInfo = PackManager.getInstance()
                    .getPackInfo(buildingItem.getPackName());
            if (packInfo != null) {
                builder.append(packInfo.getId());
            } else {
                builder.append("null");
            }
            binding.infoText.setVisibility(VISIBLE);
            binding.infoText.setText(builder);
        }

    }

}
