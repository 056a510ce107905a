/*
 * Tests the MV playlist paths against a local stub. VideoActivity is launched from route commands,
 * while AlbumVideoPlayer and VideoDataQueueManager are driven directly through
 * VideoPlayerController. setUp mirrors FullScreenVideoTest's stub, base property, recording 3000
 * ms media info and Wi-Fi, and also switches the unlock switch off. tearDown releases the account
 * module that paidRowsShowTheLockUntilWorldVip replaces. Controllers report to the recording view,
 * and waitFor conditions read its shown list.
 */
package com.jalnoren.plugin.videool;

import static com.jalnoren.plugin.videool.FullScreenVideoTest.network;
import static com.jalnoren.plugin.videool.FullScreenVideoTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.bbmodule.system.route.BBRoute;
import com.jalnoren.plugin.videool.activity.VideoActivity;
import com.jalnoren.plugin.videool.bean.VideoItemBean;
import com.jalnoren.plugin.videool.interfaces.VideoListView;
import com.jalnoren.plugin.videool.interfaces.VideoPlayerController;
import com.jalnoren.plugin.videool.manager.AlbumVideoPlayer;
import com.jalnoren.plugin.videool.manager.VideoCacheManager;
import com.jalnoren.plugin.videool.manager.VideoDataQueueManager;
import com.jalnoren.stubserver.StubServer;
import com.ralbetec.jalnoren.base.BBModule;
import com.ralbetec.jalnoren.base.ModuleManagerImpl;
import com.ralbetec.jalnoren.baseservice.module.IAccount;
import com.ralbetec.jalnoren.bbnetwork.util.NetworkUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The MV playlists: the app's list by category from the route commands (video/playSpecifiedMv,
 * video/playMv) with the rows' lock badge, an album list and a fixed list handed over as JSON, all
 * from the local video server.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlaylistTest {

    /**
     * App key used by every route command here; the stub serves its category lists.
     */
    private static final String APP_KEY = "com.ralbetec.jalnoren.city";
    private StubServer stub;
    /**
     * Compared with video(name) by DataSource equality, so order of opening is not assumed except
     * where counted.
     */
    private final List<DataSource> opened = new ArrayList<>();

    /** What a controller shows, as "list:<ids>", "play:<url>", "empty", "error". */
    private final List<String> shown = new CopyOnWriteArrayList<>();
    private final VideoListView view = new VideoListView() {
        public void showLoading() { }
        public void hideLoading() { }
        // Ids are joined by spaces after "list:" and trimmed: ids 201 and 202 give "list:201 202",
        // an empty list gives "list:".
        public void showVideoList(List<VideoItemBean> videos) {
            StringBuilder ids = new StringBuilder("list:");
            for (VideoItemBean v : videos) {
                ids.append(v.getVideoId()).append(' ');
            }
            shown.add(ids.toString().trim());
        }
        // The success flag is ignored; every URL result is recorded as "play:" plus the URL.
        public void onVideoUrlResult(boolean success, String url) { shown.add("play:" + url); }
        public void showErrorCode(int code) { }
        public void showNetworkError() { shown.add("error"); }
        public void showEmptyState() { shown.add("empty"); }
        public void showContent() { }
    };

    @Before
    public void setUp() throws Exception {
        stub = StubServer.start(0);
        stub.setAesKey("localstubaeskey1");
        System.setProperty(NetworkUtil.SERVER_BASE_PROPERTY, stub.getBaseUrl());
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            opened.add(source);
            return new ShadowMediaPlayer.MediaInfo(3000, 0);
        });
        network(NetworkCapabilities.TRANSPORT_WIFI);
        // Starts each test with the unlock switch off, which the lock and album assertions rely
        // on.
        AppGlobal.setUnLockSwitch(false, true);
    }

    @After
    public void tearDown() {
        // Releasing the account module keeps a replacement from outliving its test.
        ModuleManagerImpl.get().releaseModule(AppModuleName.ACCOUNT);
        stub.stop();
    }

    /**
     * The MV commands start VideoActivity from the application, so the intent is read from App's
     * shadow rather than from a host activity.
     */
    private VideoActivity openMv(String command) {
        assertTrue(new BBRoute("1").link(command).go().contains("\"code\":"));
        Intent intent = shadowOf(App.get()).getNextStartedActivity();
        return Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
    }

    /**
     * The expected source for a stub file, built the same way the player receives a remote URI.
     */
    private DataSource video(String name) {
        return DataSource.toDataSource(App.get(), Uri.parse(stub.getBaseUrl() + "/files/videos/" + name + ".mp4"));
    }

    @Test
    public void categoryListPlaysItsVideosInOrderThenStops() throws Exception {
        openMv("jalnoren://video/playSpecifiedMv?{\"appKey\":\"" + APP_KEY + "\",\"category\":\"song\"}");
        // 101_ali, the first song video, opens once its URL is looked up.
        waitFor(() -> opened.contains(video("101_ali")));
        // the first video ends: the next of the category follows, the other category is skipped
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // After the 3000 ms clip ends, 103 follows; 102 is a story video and must be skipped.
        waitFor(() -> opened.contains(video("103_ali")));
        assertFalse(opened.contains(video("102_ali")));
        // Records the count, then idles past another clip end and drains; an unchanged count shows
        // playback stops after the category's last video.
        int played = opened.size();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(played, opened.size());
    }

    private View lockOfRow(VideoActivity activity, int position) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.rv_video_list);
        // Waits until the adapter holds the three rows and the requested row is laid out, since a
        // holder exists only for bound rows.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.view_lock);
    }

    @Test
    public void paidRowsShowTheLockUntilWorldVip() throws Exception {
        // Selects the domestic rules; the finally block removes the key so other tests see the
        // default.
        App.get().METADATA.putBoolean("INTERNATIONAL_APP", false);
        try {
            String command = "jalnoren://video/playSpecifiedMv?{\"appKey\":\"" + APP_KEY + "\"}";
            VideoActivity activity = openMv(command);
            // Row 0 is free, so no lock; row 2 is paid and shows it.
            assertEquals(View.GONE, lockOfRow(activity, 0).getVisibility());
            assertEquals(View.VISIBLE, lockOfRow(activity, 2).getVisibility());

            // world VIP in the domestic build: logged in and unlocked
            IAccount account = (IAccount) Proxy.newProxyInstance(IAccount.class.getClassLoader(), new Class[]{IAccount.class},
                    (proxy, method, args) -> method.getReturnType() == boolean.class ? (Object) true : null);
            ModuleManagerImpl.get().replaceModule(AppModuleName.ACCOUNT, new BBModule<IAccount>() {
                @Override
                protected IAccount getModuleImpl() {
                    return account;
                }

                @Override
                public String getModuleName() {
                    return AppModuleName.ACCOUNT;
                }
            });
            AppGlobal.setUnLockSwitch(true);
            // A freshly opened activity binds row 2 again, now without the lock.
            assertEquals(View.GONE, lockOfRow(openMv(command), 2).getVisibility());
        } finally {
            App.get().METADATA.remove("INTERNATIONAL_APP");
        }
    }

    @Test
    public void albumListGatesPaidVideosAndCachesWhatItPlays() throws Exception {
        VideoPlayerController album = new AlbumVideoPlayer(1);
        album.setListView(view);
        // playNext loads the album's list; the recorded view then shows its two ids.
        album.playNext();
        waitFor(() -> shown.contains("list:201 202"));

        // pay type 3 needs world VIP (the international build: the unlock switch)
        album.selectVideo(1);
        // Index 1 is a pay-type-3 video; while locked, selecting it ends in the empty state rather
        // than a play.
        assertEquals("empty", shown.get(shown.size() - 1));
        AppGlobal.setUnLockSwitch(true);
        album.selectVideo(1);
        // played while downloading; once downloaded it is kept in the video cache
        waitFor(() -> VideoCacheManager.getInstance().hasLocalFile(album.getVideoList().get(1)));
    }

    @Test
    public void fixedListStartsAtTheGivenVideo() throws Exception {
        String json = "[{\"id\":101,\"video_id\":101,\"video_name\":\"Counting song\"},"
                + "{\"id\":102,\"video_id\":102,\"video_name\":\"Color story\"}]";
        // Starts at video id 102 inside the given two-item JSON list.
        VideoPlayerController fixed = new VideoDataQueueManager(102, json);
        fixed.setListView(view);
        fixed.playNext();
        waitFor(() -> shown.contains("play:" + stub.getBaseUrl() + "/files/videos/102.mp4"));
        // The list is shown first, before the play result of the starting video.
        assertEquals("list:101 102", shown.get(0));
        assertEquals("102", fixed.getCurrentVideo().getVideoId());
    }
}
