package com.ralbetec.jalnoren.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Downloads of a file from the local server: to the end, and one the server does not have. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private StubServer stub;
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile int errorCode;

    private final DownloadListener listener = new DownloadListener() {
        @Override
        public void onProgress(BaseDownloadTask task, DownloadInfo info) {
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
        byte[] content = new byte[200 * 1024];
        new Random(7).nextBytes(content);
        StubServer.Pack pack = stub.pack("com.test.pack", Collections.singletonMap("data.bin", content));
        File target = new File(dir.getRoot(), "packs/pack.zip");

        DownloadManager.download(stub.getBaseUrl() + "/files/packs/com.test.pack.zip", target.getPath(), listener);

        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertTrue(events.toString(), events.size() > 1 && events.get(0).startsWith("progress"));
        assertEquals("completed " + pack.size, events.get(events.size() - 1));
        assertEquals("progress " + pack.size, events.get(events.size() - 2));
        byte[] got = Files.readAllBytes(target.toPath());
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(got)));
        assertEquals(pack.md5, md5);
        assertFalse(new File(target.getPath() + ".download").exists());
    }

    @Test
    public void missingFileFailsWithTheHttpCodeAndLeavesNoFile() throws Exception {
        File target = new File(dir.getRoot(), "missing.zip");

        DownloadManager.download(stub.getBaseUrl() + "/files/packs/no.such.pack.zip", target.getPath(), listener);

        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertEquals(Collections.singletonList("failed"), events);
        assertEquals(404, errorCode);
        assertFalse(target.exists());
        assertFalse(new File(target.getPath() + ".download").exists());
    }
}
