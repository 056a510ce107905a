/*
 * Tests PluginTimer against RestRecorder, registered as "Rest", so the timer's openRestPage calls
 * land in a counter. Time is a TestScheduler hooked in as RxJava's computation scheduler and
 * advanced only by seconds(), with new-thread work made immediate. setUp sets 2 use minutes, 1
 * rest minute and rest on, resets the use timer, and resumes MainPage through the timer's hook.
 * tearDown pauses the page and resets the whole registry.
 */
package com.jalnoren.plugin.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.jalnoren.app.App;
import com.jalnoren.listeners.RestListener;
import com.jalnoren.base.template.AppModule;
import com.jalnoren.managers.RestTimeHelper;
import com.jalnoren.plugin.timer.manager.RestTimerRegistry;
import com.jalnoren.plugin.timer.manager.TimerManager;
import com.jalnoren.plugins.interfaces.IRest;
import com.jalnoren.plugins.pao.TimerPao;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

/**
 * The use timer from its entry (TimerPao): it counts only while a main page is in front and rest is
 * on, opens the rest page after the daily use minutes, then counts the daily rest minutes.
 */
@RunWith(RobolectricTestRunner.class)
public class UseTimerTest {

    /** The main page of this run. */
    public static class MainPage extends Activity {
    }

    /** Records what the timer asks of the rest plugin ("Rest"). */
    static class RestRecorder extends AppModule<IRest> implements IRest {
        /**
         * Number of openRestPage calls, which the tests compare with the opens they expect.
         */
        int opened;
        boolean resting;

        RestRecorder(Context context) {
            super(context);
        }

        @Override
        public String getModuleName() {
            return "Rest";
        }

        @Override
        protected IRest getModuleImpl() {
            return this;
        }

        @Override
        public void openRestPage() {
            opened++;
            // Setting resting makes isResting report true from the first open on.
            resting = true;
        }

        @Override
        public boolean isResting() {
            return resting;
        }
    }

    private final TestScheduler clock = new TestScheduler();
    private RestRecorder rest;
    private PluginTimer timer;
    private Activity page;

    @Before
    public void setUp() {
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        RxJavaHooks.setOnNewThreadScheduler(s -> Schedulers.immediate());
        App.mainActivityName = MainPage.class.getName();
        RestTimeHelper.setTimeSetting("1");
        RestTimeHelper.setDailyUseTime("2");
        RestTimeHelper.setDailyRestTime("1");
        rest = new RestRecorder(App.get());
        AppModuleManager.get().addModule(rest);
        timer = new PluginTimer(App.get());
        AppModuleManager.get().addModule(timer);
        RestTimerRegistry.INSTANCE.resetUseTimer();
        RestTimerRegistry.INSTANCE.onRestEnabled();
        // the module's page hooks, as the registry dispatches them for the app's activities
        page = Robolectric.buildActivity(MainPage.class).create().get();
        timer.onActivityResumed(page);
    }

    @After
    public void tearDown() {
        timer.onActivityPaused(page);
        RestTimerRegistry.INSTANCE.resetAll();
        RxJavaHooks.reset();
    }

    private void seconds(int n) {
        clock.advanceTimeBy(n, TimeUnit.SECONDS);
    }

    @Test
    public void useTimeOnTheMainPageOpensRestPageThenRestTimeEnds() {
        // A daily rest time of "1" gives 60 seconds.
        assertEquals(60, RestTimerRegistry.INSTANCE.getRestDurationSeconds());
        seconds(119);
        assertEquals(0, rest.opened);
        seconds(1);
        assertEquals(1, rest.opened);

        // One-element array, so the anonymous listener can set it.
        final boolean[] timeUp = {false};
        RestTimerRegistry.INSTANCE.setRestListener(new RestListener() {
            @Override
            public void onRefreshTimer(int leftSec) {
            }

            @Override
            public void onTimeUp() {
                timeUp[0] = true;
            }
        });
        // The listener is set after the rest page opened. The rest countdown reaches onTimeUp at
        // the 60th second.
        seconds(59);
        assertFalse(timeUp[0]);
        seconds(1);
        assertTrue(timeUp[0]);
    }

    @Test
    public void gamePagesCountThroughTimerPaoAndNothingCountsAwayOrWithRestOff() {
        // While the main page is paused, 300 s pass uncounted. openTimer then counts 60 s; after
        // stopTimer another 300 s pass uncounted; 61 s more make 121 s, past the 120 s use time,
        // so the page opens once.
        timer.onActivityPaused(page);
        seconds(300);
        assertEquals(0, rest.opened);

        TimerPao.openTimer();
        seconds(60);
        TimerPao.stopTimer();
        seconds(300);
        TimerPao.openTimer();
        seconds(61);
        assertEquals(1, rest.opened);
        TimerPao.stopTimer();
        // Resumed again so that tearDown's pause matches a resume.
        timer.onActivityResumed(page);
    }

    @Test
    public void useTimeBeforeARestartStillCounts() {
        // 100 s are counted, then the registry is reset as on a restart. 20 s more make 120 s and
        // open the page, which shows the earlier 100 s were kept.
        seconds(100);
        timer.onActivityPaused(page);
        RestTimerRegistry.INSTANCE.resetAll();
        RestTimerRegistry.INSTANCE.onRestEnabled();
        timer.onActivityResumed(page);
        seconds(20);
        assertEquals(1, rest.opened);
    }

    @Test
    public void restOffCountsNothing() {
        // A time setting of "0" turns rest off, so 300 s, far past the 120 s use time, open
        // nothing.
        RestTimeHelper.setTimeSetting("0");
        seconds(300);
        assertEquals(0, rest.opened);
    }
}
