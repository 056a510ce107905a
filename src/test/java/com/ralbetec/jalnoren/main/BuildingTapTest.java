/*
 * Taps buildings on the city home screen and checks what each tap leads to. An installed pack
 * starts GameSplashActivity for that pack. A pack not yet downloaded first offers
 * DownloadAllGameDialog and then downloads only itself when that dialog is closed. A locked pack
 * shows the connect-error toast and starts nothing. One server per class is started through
 * HomeStart with both try-play count keys set to 0. The static helpers open the home screen with
 * storage room, find a building by the pack bound to it, scroll the city pager and send raw
 * touches. PackTestHost.settle runs after every test.
 */
package com.ralbetec.jalnoren.main;

import static com.ralbetec.jalnoren.packmanager.PackTestHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoren.app.C;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.plugin.main.R;
import com.jalnoren.plugin.packmanager.data.CityDataManager;
import com.jalnoren.plugin.packmanager.data.bean.PackBuildingItem;
import com.ralbetec.jalnoren.main.activity.BBMainActivity;
import com.ralbetec.jalnoren.main.dialog.DownloadAllGameDialog;
import com.ralbetec.jalnoren.main.game.GameSplashActivity;
import com.ralbetec.jalnoren.main.home.view.BaseGameView;
import com.ralbetec.jalnoren.main.home.view.GameBuildingView;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.packmanager.PackTestHost;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadManage;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

/** A tap on a building of the city home screen opens, downloads or offers to buy its pack. */
@RunWith(RobolectricTestRunner.class)
public class BuildingTapTest {

    @BeforeClass
    public static void startServer() throws Exception {
        HomeStart.startServer();
        // Sets city_try_play_count and city_try_play_count_test to "0", so no pack gets trial
        // plays.
        for (String suffix : new String[]{"", "_test"}) {
            HomeStart.server().remoteConfig.put("city_try_play_count" + suffix, "0");
        }
    }

    @AfterClass
    public static void stopServer() {
        HomeStart.stopServer();
    }

    /** The home screen, on a device with room for packs. */
    static BBMainActivity home() throws InterruptedException {
        BBMainActivity home = HomeStart.openHome();
        // Registers 262144 total, free and available blocks for external storage, the app's own
        // path and its files dir. With Robolectric's 4096-byte blocks that is 1 GiB each, so
        // free-space checks find room for packs.
        for (File dir : new File[]{Environment.getExternalStorageDirectory(), new File(C.Path.SELF_PATH), home.getFilesDir()}) {
            ShadowStatFs.registerStats(dir, 262144, 262144, 262144);
        }
        // Drops the activity starts and toasts left by opening home, so later checks see only what
        // a tap causes.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ShadowToast.reset();
        return home;
    }

    /**
     * Depth-first search for the GameBuildingView whose private buildingItem field, declared on
     * BaseGameView, names pack. It returns null when no such building is on screen, and a
     * reflection failure becomes an AssertionError.
     */
    static GameBuildingView building(View view, String pack) {
        if (view instanceof GameBuildingView) {
            try {
                Field item = BaseGameView.class.getDeclaredField("buildingItem");
                item.setAccessible(true);
                PackBuildingItem bound = (PackBuildingItem) item.get(view);
                if (bound != null && pack.equals(bound.getPackName())) {
                    return (GameBuildingView) view;
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GameBuildingView found = building(((ViewGroup) view).getChildAt(i), pack);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Shows the city of type on the home screen's pager. */
    static void showCity(BBMainActivity home, String type) {
        RecyclerView pager = home.findViewById(R.id.recycleView);
        // Scrolls to the index CityDataManager gives for the city type, then idles 2 s so its page
        // lays out.
        pager.scrollToPosition(CityDataManager.getInstance().getCityIndex(type));
        HomeStart.idle(2000);
    }

    /** A finger down and up on the building of pack. */
    static void tap(BBMainActivity home, String pack) {
        GameBuildingView building = building(home.getWindow().getDecorView(), pack);
        assertNotNull("the home screen shows " + pack, building);
        // Touches the building's first child and then idles 500 ms for the result.
        touch(building.getChildAt(0));
        HomeStart.idle(500);
    }

    /** A finger down and up on view (for views that take touches, not clicks). */
    static void touch(View view) {
        // Both events share the down time, and the up comes 50 ms after the down at (0, 0), so the
        // gesture is a short press.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    static Intent started(Application app) {
        // Waits through PackTestHost.await until an activity start is recorded, then removes and
        // returns it.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @After
    public void settle() {
        PackTestHost.settle();
    }

    /** An installed pack that is up to date opens the game. */
    @Test
    public void installedPackOpensTheGame() throws Exception {
        BBMainActivity home = home();
        // Downloads drinks first and waits until it is installed and no longer downloading, so the
        // tap meets an installed pack.
        PackDownloadManage.getInstance().download("drinks").start();
        await(() -> PackManager.getInstance().isInstall("drinks") && !PackManager.getInstance().isDownloading("drinks"));

        tap(home, "drinks");
        Intent splash = started(RuntimeEnvironment.getApplication());
        assertEquals(GameSplashActivity.class.getName(), splash.getComponent().getClassName());
        // The game config set for the launch must carry "ident":"drinks".
        assertTrue("the game is the tapped pack", AppGlobal.getGameConfig().contains("\"ident\":\"drinks\""));
    }

    /**
     * A pack not downloaded yet: the first tap in a city offers to download all of it;
     * closing that downloads only the tapped pack.
     */
    @Test
    public void packNotDownloadedIsDownloaded() throws Exception {
        BBMainActivity home = home();
        assertFalse(PackManager.getInstance().isInstall("coffee"));

        tap(home, "coffee");
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue("download-all is offered", offer instanceof DownloadAllGameDialog && offer.isShowing());
        // Clicks the dialog's close view instead of accepting the offer to download all.
        offer.findViewById(R.id.close).performClick();

        await(() -> PackManager.getInstance().isInstall("coffee"));
        // tailor, another pack, is neither installed nor downloading.
        assertFalse("only the tapped pack", PackManager.getInstance().isInstall("tailor"));
        assertFalse(PackManager.getInstance().isDownloading("tailor"));
    }

    /** A locked pack (no trials: try_play_count 0) goes to the purchase, which without billing tells of the connect error. */
    @Test
    public void lockedPackIsNotOpenedButOfferedForPurchase() throws Exception {
        BBMainActivity home = home();
        // Shows the painting city first so the book building is on screen for tap.
        showCity(home, "painting");
        String pack = "book";
        assertTrue(PackManager.getInstance().isLock(pack));

        tap(home, pack);
        // Extra idle time lets the purchase attempt fail and post its toast.
        HomeStart.idle(2000);
        assertEquals(home.getString(R.string.gp_connect_error), ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns null, so no activity was started.
        assertNull("no game opens", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse("nothing is downloaded", PackManager.getInstance().isDownloading(pack) || PackManager.getInstance().isInstall(pack));
    }
}
