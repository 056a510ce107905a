/*
 * Tests the download path end to end against a stub server. It covers the plain DownloadManager
 * with its progress, completion and failure callbacks, and four APK routes (DownloadManagerPao,
 * LuaDlUtil, ApkUtil, InstallUtil) that end by starting the system installer. One shared listener
 * appends to a thread-safe event list and releases a one-shot latch on completion or failure, so
 * the download tests wait on that latch before asserting. Installer intents are taken from
 * Robolectric's record of started activities. One helper checks each intent and reads the APK back
 * through the content resolver.
 */
package com.ralbetec.jalnoren.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.jalnoren.bean.BaseDownloadInfo;
import com.jalnoren.plugins.pao.DownloadManagerPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.LuaDlUtil;
import com.jalnoren.utils.downloadutils.InstallInfo;
import com.jalnoren.utils.downloadutils.InstallUtil;
import com.jalnoren.stubserver.StubServer;
import com.ralbetec.jalnoren.bbnetwork.util.NetworkUtil;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.download.template.DownloadListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Downloads of a file from the local server: to the end, and one the server does not have; an APK
 * downloaded with install asked, or installed later, is handed to the system installer.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    /**
     * JUnit gives each test a fresh folder and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private StubServer stub;
    /**
     * Callbacks can come from a download thread while the test thread reads the list, hence a
     * copy-on-write list.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * Count of one: the first completion or failure releases the waiting test, and a later
     * callback is not waited for.
     */
    private final CountDownLatch done = new CountDownLatch(1);
    /**
     * Written in onFailed and read by the test thread after the latch opens.
     */
    private volatile int errorCode;

    private final DownloadListener listener = new DownloadListener() {
        @Override
        public void onProgress(BaseDownloadTask task, DownloadInfo info) {
            // Records the bytes downloaded so far; the first test compares the last of these to
            // the pack's size.
            events.add("progress " + info.downloadSize);
        }

        @Override
        public void onCompleted(BaseDownloadTask task, DownloadInfo info) {
            events.add("completed " + info.totalSize);
            done.countDown();
        }

        @Override
        public void onFailed(BaseDownloadTask task, DownloadInfo info, int code, String msg) {
            errorCode = code;
            events.add("failed");
            done.countDown();
        }
    };

    @Before
    public void setUp() throws Exception {
        stub = StubServer.start(0);
        System.setProperty(NetworkUtil.SERVER_BASE_PROPERTY, stub.getBaseUrl());
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    @Test
    public void downloadReportsProgressThenCompletesWithTheServersFile() throws Exception {
        // 200 KiB of random bytes; seed 7 makes them the same on every run.
        byte[] content = new byte[200 * 1024];
        new Random(7).nextBytes(content);
        // Registers a pack with one entry. The returned Pack's size and md5 describe the file
        // served at /files/packs/com.test.pack.zip.
        StubServer.Pack pack = stub.pack("com.test.pack", Collections.singletonMap("data.bin", content));
        File target = new File(dir.getRoot(), "packs/pack.zip");

        DownloadManager.download(stub.getBaseUrl() + "/files/packs/com.test.pack.zip", target.getPath(), listener);

        assertTrue(done.await(20, TimeUnit.SECONDS));
        // Needs at least two events, the first a progress. The last two must be a progress at the
        // full size and then completed with that size.
        assertTrue(events.toString(), events.size() > 1 && events.get(0).startsWith("progress"));
        assertEquals("completed " + pack.size, events.get(events.size() - 1));
        assertEquals("progress " + pack.size, events.get(events.size() - 2));
        byte[] got = Files.readAllBytes(target.toPath());
        // BigInteger with signum 1 reads the digest as positive, and %032x zero-pads to 32
        // lowercase hex digits to match pack.md5. For example, a digest whose first byte is 0x0a
        // is written "0a…", not "a…".
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(got)));
        assertEquals(pack.md5, md5);
        // No <target>.download file is left once the download completes.
        assertFalse(new File(target.getPath() + ".download").exists());
    }

    @Test
    public void missingFileFailsWithTheHttpCodeAndLeavesNoFile() throws Exception {
        File target = new File(dir.getRoot(), "missing.zip");

        DownloadManager.download(stub.getBaseUrl() + "/files/packs/no.such.pack.zip", target.getPath(), listener);

        assertTrue(done.await(20, TimeUnit.SECONDS));
        // Exactly one event: the failure comes with no progress before it.
        assertEquals(Collections.singletonList("failed"), events);
        // The HTTP status is what arrives as the failure code.
        assertEquals(404, errorCode);
        assertFalse(target.exists());
        assertFalse(new File(target.getPath() + ".download").exists());
    }

    @Test
    public void finishedApkDownloadsAndInstallsHandTheInstallerAContentUri() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());
        stub.pack("com.test.apk", Collections.singletonMap("classes.dex", new byte[1024]));
        String url = stub.getBaseUrl() + "/files/packs/com.test.apk.zip";
        File games = new File(app.getExternalFilesDir(null), "apk");

        // the game's APK download with install asked, through the download route
        CountDownLatch finished = new CountDownLatch(1);
        File first = new File(games, "first.apk");
        // Only completion and failure matter from this listener. A failure adds its message to
        // events, so the empty-list check below proves none happened.
        DownloadManagerPao.startDownloadApk(url, "game", first.getPath(), null, "com.test.apk", true, false, false,
                "10000", new com.jalnoren.listeners.DownloadListener() {
                    @Override
                    public void onStart(BaseDownloadInfo info) {
                    }

                    @Override
                    public void onDownloading(BaseDownloadInfo info) {
                    }

                    @Override
                    public void onPause(BaseDownloadInfo info) {
                    }

                    @Override
                    public void onCompleted(BaseDownloadInfo info) {
                        finished.countDown();
                    }

                    @Override
                    public void onFailed(BaseDownloadInfo info, int code, String msg) {
                        events.add("failed " + msg);
                        finished.countDown();
                    }
                });
        assertTrue(finished.await(20, TimeUnit.SECONDS));
        assertEquals(Collections.emptyList(), events);
        // getNextStartedActivity removes and returns the oldest recorded start, which must already
        // be the installer intent once onCompleted has fired.
        assertOpensTheInstallerOn(app, first, shadowApp.getNextStartedActivity());

        // the game's own download call with installation asked
        File second = new File(games, "second.apk");
        // This call takes no listener, so the loop below polls the started-activity record every
        // 50 ms for up to 20 s.
        LuaDlUtil.INSTANCE.downloadFile(url, second.getPath(), "second.apk", "com.test.apk", true);
        Intent started = null;
        for (long end = System.currentTimeMillis() + 20_000; started == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            started = shadowApp.getNextStartedActivity();
        }
        assertOpensTheInstallerOn(app, second, started);

        // installs of an APK already downloaded: by app key, and by path
        File byKey = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "com.test.apk.apk");
        byKey.getParentFile().mkdirs();
        Files.copy(first.toPath(), byKey.toPath());
        ApkUtil.installApk("com.test.apk");
        assertOpensTheInstallerOn(app, byKey, shadowApp.getNextStartedActivity());
        // The same APK installed by its path instead of its key.
        InstallUtil.get().installApkWithPath(first.getPath(), new InstallInfo("com.test.apk"));
        assertOpensTheInstallerOn(app, first, shadowApp.getNextStartedActivity());
    }

    /** The installer is asked for an APK whose content it may read (a file URI throws from Android 7 on). */
    private static void assertOpensTheInstallerOn(Context app, File apk, Intent intent) throws Exception {
        // ACTION_VIEW with the package-archive MIME type is how the installer intent is shaped.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals("content", intent.getData().getScheme());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading the content URI and comparing its bytes with the file proves the URI resolves to
        // that very APK.
        try (InputStream in = app.getContentResolver().openInputStream(intent.getData())) {
            assertTrue(Arrays.equals(Files.readAllBytes(apk.toPath()), in.readAllBytes()));
        }
    }
}
