package com.jalnoren.plugin.adbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jalnoren.bean.RewardRxBean;
import com.jalnoren.managers.AdManager;
import com.jalnoren.plugin.adbase.interstitial.InterstitialHelp;
import com.jalnoren.plugin.adbase.interstitial.activity.AdBridgeActivity;
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoHelper;
import com.ralbetec.jalnoren.utils.RxBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Each ad job from its entry, the DT Exchange stand-in filling and its placeholder closed by the
 * user. The loaded ad is loaded again first, as the home page's first preload may do, and the ad
 * that is ready must still be the one shown.
 */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = AdTestEnv.start();
    }

    @After
    public void tearDown() {
        AdTestEnv.settle();
    }

    @Test
    public void interstitialShowsOnTheBridgePageWhichClosesWithTheAd() {
        AdTestEnv.loadInterstitial();
        AdTestEnv.waitFor(() -> InterstitialHelp.INSTANCE.getProvider().isLoaded());
        reloadAsTheHomePageDoes();

        AdManager.showInterstitial("首页", "1", false);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AdBridgeActivity.class.getName(), started.getComponent().getClassName());
        Activity bridge = Robolectric.buildActivity(AdBridgeActivity.class, started).setup().get();
        // without the loading page the ad is shown 100 ms after the bridge opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View close = findClose(bridge);
        assertNotNull(close);
        close.performClick();
        assertTrue(bridge.isFinishing());
    }

    @Test
    public void watchedRewardVideoGrantsTheReward() {
        AdTestEnv.loadRewardVideo();
        AdTestEnv.waitFor(() -> RewardVideoHelper.INSTANCE.getProvider().isLoaded());
        reloadAsTheHomePageDoes();
        // what the free-trial dialog listens for
        List<Boolean> rewards = new ArrayList<>();
        RxBus.get().register(RewardRxBean.TAG, RewardRxBean.class).subscribe(bean -> rewards.add(bean.isReward));

        assertTrue(AdManager.isRewardVideoLoaded());
        AdManager.showReward();
        shadowOf(Looper.getMainLooper()).idle();
        View close = findClose(activity);
        assertNotNull(close);
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true), rewards);
    }

    /** The first preload when the home page opens loads both placements, loaded or not. */
    private static void reloadAsTheHomePageDoes() {
        AdBaseManager.INSTANCE.requestAdExceptSplash();
        AdTestEnv.settle();
    }

    private static View findClose(Activity activity) {
        return activity.getWindow().getDecorView().findViewWithTag("fyber_stub_close");
    }
}
