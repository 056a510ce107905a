package com.ralbetec.jalnoren.main;

import static com.ralbetec.jalnoren.packmanager.PackTestHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.jalnoren.plugin.main.R;
import com.ralbetec.jalnoren.main.activity.BBMainActivity;
import com.ralbetec.jalnoren.main.game.GameSplashActivity;
import com.ralbetec.jalnoren.main.home.view.WorldGameUpdateView;
import com.ralbetec.jalnoren.main.manager.GameUpdateManager;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.packmanager.data.PackDataManager;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadManage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A tap on the building of an installed pack with a newer version offers the update in an
 * overlay with a countdown: "update" downloads the new version, and left alone the overlay opens
 * the installed game when the countdown ends.
 */
@RunWith(RobolectricTestRunner.class)
public class GameUpdateOverlayTest {

    @BeforeClass
    public static void startServer() throws Exception {
        HomeStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        HomeStart.stopServer();
    }

    private static WorldGameUpdateView overlay(View view) {
        if (view instanceof WorldGameUpdateView) {
            return (WorldGameUpdateView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WorldGameUpdateView found = overlay(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The installed copy of pack is older than the one the pack list names (as a list refresh finds it). */
    private static void newerVersionListed(String pack) {
        PackDataManager.getInstance().getLocalPackInfo(pack).checkUpdate("a newer version's md5", null);
        assertFalse(PackManager.getInstance().isUpToDate(pack));
    }

    @Test
    public void outdatedPackOffersTheUpdate() throws Exception {
        BBMainActivity home = BuildingTapTest.home();
        String pack = "drinks";
        PackDownloadManage.getInstance().download(pack).start();
        await(() -> PackManager.getInstance().isInstall(pack) && !PackManager.getInstance().isDownloading(pack));
        newerVersionListed(pack);

        // left alone, the countdown opens the installed game and the overlay goes
        BuildingTapTest.tap(home, pack);
        WorldGameUpdateView view = overlay(home.getWindow().getDecorView());
        assertNotNull("the update overlay is shown", view);
        assertTrue(view.isShown() && GameUpdateManager.get().isShowing());
        assertEquals(GameSplashActivity.class.getName(),
                BuildingTapTest.started(RuntimeEnvironment.getApplication()).getComponent().getClassName());
        await(() -> view.getVisibility() == View.GONE);
        assertFalse(GameUpdateManager.get().isShowing());

        // "update" downloads the listed version instead
        Thread.sleep(2100); // the game opener's debounce
        BuildingTapTest.tap(home, pack);
        assertTrue(GameUpdateManager.get().isShowing());
        Thread.sleep(600); // the overlay's own tap debounce
        view.findViewById(R.id.update_button).performClick();
        assertFalse(GameUpdateManager.get().isShowing());
        await(() -> PackManager.getInstance().isUpToDate(pack) && !PackManager.getInstance().isDownloading(pack));
    }
}
