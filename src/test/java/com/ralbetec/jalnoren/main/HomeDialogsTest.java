package com.ralbetec.jalnoren.main;

import static com.ralbetec.jalnoren.packmanager.PackTestHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalnoren.base.AppGlobal;
import com.jalnoren.plugin.main.R;
import com.jalnoren.plugin.packmanager.data.CityDataManager;
import com.jalnoren.plugin.packmanager.data.CityPurchaseManager;
import com.jalnoren.stubserver.StubServer;
import com.ralbetec.jalnoren.main.activity.BBMainActivity;
import com.ralbetec.jalnoren.main.dialog.DownloadAllGameDialog;
import com.ralbetec.jalnoren.main.dialog.HomeActivityDialog;
import com.ralbetec.jalnoren.main.dialog.LimitedTimeFreeTrialDialog;
import com.ralbetec.jalnoren.main.game.GameSplashActivity;
import com.ralbetec.jalnoren.main.subs.FreeAccessDialog;
import com.ralbetec.jalnoren.main.subs.FreeAccessDoneActivity;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.packmanager.PackTestHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The dialogs and pages over the city home screen: the home promotion and the limited-time free
 * cities from config, download-all, the try-play offer of a locked building
 * and the try-play finished page.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HomeDialogsTest {

    private static final String PROMO_URL = "https://example.test/promo";

    @BeforeClass
    public static void startServer() throws Exception {
        HomeStart.startServer();
        StubServer server = HomeStart.server();
        byte[] svga = "placeholder".getBytes(StandardCharsets.UTF_8);
        server.matrix.put("city_home_page_activity", "{\"coverImgUrl\":\"" + server.resource("promo_cover.svga", svga)
                + "\",\"closeImgUrl\":\"" + server.resource("promo_close.svga", svga)
                + "\",\"openImgUrl\":\"" + server.resource("promo_open.svga", svga)
                + "\",\"openUrl\":\"" + PROMO_URL + "\",\"dayShowCount\":1}");
        // remote config keys as RemoteConfigHelper asks them: "city_" + name, "_test" added in debug builds
        for (String suffix : new String[]{"", "_test"}) {
            server.remoteConfig.put("city_limited_time_free_trial" + suffix, "[\"fantasy\"]");
            server.remoteConfig.put("city_try_play_count" + suffix, "3");
        }
    }

    @AfterClass
    public static void stopServer() {
        HomeStart.stopServer();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Dialog> T showing(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return (T) dialog;
            }
        }
        return null;
    }

    @After
    public void settle() {
        PackTestHost.settle();
    }

    /** A promotion in the config is fetched and then shown over the home screen; go opens its page. */
    @Test
    public void b_configuredPromotionIsShownAtHome() throws Exception {
        HomeActivityDialog promo = null;
        for (int i = 0; i < 5 && promo == null; i++) {
            // its images are fetched once the config arrives: a later home screen shows it
            HomeStart.openHome();
            for (int wait = 0; wait < 50 && promo == null; wait++) {
                HomeStart.idle(100);
                Thread.sleep(20);
                promo = showing(HomeActivityDialog.class);
            }
        }
        assertNotNull("the configured promotion is shown", promo);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        promo.findViewById(R.id.vButton).performClick();
        HomeStart.idle(500);
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("go opens the promotion's page", browser);
        assertEquals(Uri.parse(PROMO_URL), browser.getData());
        assertFalse(promo.isShowing());
    }

    /**
     * The cities the config makes free for a time are offered at home (once for a config: this
     * runs first); go moves to the city.
     */
    @Test
    public void a_limitedTimeFreeCityIsOfferedAtHome() throws Exception {
        HomeStart.openHome();
        HomeActivityDialog promo = showing(HomeActivityDialog.class);
        if (promo != null) {
            promo.findViewById(R.id.ivClose).performClick();
            HomeStart.idle(1000);
        }
        // the chain goes on from a worker thread
        await(() -> showing(LimitedTimeFreeTrialDialog.class) != null);
        LimitedTimeFreeTrialDialog free = showing(LimitedTimeFreeTrialDialog.class);
        free.findViewById(R.id.layoutGo).performClick();
        HomeStart.idle(3000);
        assertFalse(free.isShowing());
        assertEquals("go moves to the free city", CityDataManager.getInstance().getCityIndex("fantasy"),
                CityDataManager.getInstance().getCurPageIndex());
    }

    /** The home screen's download-all button offers the city's packs; OK downloads them all. */
    @Test
    public void downloadAllButtonDownloadsTheCity() throws Exception {
        BBMainActivity home = BuildingTapTest.home();
        BuildingTapTest.showCity(home, "nature");
        List<String> packs = CityDataManager.getInstance().getCityKeyList("nature");
        Thread.sleep(900);
        assertTrue(home.findViewById(R.id.download_all).performClick());
        HomeStart.idle(500);

        DownloadAllGameDialog dialog = showing(DownloadAllGameDialog.class);
        assertNotNull("the download-all dialog is shown", dialog);
        BuildingTapTest.touch(dialog.findViewById(R.id.ok));
        assertFalse(dialog.isShowing());
        await(() -> packs.stream().allMatch(PackManager.getInstance()::isInstall));
    }

    /** A locked building with trials left offers the trial; taking it downloads the locked pack to try. */
    @Test
    public void lockedBuildingOffersATrial() throws Exception {
        BBMainActivity home = BuildingTapTest.home();
        BuildingTapTest.showCity(home, "painting");
        String pack = "book";
        assertTrue(PackManager.getInstance().isLock(pack));

        BuildingTapTest.tap(home, pack);
        FreeAccessDialog offer = showing(FreeAccessDialog.class);
        assertNotNull("the trial is offered", offer);
        offer.findViewById(R.id.try_button).performClick();
        HomeStart.idle(500);

        assertTrue(CityPurchaseManager.getInstance().isShowedFreeAccessDialog(pack));
        await(() -> PackManager.getInstance().isInstall(pack) && !PackManager.getInstance().isDownloading(pack));
        assertTrue("a trial does not unlock the pack", PackManager.getInstance().isLock(pack));

        // the next tap opens the pack as a trial, limited in time
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        BuildingTapTest.tap(home, pack);
        assertEquals(GameSplashActivity.class.getName(),
                BuildingTapTest.started(RuntimeEnvironment.getApplication()).getComponent().getClassName());
        JSONObject game = new JSONObject(AppGlobal.getGameConfig());
        assertEquals(pack, game.getString("ident"));
        assertTrue("a trial", game.getLong("tryPlayTime") > 0);
    }

    /** At the end of a trial the page offers no purchase without billing; OK closes it cancelled. */
    @Test
    public void trialFinishedPageWithoutBillingOnlyCloses() throws Exception {
        BBMainActivity home = HomeStart.openHome();
        FreeAccessDoneActivity.toActivity(home, 17, "book", false);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(17, started.requestCode);

        FreeAccessDoneActivity page = Robolectric.buildActivity(FreeAccessDoneActivity.class, started.intent).setup().get();
        HomeStart.idle(500);
        assertEquals(View.GONE, page.findViewById(R.id.purchase_buttons).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.buttons).getVisibility());
        page.findViewById(R.id.ok_button).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }
}
