package com.jalnoren.plugin.adbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.jalnoren.bean.RewardRxBean;
import com.jalnoren.managers.AdManager;
import com.jalnoren.plugin.adbase.interstitial.InterstitialHelp;
import com.jalnoren.plugin.adbase.interstitial.NativeInterstitialActivity;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Each ad job from its entry, with the DT Exchange stand-in filling and its placeholder closed.
 */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = AdTestEnv.start();
        AdTestEnv.refreshConfig();
    }

    @After
    public void tearDown() {
        AdTestEnv.settle();
    }

    @Test
    public void interstitialShowsOnTheBridgePageWhichClosesWithTheAd() {
        AdTestEnv.loadInterstitial();
        AdTestEnv.waitFor(() -> InterstitialHelp.INSTANCE.getProvider().isLoaded());
        AdManager.showInterstitial("首页", "1", false);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AdBridgeActivity.class.getName(), started.getComponent().getClassName());
        Activity bridge = Robolectric.buildActivity(AdBridgeActivity.class, started).setup().get();
        AdTestEnv.waitFor(() -> findClose(bridge) != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity host = bridge;
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (page != null) {
            assertEquals(NativeInterstitialActivity.class.getName(), page.getComponent().getClassName());
            host = Robolectric.buildActivity(NativeInterstitialActivity.class, page).setup().get();
        }
        Activity adPage = host;
        AdTestEnv.waitFor(() -> findClose(adPage) != null);
        findClose(adPage).performClick();
        AdTestEnv.waitFor(adPage::isFinishing);
    }

    @Test
    public void rewardVideoWatchedToTheEndGrantsTheReward() {
        AdTestEnv.loadRewardVideo();
        AdTestEnv.waitFor(() -> RewardVideoHelper.INSTANCE.getProvider().isLoaded());
        List<Boolean> rewards = new ArrayList<>();
        RxBus.get().register(RewardRxBean.TAG, RewardRxBean.class).subscribe(bean -> rewards.add(bean.isReward));
        AdManager.showReward();
        AdTestEnv.waitFor(() -> findClose(activity) != null);
        findClose(activity).performClick();
        AdTestEnv.waitFor(() -> !rewards.isEmpty());
        assertEquals(true, rewards.get(0));
    }

    @Test
    public void bannerShowsOnThePage() {
        com.jalnoren.plugins.ad.AdManager.banner.showBanner(activity.toString());
        ViewGroup container = activity.findViewById(R.id.adContentRl);
        assertNotNull(container);
        AdTestEnv.waitFor(() -> container.getChildCount() > 0);
        com.jalnoren.plugins.ad.AdManager.banner.removeBanner(activity.toString());
        assertEquals(null, activity.findViewById(R.id.adContentRl));
    }

    private static View findClose(Activity activity) {
        return activity.getWindow().getDecorView().findViewWithTag("fyber_stub_close");
    }
}
