/*
 * Each test starts the ad module against the local server with a refreshed config. Teardown lets
 * pending loads finish, resets the RxJava hooks and sets interstitialLoadingDisplayDays back to
 * -1. The tests edit placement maps on the server and refresh, or set stored or reflected start
 * times, then query the decision methods. The retry test uses an anonymous BaseProvider whose
 * every request fails, and measures the gaps on Robolectric's looper clock. The banner test routes
 * RxJava's computation and IO schedulers to a TestScheduler, so the refresh interval moves only
 * when the test advances it.
 */
package com.jalnoren.plugin.adbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.jalnoren.base.AppGlobal;
import com.jalnoren.plugin.adbase.banner.BannerManager;
import com.jalnoren.plugin.adbase.base.BaseProvider;
import com.jalnoren.plugin.adbase.core.AppActivateManager;
import com.jalnoren.plugin.adbase.interstitial.activity.AdBridgeActivity;
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import com.jalnoren.plugin.adbase.interstitial.InterstitialHelp;
import com.ralbetec.jalnoren.base.sp.CommonSpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's ad rules, each through the code that applies it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {

    /**
     * The resumed activity from AdTestEnv.start, which also hosts the banner.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = AdTestEnv.start();
        AdTestEnv.refreshConfig();
    }

    @Test
    public void placementWaitsAfterFirstActivationAndInterstitialAfterLaunch() {
        // 30 minutes after the first activation: just activated, so the placement is held back
        AdTestEnv.place("21").put("showAdAfteractivatedMinite", 30);
        CommonSpUtil.get().putLong("adbase_app_first_activate_time", System.currentTimeMillis());
        // activate runs again after each stored time, so the check below works from that time.
        AppActivateManager.INSTANCE.activate();
        AdTestEnv.refreshConfig();
        // The rule requires 30 minutes and none have passed, so placement 21 cannot load. The next
        // stored time is 31 × 60 × 1000 = 1,860,000 ms earlier, which is past the limit.
        assertFalse(AdBaseManager.INSTANCE.isAdCanLoad(21, false));
        // first activated 31 minutes ago
        CommonSpUtil.get().putLong("adbase_app_first_activate_time", System.currentTimeMillis() - 31 * 60 * 1000L);
        AppActivateManager.INSTANCE.activate();
        assertTrue(AdBaseManager.INSTANCE.isAdCanLoad(21, false));

        // an interstitial only 60 s after this launch
        AdTestEnv.place("21").put("interstitialFirstTime", 60000);
        // 60000 ms means no interstitial in the first 60 s after launch, and the test has just
        // launched; with 0 there is no wait.
        AdTestEnv.refreshConfig();
        assertFalse(InterstitialHelp.INSTANCE.getProvider().isCanShow());
        AdTestEnv.place("21").put("interstitialFirstTime", 0);
        AdTestEnv.refreshConfig();
        assertTrue(InterstitialHelp.INSTANCE.getProvider().isCanShow());
    }

    @After
    public void tearDown() {
        AdTestEnv.settle();
        RxJavaHooks.reset();
        // Restores -1, which lets the caller's isShowLoading decide, so later tests are
        // unaffected.
        AppGlobal.commonConfig.interstitialLoadingDisplayDays = -1;
    }

    @Test
    public void loadingPageShowsOnlyWithinTheConfiguredDaysOfTheFirstInstall() throws Exception {
        AdTestEnv.loadInterstitial();
        AdTestEnv.waitFor(() -> InterstitialHelp.INSTANCE.getProvider().isLoaded());
        // One day is 24 × 3600 × 1000 = 86,400,000 ms.
        long day = 24 * 3600 * 1000L;
        AppGlobal.commonConfig.interstitialLoadingDisplayDays = 3;
        // With 3 days configured, an install 2 days ago still gets the loading page, and one 4
        // days ago does not.
        firstInstalled(System.currentTimeMillis() - 2 * day);
        assertTrue(showAndReadLoading(true));
        firstInstalled(System.currentTimeMillis() - 4 * day);
        assertFalse(showAndReadLoading(true));
        // 0: never; -1: as the caller asks
        AppGlobal.commonConfig.interstitialLoadingDisplayDays = 0;
        firstInstalled(System.currentTimeMillis());
        // With 0, the loading page is off even on the day of install.
        assertFalse(showAndReadLoading(true));
        AppGlobal.commonConfig.interstitialLoadingDisplayDays = -1;
        firstInstalled(System.currentTimeMillis() - 4 * day);
        // With -1, the caller's flag passes through even 4 days after install: true gives true and
        // false gives false.
        assertTrue(showAndReadLoading(true));
        assertFalse(showAndReadLoading(false));
    }

    /**
     * Replaces BBAppHelper's private static appStartInfo with an AppStartInfo built through its
     * private (long, long, boolean) constructor. Only the first argument, the first start time,
     * varies here.
     */
    private static void firstInstalled(long firstStartTime) throws Exception {
        Constructor<BBAppHelper.AppStartInfo> c = BBAppHelper.AppStartInfo.class
                .getDeclaredConstructor(long.class, long.class, boolean.class);
        c.setAccessible(true);
        Field info = BBAppHelper.class.getDeclaredField("appStartInfo");
        info.setAccessible(true);
        info.set(null, c.newInstance(firstStartTime, 1L, true));
    }

    private static boolean showAndReadLoading(boolean isShowLoading) {
        assertTrue(InterstitialHelp.INSTANCE.show(isShowLoading));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AdBridgeActivity.class.getName(), started.getComponent().getClassName());
        // The extra reads false when it is absent.
        return started.getBooleanExtra("is_show_loading", false);
    }

    @Test
    public void failedLoadsRetryAfter15_30_60_90_then120SecondsUpToTenTimes() {
        List<Long> requests = new ArrayList<>();
        // Provider 99 records the uptime of each request and calls startDelayLoad at once, so
        // every load fails and schedules a retry.
        BaseProvider<IBaseAd> provider = new BaseProvider<IBaseAd>(99) {
            @Override
            public String getTag() {
                return "test";
            }

            @Override
            public void request() {
                // every request fails
                requests.add(SystemClock.uptimeMillis());
                startDelayLoad();
            }
        };
        provider.load();
        // Idling the main looper for an hour advances Robolectric's clock, and
        // SystemClock.uptimeMillis follows it, so the gaps are simulated time with no real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        List<Long> waits = new ArrayList<>();
        for (int i = 1; i < requests.size(); i++) {
            // Integer division turns each millisecond gap into whole seconds.
            waits.add((requests.get(i) - requests.get(i - 1)) / 1000);
        }
        // Eleven requests are made, the first plus ten retries: 15+30+60+90+6×120 = 915 s, well
        // inside the hour, and none after.
        assertEquals(Arrays.asList(15L, 30L, 60L, 90L, 120L, 120L, 120L, 120L, 120L, 120L), waits);
        // once used up, a retry starts the schedule again
        provider.retryLoad();
        // retryLoad requests at once as the 12th, and the restarted schedule makes the 13th after
        // 15 s.
        assertEquals(12, requests.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(13, requests.size());
    }

    @Test
    public void shownBannerRefreshesAfterTheConfiguredInterval() {
        TestScheduler clock = new TestScheduler();
        // Both the computation and IO schedulers resolve to the TestScheduler, so the banner's
        // refresh timer moves only through advanceTimeBy. Teardown resets these hooks.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        RxJavaHooks.setOnIOScheduler(s -> clock);
        // The refresh interval is lowered from the environment's 30000 ms to 3000 ms.
        AdTestEnv.place("17").put("refreshInterval", 3000);
        AdTestEnv.refreshConfig();
        assertTrue(AdBaseManager.INSTANCE.isAdCanLoad(17, false));
        // showBanner names its host by the activity's toString, so the app must resolve that
        // string back to this activity.
        assertEquals(activity, com.jalnoren.app.App.get().getActivityByString(activity.toString()));
        BannerManager.INSTANCE.showBanner(17, activity.toString());
        ViewGroup container = activity.findViewById(R.id.adContentRl);
        AdTestEnv.waitFor(() -> container.getChildCount() > 0);
        View first = container.getChildAt(0);

        // After 2 of the 3 s, the first banner view must still be in place; idling the main looper
        // runs anything the timer posted.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(first, container.getChildAt(0));
        // This brings the total to 3 s, the interval, so a new view must replace the first.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        AdTestEnv.waitFor(() -> container.getChildCount() > 0 && container.getChildAt(0) != first);
        // Removes the banner, so its refresh timer does not outlive the test.
        BannerManager.INSTANCE.removeAllBanner();
    }
}
