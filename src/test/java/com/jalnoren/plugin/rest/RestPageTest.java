/*
 * Runs the rest plugin with the timer plugin on a virtual clock. setUp routes RxJava's computation
 * scheduler to a TestScheduler and new-thread work to the immediate scheduler. It then sets 2 use
 * minutes and 1 rest minute with rest on, registers both modules, and resumes a main page so
 * counting starts. seconds() advances that clock and drains the main looper, so every step runs in
 * a fixed order. tearDown resets the registry and the RxJava hooks.
 */
package com.jalnoren.plugin.rest;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.jalnoren.app.App;
import com.jalnoren.managers.RestTimeHelper;
import com.jalnoren.plugin.rest.manager.RestBgmPlayer;
import com.jalnoren.plugin.rest.ui.RestActivity;
import com.jalnoren.plugin.timer.PluginTimer;
import com.jalnoren.plugin.timer.manager.RestTimerRegistry;
import com.jalnoren.plugins.pao.RestPao;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

/**
 * The rest module from the use timer: when the daily use time is up on a main page, the rest page
 * opens; it shows while resting and closes itself when the rest time is over.
 */
@RunWith(RobolectricTestRunner.class)
public class RestPageTest {

    public static class MainPage extends Activity {
    }

    /**
     * Time on this clock moves only when seconds() advances it.
     */
    private final TestScheduler clock = new TestScheduler();
    private PluginTimer timer;
    private Activity page;

    @Before
    public void setUp() {
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        RxJavaHooks.setOnNewThreadScheduler(s -> Schedulers.immediate());
        // The timer counts only on the activity named here, so MainPage is made the main activity.
        App.mainActivityName = MainPage.class.getName();
        RestTimeHelper.setTimeSetting("1");
        RestTimeHelper.setDailyUseTime("2");
        RestTimeHelper.setDailyRestTime("1");
        AppModuleManager.get().addModule(new PluginRest(App.get()));
        timer = new PluginTimer(App.get());
        AppModuleManager.get().addModule(timer);
        // Clears any use time left from earlier tests before rest is enabled.
        RestTimerRegistry.INSTANCE.resetUseTimer();
        RestTimerRegistry.INSTANCE.onRestEnabled();
        page = Robolectric.buildActivity(MainPage.class).setup().get();
        timer.onActivityResumed(page);
    }

    @After
    public void tearDown() {
        RestTimerRegistry.INSTANCE.resetAll();
        RxJavaHooks.reset();
    }

    /**
     * Advancing the clock fires any due timer ticks. Idling then runs what they posted to the main
     * thread, such as starting the rest page.
     */
    private void seconds(int n) {
        clock.advanceTimeBy(n, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Consumes the recorded started intents in order and returns the first aimed at RestActivity,
     * dropping any others; returns null when none is left.
     */
    private static Intent startedRestPage() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null
                    && RestActivity.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void restPageOpensWhenUseTimeIsUpAndClosesAfterTheRestTime() throws Exception {
        // Gives every media source a 60000 ms duration, so the rest music can be prepared and
        // played by the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // 119 s is one second short of the 2-minute use time; the 120th second opens the rest
        // page.
        seconds(119);
        assertNull("still within the use time", startedRestPage());
        seconds(1);
        Intent intent = startedRestPage();
        assertNotNull("use time is up: the rest page opens", intent);

        // The main page is paused, as when the rest page comes to the front, and then the rest
        // page is built from the started intent.
        timer.onActivityPaused(page);
        RestActivity rest = Robolectric.buildActivity(RestActivity.class, intent).setup().get();
        assertTrue(RestPao.isResting());
        // The player is private in RestBgmPlayer, so it is read by reflection.
        Field player = RestBgmPlayer.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        assertTrue("the rest page's music plays", ((MediaPlayer) player.get(RestBgmPlayer.INSTANCE)).isPlaying());
        rest.onBackPressed();
        assertFalse("back does not leave the rest", rest.isFinishing());

        // Over the 60 s rest time, the page is still open at 59 s and finishes itself at 60 s.
        seconds(59);
        assertFalse(rest.isFinishing());
        seconds(1);
        assertTrue("the rest time is over: the page closes", rest.isFinishing());
    }
}
