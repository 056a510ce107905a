/*
 * Reacts to download events on the RxBus "GameDownload" channel and, when a finished game
 * qualifies and the subclass's owner activity is current, plays a sound and either opens the game
 * or hands it to a start animation. registerGameDownload sets up the subscription and
 * activity-lifecycle forwarding, and unRegisterGameDownload removes both. waitToOpenGameInfo
 * carries at most one pending game from the event to the sound callback, which calls
 * openDownloadCompletedGame. Subclasses choose which downloads qualify, name the owner activity,
 * and may switch on the start animation.
 */
package com.jalnoren.gamecore.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.gamecore.analytics.WorldCommonAnalyticsManager;
import com.jalnoren.gamecore.bean.GameDownloadInfo;
import com.jalnoren.gamecore.interfaces.IWorldGameStartLifecycle;
import com.jalnoren.interfaces.IPlaySoundStateChangeListener;
import com.jalnoren.managers.SoundManager;
import com.jalnoren.managers.UserManager;
import com.jalnoren.plugins.pao.WorldPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.utils.RxBus;

import jonathanfinerty.once.Once;

import rx.Observable;
import rx.Subscriber;

/**
 * Description :   游戏下载完成处理逻辑
 * 1. 适用于哪个Activity是什么
 * 2. 哪些下载完成的游戏是适用的  这个做图片要适用， 还有就是 分类哪些适用
 */
public abstract class GameDownloadCompletedDeal {
    /**
     * Pending game to open once the sound ends; while it is non-null, further completion events
     * are ignored.
     */
    private GameDownloadInfo waitToOpenGameInfo;
    Observable<GameDownloadInfo> gameDownloadObservable;

    /**
     * Start-animation view fetched from WorldPao; it is kept after unRegisterGameDownload, so a
     * later registration reuses it without adding it to a window again.
     */
    private IWorldGameStartLifecycle lifecycle;
    private Application.ActivityLifecycleCallbacks callbacks;


