/*
 * Exercises the pages reached from the home screen: the store button, the subscription page and
 * its poster timer, a whole city's purchase detail, the pack download page, the download-completed
 * hook and the game exit dialog. Most tests open the home screen through HomeStart.openHome, which
 * runs the splash and agreement only on its first call in the class and rebuilds home from the
 * cached intent after that. The stub server is shared by every test and lives from the class's
 * first test to its last. Robolectric only records the activities a page starts, so each test
 * builds the started page itself from the recorded intent.
 */
package com.ralbetec.jalnoren.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.jalnoren.plugin.main.R;
import com.jalnoren.plugin.packmanager.data.CityDataManager;
import com.jalnoren.plugin.packmanager.data.bean.CityItem;
import com.ralbetec.jalnoren.main.activity.BBMainActivity;
import com.ralbetec.jalnoren.main.activity.SubsActivity;
import com.ralbetec.jalnoren.main.download.DownloadPackActivity;
import com.ralbetec.jalnoren.main.game.WorldGameExitDialog;
import com.ralbetec.jalnoren.main.manager.GameDownloadCompletedDeal;
import com.ralbetec.jalnoren.main.purchase.PurchaseAllManager;
import com.ralbetec.jalnoren.main.subs.SubsManager;
import com.ralbetec.jalnoren.main.subs.SubsSingleBuildingDialog;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadInfo;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The shop, the subscription page, the pack download page and the game exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class ShopAndPagesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Must run before openHome, which reaches the server during the start.
        HomeStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        HomeStart.stopServer();
    }

    /** Billing is unavailable here, so the store button on the home screen tells of the connect error. */
    @Test
    public void storeButtonShowsTheConnectErrorWithoutBilling() throws InterruptedException {
        BBMainActivity home = HomeStart.openHome();
        // Real time for background work of the start to finish; the reset then drops any toast it
        // showed, so the latest toast can only come from the click.
        Thread.sleep(900);
        ShadowToast.reset();

        // performClick returns true only when a click listener ran, so this also checks that the
        // button is wired.
        assertTrue(home.findViewById(R.id.layoutBuy).performClick());
        HomeStart.idle(500);

        assertEquals(home.getString(R.string.gp_connect_error), ShadowToast.getTextOfLatestToast());
    }

    /** The subscription page with no prices from billing shows its retry state and closes cancelled. */
    @Test
    public void subscriptionPageWithoutPricesShowsRetry() throws InterruptedException {
        BBMainActivity home = HomeStart.openHome();
        // openHome has drained home's started intents, so the next one started for a result is the
        // page this call opens.
        PurchaseAllManager.getInstance().showSubsView(home, 0, "商店首页");
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(SubsActivity.class.getName(), started.intent.getComponent().getClassName());

        // Built by hand from the recorded intent; with no billing there are no prices to show.
        SubsActivity subs = Robolectric.buildActivity(SubsActivity.class, started.intent).setup().get();
        HomeStart.idle(500);
        assertEquals(View.VISIBLE, subs.findViewById(R.id.tvMonthRetry).getVisibility());
        assertEquals(View.GONE, subs.findViewById(R.id.tvMonth).getVisibility());

        // Closing answers RESULT_CANCELED, the same answer HomeStart gives when it closes this
        // page during the start.
        subs.findViewById(R.id.layoutClose).performClick();
        assertTrue(subs.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(subs).getResultCode());
    }

    /** The poster on the subscription page stops turning by itself once the page is closed. */
    @Test
    public void closedSubscriptionPageStopsItsPosterTimer() throws InterruptedException {
        BBMainActivity home = HomeStart.openHome();
        PurchaseAllManager.getInstance().showSubsView(home, 0, "商店首页");
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull(started);
        // the poster's timer runs on this clock, turned by hand below
        TestScheduler clock = new TestScheduler();
        // Only timers created during setup get the test clock; the reset in finally restores the
        // default schedulers for the rest of the run, while the poster keeps the clock it took.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        ActivityController<SubsActivity> page;
        try {
            page = Robolectric.buildActivity(SubsActivity.class, started.intent).setup();
        } finally {
            RxJavaPlugins.reset();
        }
        HomeStart.idle(500);
        ViewPager poster = page.get().findViewById(R.id.vPoster);
        // The page shown before closing; the assert at the end compares against it.
        int shown = poster.getCurrentItem();

        page.get().findViewById(R.id.layoutClose).performClick();
        // Runs the rest of the lifecycle after finishing so the page's teardown runs; the poster
        // is then detached.
        page.pause().stop().destroy();
        assertFalse(poster.isAttachedToWindow());
        // Advancing the clock 10 s fires any periodic task still subscribed to it, and idling runs
        // whatever that task posted to the main thread.
        Thread.sleep(300);
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        HomeStart.idle(1000);

        assertEquals("a closed page's poster stays put", shown, poster.getCurrentItem());
    }

    /** The purchase detail of a whole city opens on the city's page, which follows its packs' pages. */
    @Test
    public void wholeCityDetailOpensOnTheCityPage() throws InterruptedException {
        HomeStart.openHome();
        CityItem city = null;
        // The loop has no break, so the last paid city with buildings, in sorted order, is the one
        // taken.
        for (CityItem item : CityDataManager.getInstance().getCityItemListBySort()) {
            if (!item.isFree() && !item.getPackBuildingList().isEmpty()) {
                city = item;
            }
        }
        SubsManager.getInstance().tryToShowPackPurchaseDetail(city, "商城进入");
        HomeStart.idle(500);

        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue("the detail is shown", detail instanceof SubsSingleBuildingDialog && detail.isShowing());
        ViewPager pages = detail.findViewById(R.id.subsIcon);
        // The packs' pages come first and the city's page follows them, so the current item equals
        // the number of buildings: with three buildings it is page 3.
        assertEquals(city.getPackBuildingList().size(), pages.getCurrentItem());
        detail.dismiss();
    }

    /** The download page opens for a city pack, shows its page and closes on its close button. */
    @Test
    public void packDownloadPageOpensAndCloses() throws InterruptedException {
        BBMainActivity home = HomeStart.openHome();
        // The first pack of the list that HomeStart waited on during the start.
        String pack = CityDataManager.getInstance().getAllPackList().get(0);

        assertTrue(DownloadPackActivity.toActivity(pack, "首页", "免费"));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull(started);
        // The page finds its pack through the "downloadItem" extra; the unknown-pack case below
        // sets the same extra.
        assertEquals(pack, started.getStringExtra("downloadItem"));

        DownloadPackActivity page = Robolectric.buildActivity(DownloadPackActivity.class, started).setup().get();
        HomeStart.idle(500);
        assertFalse("a known pack keeps the page open", page.isFinishing());
        View close = page.findViewById(com.jalnoren.plugin.main.R.id.btn_close);
        assertNotNull("the page is shown", close);
        close.performClick();
        assertTrue(page.isFinishing());

        // A key that is not in the pack list, so the page finishes at once.
        Intent unknown = new Intent(home, DownloadPackActivity.class).putExtra("downloadItem", "no.such.pack");
        // a page that finishes in onCreate goes no further (as on a device)
        DownloadPackActivity bad = Robolectric.buildActivity(DownloadPackActivity.class, unknown).create().get();
        assertTrue("an unknown pack closes the page", bad.isFinishing());
    }

    /** Registering the download-completed handling twice hooks each activity event once, and one unregister unhooks it. */
    @Test
    public void downloadCompletedHandlingHooksActivityEventsOnce() {
        // A one-slot array, so that the anonymous class can count into a captured local.
        int[] hooked = new int[1];
        // Owns DownloadPackActivity's name and accepts every download; needStartAnim counts each
        // time the hook runs and answers false.
        GameDownloadCompletedDeal deal = new GameDownloadCompletedDeal() {
            @Override
            public String getOwnerActivityName() {
                return "main.download.DownloadPackActivity";
            }

            @Override
            public boolean isAvailable(PackDownloadInfo info) {
                return true;
            }

            @Override
            protected boolean needStartAnim() {
                hooked[0]++;
                return false;
            }
        };
        deal.registerGameDownload();
        // The second register must not add a second hook; the count of 1 below proves that.
        deal.registerGameDownload();
        // Creating any activity raises an activity event; this dialog activity is built without an
        // intent.
        Robolectric.buildActivity(WorldGameExitDialog.class).create();
        assertEquals("one created activity is one event", 1, hooked[0]);

        deal.unRegisterGameDownload();
        // After one unregister, a new activity leaves the count unchanged.
        Robolectric.buildActivity(WorldGameExitDialog.class).create();
        assertEquals("no events after unregister", 1, hooked[0]);
    }

    /** The game exit dialog: OK answers RESULT_OK, cancel closes without it. */
    @Test
    public void gameExitDialogAnswersOkOnlyOnConfirm() {
        WorldGameExitDialog ok = Robolectric.buildActivity(WorldGameExitDialog.class).setup().get();
        assertTrue(ok.findViewById(R.id.tvPositive).performClick());
        assertTrue(ok.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ok).getResultCode());

        // A fresh instance, because the first one has already finished.
        WorldGameExitDialog cancel = Robolectric.buildActivity(WorldGameExitDialog.class).setup().get();
        assertTrue(cancel.findViewById(R.id.tvNegative).performClick());
        assertTrue(cancel.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancel).getResultCode());
    }
}
