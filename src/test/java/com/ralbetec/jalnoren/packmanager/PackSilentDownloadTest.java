package com.ralbetec.jalnoren.packmanager;

import static com.ralbetec.jalnoren.packmanager.PackTestHost.await;
import static com.ralbetec.jalnoren.packmanager.PackTestHost.pack;
import static com.ralbetec.jalnoren.packmanager.PackTestHost.server;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.jalnoren.plugin.packmanager.data.CityDataManager;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.main.WorldUtil;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadDataManager;
import com.ralbetec.jalnoren.utils.LanguageUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Silent download: a download the last run left unfinished is resumed without notice when a game
 * starts. Alone in its class, so that the start reads the record (the modules start once a JVM).
 */
@RunWith(RobolectricTestRunner.class)
public class PackSilentDownloadTest {

    @Test
    public void downloadLeftUnfinishedIsResumedSilentlyWhenAGameStarts() throws Exception {
        String key = CityDataManager.getInstance().getAllPackList().get(9);
        // the last run ended while this pack was downloading
        long now = System.currentTimeMillis();
        JSONObject left = new JSONObject().put("key", key).put("packId", String.valueOf(server().pack(key, null).id))
                .put("packType", 1).put("state", 1).put("language", LanguageUtil.getLanguage())
                .put("startTime", now).put("updateTime", now);
        BBHelper.getAppContext().getSharedPreferences("PackManager_DownloadInfo", Context.MODE_PRIVATE)
                .edit().putString(key, left.toString()).commit();
        pack(9);
        // the start keeps the record as paused and does not resume it by itself
        await(() -> PackDownloadDataManager.getInstance().getDownloadInfo(key).getState() == 2);
        assertFalse(PackManager.getInstance().isDownloading(key));

        WorldUtil.startSilentDownload();
        await(() -> PackManager.getInstance().isInstall(key));
    }
}
