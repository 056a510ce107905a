package com.ralbetec.jalnoren.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.jalnoren.app.App;
import com.jalnoren.plugin.main.R;
import com.jalnoren.plugin.packmanager.data.CityDataManager;
import com.jalnoren.plugin.packmanager.data.bean.CityItem;
import com.jalnoren.stubserver.StubServer;
import com.ralbetec.jalnoren.SplashAct;
import com.ralbetec.jalnoren.main.activity.BBMainActivity;
import com.ralbetec.jalnoren.main.activity.SubsActivity;
import com.ralbetec.jalnoren.main.dialog.HomeActivityDialog;
import com.ralbetec.jalnoren.main.dialog.LimitedTimeFreeTrialDialog;
import com.ralbetec.jalnoren.packmanager.PackTestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

/**
 * The popups the home page opens with: first the modules' home-page interceptors (the automatic
 * subscription page), then the screen's own start-up chain (here the promotion, then the
 * limited-time free trial), each waiting until the one before is closed.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePopupChainTest {

    @Test
    public void startupPopupsShowOneAfterTheOther() throws Exception {
        StubServer server = PackTestHost.server();
        server.setAesKey("localstubaeskey1");
        String city = null;
        for (CityItem item : CityDataManager.getInstance().getCityItemListBySort()) {
            if (!item.isFree()) {
                city = item.getCityType();
            }
        }
        // the app reads its remote config under "city_<key>", "_test" appended in debug builds
        server.remoteConfig.put("city_limited_time_free_trial" + (App.get().debug ? "_test" : ""), "[\"" + city + "\"]");
        byte[] image = "placeholder".getBytes(StandardCharsets.UTF_8);
        server.matrix.put("city_home_page_activity", "{\"coverImgUrl\":\"" + server.resource("chain_cover.svga", image)
                + "\",\"closeImgUrl\":\"" + server.resource("chain_close.svga", image)
                + "\",\"openImgUrl\":\"" + server.resource("chain_open.svga", image)
                + "\",\"openUrl\":\"https://example.test/promo\",\"dayShowCount\":1}");

        HomeStart.online();
        Intent icon = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashAct splash = Robolectric.buildActivity(SplashAct.class, icon).setup().get();
        HomeStart.idle(100);
        ShadowActivity.IntentForResult agreement = shadowOf(splash).getNextStartedActivityForResult();
        shadowOf(splash).getNextStartedActivity();
        shadowOf(splash).receiveResult(agreement.intent, Activity.RESULT_OK, null);
        Intent homeIntent = HomeStart.waitForStart(splash, BBMainActivity.class);
        assertNotNull(homeIntent);
        BBMainActivity home = Robolectric.buildActivity(BBMainActivity.class, homeIntent).setup().get();
        HomeStart.idle(2000);

        // first the subscription page; the home page's own flow waits for it
        ShadowActivity.IntentForResult subs = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull("the launch shows the subscription page", subs);
        assertEquals(SubsActivity.class.getName(), subs.intent.getComponent().getClassName());
        assertFalse(CityHelper.isHomePageShowed());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        // closed: the start-up chain runs and shows its popup
        shadowOf(home).receiveResult(subs.intent, Activity.RESULT_CANCELED, null);
        HomeStart.idle(2000);
        assertTrue(CityHelper.isHomePageShowed());
        Dialog promotion = ShadowDialog.getLatestDialog();
        assertTrue("the chain's first popup, the promotion", promotion instanceof HomeActivityDialog && promotion.isShowing());

        // closed: the next step's popup (the chain goes on on its own thread)
        promotion.findViewById(R.id.ivClose).performClick();
        PackTestHost.await(() -> ShadowDialog.getLatestDialog() != promotion);
        Dialog trial = ShadowDialog.getLatestDialog();
        assertTrue("the limited-time trial follows", trial instanceof LimitedTimeFreeTrialDialog && trial.isShowing());
    }
}
