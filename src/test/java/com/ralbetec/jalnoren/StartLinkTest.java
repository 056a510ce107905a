/*
 * Starts SplashAct with an ACTION_VIEW link whose push route carries a parent-center route. It
 * then takes the SplashAct relaunch that start records and builds it as the new splash, accepts
 * the first-run agreement and waits for the home page. While waiting, it asserts that the parent
 * center is never started from the splash. Finally it builds BBMainActivity from the recorded
 * intent and expects it to start ParentCenterActivity. The main looper only moves when idle runs,
 * and short sleeps give the app's worker threads time to reply from the local StubServer.
 */
package com.ralbetec.jalnoren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.jalnoren.plugin.parentcenter.ui.activity.ParentCenterActivity;
import com.jalnoren.stubserver.StubServer;
import com.ralbetec.jalnoren.main.activity.BBMainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/**
 * A link opened from outside (the launcher's VIEW filter) at the start: the launcher starts the app
 * again with the link's route, and the route opens once the home page shows. Its own class, since
 * the start runs once per process.
 */
@RunWith(RobolectricTestRunner.class)
public class StartLinkTest {

    /**
     * One server serves the whole class; it is started before the first test and stopped after the
     * last.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        // Set before any activity is built, so the app sends its requests to the local server's
        // base URL.
        System.setProperty("jalnoren.server.base", server.getBaseUrl());
        server.setAesKey("localstubaeskey1");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aLinkAtTheStartOpensItsRouteOnceHomeShows() throws InterruptedException {
        // a push route (push/<interface>): openPush opens the route it carries
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jalnoren://com.ralbetec.jalnoren.city/push/openPush"
                + "?{\"uri\":\"jalnoren://business/showParentCenter\"}"));
        // setup takes the activity through create, start and resume; the idle after it runs what
        // those steps posted.
        SplashAct linked = Robolectric.buildActivity(SplashAct.class, link).setup().get();
        idle(100);
        Intent relaunch = null;
        // Drains every recorded start and keeps the last SplashAct one, leaving the queue empty so
        // later reads see only new starts.
        for (Intent next; (next = shadowOf(linked).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && SplashAct.class.getName().equals(next.getComponent().getClassName())) {
                relaunch = next;
            }
        }
        assertNotNull("the launcher starts the app again with the link's route", relaunch);
        // the relaunch clears the top: a new launcher takes the start on
        linked.finish();

        // The relaunch intent is what carries the link's route into the new start.
        SplashAct splash = Robolectric.buildActivity(SplashAct.class, relaunch).setup().get();
        idle(100);
        ShadowActivity.IntentForResult agreement = shadowOf(splash).getNextStartedActivityForResult();
        // 10010 is the request code the splash uses for the first-run agreement.
        assertEquals(10010, agreement.requestCode);
        // The start for a result is also recorded as a plain start; removing it keeps the loop
        // below from seeing it.
        shadowOf(splash).getNextStartedActivity();
        // RESULT_OK is the user agreeing, which lets the start go on toward the home page.
        shadowOf(splash).receiveResult(agreement.intent, Activity.RESULT_OK, null);
        Intent home = null;
        // Up to 200 rounds of 100 ms give 20 s of looper time. The 10 ms sleeps add about 2 s of
        // real time for worker threads.
        for (int i = 0; i < 200 && home == null; i++) {
            idle(100);
            for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
                // A start with no component maps to an empty name, so the comparisons below don't
                // dereference null.
                String started = next.getComponent() == null ? "" : next.getComponent().getClassName();
                // Fails at once if the route opens from the splash before the home page is
                // reached.
                assertNotEquals("not before the home page", ParentCenterActivity.class.getName(), started);
                if (BBMainActivity.class.getName().equals(started)) {
                    home = next;
                }
            }
            Thread.sleep(10);
        }
        assertNotNull("the start opens the home page", home);

        BBMainActivity main = Robolectric.buildActivity(BBMainActivity.class, home).setup().get();
        // Two seconds of looper time let the home page show and then open the pending route.
        idle(2000);
        Intent pc = null;
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (ParentCenterActivity.class.getName().equals(next.getComponent().getClassName())) {
                pc = next;
            }
        }
        assertNotNull("the link's route opens the parent center over the home page", pc);
    }

    private static void idle(long millis) {
        // idleFor moves the main looper's clock forward and runs each task that falls due in that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
