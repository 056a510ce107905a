/*
 * Drives the full-screen video plugin through route commands under Robolectric, against a local
 * stub server. Each test then checks which sources the shadow media player was asked to open and
 * which result codes reached the engine log. setUp starts the stub and points the network base
 * property at it. It installs a media info provider that records every opened source, selects
 * Wi-Fi and builds a host activity registered with the foreground helper. Each test goes through
 * open, which fires the command, takes the FullScreenVideoActivity intent the host started and
 * builds that activity. network and waitFor are static because VideoPlaylistTest imports them.
 */
package com.jalnoren.plugin.videool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.jalnoren.app.App;
import com.jalnoren.bbmodule.system.route.BBRoute;
import com.jalnoren.managers.UserManager;
import com.jalnoren.plugin.videool.activity.FullScreenVideoActivity;
import com.jalnoren.plugin.videool.manager.TrafficVerifier;
import com.jalnoren.stubserver.StubServer;
import com.jalnoren.stubserver.VideoStubHandler;
import com.ralbetec.jalnoren.base.manager.ProcessForegroundHelper;
import com.ralbetec.jalnoren.bbnetwork.util.NetworkUtil;
import com.ralbetec.jalnoren.verify.VerifyConfig;
import com.ralbetec.jalnoren.verify.manager.VerifyResultDispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The game's full-screen video from its route commands (video/playVideo, video/playSpecifiedVideo):
 * one result code back to the engine, the play URL looked up on the video server, and the
 * mobile-data verification before a remote video is fetched.
 */
@RunWith(RobolectricTestRunner.class)
public class FullScreenVideoTest {

