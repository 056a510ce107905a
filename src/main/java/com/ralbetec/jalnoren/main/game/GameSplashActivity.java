/*
 * Shows the loading layout while the SDK initialises, then starts the game activity in a new task
 * with this intent's extras. onResume records the resume time and starts initialisation once.
 * launchGame waits until about one second has passed since resume, and onStop finishes this screen
 * only after the game was started. Subclasses choose the activity to start through
 * getGameActivityClass.
 */
package com.ralbetec.jalnoren.main.game;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.jalnoren.app.App;
import com.jalnoren.managers.CrashExtraInfoManager;
import com.jalnoren.plugin.main.R;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.baseservice.template.BaseActivity;
import com.ralbetec.jalnoren.utils.HandlerUtil;

public class GameSplashActivity extends BaseActivity {

    protected Class<?> getGameActivityClass() {
        return GameActivity.class;
    }

    private boolean gameLaunched = false;
    private boolean launchRequested = false;
    private long resumeUptime;

    private void launchGame() {
        // Pads the wait up to one second after resume, clamped to 20 to 1000 ms: if the SDK is
        // ready after 300 ms the wait is 700 ms, and after 1500 ms it is 20 ms.
        long realDelay = SystemClock.uptimeMillis() - resumeUptime;
        long delay = Math.max(20L, 1000L - realDelay);
        delay = Math.min(delay, 1000L);
        CrashExtraInfoManager.INSTANCE.setExtraInfo("appState", "游戏进程初始化完成");
        HandlerUtil.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                // Cleared before the start attempt, so if it throws, gameLaunched stays false and
                // the next onResume tries again.
                launchRequested = false;
                try {
                    Intent gameIntent = new Intent();
                    gameIntent.setClass(BBHelper.getAppContext(), getGameActivityClass());
                    // Starting an activity from the application context requires NEW_TASK.
                    gameIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    gameIntent.putExtras(getIntent().getExtras());
                    BBHelper.getAppContext().startActivity(gameIntent);
                    overridePendingTransition(0, 0);
                    gameLaunched = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, delay);
    }

    private void initSdkAndLaunch() {
        AppModuleManager.get().initSDK();
        // Launches at once if initialisation has already finished, otherwise waits for
        // afterSDKInit.
        if (AppModuleManager.get().hasInitSDK()) {
            LogUtil.d("Test558", "GameSplashActivity:SDK 已提前初始化直接进入游戏:" + (System.currentTimeMillis() - App.APP_START_TIME));
            launchGame();
        } else {
            AppModuleManager.get().addInitSDKCallback(new AppModuleManager.InitSDKCallback() {
                @Override
                public void beforeSDKInit() {
                }

                @Override
                public void afterSDKInit() {
                    LogUtil.d("Test558", "GameSplashActivity:SDK 异步初始化完成  开始进入游戏:" + (System.currentTimeMillis() - App.APP_START_TIME));
                    launchGame();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("Test558", "GameSplashActivity onCreate  222-111:" + (System.currentTimeMillis() - App.APP_START_TIME));
        setContentView(R.layout.world_game_loading);
        try {
            CrashExtraInfoManager.INSTANCE.refreshAppState();
            String currentPackName = getIntent().getStringExtra("PackName");
            CrashExtraInfoManager.INSTANCE.setExtraInfo("PackName", currentPackName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("Test558", "GameSplashActivity onResume  222-222:" + (System.currentTimeMillis() - App.APP_START_TIME));
        resumeUptime = SystemClock.uptimeMillis();
        // Prevents a second init and launch if the screen resumes again while one is pending.
        if (!launchRequested) {
            launchRequested = true;
            initSdkAndLaunch();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishes only after the game started, so leaving the screen earlier keeps it for a retry
        // on return.
        if (gameLaunched) {
            finish();
        }
    }
}
