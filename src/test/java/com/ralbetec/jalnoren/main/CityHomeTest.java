/*
 * Robolectric tests of the city home screen, each opened through HomeStart, with a shared server
 * started once before the class and stopped after it. Arrow taps and raw touches change the
 * current city index kept by the CityDataManager singleton, which the tests read back after
 * HomeStart.idle lets posted work run. The tests also check that one back press only warns while a
 * second one finishes the screen, and that a launcher intent carrying a route ends in a browser
 * start.
 */
package com.ralbetec.jalnoren.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jalnoren.managers.SchemeManager;
import com.jalnoren.plugin.main.R;
import com.jalnoren.plugin.packmanager.data.CityDataManager;
import com.ralbetec.jalnoren.SplashAct;
import com.ralbetec.jalnoren.main.activity.BBMainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The city home screen reached through the start. */
@RunWith(RobolectricTestRunner.class)
public class CityHomeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        HomeStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        HomeStart.stopServer();
    }

    private static int curCity() {
        // Reads the index from the singleton rather than the view, so each assertion sees the
        // state the activity actually changed.
        return CityDataManager.getInstance().getCurPageIndex();
    }

    /** Waits past the 800 ms click debounce, then taps. */
    private static void tap(BBMainActivity home, int id) throws InterruptedException {
        Thread.sleep(900);
        // performClick returns true only when a click listener is attached, so this also fails if
        // the arrow has no handler.
        assertTrue(home.findViewById(id).performClick());
        HomeStart.idle(3000);
    }

    @Test
    public void arrowsMoveBetweenCitiesWithWraparound() throws InterruptedException {
        BBMainActivity home = HomeStart.openHome();
        int cities = CityDataManager.getInstance().getCityItemListBySort().size();
        // With a single city both arrows would stay on index 0, and the wraparound checks below
        // could not tell anything apart.
        assertTrue(cities > 1);
        int start = curCity();

        tap(home, R.id.switchRight);
        // Example: with 4 cities and a start of 3, the right arrow must land on (3 + 1) % 4 = 0.
        assertEquals((start + 1) % cities, curCity());
        tap(home, R.id.switchLeft);
        assertEquals(start, curCity());

        // from the first city, "previous" goes to the last one, and "next" from there back to the first
        for (int i = 0; i < cities && curCity() != 0; i++) {
            tap(home, R.id.switchLeft);
        }
        // The loop stops after at most one full cycle of left taps, so reaching 0 here also proves
        // that repeated left taps pass through the first city.
        assertEquals(0, curCity());
        tap(home, R.id.switchLeft);
        assertEquals(cities - 1, curCity());
        tap(home, R.id.switchRight);
        assertEquals(0, curCity());
    }

    /** A finger down and up at the centre of the view, sent to the window at that place on the screen. */
    private static void fingerOn(BBMainActivity home, int id) throws InterruptedException {
        Thread.sleep(900);
        View view = home.findViewById(id);
        View window = home.getWindow().getDecorView();
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationOnScreen(at);
        window.getLocationOnScreen(origin);
        // The coordinates are relative to the decor view: screen x of the view minus screen x of
        // the window, plus half the width. For example, 300 - 0 + 100 / 2 gives 350.
        float x = at[0] - origin[0] + view.getWidth() / 2f;
        float y = at[1] - origin[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event has the same down time and comes 50 ms later, so the pair reads as one
        // short tap at the same point.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        HomeStart.idle(3000);
    }

    /** Taps where the parent-center button and the right arrow show reach the parent check and the next city. */
    @Test
    public void tapsOnTheScreenReachParentCheckAndNextCity() throws InterruptedException {
        BBMainActivity home = HomeStart.openHome();
        int cities = CityDataManager.getInstance().getCityItemListBySort().size();
        int start = curCity();

        fingerOn(home, R.id.parent_center);
        // The shadow hands back, and removes, the earliest start recorded for this activity.
        Intent check = shadowOf(home).getNextStartedActivity();
        assertNotNull("the parent check opens", check);
        // Only the package of the started class is checked, not which screen in it opens.
        assertTrue(check.getComponent().getClassName().startsWith("com.ralbetec.jalnoren.verify.activity."));

        fingerOn(home, R.id.switchRight);
        assertEquals((start + 1) % cities, curCity());
    }

    @Test
    public void backTwiceExits() throws InterruptedException {
        BBMainActivity home = HomeStart.openHome();
        Thread.sleep(1600);

        home.onBackPressed();
        HomeStart.idle(100);
        assertFalse("one press only warns", home.isFinishing());
        // The expected text comes from the resource of the base module's R class, not the
        // plugin's.
        assertEquals(home.getString(com.jalnoren.R.string.double_click_tips), ShadowToast.getTextOfLatestToast());

        home.onBackPressed();
        HomeStart.idle(100);
        assertTrue("a second press within 1.5 s exits", home.isFinishing());
    }

    /**
     * A link relaunching the app with its route (as SchemeManager.startApp builds it) opens
     * the route once the home page is up: here push/openBrowser opens the browser on its url.
     */
    @Test
    public void deepLinkOpensItsRoute() throws InterruptedException {
        HomeStart.openHome();
        // Drops starts recorded while opening the home screen, so the loop below sees only what
        // the link launch caused.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        Intent link = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .putExtra(SchemeManager.SCHEME_OPEN_URL, "jalnoren://push/openBrowser?{\"url\":\"https://example.test/page\"}");
        Robolectric.buildActivity(SplashAct.class, link).setup();
        HomeStart.idle(2000);

        Intent browser = null;
        // Drains every recorded start and keeps the last ACTION_VIEW, because other screens are
        // started along the way too.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(next.getAction())) {
                browser = next;
            }
        }
        assertNotNull("the route opens the browser", browser);
        assertEquals(Uri.parse("https://example.test/page"), browser.getData());
    }
}
