package com.jalnoren.plugin.adbase;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.jalnoren.plugin.adbase.interstitial.InterstitialHelp;
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoHelper;
import com.jalnoren.stubserver.StubServer;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.strategy.api.BPlacementConfig;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/**
 * The ad module as the app starts it (PluginAdBase initSDK + afterSDKInit), its config from the
 * local stand-in server, and the DT Exchange stand-in filling every request.
 */
final class AdTestEnv {

    static StubServer server;

    private AdTestEnv() {
    }

    static Activity start() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty("jalnoren.server.base", server.getBaseUrl());
        System.setProperty("fyber.stub.fill", "true");
        place("21").put("showAdAfteractivatedMinite", 0);
        place("21").put("interstitialFirstTime", 0);
        place("17").put("refreshInterval", 30000);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PluginAdBase plugin = (PluginAdBase) AppModuleManager.get().getModule("AdBase");
        plugin.initSDK();
        plugin.afterSDKInit();
        // the first start asks for the config: its answer must not land in the test
        waitFor(() -> AdBaseManager.INSTANCE.getBPlacementConfig(21) != null);
        passWorkThread();
        return activity;
    }

    /** The placement as the server sends it. */
    static Map<String, Object> place(String id) {
        for (Map<String, Object> place : server.ads.places) {
            if (id.equals(place.get("placementId"))) {
                return place;
            }
        }
        throw new IllegalArgumentException(id);
    }

    /** Asks the server for the config again and waits until the app holds the new one. */
    static void refreshConfig() {
        BPlacementConfig old = AdBaseManager.INSTANCE.getBPlacementConfig(21);
        AdBaseManager.INSTANCE.requestAdConfig(false);
        waitFor(() -> AdBaseManager.INSTANCE.getBPlacementConfig(21) != null
                && AdBaseManager.INSTANCE.getBPlacementConfig(21) != old);
        // the answer reloads the placements from the ad SDK's worker thread
        passWorkThread();
        settle();
    }

    /** Waits until the ad SDK's worker thread has run what is queued on it now. */
    static void passWorkThread() {
        AtomicBoolean passed = new AtomicBoolean();
        ThreadHelper.postWorkThread(() -> passed.set(true));
        waitFor(passed::get);
    }

    /** Loads when nothing is loaded yet (the config answer may already have loaded one). */
    static void loadInterstitial() {
        if (!InterstitialHelp.INSTANCE.getProvider().isLoaded()) {
            InterstitialHelp.INSTANCE.load();
        }
    }

    static void loadRewardVideo() {
        if (!RewardVideoHelper.INSTANCE.getProvider().isLoaded()) {
            RewardVideoHelper.INSTANCE.load();
        }
    }

    /** Lets the loads in flight answer before the test ends (their answers are queued on the main looper). */
    static void settle() {
        waitFor(() -> !InterstitialHelp.INSTANCE.getProvider().isLoading()
                && !RewardVideoHelper.INSTANCE.getProvider().isLoading());
    }

    /**
     * Runs the main looper (and lets worker threads answer) until the condition holds; its clock
     * goes no faster than the real one, so the app's timeouts still outlast real network answers.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
