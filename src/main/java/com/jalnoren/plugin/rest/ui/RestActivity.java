/*
 * Full-screen rest page. While it exists, a static resting flag is set, the rest timer registry
 * pushes the remaining seconds to it as its RestListener, and background music plays. Each tick
 * redraws an mm:ss countdown, and time-up or a verified unlock closes the page. A verified
 * settings tap opens the parent center on top while the rest page stays open. Pausing and resuming
 * the page reports it to TimerManager as exited or entered, and pauses or resumes the music.
 */
package com.jalnoren.plugin.rest.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalnoren.listeners.RestListener;
import com.jalnoren.plugin.rest.analysis.RestEventTracker;
import com.jalnoren.plugin.rest.databinding.RestActivityBinding;
import com.jalnoren.plugin.rest.manager.RestBgmPlayer;
import com.jalnoren.plugin.timer.manager.RestTimerRegistry;
import com.jalnoren.plugin.timer.manager.TimerManager;
import com.jalnoren.plugins.interfaces.IVerify;
import com.jalnoren.plugins.pao.ParentCenterPao;
import com.jalnoren.plugins.pao.VerifyPao;
import com.ralbetec.jalnoren.utils.HandlerUtil;

import java.util.Locale;

/**
 * The rest page shown when the daily use time is up: counts the rest time down and closes when it
 * is over; a parent can end it early or open the rest settings after verifying.
 */
public class RestActivity extends Activity implements RestListener {

    /**
     * Static, so PluginRest can ask without holding an instance; volatile because it is read from
     * outside the page.
     */
    private static volatile boolean resting;
    private RestActivityBinding binding;

    public static boolean isResting() {
        return resting;
    }

    /**
     * A context that is not an activity needs a new task to start an activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RestActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, so PluginRest sees the page as open and won't start a second
        // one.
        resting = true;
        binding = RestActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Draws the starting countdown from the registry before registering, so the text is filled
        // before the first tick.
        onRefreshTimer(RestTimerRegistry.INSTANCE.getRestDurationSeconds());
        // Registered here and cleared in onDestroy, so a destroyed page receives no more ticks.
        RestTimerRegistry.INSTANCE.setRestListener(this);
        // Ending the rest early needs a passed verification; a failed or closed check leaves the
        // page open.
        binding.unlockButton.setOnClickListener(v -> VerifyPao.showVerify(1, 8701, "休息页", new IVerify.Callback() {
            @Override
            public void onSuccess() {
                // leaving the resting state ends the rest on the timer's next tick
                finish();
            }

            @Override
            public void onFailed(boolean close, boolean lock) {
            }
        }));
        // Settings also go through verification, then open the parent center with "0" without
        // finishing this page.
        binding.settingButton.setOnClickListener(v -> VerifyPao.showVerify(1, 8702, "休息页", new IVerify.Callback() {
            @Override
            public void onSuccess() {
                ParentCenterPao.showParentCenter("0");
            }

            @Override
            public void onFailed(boolean close, boolean lock) {
            }
        }));
        // Music started here is paused, resumed and released with the page lifecycle below; the
        // tracker's start and record calls pair with endRestEvent in onDestroy.
        RestBgmPlayer.INSTANCE.initBgm();
        RestEventTracker.INSTANCE.startRestEvent();
        RestEventTracker.INSTANCE.recordRestEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While in front the page reports itself entered to TimerManager, and exited in onPause.
        TimerManager.INSTANCE.onPageEnter();
        RestBgmPlayer.INSTANCE.resumeBgm();
    }

    @Override
    protected void onPause() {
        super.onPause();
        TimerManager.INSTANCE.onPageExit();
        RestBgmPlayer.INSTANCE.pauseBgm();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag lets PluginRest open a new rest page later.
        resting = false;
        RestTimerRegistry.INSTANCE.setRestListener(null);
        RestBgmPlayer.INSTANCE.releaseBgm();
        RestEventTracker.INSTANCE.endRestEvent();
    }

    @Override
    public void onBackPressed() {
        // the rest can't be left with back
    }

    @Override
    public void onRefreshTimer(int leftSec) {
        // Negative seconds show as 00:00. Example: 125 gives 02:05 (125 / 60 = 2, 125 % 60 = 5).
        final int left = Math.max(leftSec, 0);
        // Posted to the main thread so the listener may be called from any thread.
        HandlerUtil.runOnUiThread(() -> {
            if (binding != null) {
                binding.restTimer.setText(String.format(Locale.US, "%02d:%02d", left / 60, left % 60));
            }
        });
    }

    @Override
    public void onTimeUp() {
        // Closing is posted to the main thread too; onDestroy then clears the flag.
        HandlerUtil.runOnUiThread(this::finish);
    }
}