    /**
     * A fresh stub per test, started in setUp and stopped in tearDown; expected URLs are built
     * from its getBaseUrl.
     */
    private StubServer stub;
    /**
     * Plain activity that the route commands launch from; open reads the next started activity
     * from its shadow.
     */
    private Activity host;
    /** Every source the player was asked to open, in order. */
    private final List<DataSource> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        stub = StubServer.start(0);
        stub.setAesKey("localstubaeskey1");
        // Points NetworkUtil's server base property at the stub, so the looked-up addresses
        // asserted below share its base URL.
        System.setProperty(NetworkUtil.SERVER_BASE_PROPERTY, stub.getBaseUrl());
        // MediaInfo(3000, 0) is a 3000 ms clip with no preparation delay, which is why idling the
        // main looper for 3 s lets a video run to its end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            opened.add(source);
            return new ShadowMediaPlayer.MediaInfo(3000, 0);
        });
        // Wi-Fi by default; only mobileDataAsksTheParentFirst switches to cellular, where the
        // verification is expected.
        network(NetworkCapabilities.TRANSPORT_WIFI);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // the helper is a process singleton that registered with the first test's application
        ProcessForegroundHelper.getInstance().onActivityCreated(host, null);
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    /**
     * Replaces the active network's capabilities on the App's ConnectivityManager with one
     * transport plus the INTERNET capability.
     */
    static void network(int transport) {
        ConnectivityManager cm = (ConnectivityManager) App.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(transport);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /**
     * Polls at most 200 times, each idling the main looper then sleeping 25 ms, so about 5 s of
     * real time for background work such as stub answers; the final assertTrue fails the test if
     * the condition never held.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * go() must answer a JSON-like string with a "code" key; setup() takes the activity through
     * create, start and resume, so playback has begun when the controller is returned.
     */
    private ActivityController<FullScreenVideoActivity> open(String command) {
        assertTrue(new BBRoute("1").link(command).go().contains("\"code\":"));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(FullScreenVideoActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FullScreenVideoActivity.class, intent).setup();
    }

    /**
     * Keeps only "CallNative" log lines ending in the result suffix and takes the second
     * space-separated token: "a 0 PLAY_LOCAL_VIDEO_RESULT_STATUS PLAY_LOCAL_VIDEO_RESULT" yields
     * "0".
     */
    private static List<String> engineResults() {
        List<String> results = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CallNative")) {
            if (item.msg.endsWith("PLAY_LOCAL_VIDEO_RESULT_STATUS PLAY_LOCAL_VIDEO_RESULT")) {
                results.add(item.msg.split(" ")[1]);
            }
        }
        return results;
    }

    @Test
    public void gameVideoReportsOneResultToTheEngine() throws Exception {
        FullScreenVideoActivity video = open("jalnoren://video/playVideo?{\"videoPath\":\"/sdcard/game/intro.mp4\","
                + "\"leftBtnPath\":\"\",\"rightBtnPath\":\"\"}").get();
        // A local path goes to the player unchanged, as a plain path data source.
        assertEquals(DataSource.toDataSource("/sdcard/game/intro.mp4"), opened.get(0));

        // within 2 s of the start nothing is reported
        video.onBackPressed();
        assertFalse(video.isFinishing());
        assertTrue(engineResults().isEmpty());

        // A real 2100 ms sleep passes the 2 s window; idling 3 s then lets the 3000 ms clip
        // finish.
        Thread.sleep(2100);
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(List.of("0"), engineResults());
        assertTrue(video.isFinishing());
        // A second back press after the result must not report again, so the list stays exactly
        // one "0".
        video.onBackPressed();
        assertEquals(List.of("0"), engineResults());
    }

    @Test
    public void unplayableVideoReportsTheErrorVariant() throws Exception {
        // Setting this data source throws the IOException, so the activity shows its error layout
        // at start.
        ShadowMediaPlayer.addException(DataSource.toDataSource("/sdcard/game/broken.mp4"), new java.io.IOException("bad file"));
        FullScreenVideoActivity video = open("jalnoren://video/playVideo?{\"videoPath\":\"/sdcard/game/broken.mp4\","
                + "\"leftBtnPath\":\"/sdcard/game/left.png\",\"rightBtnPath\":\"\"}").get();
        assertTrue(video.isErrorShowing());
        Thread.sleep(2100);
        // The left button is given an image path in this command; tapped after the 2 s window it
        // reports the error variant "-1".
        video.findViewById(R.id.iv_btn_left).performClick();
        assertEquals(List.of("-1"), engineResults());
    }

    @Test
    public void retryThatPlaysHidesTheErrorLayout() throws Exception {
        // the first open fails (the card is not ready yet), the tap to retry plays
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            opened.add(source);
            // The source is added before the check, so only the first open throws.
            if (opened.size() == 1) {
                throw new IllegalStateException("not ready");
            }
            return new ShadowMediaPlayer.MediaInfo(3000, 0);
        });
        FullScreenVideoActivity video = open("jalnoren://video/playVideo?{\"videoPath\":\"/sdcard/game/intro.mp4\","
                + "\"leftBtnPath\":\"\",\"rightBtnPath\":\"\"}").get();
        assertTrue(video.isErrorShowing());
        // Tapping the error layout retries; the second recorded source proves a new open, and its
        // success hides the layout.
        video.findViewById(R.id.lay_error).performClick();
        assertEquals(2, opened.size());
        assertFalse(video.isErrorShowing());
    }

    @Test
    public void specifiedVideoPlaysTheUrlLookedUpForItsCategory() throws Exception {
        FullScreenVideoActivity video = open("jalnoren://video/playSpecifiedVideo?{\"appKey\":\"com.ralbetec.jalnoren.city\","
                + "\"category\":\"story\",\"leftBtnPath\":\"\",\"rightBtnPath\":\"\"}").get();
        // The play URL comes from the stub asynchronously, so wait for the first open.
        waitFor(() -> !opened.isEmpty());
        // the first video of the category, at the address its info gives (ali_url first)
        assertEquals(DataSource.toDataSource(video, Uri.parse(stub.getBaseUrl() + "/files/videos/102_ali.mp4")), opened.get(0));
        assertFalse(video.isErrorShowing());
    }

    @Test
    public void mobileDataAsksTheParentFirst() throws Exception {
        network(NetworkCapabilities.TRANSPORT_CELLULAR);
        // Clears the remembered verification and the avoid flag, so mobile data requires the
        // check.
        TrafficVerifier.setVerified(false);
        VerifyConfig.get().setAvoidVerify(false);
        String command = "jalnoren://video/playSpecifiedVideo?{\"appKey\":\"com.ralbetec.jalnoren.city\","
                + "\"category\":\"song\",\"leftBtnPath\":\"\",\"rightBtnPath\":\"\"}";

        // the parent turned the check off: a video not played before plays without asking
        stub.videos.appVideos.get("com.ralbetec.jalnoren.city").add(VideoStubHandler.video(104, "Dance", "dance", "", 1));
        // With the switch off, the "dance" command must play without a verification; switching it
        // back on and clearing opened isolates the next steps.
        UserManager.setSwitchTrafficVerify(false);
        open(command.replace("song", "dance")).get();
        waitFor(() -> !opened.isEmpty());
        UserManager.setSwitchTrafficVerify(true);
        opened.clear();

        // refused: nothing plays, the error layout shows
        FullScreenVideoActivity refused = open(command).get();
        // A non-null current builder means the verification was raised; the player must not have
        // been asked for anything before it is answered.
        waitFor(() -> VerifyResultDispatcher.currentBuilder != null);
        assertTrue(opened.isEmpty());
        // Failing the verification shows the error layout and still opens nothing.
        VerifyResultDispatcher.notifyFailAndClose();
        assertTrue(refused.isErrorShowing());
        assertTrue(opened.isEmpty());

        // passed: the looked-up address plays
        FullScreenVideoActivity passed = open(command).get();
        waitFor(() -> VerifyResultDispatcher.currentBuilder != null);
        // Passing it lets the lookup proceed; 101_ali is the song category's first video.
        VerifyResultDispatcher.notifySuccessAndClose();
        waitFor(() -> !opened.isEmpty());
        assertEquals(DataSource.toDataSource(passed, Uri.parse(stub.getBaseUrl() + "/files/videos/101_ali.mp4")), opened.get(0));
        assertTrue(passed.findViewById(R.id.lay_error).getVisibility() != View.VISIBLE);
    }
}
