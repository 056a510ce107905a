/*
 * Hosts a game sub-package inside an engine-backed activity. It reads a JSON GameConfig from the
 * launching intent, overlays a loading view, and hands the raw config to a status handler whose
 * callbacks report load success, hide the loader and may show an interstitial. A one-second ticker
 * started in onCreate enforces a 15-second launch timeout. For trial configs, the same ticker
 * reports trial success once and opens the trial-finished screen once the trial time, not counting
 * time spent in the background, has run out. Lifecycle callbacks forward to WorldUtil on a worker
 * thread, onPause and onResume keep the background-time counters the ticker reads, and
 * onActivityResult can close the game or restart the ticker.
 */
package com.ralbetec.jalnoren.main.game;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDelegate;

import com.jalnoren.R;
import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.gamecore.bean.WorldActionRxBean;
import com.jalnoren.managers.AdManager;
import com.jalnoren.managers.CrashExtraInfoManager;
import com.jalnoren.plugin.packmanager.helper.AnalysisHelper;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.base.thread.TaskDisposable;
import com.ralbetec.jalnoren.baseservice.template.BaseGameActivity;
import com.ralbetec.jalnoren.engine.template.SimpleGameStatusHandler;
import com.ralbetec.jalnoren.main.WorldUtil;
import com.ralbetec.jalnoren.main.subs.FreeAccessDoneActivity;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.utils.RxBus;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GameActivity extends BaseGameActivity {
    private static final String logTag = GameActivity.class.getSimpleName();
    private View loadingView;
    private Observable<WorldActionRxBean> worldActionObservable;
    /**
     * Set only by the status handler's gameStart; the launch timeout, the no-trial branch and the
     * back-key handling all read it.
     */
    private boolean gameStarted = false;
    TaskDisposable taskDisposable;
    //游戏启动时间：毫秒
    long gameStartTime;
    /**
     * Null when the intent carried no config JSON; onCreate then finishes before anything else
     * reads it.
     */
    GameConfig gameConfig;

    String recommendId;
    //游戏标识
    String gameIdent;
    String classifyId;
    private boolean launchTimedOut = false;   // 启动超时标记
    /**
     * Not cleared by startTimer, so a ticker restarted from onActivityResult never reports trial
     * success a second time.
     */
    private boolean tryPlayReported = false;  // 试玩成功只报告一次


    /**
     * Starts at 0, so the first back press is always more than 3000 ms after it and only shows the
     * toast.
     */
    private long lastBackPressTime = 0; // 记录上一次按下返回键的时间

    Subscription timerSubscription;
    /**
     * Counts ticks; the first tick fires immediately, so it already reads 1 at the start.
     */
    private long elapsedSeconds;

    /**
     * Wall-clock seconds at the last onPause, or 0 while in the foreground; the ticker will not
     * end a trial while it is non-zero.
     */
    private long pauseTimeSeconds;
    /**
     * Total seconds spent paused, subtracted from elapsedSeconds so background time does not use
     * up the trial.
     */
    private long backgroundSeconds;

    /**
     * Receives engine callbacks after register(config) in onCreate; unRegister in onDestroy
     * detaches it.
     */
    private final SimpleGameStatusHandler gameStatusHandler = new SimpleGameStatusHandler() {
        @Override
        public void engineStart() {
            CrashExtraInfoManager.INSTANCE.setExtraInfo("appState", "开始加载子包");
            super.engineStart();
        }

        @Override
        protected void exit() {
            CrashExtraInfoManager.INSTANCE.setExtraInfo("appState", "退出子包");
            GameActivity.this.finish();
        }

        @Override
        public void gameStart() {
            // No config means onCreate already finished the activity, so there is nothing to
            // report.
            if (gameConfig == null) {
                return;
            }
            CrashExtraInfoManager.INSTANCE.setExtraInfo("appState", "子包加载完成");
            // Marks the start of the play-duration window that onPause reports and onResume
            // restarts.
            gameStartTime = System.currentTimeMillis();
            // Only the first start reports the open, hides the loader and considers ads; later
            // gameStart calls just refresh the start time.
            if (!gameStarted) {
                WorldUtil.gameOpenSuccessed(gameConfig.ident);
                WorldUtil.startSilentDownload();
                // Hides the loading overlay half a second after load; the null check covers a view
                // that was never created.
                UIUtil.postTaskDelay(new Runnable() {
                    @Override
                    public void run() {
                        if (null != loadingView) {
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                }, 500);
                // An interstitial is shown only when this is not the first game launch and the
                // player did not watch a rewarded video; the first-launch flag is then cleared
                // either way.
                if (!AdManager.isFirstLaunchGame()) {
                    //观看过视频的不请求插屏
                    if (!gameConfig.isRewarded) {
                        LogUtil.e(logTag, "非第一次启动游戏  触发展示广告逻辑");
                        AdManager.showInterstitial("子包", gameConfig.ident);
                    }
                }
                AdManager.setIsFirstLaunchGame(false);
            }
            gameStarted = true;
        }

        @Override
        public void gameCompleted() {
        }
    };

    /**
     * Clearing the field after unsubscribing lets finish, onDestroy and the ticker itself call
     * this repeatedly with no further effect.
     */
    private void stopTimer() {
        try {
            if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
                timerSubscription.unsubscribe();
                timerSubscription = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts the trial ticker from zero; isRewarded is only passed on to the trial-finished
     * screen.
     */
    private void startTimer(boolean isRewarded) {
        // Drops any previous ticker so two never run at once.
        if (timerSubscription != null) timerSubscription.unsubscribe();

        // 计时器相关变量
        elapsedSeconds = 0;
        pauseTimeSeconds = 0;
        backgroundSeconds = 0;

        // Captured before clamping so the zero test in the ticker still sees the configured value.
        final long configTryPlayTime = gameConfig.tryPlayTime;
        long playTime = configTryPlayTime;
        // Values under 30 become 20 seconds. For example, tryPlayTime 10 gives a 20-second trial
        // with success at 20, while 60 gives a 60-second trial with success reported at 30.
        if (playTime < 30L) {
            playTime = 20L;
        }
        // 试玩成功的时间阈值
        final long successTime = Math.min(30L, playTime);
        final long totalPlayTime = playTime;

        // 启动新的计时器
        timerSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        elapsedSeconds++;
                        logMessage("计时器：" + elapsedSeconds + "秒");

                        // 15秒启动超时判断
                        if (!launchTimedOut && elapsedSeconds >= 15 && !gameStarted) {
                            // Set first so this branch runs only once; the failure is reported and
                            // the activity closes a second later, with finish stopping the ticker.
                            launchTimedOut = true;
                            WorldUtil.gameOpenFailed(gameConfig.ident);
                            AnalysisHelper.recordLaunchPackFailEvent(gameIdent,gameConfig.tryPlayTime!=0,"超时");
                            // 关闭页面
                            UIUtil.postTaskDelay(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1000);
                            return;
                        }

                        // 试玩功能（tryPlayTime=0 表示不试玩，不触发成功）
                        if (configTryPlayTime == 0) {
                            // Without a trial the ticker only serves the launch timeout, so it
                            // stops as soon as the game has started.
                            if (gameStarted) stopTimer();
                            return;
                        }

                        // 试玩成功回调，只报告一次，不停止计时
                        if (!tryPlayReported && elapsedSeconds >= successTime) {
                            tryPlayReported = true;
                            WorldUtil.tryPlaySuccess(gameIdent);
                        }

                        // 试玩时间到，停止计时器，跳转到试玩结束页
                        logMessage(" 后台计时: " + backgroundSeconds + " 后台开始计时: " + pauseTimeSeconds);
                        // Ends the trial only while in the foreground and once play time net of
                        // background seconds reaches the total. For example, a 60-second trial
                        // with 25 seconds paused ends on tick 85. Request code 17 brings the
                        // screen's result back to onActivityResult.
                        if (pauseTimeSeconds == 0 && elapsedSeconds - backgroundSeconds >= totalPlayTime) {
                            stopTimer();
                            FreeAccessDoneActivity.toActivity(GameActivity.this, 17, gameIdent, isRewarded);
                        }
                    }

                });
    }

    /**
     * 接收子包数据
     */
    private void registerWorldAction() {
        // Registers at most once; unregisterWorldAction nulls the field so a later call would
        // register again.
        if (null == worldActionObservable) {
            worldActionObservable = RxBus.get().register(WorldActionRxBean.TAG, WorldActionRxBean.class);
            // Events are handled on the main thread, so finish runs there.
            worldActionObservable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<WorldActionRxBean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(WorldActionRxBean worldActionRxBean) {
                    LogUtil.e("IqiyiVideoActivity", "收到回调");
                    if (worldActionRxBean == null) {
                        return;
                    }
                    int action = worldActionRxBean.action;
                    // Only action 201 is handled, and it closes the game.
                    switch (action) {
                        case 201:
                            finish();

                            break;
                    }
                }
            });
        }
    }

    /**
     * 取消注册
     */
    private void unregisterWorldAction() {
        if (null != worldActionObservable) {
            RxBus.get().unregister(WorldActionRxBean.TAG, worldActionObservable);
            worldActionObservable = null;
        }
    }

    /**
     * In international builds a back press either opens the exit dialog or needs a second press
     * within 3000 ms to exit. A press at 0 ms shows a toast, and one at 2000 ms finishes and still
     * goes on to super. Other builds swallow every back key event until the game has started.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (ApkUtil.isInternationalApp()) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (WorldUtil.getGameExitDialogConfig()) {
                    WorldGameExitDialog.Companion.toActivity(GameActivity.this);
                    return true;
                }
                long currentTime = System.currentTimeMillis();
                if ((currentTime - lastBackPressTime) > 3000) {
                    lastBackPressTime = currentTime; // 更新时间
                    ToastUtil.showToastShort(UIUtil.getString(R.string.double_click_tips));
                    return true; // 返回true，表示已经处理了该事件，不再向上传递
                } else {
                    finish(); // 3秒内再次按下返回键，退出
                }

            }
        } else {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && !gameStarted) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Stops the ticker before closing so it cannot open the trial screen or report anything after
     * the activity is told to finish.
     */
    @Override
    public void finish() {
        stopTimer();
        super.finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Night mode and the config are read before super.onCreate, so the mode is already set
        // when the base class creates the activity.
        boolean isNightMode = getIntent().getBooleanExtra("isNightMode", false);
        AppCompatDelegate.setDefaultNightMode(isNightMode ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        recommendId = getIntent().getStringExtra("recommendId");
        String config = getIntent().getStringExtra("startGameConfig");
        LogUtil.printBorder().e("WorldGameManager", "gameConfig:" + config);

        if (!TextUtils.isEmpty(config)) {
            // An empty or missing extra leaves gameConfig null, which finishes the activity below.
            gameConfig = new Gson().fromJson(config, GameConfig.class);
        }
        super.onCreate(savedInstanceState);
        gameStarted = false;
        // 启动时重置状态
        launchTimedOut = false;
        elapsedSeconds = 0;

        if (gameConfig == null) {
            finish();
            return;
        }
        gameIdent = gameConfig.ident;
        classifyId = gameConfig.classifyId;
        // The loader is added on top of the engine's content and hidden by the status handler once
        // the game starts.
        loadingView = new WorldGameLoadingView(this);
        addContentView(loadingView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        loadingView.setVisibility(View.VISIBLE);

        // Starts the launch-timeout and trial ticker before the engine loads.
        startTimer(true);

        registerWorldAction();
        // Lifecycle reports to WorldUtil run on a worker thread, here and in the other lifecycle
        // callbacks.
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                WorldUtil.onGameCreate(gameIdent, classifyId);
            }
        });

        // The handler gets the raw JSON string, not the parsed object.
        gameStatusHandler.register(config);
    }

    /**
     * Arms a 3.5-second System.exit on the io scheduler, runs cleanup and super.onDestroy, then
     * cancels it, so the forced exit only happens if that work blocks for 3.5 seconds. Cleanup
     * errors are caught so super.onDestroy still runs, and App.exitDelay(100) follows.
     */
    @Override
    protected void onDestroy() {
        //防止意外情况导致游戏无法销毁，直接暴力退出
        Subscription subscription = Observable.timer(3500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        System.exit(0);
                    }
                });
        try {
            WorldUtil.onGameDestroy(gameIdent);
            unregisterWorldAction();
            stopTimer();
            gameStatusHandler.unRegister();
            HandlerUtil.cancel(logTag);
            if (taskDisposable != null) {
                taskDisposable.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        App.exitDelay(100);
    }

    @Override
    protected void onEngineViewNoFind() {
        super.onEngineViewNoFind();
        // Finish is posted rather than called, so it runs after the base callback returns.
        HandlerUtil.post(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Wall-clock seconds; onResume turns the gap into background time, and the ticker holds
        // off ending the trial meanwhile.
        pauseTimeSeconds = System.currentTimeMillis() / 1000;
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                // Play duration is logged only once the game has started, since gameStartTime is
                // still 0 before that.
                if (gameStartTime != 0) {
                    AnalysisHelper.recordPlayPackDurationEvent(gameIdent, gameConfig.tryPlayTime != 0,gameStartTime);
                }
                WorldUtil.onGamePause(gameIdent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Seconds since the pause are added only when a pause was recorded and time moved forward:
        // paused at 1000 and resumed at 1012 adds 12.
        long currentTime = System.currentTimeMillis() / 1000;
        // 从后台返回：pauseTimeSeconds > 0 表示之前处于后台
        if (pauseTimeSeconds > 0 && pauseTimeSeconds < currentTime) {
            // 累加后台时间到 backgroundSeconds
            backgroundSeconds += currentTime - pauseTimeSeconds;
        }
        // 重置 pauseTimeSeconds 为0，表示不在后台
        pauseTimeSeconds = 0;
        // 重置游戏启动时间（如果不为0，说明游戏已启动，更新为当前时间）
        if (gameStartTime != 0) {
            // Restarts the duration window so the next onPause reports only time since this
            // resume.
            gameStartTime = System.currentTimeMillis();
        }
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                WorldUtil.onGameResume(gameIdent, classifyId);
            }
        });
        // The in-game flag is set on resume and cleared on stop.
        AppGlobal.setIsInGame(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                WorldUtil.onGameStart(gameIdent);
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                WorldUtil.onGameStop(gameIdent);
            }
        });
        AppGlobal.setIsInGame(false);

    }

    private void logMessage(String msg) {
        LogUtil.e(logTag, msg);
    }

    @Override
    protected float getGameRatio() {
        // Reads the float meta-data MAX_RATATION from the app, or 0 when it is absent.
        return App.getMetaData().getFloat("MAX_RATATION", 0f);
    }

    @Override
    protected int getEngineType() {
        return 1;
    }


    @Override
    protected boolean isScreenVertical() {
        return false;
    }

    @Override
    protected int getScreenHeight() {
        return App.getPhoneConf().getHeight();
    }

    @Override
    protected int getScreenWidth() {
        return App.getPhoneConf().getWidth();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 16 closes the game on RESULT_OK. Request 17 is the trial-finished screen: a
        // cancel closes the game, and result 2 restarts the ticker from zero with isRewarded
        // false.
        if (requestCode == 16) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        } else if (requestCode == 17) {
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else if (resultCode == 2) {
                startTimer(false);
            }
        }
    }
}
