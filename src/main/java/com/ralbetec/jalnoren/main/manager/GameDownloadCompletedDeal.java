/*
 * Reacts to pack downloads finishing by playing a completion sound and then, depending on user and
 * subclass settings, opening the downloaded game or showing the start animation.
 * registerGameDownload subscribes to PackDownloadInfo events on RxBus and registers activity
 * lifecycle callbacks; unRegisterGameDownload removes both. A qualifying completion is kept in
 * pendingInfo, and the sound listener consumes it once playback completes, is interrupted or
 * fails. Subclasses name the owner activity, filter downloads through isAvailable and may override
 * the flags and hooks.
 */
package com.ralbetec.jalnoren.main.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.gamecore.analytics.WorldCommonAnalyticsManager;
import com.jalnoren.gamecore.interfaces.IWorldGameStartLifecycle;
import com.jalnoren.interfaces.ISoundStateChangeListener;
import com.jalnoren.managers.SoundManager;
import com.jalnoren.managers.UserManager;
import com.jalnoren.plugin.packmanager.data.HomePackManager;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.main.WorldUtil;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadInfo;
import com.ralbetec.jalnoren.utils.RxBus;

import jonathanfinerty.once.Once;

import rx.Observable;
import rx.Subscriber;

public abstract class GameDownloadCompletedDeal {

    /**
     * Must match Activity.getLocalClassName() of the owner screen, because isOwnerActivityOnTop
     * compares the two strings with equals.
     */
    public abstract String getOwnerActivityName();

    /**
     * Subclass filter checked in onNext after the throttle test; returning false ignores that
     * download entirely.
     */
    public abstract boolean isAvailable(PackDownloadInfo info);

    public IWorldGameStartLifecycle getLifecycle() {
        return startLifecycle;
    }

    protected String getLogTag() {
        return "自启动";
    }

    private Application.ActivityLifecycleCallbacks activityCallbacks;
    /**
     * When true, a completed download can still be opened for a user whose UserManager.isAuto() is
     * false; the default limits such users to the sound.
     */
    protected boolean isForceOpenAllowed() {
        return false;
    }

    /**
     * Gates both the lifecycle forwarding below and the start-animation branch in onNext; false by
     * default.
     */
    protected boolean needStartAnim() {
        return false;
    }

