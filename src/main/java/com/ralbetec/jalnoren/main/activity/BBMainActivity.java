/*
 * Runs the city home screen: a paged, arc-laid-out RecyclerView of cities with download, buy,
 * trial, parent-center and left/right switch controls, a themed background, falling decorations
 * and timed cloud animations. onCreate inflates and wires the layout once, then creates the
 * download handler and subscribes to the "rxbus_tag_world_activity" bus, whose events mostly end
 * in refreshAllUi. showHomePage starts either a jump to a new city's guide or a sequential chain
 * of startup dialogs. The lifecycle callbacks pair up the animations, the download listener and
 * the sounds. Page switches and taps share the scroll flags and the "CommonClick" tag of the Once
 * library, so that a drag or a recent tap blocks further switching.
 */
package com.ralbetec.jalnoren.main.activity;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.base.modules.impl.HomePageManager;
import com.jalnoren.gamecore.bean.WorldRxBean;
import com.jalnoren.managers.AdManager;
import com.jalnoren.managers.CrashExtraInfoManager;
import com.jalnoren.managers.ShutdownManager;
import com.jalnoren.plugin.main.R;
import com.jalnoren.plugin.main.databinding.ActivityCityMainBinding;
import com.jalnoren.plugin.packmanager.data.CityDataManager;
import com.jalnoren.plugin.packmanager.data.CityPurchaseManager;
import com.jalnoren.plugin.packmanager.data.bean.CityItem;
import com.jalnoren.plugin.packmanager.helper.LimitedTimeFreeTrialHelper;
import com.jalnoren.plugins.pao.ParentCenterPao;
import com.jalnoren.plugins.pao.RatePao;
import com.jalnoren.plugins.pao.UpdatePao;
import com.jalnoren.plugins.pao.VerifyPao;
import com.jalnoren.utils.CollectionUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.base.chainevent.ChainEvent;
import com.ralbetec.jalnoren.base.chainevent.ChainEventInterceptor;
import com.ralbetec.jalnoren.base.chainevent.SequentialEventManager;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.baseservice.template.BaseMainActivity;
import com.ralbetec.jalnoren.main.CityHelper;
import com.ralbetec.jalnoren.main.WorldUtil;
import com.ralbetec.jalnoren.main.bean.ActivityResBean;
import com.ralbetec.jalnoren.main.bean.HomeThemeBean;
import com.ralbetec.jalnoren.main.dialog.CloseUseTrafficVerifySwitchDialog;
import com.ralbetec.jalnoren.main.dialog.HomeActivityDialog;
import com.ralbetec.jalnoren.main.dialog.LimitedTimeFreeTrialDialog;
import com.ralbetec.jalnoren.main.home.HomeSoundManager;
import com.ralbetec.jalnoren.main.home.adapter.CityHomeAdapter;
import com.ralbetec.jalnoren.main.home.recyclerview.ArcLayoutManager;
import com.ralbetec.jalnoren.main.home.recyclerview.CityMainRecyclerView;
import com.ralbetec.jalnoren.main.home.recyclerview.RecyclablePagerSnapHelper;
import com.ralbetec.jalnoren.main.home.recyclerview.intercfaces.ICityPageChangeListener;
import com.ralbetec.jalnoren.main.manager.CityAnalyticsHelper;
import com.ralbetec.jalnoren.main.manager.GameDownloadCompletedDeal;
import com.ralbetec.jalnoren.main.manager.GameUpdateManager;
import com.ralbetec.jalnoren.main.manager.HomePageActivityManager;
import com.ralbetec.jalnoren.main.manager.HomeThemeManager;
import com.ralbetec.jalnoren.main.manager.UiManager;
import com.ralbetec.jalnoren.main.subs.SubsManager;
import com.ralbetec.jalnoren.main.subs.helper.SubsUiListener;
import com.ralbetec.jalnoren.main.utils.CityAniHelper;
import com.ralbetec.jalnoren.main.widgets.falling.FallingType;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadInfo;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.utils.RxBus;
import com.superdo.magina.autolayout.util.LayoutUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jonathanfinerty.once.Once;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class BBMainActivity extends BaseMainActivity {

    /**
     * Created once by initLayout during onCreate; every other method dereferences it without a
     * null check, so they must not run before onCreate.
     */
    private ActivityCityMainBinding binding;

    /**
     * Built in initDataAndBus. It is registered in onResume and unregistered in onPause, so
     * download-completion handling is live only while the screen is in the foreground.
     */
    private GameDownloadCompletedDeal gameDownloadDeal;

    private ArcLayoutManager arcLayoutManager;

    private CityHomeAdapter homeAdapter;

    /**
     * Set when the user starts a drag or when code starts a smooth scroll. On the next idle state
     * it decides whether page-view analytics are sent, and then it is cleared.
     */
    private boolean scrollInProgress = false;

    /**
     * True once any nonzero scroll delta is seen and reset on idle. While it is set, taps on buy
     * and download and every page-switch request are ignored.
     */
    private boolean hasScrolled = false;

    /**
     * Set only by the theme interceptor when falling decorations exist. While it is true,
     * start/stopFallingAnim act on the view; stopFalling clears it so that later resumes no longer
     * restart the falling view.
     */
    private boolean isFallingActive = false;

    /**
     * Holds the cloud timer so that onStop, or the timer itself at tick 22, can unsubscribe it.
     */
    private Subscription timerSubscription;

    /**
     * Page index recorded at the last idle scroll state. It is compared with the current index to
     * tell whether a drag really changed the city.
     */
    private int lastPageIndex;

    /**
     * Direction of the latest onScrolled delta. It is true only for dx > 0, so a zero delta counts
     * as false.
     */
    private boolean scrollLeft = true;

    /**
     * Created lazily on the first traffic-verify success and reused afterwards.
     */
    private CloseUseTrafficVerifySwitchDialog closeTrafficVerifyDialog;

    /**
     * Time when the subscription page finished showing. recordStayDuration subtracts it from the
     * dismiss time.
     */
    private long subsShowTime;

    /**
     * The button shows only when the network is active and the current city is not fully
     * downloaded; otherwise it is removed from layout with GONE.
     */
    private void updateDownloadButton() {
        if (NetUtil.isNetActive() && !CityDataManager.getInstance().isCurCityDownloadAll()) {//无网络时 禁用该按钮
            binding.cityRootLayout.downloadAll.setVisibility(View.VISIBLE);
        } else {
            binding.cityRootLayout.downloadAll.setVisibility(View.GONE);
        }
    }

    /**
     * The free-trial badge shows only for a trial city that has not been bought. Buying the city
     * hides it at the next refresh.
     */
    private void updateCityTrailView() {
        CityItem curCityData = CityDataManager.getInstance().getCurCityData();
        if (curCityData.isTrail() && !CityPurchaseManager.getInstance().isCityPurchased(curCityData)) {
            binding.cityRootLayout.layoutFreeTrial.setVisibility(View.VISIBLE);
        } else {
            binding.cityRootLayout.layoutFreeTrial.setVisibility(View.GONE);
        }
    }

    /**
     * Shared refresh called after page changes, bus events, subscription dismissal and onStart. It
     * updates the download button, purchase view, subscription UI and trial badge, in that order.
     */
    private void refreshAllUi() {
        updateDownloadButton();
        binding.cityRootLayout.layoutBuy.refreshPurchaseViewChange(false);
        SubsManager.getInstance().refreshUI();
        updateCityTrailView();
    }

    /**
     * diBg becomes visible only after the theme interceptor loads a background, so pausing or
     * playing it is skipped otherwise.
     */
    private void pauseBackgroundAnim() {
        if (binding.cityRootLayout.diBg.getVisibility() == View.VISIBLE) {
            binding.cityRootLayout.diBg.pause();
        }
    }


    private void startFallingAnim() {
        if (!isFallingActive) {
            return;
        }
        binding.cityRootLayout.fallingView.start();
    }


    /**
     * Held in a field so the same instance can be cancelled in onPause and reposted in onResume.
     */
    private final Runnable resumeAnimRunnable = this::resumeBackgroundAnim;


    /**
     * Restarts the falling decorations, only while isFallingActive is set, and the themed
     * background, only while it is visible.
     */
    private void resumeBackgroundAnim() {
        startFallingAnim();
        if (binding.cityRootLayout.diBg.getVisibility() == View.VISIBLE) {
            binding.cityRootLayout.diBg.play();
        }
    }


    /**
     * Applies safe-area margins. The left switch and the settings layout take marginTop as left
     * padding, while the watch layout and the right switch take marginBottom as right padding.
     * With no top margin the settings layout falls back to 45 layout units.
     */
    @Override
    protected void onNotchUpdate(int marginTop, int marginLeft, int marginBottom, int marginRight) {
        super.onNotchUpdate(marginTop, marginLeft, marginBottom, marginRight);
        if (gameDownloadDeal != null && gameDownloadDeal.getLifecycle() != null) {
            gameDownloadDeal.getLifecycle().onNotchUpdate(marginTop, marginLeft, marginBottom, marginRight);
        }
        binding.cityRootLayout.layoutWatch.setPadding(0, 0, marginBottom, 0);
        binding.cityRootLayout.switchLeft.setPadding(marginTop, 0, 0, 0);
        binding.cityRootLayout.switchRight.setPadding(0, 0, marginBottom, 0);
        if (marginTop > 0) {
            binding.settingLayout.setPadding(marginTop, 0, 0, 0);
        } else {
            binding.settingLayout.setPadding(LayoutUtil.unit2Px(45.0F), 0, 0, 0);
        }

        GameUpdateManager.get().onNotchUpdate(marginTop, marginLeft, marginBottom, marginRight);
    }


    /**
     * Undoes onResume: it stops download callbacks, pauses the subscription music and hammer sound
     * on a worker thread, cancels a pending animation resume, and pauses the falling view and
     * background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        gameDownloadDeal.unRegisterGameDownload();

        ThreadManager.run(() -> {
            HomeSoundManager.getInstance().pauseSubsBgm();
            HomeSoundManager.getInstance().pauseHammer(null);

        });

        // Without this cancel, a pause within 500 ms of a resume would let the delayed runnable
        // restart animations on a paused screen.
        HandlerUtil.cancel(resumeAnimRunnable);
        stopFallingAnim();
        pauseBackgroundAnim();
    }

    /**
     * Stops only the view and keeps isFallingActive. That is why resumeBackgroundAnim can start
     * the decorations again after the next resume.
     */
    private void stopFallingAnim() {
        if (!isFallingActive) {
            return;
        }
        binding.cityRootLayout.fallingView.stop();
    }

    /**
     * The startup dialog chain. startHomeFlow replaces it with a new instance each time it builds
     * the chain.
     */
    private SequentialEventManager startupFlow = null;

    /**
     * On return from a game, an interstitial ad is shown and the game layer is started again. The
     * game-start flag is then cleared on every resume, so this happens once per game exit.
     */
    @Override
    protected void onResume() {
        super.onResume();

        CrashExtraInfoManager.INSTANCE.setExtraInfo("appState", SubsManager.getInstance().isSubsShowed() ? "回到内购页面" : "回到首页");

        LogUtil.e("Test558", "BBMainActivity  onResume:" + (System.currentTimeMillis() - App.APP_START_TIME));

        if (WorldUtil.isGameStart()) {
            LogUtil.e("BBMainActivity", "游戏退出  触发展示广告逻辑");
            AdManager.showInterstitial("子包", null);//展示广告位
            WorldUtil.startGameApplication();//开始启动游戏层
        }
        WorldUtil.setGameStart(false);

        // Unlock feedback runs only when some other code set AppGlobal.startUnLockAni.
        // checkUnlockAnimation clears the flag.
        if (AppGlobal.startUnLockAni) {//显示解锁动画
            checkUnlockAnimation();
        }

        gameDownloadDeal.registerGameDownload();

        AiolosAnalysisManager.getInstance().viewActivating("城市页面_" + CityHelper.getCurCityType());

        // Cancel-then-post keeps at most one pending resume, so animations restart 500 ms after
        // the latest resume.
        HandlerUtil.cancel(resumeAnimRunnable);
        HandlerUtil.postTaskDelay(resumeAnimRunnable, 500L);
    }

    /**
     * Clears the flag first so the check runs once per request. If new packs were bought, it
     * copies the list into the event, clears the source list and plays the unlock sound. The event
     * is posted even when the list is empty, and the bus subscriber answers it with refreshAllUi.
     * Any exception is only printed.
     */
    private void checkUnlockAnimation() {
        try {
            AppGlobal.startUnLockAni = false;
            List newPurchasedPackList = SubsManager.getInstance().getNewPurchasedPackList();
            WorldRxBean worldRxBean = new WorldRxBean("PackActionCHECK_UNLOCK_ANI");
            if (newPurchasedPackList != null && newPurchasedPackList.size() > 0) {
                worldRxBean.packList = new ArrayList<>(newPurchasedPackList);
                SubsManager.getInstance().clearNewPurchasedPackList();
                HomeSoundManager.getInstance().playSound(R.raw.unlock);
            }
            RxBus.get().post("rxbus_tag_world_activity", worldRxBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the subscription page is closed, a new-city guide is pending and the
     * current city is not already that city. For example, a pending guide for a city already on
     * screen gives false.
     */
    public boolean canShowCityGuide() {
        if (SubsManager.getInstance().isSubsShowed()) {
            return false;
        }

        String needShowNewCityType = CityHelper.getNeedShowGuideCityType();
        if (CityHelper.needShowNewCityGuide(needShowNewCityType) && !TextUtils.equals(CityHelper.getCurCityType(), needShowNewCityType)) {
            return true;
        }
        return false;
    }

    /**
     * Starts the cloud timer and refreshes the UI each time the screen becomes visible, and
     * resumes the arc layout manager that onStop paused.
     */
    @Override
    protected void onStart() {
        super.onStart();
        startCloudAnimTimer();
        refreshAllUi();

        if (arcLayoutManager != null) {
            arcLayoutManager.resume();
        }
    }


    /**
     * Stops the cloud timer and pauses and hides all three cloud views, so onStart restarts the
     * sequence from the first cloud alone.
     */
    @Override
    protected void onStop() {
        super.onStop();
        cancelCloudAnimTimer();
        binding.cityRootLayout.svgaYun1.pause();
        binding.cityRootLayout.svgaYun1.setVisibility(View.INVISIBLE);
        binding.cityRootLayout.svgaYun2.pause();
        binding.cityRootLayout.svgaYun2.setVisibility(View.INVISIBLE);
        binding.cityRootLayout.svgaYun3.pause();
        binding.cityRootLayout.svgaYun3.setVisibility(View.INVISIBLE);


        if (binding.cityRootLayout.layoutBuy.isAnimating()) {
            binding.cityRootLayout.svgaYun1.pause();
        }

        if (arcLayoutManager != null) {
            arcLayoutManager.pause();
        }
    }

    @Override
    protected boolean registerOrientationEventListener() {
        return true;
    }

    /**
     * Devices flagged by UIUtil.needLimitMemoryUsage get no clouds. initDataAndBus also skips
     * loading the cloud resources for them.
     */
    private void startCloudAnimTimer() {
        if (UIUtil.needLimitMemoryUsage()) {
            return;
        }

        binding.cityRootLayout.svgaYun1.play();
        binding.cityRootLayout.svgaYun1.setVisibility(View.VISIBLE);

        // Emits tick 0 at once and then one tick per second. Ticks 0–10 show only svgaYun1.
        // Ticks 11–21 add svgaYun2, so it appears about 11 s after start. Tick 22 adds
        // svgaYun3 at about 22 s and ends the timer.
        timerSubscription = Observable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(Long time) {
                if (time >= 11 && time < 22) {
                    if (binding.cityRootLayout.svgaYun2.getVisibility() != View.VISIBLE) {
                        binding.cityRootLayout.svgaYun2.play();
                        binding.cityRootLayout.svgaYun2.setVisibility(View.VISIBLE);
                    }
                } else if (time >= 22) {
                    // Cancelling also nulls the field, so a later onStop finds nothing to
                    // unsubscribe.
                    cancelCloudAnimTimer();//取消定时器
                    if (binding.cityRootLayout.svgaYun3.getVisibility() != View.VISIBLE) {
                        binding.cityRootLayout.svgaYun3.play();
                        binding.cityRootLayout.svgaYun3.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Null-safe and idempotent. Both onStop and the timer's last tick call it, and a second call
     * does nothing.
     */
    private void cancelCloudAnimTimer() {
        try {
            if (timerSubscription != null) {
                timerSubscription.unsubscribe();
                timerSubscription = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the current color only from a ColorDrawable, otherwise it counts as 0. An equal color
     * returns early. A change animates only when asked and when there was a previous color, so the
     * first color is set directly. For example, going from 0 to red sets red at once.
     */
    public void setBgColor(int color, boolean isAnimator) {

        Drawable background = binding.cityRootLayout.contentLayout.getBackground();
        int lastColor = 0;
        if (background instanceof ColorDrawable) {
            lastColor = ((ColorDrawable) background).getColor();
        }
        if (lastColor == color) {
            return;
        }
        if (isAnimator && lastColor != 0) {
            CityAniHelper.startBgColorChangeAni(binding.cityRootLayout.contentLayout, lastColor, color);
        } else {
            binding.cityRootLayout.contentLayout.setBackgroundColor(color);
        }
    }


    /**
     * Unregisters the bus observable that initDataAndBus registered and unbinds both managers that
     * initLayout bound, all before the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        if (worldRxObservable != null) {
            RxBus.get().unregister("rxbus_tag_world_activity", worldRxObservable);
            worldRxObservable = null;
        }
        SubsManager.getInstance().unBind();
        UiManager.getInstance().unbind();

        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.e("Test558", "BBMainActivity  onCreate:" + (System.currentTimeMillis() - App.APP_START_TIME), "Thread:" + Thread.currentThread().getId());
        init();
    }

    /**
     * Always reports true. Only when shouldStartFlow is set does it close the analytics event, run
     * the startup flow, update the trial badge and start the game layer after a delay of 5000 ms
     * on memory-limited devices or 1000 ms otherwise.
     */
    @Override
    public boolean showHomePage(boolean shouldStartFlow, Bundle bundle) {
        CityHelper.setHomePageShowed(true);
        if (shouldStartFlow) {
            CityAnalyticsHelper.endEvent("121a2a55-34c4-48ba-9cf8-46772f3722a4");
            startHomeFlow();
            updateCityTrailView();
            ThreadManager.delay(new Runnable() {
                @Override
                public void run() {
                    WorldUtil.startGameApplication();
                }
            }, UIUtil.needLimitMemoryUsage() ? 5000L : 1000L);
        }
        return true;
    }


    /**
     * 进入城市首页流程
     */
    private void startHomeFlow() {
        // The new-city guide replaces the whole dialog chain, so none of the interceptors below
        // run in that case.
        if (canShowCityGuide()) { //跳转到新的城市 优先级最高
            CrashExtraInfoManager.INSTANCE.setExtraInfo("appState", "自动跳转新城市");
            tryToShowCityGuide();
            return;
        } else {
            // Interceptors run in the order they are added: update, home activity, rating, limited
            // trial, city purchase, theme. An interceptor that returns true calls next.next when
            // its UI finishes, and returning false lets the chain go on at once.
            startupFlow = new SequentialEventManager("城市首页启动流程");
            addUpdateInterceptor(startupFlow);
            addHomeActivityInterceptor(startupFlow);
            addRateInterceptor(startupFlow);
            addLimitedTrialInterceptor(startupFlow);
            addCityPurchaseInterceptor(startupFlow);
            addThemeInterceptor(startupFlow);

            startupFlow.startEvent();
        }
    }

    /**
     * 添加自动更新事件拦截器
     */
    private void addUpdateInterceptor(SequentialEventManager sequentialEventManager) {
        sequentialEventManager.addInterceptor(new ChainEventInterceptor("自更新") {
            @Override
            protected boolean onInterceptChainEvent(boolean isPosterior, ChainEvent next) {
                // When an update is pending, the chain waits. It moves on right away only if
                // showUpdateView reports that it showed nothing.
                if (UpdatePao.INSTANCE.isUpdate()) {
                    HandlerUtil.runOnUiThread(() -> {
                        if (!UpdatePao.INSTANCE.showUpdateView()) {
                            next.next(getDesc());
                        }
                    });

                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 添加城市购买事件拦截器
     */
    private void addCityPurchaseInterceptor(SequentialEventManager sequentialEventManager) {
        sequentialEventManager.addInterceptor(new ChainEventInterceptor("城市购买弹窗") {
            @Override
            protected boolean onInterceptChainEvent(boolean isPosterior, ChainEvent next) {
                // Always holds the chain. The next step runs at once only when no purchase guide
                // was shown for the current city.
                HandlerUtil.runOnUiThread(() -> {
                    if (!SubsManager.getInstance().tryToShowCityPurchaseGuide(CityHelper.getCurCityType())) {
                        next.next(getDesc());
                    }
                });

                return true;
            }
        });
    }

    /**
     * 添加限免事件拦截器
     */
    private void addLimitedTrialInterceptor(SequentialEventManager sequentialEventManager) {
        sequentialEventManager.addInterceptor(new ChainEventInterceptor("限免弹窗") {
            @Override
            protected boolean onInterceptChainEvent(boolean isPosterior, ChainEvent next) {

                // Used only when there is trial data. The dialog's city callback scrolls to the
                // chosen city after 500 ms, only if it differs from the current page, and
                // dismissing the dialog releases the chain.
                List data = LimitedTimeFreeTrialHelper.getData();
                if (data != null && !data.isEmpty()) {
                    HandlerUtil.runOnUiThread(() -> {
                        LimitedTimeFreeTrialDialog dialog = new LimitedTimeFreeTrialDialog(BBMainActivity.this, data, cityType -> {
                            int cityIndex = CityDataManager.getInstance().getCityIndex(cityType);
                            if (cityIndex != CityDataManager.getInstance().getCurPageIndex()) {
                                HandlerUtil.postTaskDelay(() -> binding.cityRootLayout.recycleView.scrollToPosition(cityIndex), 500);
                            }
                        });
                        dialog.setOnDismissListener(dialog1 -> next.next(getDesc()));
                        dialog.show();
                    });

                    return true;
                }

                return false;

            }
        });
    }

    private void addRateInterceptor(SequentialEventManager sequentialEventManager) {
        sequentialEventManager.addInterceptor(new ChainEventInterceptor("评分引导") {
            @Override
            protected boolean onInterceptChainEvent(boolean isPosterior, ChainEvent next) {
                // When a rating dialog can be shown, this returns true and shows it. This
                // interceptor itself never calls next.next.
                if (RatePao.canShowRateDialogInWindowLinks()) {
                    HandlerUtil.runOnUiThread(() -> RatePao.showRateDialogInWindowLinks("主页"));
                    return true;
                }
                return false;
            }
        });
    }

    private void addHomeActivityInterceptor(SequentialEventManager sequentialEventManager) {
        sequentialEventManager.addInterceptor(new ChainEventInterceptor("首页活动") {
            @Override
            protected boolean onInterceptChainEvent(boolean isPosterior, ChainEvent next) {
                // A cached activity resource shows the activity dialog, and the chain continues
                // when that dialog is dismissed. With no cache this step is skipped.
                ActivityResBean cacheActivityResBean = HomePageActivityManager.getInstance().getCacheActivityResBean();
                if (cacheActivityResBean != null) {
                    HandlerUtil.runOnUiThread(() -> {
                        HomeActivityDialog activityDialog = new HomeActivityDialog(BBMainActivity.this, cacheActivityResBean);
                        activityDialog.setOnDismissListener(dialog -> next.next(getDesc()));
                        activityDialog.show();
                    });

                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 添加主题动画事件拦截器
     */
    private void addThemeInterceptor(SequentialEventManager sequentialEventManager) {
        sequentialEventManager.addInterceptor(new ChainEventInterceptor("流程结束") {
            @Override
            protected boolean onInterceptChainEvent(boolean isPosterior, ChainEvent next) {

                // The theme applies when data exists and the device is not memory-limited, or when
                // the theme allows animation on low-end devices.
                HomeThemeBean data = HomeThemeManager.getInstance().getData();
                if (data != null) {
                    if (data.isLowDeviceShowAnimation || !UIUtil.needLimitMemoryUsage()) {

                        HandlerUtil.runOnUiThread(() -> { //只有主题存在才进行设置
                            if (!TextUtils.isEmpty(data.background) && !binding.cityRootLayout.diBg.isAnimating()) {
                                binding.cityRootLayout.diBg.setVisibility(View.VISIBLE);
                                binding.cityRootLayout.diBg.loadPath(data.background, null);
                            }


                            if (CollectionUtil.isEmpty(data.bgFlakeList) &&
                                    CollectionUtil.isEmpty(data.bgGiftList)) {
                                //无主题
                                return;
                            }

                            // Reached only when at least one gift or flake list is non-empty. The
                            // decorations stop by themselves after 5 s, or on the first touch
                            // down, whichever comes first.
                            isFallingActive = true;

                            binding.cityRootLayout.fallingView.init(FallingType.FOREGROUND, data.bgGiftList, data.bgFlakeList);
                            HandlerUtil.postTaskDelay(() -> stopFalling(), 5000);
                            binding.cityRootLayout.fallingView.setOnTouchListener((v, event) -> {

                                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                    stopFalling();
                                }

                                // Returning false leaves the touch unconsumed, so it still reaches
                                // the views below.
                                return false;
                            });

                            startFallingAnim();

                        });
                        return true;


                    }
                }
                return false;
            }
        });
    }

    /**
     * Stops the decorations for good: clearing the flag makes later calls to start/stopFallingAnim
     * do nothing. A repeat call returns early.
     */
    private void stopFalling() {
        if (!isFallingActive) {
            return;
        }
        isFallingActive = false;
        binding.cityRootLayout.fallingView.stop();
    }

    private Observable<WorldRxBean> worldRxObservable;

    /**
     * Loads cloud resources only on devices that are not memory-limited. It builds the download
     * handler, subscribes once to the world bus on the main thread with buffered backpressure, and
     * finally jumps, without animation, to the stored page index.
     */
    private void initDataAndBus() {
        boolean needLimitMemoryUsage = UIUtil.needLimitMemoryUsage();

        if (!needLimitMemoryUsage) {
            binding.cityRootLayout.svgaYun1.setResourcePath("city_main/home/city_bg_ani_yun.svga");
            binding.cityRootLayout.svgaYun2.setResourcePath("city_main/home/city_bg_ani_yun.svga");
            binding.cityRootLayout.svgaYun3.setResourcePath("city_main/home/city_bg_ani_yun.svga");
        }


        // Download handler bound to this screen. Availability is decided by PackManager from the
        // download key, and this screen never asks for the completion animation.
        gameDownloadDeal = new GameDownloadCompletedDeal() {
            @Override
            public String getOwnerActivityName() {
                return BBMainActivity.this.getLocalClassName();
            }

            @Override
            public boolean isAvailable(PackDownloadInfo packDownloadInfo) {
                return PackManager.getInstance().isAvailable(packDownloadInfo.getKey());
            }

            @Override
            public boolean needStartAnim() {
                return false;
            }
        };

        // The null check keeps repeated calls from adding a second subscription. onDestroy
        // unregisters the observable and resets the field.
        if (worldRxObservable == null) {
            worldRxObservable = RxBus.get().register("rxbus_tag_world_activity", WorldRxBean.class);
            worldRxObservable.observeOn(AndroidSchedulers.mainThread())
                    .onBackpressureBuffer()
                    .subscribe(new Subscriber<WorldRxBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(WorldRxBean worldRxBean) {
                            // A full data refresh reloads local game info, rebinds every adapter
                            // item and refreshes the controls. A single-item refresh only reloads
                            // the info.
                            if ("rxbus_content_refresh_data".equals(worldRxBean.action)) {
                                CityHelper.updateLocalGameInfo();
                                homeAdapter.notifyDataSetChanged();
                                refreshAllUi();
                            } else if ("PackActionREFRESH_ITEM".equals(worldRxBean.action)) {
                                CityHelper.updateLocalGameInfo();
                            } else if ("rxbus_show_loading".equals(worldRxBean.action) || "rxbus_hide_loading".equals(worldRxBean.action)) {
                            } else if ("rxbus_OnTrafficVerifySuccess".equals(worldRxBean.action)) {
                                // The dialog is offered only while the Once tag has not been
                                // marked; this screen never marks it.
                                if (Once.beenDone(0, "City.CloseUseTrafficVerifySwitchDialog")) {
                                } else {
                                    if (closeTrafficVerifyDialog == null) {
                                        closeTrafficVerifyDialog = new CloseUseTrafficVerifySwitchDialog(App.get().mainActivity);
                                    }
                                    closeTrafficVerifyDialog.tryToShow();
                                }
                            } else if ("HomePackActionREFRESH_HOME_DOWNLOAD_ALL_STATE".equals(worldRxBean.action)) {
                                LogUtil.e("998", "0000000000000000000");
                                refreshAllUi();
                            } else if ("PackActionCHECK_UNLOCK_ANI".equals(worldRxBean.action)) {
                                refreshAllUi();
                            }
                        }
                    });
        }

        int curPageIndex = CityHelper.getCurPageIndex();
        LogUtil.e("Test333", "getCurPageIndex:" + curPageIndex);
        binding.cityRootLayout.recycleView.scrollToPosition(curPageIndex);
    }

    /**
     * The layout must exist first, because initDataAndBus scrolls the RecyclerView and its bus
     * handler uses homeAdapter.
     */
    private void init() {
        initLayout();
        initDataAndBus();

    }

    /**
     * Returns early if already inflated, so the views and listeners are set up once per activity
     * instance.
     */
    private void initLayout() {
        if (binding != null) {
            return;
        }

        binding = ActivityCityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        AppGlobal.hasMain = true;

        arcLayoutManager = new ArcLayoutManager(this, 5250);
        arcLayoutManager.setRecyclable(true);

        binding.cityRootLayout.recycleView.setNestedScrollingEnabled(false);
        binding.cityRootLayout.recycleView.setHasFixedSize(false);
        binding.cityRootLayout.recycleView.setFocusable(false);
        binding.cityRootLayout.recycleView.setLayoutManager(arcLayoutManager);

        // The snap helper settles each fling or drag on a single city page.
        RecyclablePagerSnapHelper pagerSnapHelper = new RecyclablePagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(binding.cityRootLayout.recycleView);
        homeAdapter = new CityHomeAdapter();
        binding.cityRootLayout.recycleView.setAdapter(homeAdapter);
        // Touch scrolling is allowed only while the global scroll switch is on and touches are not
        // disabled.
        binding.cityRootLayout.recycleView.setCallback(new CityMainRecyclerView.Callback() {
            @Override
            public boolean canTouchScroll() {
                return AppGlobal.mainRecyclerViewCanScroll && !AppGlobal.disableMainRecyclerViewTouch;
            }
        });

        UiManager.getInstance().bind(binding);
        // Lets the subscription page limit or reset the scrollable city range, switch cities
        // through the same guarded methods as the arrows, and report show and dismiss stages. The
        // stages are posted to the world bus and drive the music and crash-report state.
        SubsManager.getInstance().bind(binding, new SubsUiListener() {
            @Override
            public void resetCityScrollLimitPosition() {
                arcLayoutManager.resetScrollLimitPos();
            }

            @Override
            public void setCityScrollLimitPosition(int startPos, int endPos) {
                arcLayoutManager.setScrollLimitPos(startPos, endPos);
            }

            @Override
            public void onSwitch(int cityIndex) {
                switchToCity(cityIndex);
            }

            @Override
            public void onSwitchLeft() {
                scrollToPrevPage();
            }

            @Override
            public void onSwitchRight() {
                scrollToNextPage();
            }

            // Unlock handling matches checkUnlockAnimation. It is followed by a UI refresh, the
            // switch from subscription music back to home music, and the stay-duration record.
            @Override
            public void onSubsDismiss() {
                List newPurchasedPackList = SubsManager.getInstance().getNewPurchasedPackList();
                WorldRxBean worldRxBean = new WorldRxBean("PackActionCHECK_UNLOCK_ANI");
                if (newPurchasedPackList != null && newPurchasedPackList.size() > 0) {
                    worldRxBean.packList = new ArrayList<>(newPurchasedPackList);
                    SubsManager.getInstance().clearNewPurchasedPackList();
                    HomeSoundManager.getInstance().playSound(R.raw.unlock);
                }
                RxBus.get().post("rxbus_tag_world_activity", worldRxBean);

                refreshAllUi();
                HomeSoundManager.getInstance().pauseSubsBgm();
                HomeSoundManager.getInstance().playHomeBgm(BBMainActivity.this);
                recordStayDuration();
                CrashExtraInfoManager.INSTANCE.setExtraInfo("appState", "回到首页");
            }

            @Override
            public void onSubsShowed() {
                CrashExtraInfoManager.INSTANCE.setExtraInfo("appState", "进入内购页面");

                RxBus.get().post("rxbus_tag_world_activity", new WorldRxBean("PackActionSUBS_SHOWED"));
                // Saved once showing ends. It is the start time used by recordStayDuration.
                subsShowTime = System.currentTimeMillis();
            }

            @Override
            public void onSubsStartDismiss() {
                RxBus.get().post("rxbus_tag_world_activity", new WorldRxBean("SUBS_EXIST_START"));
            }

            @Override
            public void onSubsStartShow() {
                RxBus.get().post("rxbus_tag_world_activity", new WorldRxBean("SUBS_ENTER_START"));
                HomeSoundManager.getInstance().safeToPlaySubsBgm();
                UiManager.getInstance().onShowSubs();
            }
        });

        // On each settled page the UI manager and data manager learn the new index before
        // refreshAllUi reads it. A city with its own color then fades the background to it.
        arcLayoutManager.setPageChangeListener(new ICityPageChangeListener() {
            @Override
            public void onPageChange(int pos) {
                UiManager.getInstance().onCityPageChange(pos);
                CityDataManager.getInstance().setCurPageIndex(pos);
                refreshAllUi();

                CityItem curCityData = CityHelper.getCurCityData();
                if (curCityData != null && curCityData.hasBackgroundColor()) {
                    setBgColor(curCityData.getBackgroundColor(), true);
                }
            }

            @Override

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtil.printBorder().e("Test559", "onPageScrolled", position, positionOffset, positionOffsetPixels);
                SubsManager.getInstance().refreshTitle(position, positionOffset);
            }
        });

        // Analytics fire only when a user or code scroll comes to rest. The previous page is
        // logged with the swipe direction, and the new page is logged too if the index changed.
        // lastPageIndex and both flags are then reset for the next gesture.
        binding.cityRootLayout.recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    scrollInProgress = true;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {


                    if (scrollInProgress) {
                        AiolosAnalysisManager.getInstance().viewActivating("城市页面_" + CityDataManager.getInstance().getCityType(lastPageIndex), scrollLeft ? "左滑" : "右滑");

                        if (lastPageIndex != CityHelper.getCurPageIndex()) {
                            AiolosAnalysisManager.getInstance().viewActivating("城市页面_" + CityHelper.getCurCityType());
                        }
                    }
                    lastPageIndex = CityHelper.getCurPageIndex();
                    scrollInProgress = false;
                    hasScrolled = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any movement, even one pixel, blocks taps and switching until the scroll is idle
                // again.
                if (dx != 0 || dy != 0) {
                    hasScrolled = true;
                }

                if (dx > 0) {
                    scrollLeft = true;
                } else {
                    scrollLeft = false;
                }
            }
        });

        CityAniHelper.setViewClickAni(binding.cityRootLayout.parentCenter);
        binding.cityRootLayout.parentCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppGlobal.disableMainRecyclerViewTouch) {
                    return;
                }
                AiolosAnalysisManager.getInstance().viewActivating("城市页面_" + CityHelper.getCurCityType(), "点击家长中心按钮");

                // The parent center opens only after verification succeeds; cancelling or failing
                // the check opens nothing.
                VerifyPao.verify()
                        .setKind(2)
                        .setPlace("家长中心")
                        .addSuccessListener(callResult -> {
                            ParentCenterPao.showParentCenter("0");
                            return null;
                        })
                        .show(BBMainActivity.this);
            }
        });


        CityAniHelper.setViewClickAni(binding.cityRootLayout.downloadAll);
        binding.cityRootLayout.downloadAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppGlobal.disableMainRecyclerViewTouch) {
                    return;
                }


                // Ignored while the list is moving or within 800 ms of the last time the shared
                // "CommonClick" tag was marked.
                if (hasScrolled || Once.beenDone(TimeUnit.MILLISECONDS, 800, "CommonClick")) {
                    return;
                }

                LogUtil.e("Download All", "show Download Dialog");
                Observable<Boolean> booleanObservable = HomePageManager.getInstance().showDownloadAll(CityHelper.getCurCityType(), null,
                        true);
                // Results and errors are ignored; the subscription is there only so that the
                // dialog flow runs.
                booleanObservable.subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }
                });
            }
        });

        CityAniHelper.setViewClickAni(binding.cityRootLayout.switchLeft);
        binding.cityRootLayout.switchLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToPrevPage();
            }
        });

        CityAniHelper.setViewClickAni(binding.cityRootLayout.switchRight);
        binding.cityRootLayout.switchRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToNextPage();
            }
        });


        CityAniHelper.setViewClickAni(binding.cityRootLayout.layoutBuy);
        binding.cityRootLayout.layoutBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same debounce as the download button. Subscribed users only get a tip.
                // Otherwise the subscription page opens, unless it is already showing, and the tap
                // marks "CommonClick" so other taps are blocked for 800 ms.
                if (hasScrolled || Once.beenDone(TimeUnit.MILLISECONDS, 800, "CommonClick")) {
                    return;
                }

                if (binding.cityRootLayout.layoutBuy.isSubscribed()) {
                    CityHelper.showSubscribedTip();
                    return;
                }

                if (!SubsManager.getInstance().isSubsShowed()) {
                    Once.clearAndMarkDone("CommonClick");
                    SubsManager.getInstance().showSubs("商店入口", CityDataManager.getInstance().getCurCityType());
                }
            }
        });

        refreshAllUi();
        UiManager.getInstance().showGesture();
    }


    /**
     * Guarded like the arrow buttons. An out-of-range index wraps: negative becomes the last page,
     * and a too-large index takes the modulus. For example, 7 with 5 cities scrolls to 2.
     */
    private void switchToCity(int pos) {
        if (hasScrolled || !AppGlobal.mainRecyclerViewCanScroll || Once.beenDone(TimeUnit.MILLISECONDS, 800, "CommonClick")) {
            return;
        }
        Once.clearAndMarkDone("CommonClick");
        if (pos < 0) {
            pos = homeAdapter.getItemCount() - 1;
        } else if (pos > homeAdapter.getItemCount() - 1) {
            pos = pos % homeAdapter.getItemCount();
        }
        scrollInProgress = true;
        binding.cityRootLayout.recycleView.smoothScrollToPosition(pos);
    }

    /**
     * 滚动到上一页
     */
    private void scrollToPrevPage() {
        if (hasScrolled || !AppGlobal.mainRecyclerViewCanScroll || Once.beenDone(TimeUnit.MILLISECONDS, 800, "CommonClick")) {
            return;
        }

        // Marking the tag blocks every other guarded tap and switch for the next 800 ms.
        Once.clearAndMarkDone("CommonClick");

        int pos = CityHelper.getCurPageIndex();
        int newPos = pos - 1;
        if (newPos < 0) {
            newPos = homeAdapter.getItemCount() - 1;
        }

        // Marks a code-driven scroll, so the idle handler still logs the page view.
        scrollInProgress = true;
        binding.cityRootLayout.recycleView.smoothScrollToPosition(newPos);
        UiManager.getInstance().onSwitchLeftOrRight();
    }

    /**
     * 滚动到下一页
     */
    private void scrollToNextPage() {
        if (hasScrolled || !AppGlobal.mainRecyclerViewCanScroll || Once.beenDone(TimeUnit.MILLISECONDS, 800, "CommonClick")) {
            return;
        }

        Once.clearAndMarkDone("CommonClick");

        int pos = CityHelper.getCurPageIndex();
        int newPos = pos + 1;

        if (newPos > homeAdapter.getItemCount() - 1) {
            newPos = newPos % homeAdapter.getItemCount();
        }

        scrollInProgress = true;
        binding.cityRootLayout.recycleView.smoothScrollToPosition(newPos);
        UiManager.getInstance().onSwitchLeftOrRight();
    }

    /**
     * Reads the guide city's index now, then smooth-scrolls to it after 500 ms.
     */
    public void tryToShowCityGuide() {
        final int pos = CityHelper.getNeedShowGuideCityIndex();
        HandlerUtil.postTaskDelay(() -> binding.cityRootLayout.recycleView.smoothScrollToPosition(pos), 500);
    }

    /**
     * Sorts the time spent on the subscription page into buckets with strict bounds: 90,000 ms is
     * the 60–120 s bucket, while exactly 60,000 ms falls in 30–60 s. A negative duration, for
     * example after a clock change, records nothing.
     */
    private void recordStayDuration() {
        long stayDuration = System.currentTimeMillis() - subsShowTime;
        if (stayDuration < 0) {
            return;
        }

        String timePeriod;
        if (stayDuration > 4 * 60 * 1000) {
            timePeriod = "240s以上";
        } else if (stayDuration > 2 * 60 * 1000) {
            timePeriod = "120s-240s";
        } else if (stayDuration > 1 * 60 * 1000) {
            timePeriod = "60s-120s";
        } else if (stayDuration > 30 * 1000) {
            timePeriod = "30s-60s";
        } else if (stayDuration > 10 * 1000) {
            timePeriod = "10s-30s";
        } else {
            timePeriod = "0-10s";
        }

        AnalysisManager.recordEvent("O66C4C453_9ABF_472D_8909_E84E096F0544", timePeriod);
    }

    /**
     * Back does not finish the activity through the superclass; the app exit is left to
     * ShutdownManager.
     */
    @Override
    public void onBackPressed() {
        ShutdownManager.get().exit();
    }
}
