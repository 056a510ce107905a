package com.ralbetec.jalnoren.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalnoren.plugin.main.R;
import com.jalnoren.plugin.packmanager.data.CityDataManager;
import com.ralbetec.jalnoren.main.activity.BBMainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J2: the city home screen reached through the start. */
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
        return CityDataManager.getInstance().getCurPageIndex();
    }

    /** Waits past the 800 ms click debounce, then taps. */
    private static void tap(BBMainActivity home, int id) throws InterruptedException {
        Thread.sleep(900);
        assertTrue(home.findViewById(id).performClick());
        HomeStart.idle(3000);
    }

    @Test
    public void arrowsMoveBetweenCitiesWithWraparound() throws InterruptedException {
        BBMainActivity home = HomeStart.openHome();
        int cities = CityDataManager.getInstance().getCityItemListBySort().size();
        assertTrue(cities > 1);
        int start = curCity();

        tap(home, R.id.switchRight);
        assertEquals((start + 1) % cities, curCity());
        tap(home, R.id.switchLeft);
        assertEquals(start, curCity());

        // from the first city, "previous" goes to the last one, and "next" from there back to the first
        while (curCity() != 0) {
            tap(home, R.id.switchLeft);
        }
        tap(home, R.id.switchLeft);
        assertEquals(cities - 1, curCity());
        tap(home, R.id.switchRight);
        assertEquals(0, curCity());
    }

    @Test
    public void backTwiceExits() throws InterruptedException {
        BBMainActivity home = HomeStart.openHome();
        Thread.sleep(1600);

        home.onBackPressed();
        HomeStart.idle(100);
        assertFalse("one press only warns", home.isFinishing());
        assertEquals(home.getString(com.jalnoren.R.string.double_click_tips), ShadowToast.getTextOfLatestToast());

        home.onBackPressed();
        HomeStart.idle(100);
        assertTrue("a second press within 1.5 s exits", home.isFinishing());
    }
}