    /**
     * Registers at most one callback object; the null check keeps repeated registerGameDownload
     * calls from adding duplicates.
     */
    private void registerActivityCallbacks() {
        if (activityCallbacks == null) {
            activityCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    // Checks App's current activity, not the activity passed in, and forwards only
                    // while the owner activity is current and needStartAnim is true.
                    if (needStartAnim() && isOwnerActivityOnTop()) {
                        if (startLifecycle != null) {
                            startLifecycle.onCreate();
                        }
                    }
                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {
                    if (needStartAnim() && isOwnerActivityOnTop()) {
                        if (startLifecycle != null) {
                            startLifecycle.onResume();
                        }
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    LogUtil.e("Nemo", activity.getComponentName());
                    if (needStartAnim() && isOwnerActivityOnTop()) {
                        if (startLifecycle != null) {
                            startLifecycle.onPause();
                        }
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    LogUtil.e("Nemo", activity.getComponentName());
                    if (needStartAnim() && isOwnerActivityOnTop()) {
                        if (startLifecycle != null) {
                            startLifecycle.onStop();
                        }
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if (needStartAnim() && isOwnerActivityOnTop()) {
                        if (startLifecycle != null) {
                            startLifecycle.onDestroy();
                        }
                    }
                }
            };
            App.get().registerActivityLifecycleCallbacks(activityCallbacks);
        }
    }

    private IWorldGameStartLifecycle startLifecycle;

    private boolean isOwnerActivityOnTop() {
        // False when there is no current activity; otherwise compares its local class name with
        // getOwnerActivityName().
        return App.get().getCurAct() != null && App.get().getCurAct().getLocalClassName().equals(getOwnerActivityName());
    }

    /**
     * Clearing the field lets a later registerActivityCallbacks create and register a fresh
     * callback object.
     */
    private void unregisterActivityCallbacks() {
        if (activityCallbacks != null) {
            App.get().unregisterActivityLifecycleCallbacks(activityCallbacks);
            activityCallbacks = null;
        }
    }

    Observable<PackDownloadInfo> downloadSubscription;

    /**
     * Can be called repeatedly: the callbacks and the bus subscription are each created only once
     * until unRegisterGameDownload clears them.
     */
    public void registerGameDownload() {
        registerActivityCallbacks();
        if (downloadSubscription == null) {
            downloadSubscription = RxBus.get().register("PackDownloadInfo", PackDownloadInfo.class);
            downloadSubscription.subscribe(new Subscriber<PackDownloadInfo>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(PackDownloadInfo info) {
                    // Every condition must hold. The Once test skips a completion if the tag was
                    // marked done within the last 3000 ms, so two completions 1 s apart are
                    // handled once; pendingInfo == null also blocks new completions while a game
                    // waits for its sound.
                    if (info.getState() == PackDownloadInfo.State.Completed //下载完成
                            && AppGlobal.autoOpenGame
                            && pendingInfo == null
                            && info.isOpenNotice()
                            && !Once.beenDone(3000L, "world.downloadmanager.opengame")
                            && isAvailable(info)
                            && isOwnerActivityOnTop()) {
                        // Resets the tag and marks it done now, starting the next 3000 ms window.
                        Once.clearAndMarkDone("world.downloadmanager.opengame");

                        if (pendingInfo == null) {
                            pendingInfo = info;
                        }
                        // Three outcomes: a non-auto user without forced opening gets only the
                        // sound; with the start animation enabled, the animation is posted to the
                        // UI thread and the sound follows; otherwise pendingInfo stays set and the
                        // game opens when the sound ends.
                        if (!UserManager.isAuto() && !isForceOpenAllowed()) {
                            pendingInfo = null;
                            playCompletionSound(false);
                        } else if (needStartAnim() && WorldGameStartManager.get().isAutoPlayOpen()) {
                            UIUtil.postTaskSafely(new Runnable() {
                                @Override
                                public void run() {
                                    WorldGameStartManager.get().show(info, getOwnerActivityName(), startLifecycle);
                                }
                            });
                            // Clearing pendingInfo here means the end of the sound opens nothing
                            // from this class.
                            pendingInfo = null;
                            playCompletionSound(false);
                        } else {
                            playCompletionSound(true);
                        }
                    }
                }
            });
        }
    }

    protected void onAutoOpenDone() {

    }

    /**
     * Completion, interruption and error all call onAutoOpenFinished with the same flag, so
     * pendingInfo is released whichever way playback ends.
     */
    private void playCompletionSound(boolean openGame) {
        LogUtil.e(getLogTag(), "播放下载完成音频 打开游戏: " + openGame);
        SoundManager.get().builder(2).setTargetPagePlay(getOwnerActivityName()).setListener(new ISoundStateChangeListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {
                onAutoOpenFinished(openGame);
            }

            @Override
            public void onInterrupt() {
                onAutoOpenFinished(openGame);
            }

            @Override
            public void onError() {
                onAutoOpenFinished(openGame);
            }
        }).play();
    }

    /**
     * onAutoOpenDone runs after every sound, whether or not a game was opened.
     */
    private void onAutoOpenFinished(boolean openGame) {
        LogUtil.e(getLogTag(), "自动打开游戏: " + openGame);
        if (openGame) {
            consumePendingGame();
        }
        onAutoOpenDone();
    }

    protected void onBeforeOpenGame() {

    }

    private PackDownloadInfo pendingInfo;

    /**
     * Checks the owner activity again because the user may have left during the sound; if so the
     * game is not opened, but pendingInfo is still cleared so later completions can qualify.
     */
    private void consumePendingGame() {
        if (pendingInfo == null) {
            return;
        }
        if (App.get().isCurActivityOnTop(getOwnerActivityName())) {
            // Game-start analytics are recorded only when ApkUtil does not report an international
            // app.
            if (!ApkUtil.isInternationalApp()) {
                WorldCommonAnalyticsManager.recordGameStart(getLogTag());
            }
            openGameFromInfo(pendingInfo);
        }
        pendingInfo = null;
    }


    private void openGameFromInfo(PackDownloadInfo info) {
        if (info != null) {
            Object isFreeAccessObj = info.getExtra("isFreeAccess");
            // Only a Boolean extra counts; a missing value or any other type means false.
            boolean isFreeAccess = isFreeAccessObj instanceof Boolean ? (boolean) isFreeAccessObj : false;
            onBeforeOpenGame();
            // The pack type comes from HomePackManager, while the classify id and key come from
            // the download info.
            WorldUtil.openGame(HomePackManager.getInstance().getType(), info.getStringExtra("classifyId"), info.getKey(), isFreeAccess);
        }
    }

    /**
     * Releases the bus subscription and the activity callbacks; parts already released are
     * skipped, so a second call does nothing.
     */
    public void unRegisterGameDownload() {
        if (downloadSubscription != null) {
            RxBus.get().unregister("PackDownloadInfo", downloadSubscription);
            downloadSubscription = null;
        }
        unregisterActivityCallbacks();
    }
}
