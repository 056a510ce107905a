package com.ralbetec.jalnoren.packmanager;

import static com.ralbetec.jalnoren.packmanager.PackTestHost.await;
import static com.ralbetec.jalnoren.packmanager.PackTestHost.pack;
import static com.ralbetec.jalnoren.packmanager.PackTestHost.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalnoren.plugin.packmanager.constants.CityType;
import com.jalnoren.plugin.packmanager.data.CityConfigManager;
import com.jalnoren.plugin.packmanager.data.CityDataManager;
import com.jalnoren.plugin.packmanager.data.CityPurchaseManager;
import com.jalnoren.plugin.packmanager.data.bean.FBPurchasedData;
import com.ralbetec.jalnoren.main.WorldUtil;
import com.ralbetec.jalnoren.main.game.GameConfig;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadManage;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * Batch download of several packs, the purchase items of the remote config, and the pack lock with
 * its one-launch reward and try-play count.
 */
@RunWith(RobolectricTestRunner.class)
public class PackBatchAndLocksTest {

    @BeforeClass
    public static void tryPlayIsOn() throws Exception {
        // the remote config allows three tries a day (under its release and debug key)
        server().remoteConfig.put("city_try_play_count", "3");
        server().remoteConfig.put("city_try_play_count_test", "3");
        // and names the purchase item of one city
        String items = "{\"cities\":{\"" + CityType.Family + "\":\"remote_family_sku\"}}";
        server().remoteConfig.put("city_purchase_items", items);
        server().remoteConfig.put("city_purchase_items_test", items);
    }

    @After
    public void settle() {
        PackTestHost.settle();
    }

    @Test
    public void batchDownloadInstallsEveryPackOneAfterAnother() throws Exception {
        String first = pack(7);
        String second = pack(8);
        PackDownloadManage.getInstance().download(Arrays.asList(first, second)).start();
        // one download at a time: the second waits in the queue until the first is installed
        await(() -> PackManager.getInstance().isInstall(first) && PackManager.getInstance().isInstall(second)
                && !PackManager.getInstance().isDownloading(second));
    }

    @Test
    public void purchaseItemsOfTheRemoteConfigAreKeptForTheNextLaunch() throws Exception {
        pack(0);
        // the next launch's purchase data holds the city SKU the config named
        await(() -> "remote_family_sku".equals(FBPurchasedData.create().getCitySku(CityType.Family)));
    }

    @Test
    public void lockedPackOpensOnceForARewardAndCountsItsTryPlay() throws Exception {
        pack(0);
        await(() -> CityConfigManager.getInstance().getCityNetConfig().getTryPlayCount() == 3);
        String key = null;
        for (String candidate : CityDataManager.getInstance().getAllPackList()) {
            if (PackManager.getInstance().isLock(candidate)) {
                key = candidate;
                break;
            }
        }
        assertNotNull("a pack of a paid city is locked while nothing is bought", key);
        String locked = key;
        PackDownloadManage.getInstance().download(locked).start();
        await(() -> PackManager.getInstance().isInstall(locked));

        PackManager.getInstance().addRewardKey(locked);
        assertFalse(PackManager.getInstance().isLock(locked));
        WorldUtil.openGame(1, "city", locked, true);
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent splash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GameConfig config = new Gson().fromJson(splash.getStringExtra("startGameConfig"), GameConfig.class);
        // the reward opens the game once and is no trial; then the pack is locked again
        assertEquals(locked, config.ident);
        assertEquals(0, config.tryPlayTime);
        assertTrue(PackManager.getInstance().isLock(locked));

        assertTrue(CityPurchaseManager.getInstance().hasTryCount(locked));
        // the game host reports the try played: the same pack has no further try today
        WorldUtil.tryPlaySuccess(locked);
        assertFalse(CityPurchaseManager.getInstance().hasTryCount(locked));
        assertTrue(PackManager.getInstance().isLock(locked));
    }
}
