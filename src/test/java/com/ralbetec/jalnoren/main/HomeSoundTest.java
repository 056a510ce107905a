package com.ralbetec.jalnoren.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.MediaPlayer;

import com.jalnoren.managers.UserManager;
import com.ralbetec.jalnoren.main.activity.BBMainActivity;
import com.ralbetec.jalnoren.main.home.HomeSoundManager;
import com.ralbetec.jalnoren.packmanager.PackTestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

/** The home music (assets city_main/bgmcity.mp3) through the home page's life. */
@RunWith(RobolectricTestRunner.class)
public class HomeSoundTest {

    /**
     * It plays while the home page is on top and music is on, pauses with the page, does not follow
     * another screen, and stays off once music is turned off in the settings.
     */
    @Test
    public void homeMusicPlaysOnlyOnTheHomePageWithMusicOn() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        PackTestHost.server().setAesKey("localstubaeskey1");
        BBMainActivity first = HomeStart.openHome();
        ActivityController<BBMainActivity> home = Robolectric.buildActivity(BBMainActivity.class, first.getIntent()).setup();
        PackTestHost.await(() -> homePlayer() != null && homePlayer().isPlaying());

        home.pause();
        PackTestHost.await(() -> !homePlayer().isPlaying());
        Robolectric.buildActivity(Activity.class).setup();
        settle();
        assertFalse("another screen has no home music", homePlayer().isPlaying());

        UserManager.openBgm(false);
        home.resume();
        settle();
        assertFalse("music is off in the settings", homePlayer().isPlaying());
        UserManager.openBgm(true);
        home.pause().resume();
        PackTestHost.await(() -> homePlayer().isPlaying());
    }

    /** Lets the worker thread that starts the music run. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            HomeStart.idle(200);
            Thread.sleep(100);
        }
    }

    private static MediaPlayer homePlayer() {
        try {
            Field field = HomeSoundManager.class.getDeclaredField("homeBgmPlayer");
            field.setAccessible(true);
            return (MediaPlayer) field.get(HomeSoundManager.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
