/*
 * Drives the pack manager's jobs against the stub server on a Robolectric device. Each test calls
 * pack(n) to run the module start and pick the n-th catalogue entry. It then starts or stops jobs
 * through PackDownloadManage and polls PackManager and PackDownloadDataManager with await until
 * the background work reaches the expected state. Each test takes its own catalogue index, so no
 * two tests here download the same pack. settle runs after every test so that no worker is still
 * busy when the host is reset.
 */
package com.ralbetec.jalnoren.packmanager;

import static com.ralbetec.jalnoren.packmanager.PackTestHost.await;
import static com.ralbetec.jalnoren.packmanager.PackTestHost.pack;
import static com.ralbetec.jalnoren.packmanager.PackTestHost.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalnoren.stubserver.StubServer;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.packmanager.data.PackInfo;
import com.ralbetec.jalnoren.packmanager.download.DownloadResultListener;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadDataManager;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadInfo;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadManage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The pack jobs as the PackManager module runs them after the start: the pack list from the pack
 * data service, a download checked against the server's MD5 and unzipped, a download whose file
 * does not match, pause and cancel of a queued pack, removal.
 */
@RunWith(RobolectricTestRunner.class)
public class PackManagerJobsTest {

    /**
     * Returns the persisted download record for the key, or null once none exists, as the
     * queued-download test expects after removal.
     */
    private static PackDownloadInfo downloadInfo(String key) {
        return PackDownloadDataManager.getInstance().getDownloadInfo(key);
    }

    /**
     * Where an installed pack's files are expected: for key k and md5 m this is
     * filesDir/game_resource/k/m/resource/k, so a different md5 yields a different directory.
     */
    private static File resourceDir(String key, String md5) {
        return new File(BBHelper.getAppContext().getFilesDir(), "game_resource/" + key + "/" + md5 + "/resource/" + key);
    }

    @After
    public void settle() {
        PackTestHost.settle();
    }

    @Test
    public void packListComesFromThePackDataService() throws Exception {
        String key = pack(0);
        PackInfo<?> info = PackManager.getInstance().getPackInfo(key);
        // Compared through String.valueOf because getId returns text.
        assertEquals(String.valueOf(server().pack(key, null).id), info.getId());
        assertTrue(PackManager.getInstance().contain(key));
    }

    @Test
    public void downloadChecksMd5AndUnzipsThePack() throws Exception {
        String key = pack(1);
        StubServer.Pack served = server().pack(key, null);
        PackDownloadManage.getInstance().download(key).start();
        // Waits until the pack counts as installed and its job no longer runs, so the checks below
        // see the finished unzip.
        await(() -> PackManager.getInstance().isInstall(key) && !PackManager.getInstance().isDownloading(key));
        assertTrue(new File(resourceDir(key, served.md5), "pack.json").isFile());
        assertTrue(PackManager.getInstance().isUpToDate(key));
    }

    @Test
    public void downloadOfAFileThatDoesNotMatchItsMd5Fails() throws Exception {
        String key = pack(2);
        StubServer.Pack served = server().pack(key, null);
        // Overwrites the served zip before the download starts, so the fetched bytes no longer
        // match the md5 the server lists.
        Files.write(served.zip.toPath(), "not the pack".getBytes("UTF-8"));
        PackDownloadManage.getInstance().download(key).start();
        // The test treats state 10 on the record, with no job running, as the end of the failed
        // download.
        await(() -> downloadInfo(key) != null && downloadInfo(key).getState() == 10 && !PackManager.getInstance().isDownloading(key));
        assertFalse(PackManager.getInstance().isInstall(key));
        assertFalse(resourceDir(key, served.md5).exists());
    }

    @Test
    public void queuedDownloadIsPausedThenCancelled() throws Exception {
        String first = pack(3);
        String second = pack(4);
        PackDownloadManage.getInstance().download(first).start();
        PackDownloadManage.getInstance().download(second).start();
        // one download at a time: the second waits in the queue when it is paused
        PackDownloadManage.getInstance().pauseDownload(second);
        // State 2 is the state the pause leaves on the record, and the paused pack also leaves the
        // pending set.
        await(() -> downloadInfo(second) != null && downloadInfo(second).getState() == 2);
        assertFalse(PackManager.getInstance().isPending(second));
        await(() -> PackManager.getInstance().isInstall(first) && !PackManager.getInstance().isDownloading(first));
        // Even after the first pack finishes and frees the slot, the paused second one is not
        // started.
        assertFalse(PackManager.getInstance().isDownloading(second));
        // Cancelling drops the record entirely, and the paused pack was never installed.
        PackDownloadManage.getInstance().removeDownloadInfo(second);
        await(() -> downloadInfo(second) == null);
        assertFalse(PackManager.getInstance().isInstall(second));
    }

    @Test
    public void downloadOfAPackTheListLacksReportsItsFailure() throws Exception {
        // Only runs the start so the pack list is loaded; the key asked for below is not in it.
        pack(0);
        // A holder the listener can set from whatever thread it reports on; await fails after 20 s
        // if onFailed never comes.
        AtomicBoolean failed = new AtomicBoolean();
        PackDownloadManage.getInstance().download("no.such.pack").addResultListener(new DownloadResultListener() {
            @Override
            public void onSuccess(PackDownloadInfo downloadInfo) {
            }

            @Override
            public void onFailed(PackDownloadInfo downloadInfo) {
                failed.set(true);
            }
        }).start();
        await(failed::get);
    }

    @Test
    public void removedPackIsNoLongerInstalled() throws Exception {
        String key = pack(5);
        PackDownloadManage.getInstance().download(key).start();
        await(() -> PackManager.getInstance().isInstall(key) && !PackManager.getInstance().isDownloading(key));
        // Removal deletes the local record and the unzipped files, but the pack stays in the
        // server's list, so getPackInfo is still non-null.
        PackManager.getInstance().removePack(key);
        assertFalse(PackManager.getInstance().isInstall(key));
        assertNull(PackManager.getInstance().getLocalPackInfo(key));
        assertFalse(resourceDir(key, server().pack(key, null).md5).exists());
        assertNotNull(PackManager.getInstance().getPackInfo(key));
    }
}
