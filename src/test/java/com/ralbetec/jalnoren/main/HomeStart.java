package com.ralbetec.jalnoren.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.jalnoren.plugin.packmanager.data.CityDataManager;
import com.jalnoren.stubserver.StubServer;
import com.ralbetec.jalnoren.SplashAct;
import com.ralbetec.jalnoren.main.activity.BBMainActivity;
import com.ralbetec.jalnoren.packmanager.PackManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;

/**
 * Reaches the city home screen the way the program does: the splash, the first-run agreement
 * (agreed), then the home page the start opens. The start runs once per test class (its step is
 * kept in statics), later calls only build a new home screen from the same intent.
 */
final class HomeStart {

    private static StubServer server;
    private static Intent homeIntent;

    private HomeStart() {
    }

    static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("jalnoren.server.base", server.getBaseUrl());
        server.setAesKey("localstubaeskey1");
    }

    static void stopServer() {
        server.stop();
    }

    static StubServer server() {
        return server;
    }

    /** The device is online: its active network reaches the internet. */
    static void online() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the start once, then builds the home screen the start opened. */
    static BBMainActivity openHome() throws InterruptedException {
        online();
        if (homeIntent == null) {
            Intent icon = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            SplashAct splash = Robolectric.buildActivity(SplashAct.class, icon).setup().get();
            idle(100);
            ShadowActivity.IntentForResult agreement = shadowOf(splash).getNextStartedActivityForResult();
            assertNotNull(agreement);
            assertEquals(10010, agreement.requestCode);
            shadowOf(splash).getNextStartedActivity();
            shadowOf(splash).receiveResult(agreement.intent, Activity.RESULT_OK, null);
            homeIntent = waitForStart(splash, BBMainActivity.class);
            assertNotNull("the start opens the home page", homeIntent);
        }
        BBMainActivity home = Robolectric.buildActivity(BBMainActivity.class, new Intent(homeIntent)).setup().get();
        idle(2000);
        // the pack list comes from the server on a worker thread
        List<String> packs = CityDataManager.getInstance().getAllPackList();
        for (int i = 0; i < 100 && !PackManager.getInstance().contain(packs.get(0)); i++) {
            idle(100);
            Thread.sleep(50);
        }
        // the start may show the subscription page over the home page: the user closes it
        for (ShadowActivity.IntentForResult page; (page = shadowOf(home).getNextStartedActivityForResult()) != null; ) {
            shadowOf(home).receiveResult(page.intent, Activity.RESULT_CANCELED, null);
            idle(1000);
        }
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drained: each test looks only at what it starts itself
        }
        return home;
    }

    static Intent waitForStart(Activity from, Class<?> target) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle(100);
            for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && target.getName().equals(next.getComponent().getClassName())) {
                    return next;
                }
            }
            Thread.sleep(10);
        }
        return null;
    }
}
