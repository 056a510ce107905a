/*
 * Follows an installed pack from WorldUtil.openGame through the splash to the game page, and then
 * the engine's status codes clear the loading view. Each test takes its own pack from PackTestHost
 * by index. The tests that open a game first install it through PackDownloadManage. Started
 * intents are read from the application, because Robolectric only records them, and each page is
 * then built by hand from its intent. Other tests cover the failure counting that keeps a pack,
 * and a splash that is paused and resumed.
 */
package com.ralbetec.jalnoren.main.game;

import static com.ralbetec.jalnoren.packmanager.PackTestHost.await;
import static com.ralbetec.jalnoren.packmanager.PackTestHost.pack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ralbetec.jalnoren.main.WorldUtil;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.packmanager.PackTestHost;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starting an installed game: WorldUtil.openGame opens the splash, the splash the game page, and
 * the game page loads the pack in the engine, which reports it loaded and started.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityStartTest {

    private static Intent nextStarted(Application app) {
        // Waits for an intent on the application's queue, then removes it, so the next call sees
        // the one after it.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openedGameIsStartedByTheEngine() throws Exception {
        String key = pack(6);
        PackDownloadManage.getInstance().download(key).start();
        // openGame is given a pack that is already installed.
        await(() -> PackManager.getInstance().isInstall(key));
        Application app = RuntimeEnvironment.getApplication();

        WorldUtil.openGame(1, "city", key);
        Intent splash = nextStarted(app);
        assertEquals(GameSplashActivity.class.getName(), splash.getComponent().getClassName());
        Robolectric.buildActivity(GameSplashActivity.class, splash).setup();
        // One second of looper time lets the splash start the game page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent game = nextStarted(app);
        // The game page gets the pack key under "PackName"; the third test passes it the same way.
        assertEquals(key, game.getStringExtra("PackName"));

        GameActivity activity = Robolectric.buildActivity(GameActivity.class, game).setup().get();
        assertFalse(activity.isFinishing());
        ViewGroup content = activity.findViewById(android.R.id.content);
        View loading = null;
        // Looks for the loading view among the content's children; if there are several, the last
        // one wins.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof WorldGameLoadingView) {
                loading = content.getChildAt(i);
            }
        }
        assertNotNull(loading);
        // An effectively final copy, so that the lambda below can read it.
        View loadingView = loading;
        // the engine reports the game loaded (1), then started (2): the loading view goes
        await(() -> {
            // Each poll advances the main looper 100 ms so that the engine's status messages
            // posted there get run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return loadingView.getVisibility() == View.GONE;
        });
        assertFalse(activity.isFinishing());
    }

    /** A game that fails to open now and then, but opens in between, is kept. */
    @Test
    public void gameThatOpensBetweenSingleFailuresIsKept() throws Exception {
        String key = pack(7);
        PackDownloadManage.getInstance().download(key).start();
        await(() -> PackManager.getInstance().isInstall(key));
        // Three rounds of a single failure, each followed by a success.
        for (int i = 0; i < 3; i++) {
            WorldUtil.gameOpenFailed(key);
            WorldUtil.gameOpenSuccessed(key);
        }
        // Lets pending background work finish before the check, so a removal queued by the
        // failures would already have happened.
        PackTestHost.settle();
        assertTrue(PackManager.getInstance().isInstall(key));
    }

    @Test
    public void splashPausedAndResumedStartsTheGameOnce() throws Exception {
        String key = pack(8);
        Application app = RuntimeEnvironment.getApplication();
        // Built directly with the pack key, without openGame, so this pack needs no install.
        Intent splash = new Intent(app, GameSplashActivity.class).putExtra("PackName", key);
        // a system dialog covers the splash for a moment before the game starts
        Robolectric.buildActivity(GameSplashActivity.class, splash).setup().pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(key, nextStarted(app).getStringExtra("PackName"));
        // Null shows that the resume did not start the game a second time.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
