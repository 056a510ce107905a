/*
 * Checks BillingManager's purchase and subscription rules through its singleton and the global
 * unlock switch. It then checks how GooglePlayBillingHelper and the shop react when the billing
 * connection fails under Robolectric. The first test chains states: nothing owned, a fresh
 * purchase mark, an owned city, then a subscription. The second listens for the helper's state on
 * RxBus, then checks that SubsUiHelper refuses to show the shop and toasts the connect error.
 */
package com.jalnoren.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.jalnoren.base.AppGlobal;
import com.jalnoren.bean.GpBillingRxBean;
import com.jalnoren.plugin.googleplaybilling.core.GooglePlayBillingHelper;
import com.jalnoren.plugin.main.databinding.ActivityCityMainBinding;
import com.ralbetec.jalnoren.main.subs.helper.SubsUiHelper;
import com.ralbetec.jalnoren.main.subs.helper.SubsUiListener;
import com.ralbetec.jalnoren.utils.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import jonathanfinerty.once.Once;

/** The purchase facade's rules, and the shop when Google Play billing is unavailable. */
@RunWith(RobolectricTestRunner.class)
public class BillingFacadeTest {

    @Test
    public void facadeRules() {
        BillingManager billing = BillingManager.getInstance();
        // nothing bought: a direct check switches world VIP off, nothing is purchased or subscribed
        billing.checkVipStatus(true);
        // A direct check (true) with nothing owned turns the unlock switch off.
        assertFalse(AppGlobal.getBoolean(AppGlobal.GlobalKey.UNLOCK_SWITCH));
        assertFalse(billing.isPurchased("city_forest"));
        // An empty SKU never counts as purchased.
        assertFalse(billing.isPurchased(""));
        assertFalse(billing.isSubscribe());

        // a purchase just made counts for 24 h even before the store lists it
        Once.markDone("KEY_BILLING_PURCHASE_SKU:pack_boat");
        assertTrue(billing.isPurchased("pack_boat"));
        assertFalse(billing.isPurchased("pack_train"));

        // an owned city: purchased, world VIP on, still no subscription; an indirect check keeps VIP
        billing.addPurchasedSku(Collections.singletonList("city_forest"));
        assertTrue(billing.isPurchased("city_forest"));
        assertTrue(AppGlobal.getBoolean(AppGlobal.GlobalKey.UNLOCK_SWITCH));
        // The indirect check (false) leaves the switch on.
        billing.checkVipStatus(false);
        assertTrue(AppGlobal.getBoolean(AppGlobal.GlobalKey.UNLOCK_SWITCH));
        assertFalse(billing.isSubscribe());

        // an owned monthly subscription
        billing.addPurchasedSku(Arrays.asList("world_subscription_month"));
        assertTrue(billing.isSubscribe());
    }

    @Test
    public void billingUnavailableShowsTheShopConnectError() throws Exception {
        setNetworkActive();
        AtomicInteger state = new AtomicInteger();
        // Keeps the latest state posted under the billing tag; 0 means nothing has arrived yet.
        RxBus.get().register(GpBillingRxBean.TAG, GpBillingRxBean.class).subscribe(bean -> state.set(bean.getState()));

        // no Play Store here: the connection fails, which is the unpaid answer
        GooglePlayBillingHelper.getInstance().connectAndQuery(
                Collections.singletonList(ProductData.createInAppData("city_forest")));
        // Up to 200 rounds of idling the main looper and sleeping 25 ms, about 5 s, for the failed
        // connection to be posted.
        for (int i = 0; i < 200 && state.get() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // The failed connection posts state 2, leaves the manager disconnected and gives no
        // purchase info for the SKU.
        assertEquals(2, state.get());
        assertTrue(BillingManager.getInstance().isDisconnected());
        assertNull(BillingManager.getInstance().getPurchaseInfo("city_forest"));

        // the shop has no price to show and says so
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Built on an inflated main-screen binding with a listener that ignores every callback.
        SubsUiHelper shop = new SubsUiHelper(ActivityCityMainBinding.inflate(activity.getLayoutInflater()),
                new SubsUiListener() {
                    @Override
                    public void onSubsStartShow() {
                    }

                    @Override
                    public void onSubsShowed() {
                    }

                    @Override
                    public void setCityScrollLimitPosition(int minX, int maxX) {
                    }

                    @Override
                    public void resetCityScrollLimitPosition() {
                    }

                    @Override
                    public void onSwitchLeft() {
                    }

                    @Override
                    public void onSwitchRight() {
                    }

                    @Override
                    public void onSwitch(int targetX) {
                    }

                    @Override
                    public void onSubsStartDismiss() {
                    }

                    @Override
                    public void onSubsDismiss() {
                    }
                }, null);
        // With no price to show, showSubs returns false; idling the looper lets the toast be
        // posted before its text is read.
        assertFalse(shop.showSubs("test", "1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(com.jalnoren.plugin.main.R.string.gp_connect_error), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Same as FullScreenVideoTest.network with Wi-Fi, taking the ConnectivityManager from
     * RuntimeEnvironment's application.
     */
    private static void setNetworkActive() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }
}