    /**
     * Callbacks are registered first; the null check means calling this twice does not subscribe
     * twice.
     */
    public void registerGameDownload() {
        registerCallBack();
        if (gameDownloadObservable == null) {
            gameDownloadObservable = RxBus.get().register("GameDownload", GameDownloadInfo.class);
            gameDownloadObservable.subscribe(new Subscriber<GameDownloadInfo>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(GameDownloadInfo data) {
                    // 3: download completed
                    if (data.state != GameDownloadInfo.State.Completed) {
                        return;
                    }
                    if (!AppGlobal.autoOpenGame) {
                        return;
                    }
                    // A game is already waiting for its sound to finish, so this one is dropped
                    // rather than replacing it.
                    if (waitToOpenGameInfo != null) {
                        return;
                    }
                    if (!data.openNotice) {
                        return;
                    }
                    // Throttle: an event is skipped if the shared "opengame" mark was set within
                    // the last 3000 ms, so two downloads finishing together trigger only one open.
                    if (Once.beenDone(3000L, "world.downloadmanager.opengame")) {
                        return;
                    }
                    if (!isAvailable(data)) {
                        return;
                    }
                    // Only acts while the owner activity is the app's current activity.
                    if (!isCurActMatchOwner()) {
                        return;
                    }
                    // Resets the throttle mark to now, starting the next 3000 ms window.
                    Once.clearAndMarkDone("world.downloadmanager.opengame");
                    if (waitToOpenGameInfo == null) {
                        waitToOpenGameInfo = data;
                    }
                    // In auto mode the game may be opened or animated; otherwise only the sound
                    // plays and the pending game is cleared.
                    if (UserManager.isAuto()) {
                        // With the animation enabled, the game goes to WorldGameStartManager.show
                        // on the UI thread instead of openDownloadCompletedGame, so the pending
                        // entry is cleared and the sound is told not to start it.
                        if (needStartAnim() && WorldGameStartManager.get().isAutoPlayOpen()) {
                            UIUtil.postTaskSafely(new Runnable() {
                                @Override
                                public void run() {
                                    WorldGameStartManager.get().show(data, getOwnerActivityName(), lifecycle);
                                }
                            });
                            waitToOpenGameInfo = null;
                            playSound(false);
                        } else {
                            playSound(true);
                        }
                    } else {
                        waitToOpenGameInfo = null;
                        playSound(false);
                    }
                }
            });
        }
    }

    /**
     * Undoes registerGameDownload: drops the bus subscription and the lifecycle callbacks, leaving
     * the animation view in place.
     */
    public void unRegisterGameDownload() {
        if (gameDownloadObservable != null) {
            RxBus.get().unregister("GameDownload", gameDownloadObservable);
            gameDownloadObservable = null;
        }
        unRegisterCallBack();
    }

    private void openDownloadCompletedGame() {
        if (waitToOpenGameInfo == null) {
            return;
        }
        // The game starts only if the owner activity is still on top when the sound ends;
        // otherwise it is discarded.
        if (App.get().isCurActivityOnTop(getOwnerActivityName())) {
            if (!ApkUtil.isInternationalApp()) {
                WorldCommonAnalyticsManager.recordGameStart(getStartGameType());
            }
            startGame(waitToOpenGameInfo);
        }
        // Cleared in every case, so a later completion event can be accepted.
        waitToOpenGameInfo = null;
    }


    private void startGame(GameDownloadInfo data) {
        if (data == null) {
            return;
        }
        onGameStart();
        // worldModelType defaults to 1 when the extra is absent.
        WorldPao.get().openGame(data.getIdent(), data.getStringExtra("classifyId"), data.getIntExtra("worldModelType", 1));
    }

    public abstract boolean isAvailable(GameDownloadInfo data);

    /**
     * Compared with Activity.getLocalClassName, so it must be in that form, for example a class
     * name relative to the app package.
     */
    public abstract String getOwnerActivityName();


    /**
     * 获取游戏开始的类型
     */
    protected String getStartGameType() {
        return "自启动";
    }

    protected boolean needStartAnim() {
        return false;
    }

    protected void onGameStart() {

    }


    /**
     * If fetching or attaching the view throws, the exception is printed and registration still
     * goes on to set up the activity callbacks.
     */
    private void registerCallBack() {
        if (lifecycle == null) {
            try {
                lifecycle = WorldPao.get().getStartAnimView();
                ((ViewGroup) App.get().getCurrentAct().getWindow().getDecorView()).addView((View) lifecycle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (callbacks == null) {
            callbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    // Each callback checks the app's current activity, not the activity passed in,
                    // before forwarding the event to the animation view.
                    if (needStartAnim() && isCurActMatchOwner() && lifecycle != null) {
                        lifecycle.onCreate();
                    }
                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {
                    if (needStartAnim() && isCurActMatchOwner() && lifecycle != null) {
                        lifecycle.onResume();
                    }

                }

                @Override
                public void onActivityPaused(Activity activity) {
                    LogUtil.e("Nemo", activity.getComponentName());
                    if (needStartAnim() && isCurActMatchOwner() && lifecycle != null) {
                        lifecycle.onPause();
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    LogUtil.e("Nemo", activity.getComponentName());
                    if (needStartAnim() && isCurActMatchOwner() && lifecycle != null) {
                        lifecycle.onStop();
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if (needStartAnim() && isCurActMatchOwner() && lifecycle != null) {
                        lifecycle.onDestroy();
                    }
                }
            };
            // Registered once per registration, because callbacks is non-null until
            // unRegisterCallBack clears it.
            App.get().registerActivityLifecycleCallbacks(callbacks);
        }
    }

    private void unRegisterCallBack() {
        if (callbacks != null) {
            App.get().unregisterActivityLifecycleCallbacks(callbacks);
            callbacks = null;
        }
    }


    /**
     * Sound effect 2 is played only for the owner activity. When startGame is true, completion,
     * error and interruption all lead to openDownloadCompletedGame, so the pending game is always
     * resolved.
     */
    private void playSound(final boolean startGame) {
        SoundManager.get().playEffectOnlySpeciallyActivity(2, getOwnerActivityName(), new IPlaySoundStateChangeListener() {
            @Override
            public void playStart() {

            }

            @Override
            public void playComplete() {
                if (startGame) {
                    openDownloadCompletedGame();
                }
            }

            @Override
            public void playError() {
                if (startGame) {
                    openDownloadCompletedGame();
                }
            }

            @Override
            public void playInterrupt() {
                if (startGame) {
                    openDownloadCompletedGame();
                }
            }
        });
    }

    /**
     * False when no activity is current, so events that arrive then are ignored.
     */
    private boolean isCurActMatchOwner() {
        return App.get().getCurAct() != null && App.get().getCurAct().getLocalClassName().equals(getOwnerActivityName());
    }

    /**
     * Exposes the animation view, which may be null if registration has not run or fetching it
     * failed.
     */
    public IWorldGameStartLifecycle getLifecycle() {
        return lifecycle;
    }
}
