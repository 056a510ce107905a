package com.ralbetec.jalnoren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoren.plugin.packmanager.data.CityDataManager;
import com.jalnoren.stubserver.StubServer;
import com.jalnoren.utils.SpUtil;
import com.ralbetec.jalnoren.base.manager.NetCacheManager;
import com.ralbetec.jalnoren.main.activity.BBMainActivity;
import com.ralbetec.jalnoren.packmanager.PackTestHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/**
 * The start: splash, first-run privacy agreement, then the city home screen. The start runs once
 * per process (ProcessController keeps its step in statics, which outlive a Robolectric test), so
 * the declining start runs before the one that completes.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartFlowTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("jalnoren.server.base", server.getBaseUrl());
        server.setAesKey("localstubaeskey1");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static ActivityController<SplashAct> splash() {
        Intent icon = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashAct.class, icon);
    }

    /** Starts the splash as a tap on the icon does and returns the agreement it asks for. */
    private static ShadowActivity.IntentForResult launch(ActivityController<SplashAct> splash) {
        splash.setup();
        idle(100);
        ShadowActivity.IntentForResult agreement = shadowOf(splash.get()).getNextStartedActivityForResult();
        assertNotNull("the first run asks for the privacy agreement", agreement);
        assertEquals(10010, agreement.requestCode);
        shadowOf(splash.get()).getNextStartedActivity(); // the same start, as a plain one
        return agreement;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper (and lets the app's worker threads run) until the activity starts
     * one of the given class: the splash waits about a second, the start video five.
     */
    private static Intent waitForStart(Activity from, Class<?> target) throws InterruptedException {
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

    @Test
    public void a_decliningTheAgreementEndsTheApp() {
        ActivityController<SplashAct> splash = splash();
        ShadowActivity.IntentForResult agreement = launch(splash);

        shadowOf(splash.get()).receiveResult(agreement.intent, Activity.RESULT_CANCELED, null);
        idle(2000);

        assertTrue(splash.get().isFinishing());
        assertNull("nothing else starts", shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void b_agreeingReachesTheCityHomeScreen() throws InterruptedException {
        ActivityController<SplashAct> splash = splash();
        ShadowActivity.IntentForResult agreement = launch(splash);

        shadowOf(splash.get()).receiveResult(agreement.intent, Activity.RESULT_OK, null);
        Intent home = waitForStart(splash.get(), BBMainActivity.class);
        assertNotNull("the home page is opened", home);
        assertTrue("the splash ends", splash.get().isFinishing());

        BBMainActivity main = Robolectric.buildActivity(BBMainActivity.class, home).setup().get();
        idle(2000);
        RecyclerView pager = main.findViewById(com.jalnoren.plugin.main.R.id.recycleView);
        int cities = CityDataManager.getInstance().getCityItemListBySort().size();
        assertTrue(cities > 0);
        assertEquals(cities, pager.getAdapter().getItemCount());
        assertTrue("a city page is laid out", pager.getChildCount() > 0);
        // the cinema's albums and banners are kept for the next start to show first
        PackTestHost.await(() -> !NetCacheManager.getInstance().getData("City", "Album", "").isEmpty()
                && !NetCacheManager.getInstance().getData("City", "CinemaBanner", "").isEmpty());
    }

    @Test
    public void c_aLaunchParamThatIsNotUrlEncodedIsKeptAsGiven() {
        Intent icon = new Intent(Intent.ACTION_MAIN).putExtra("LAUNCH_APP_PARAMS", "sale=50%");
        Robolectric.buildActivity(SplashAct.class, icon).get().initLaunchAppParams();
        assertEquals("sale=50%", SpUtil.getInstance().getString("LAUNCH_APP_PARAMS", null));
    }
}
