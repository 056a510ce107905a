package com.jalnoren.plugin.videoview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalnoren.app.App;
import com.jalnoren.bbmodule.system.route.BBRoute;
import com.jalnoren.gamecore.manager.ProcessController;
import com.jalnoren.plugin.videoview.activity.LandscapeBoxVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The start ("box") video: played by the route command util/playBoxMovie and by the start flow
 * after the splash, which goes on once the video is over.
 */
@RunWith(RobolectricTestRunner.class)
public class BoxVideoTest {

    private final List<DataSource> opened = new ArrayList<>();

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            opened.add(source);
            return new ShadowMediaPlayer.MediaInfo(3000, 0);
        });
    }

    @After
    public void tearDown() throws Exception {
        ProcessController.resetCurrentStep(ProcessController.ProcessStep.ACT_SPLASH);
        setStartDone(false);
    }

    /** The start flow's state lives in statics of the process. */
    private static void setStartDone(boolean done) throws Exception {
        Field hasInit = ProcessController.class.getDeclaredField("hasInit");
        hasInit.setAccessible(true);
        hasInit.set(null, done);
    }

    private Intent nextBoxVideo() {
        Intent intent = shadowOf(App.get()).getNextStartedActivity();
        assertEquals(LandscapeBoxVideoActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void playBoxMovieRoutePlaysTheFileOnceAndCloses() throws Exception {
        // the game asks for it once the start is over
        ProcessController.resetCurrentStep(ProcessController.ProcessStep.ACT_DONE);
        setStartDone(true);
        assertTrue(new BBRoute("1").link("jalnoren://util/playBoxMovie?{\"filePath\":\"/sdcard/mov/box.mp4\"}").go()
                .contains("\"code\":"));
        LandscapeBoxVideoActivity box = Robolectric.buildActivity(LandscapeBoxVideoActivity.class, nextBoxVideo()).setup().get();
        assertEquals(List.of(DataSource.toDataSource("/sdcard/mov/box.mp4")), opened);
        assertFalse(box.isFinishing());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(box.isFinishing());
    }

    @Test
    public void boxVideoIsNotStartedBeforeItIsPrepared() {
        // as on a device, starting a player that is still preparing reports an error
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        Intent intent = new Intent(App.get(), LandscapeBoxVideoActivity.class)
                .putExtra(LandscapeBoxVideoActivity.KEY_VIDEO_PATH, "/sdcard/mov/box.mp4");
        LandscapeBoxVideoActivity box = Robolectric.buildActivity(LandscapeBoxVideoActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(box.isFinishing());
    }

    @Test
    public void startFlowPlaysTheStartVideoThenGoesOn() throws Exception {
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        ProcessController.resetCurrentStep(ProcessController.ProcessStep.ACT_SPLASH);
        setStartDone(false);
        ProcessController.continueProcess(ProcessController.ProcessStep.ACT_SPLASH, splash);
        // the cover frame is made first (at most 3 s), then the video opens
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            intent = shadowOf(App.get()).peekNextStartedActivity();
        }
        String path = nextBoxVideo().getStringExtra(LandscapeBoxVideoActivity.KEY_VIDEO_PATH);
        assertTrue(path, path.matches("res/mov/jalnoren_start_(zh|en)\\.mp4"));
        assertFalse(splash.isFinishing());
        // the splash closes 5 s after the video started and the flow has left the video step
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
    }
}
