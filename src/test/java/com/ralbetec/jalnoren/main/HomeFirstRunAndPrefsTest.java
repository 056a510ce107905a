package com.ralbetec.jalnoren.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.widget.ImageView;

import com.jalnoren.app.App;
import com.jalnoren.managers.UserManager;
import com.jalnoren.plugin.main.R;
import com.ralbetec.jalnoren.main.activity.BBMainActivity;
import com.ralbetec.jalnoren.main.dialog.CloseUseTrafficVerifySwitchDialog;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.packmanager.PackTestHost;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadManage;
import com.ralbetec.jalnoren.verify.manager.VerifyResultDispatcher;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;


import jonathanfinerty.once.Once;

/**
 * The home page's first-run gesture hint, the mobile-data verify switch it offers, and the user
 * settings these rest on. The settings run first (later jobs change them); the first home
 * page is the gesture's.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HomeFirstRunAndPrefsTest {

    private static BBMainActivity openHome() throws Exception {
        PackTestHost.server().setAesKey("localstubaeskey1");
        return HomeStart.openHome();
    }

    /** The first home page of a fresh install shows the swipe gesture, later ones do not. */
    @Test
    public void b_gestureHintShowsOnTheFirstRunOnly() throws Exception {
        BBMainActivity home = openHome();
        ImageView gesture = home.findViewById(R.id.gesture);
        assertTrue(gesture.getDrawable() instanceof AnimationDrawable);
        assertTrue(((AnimationDrawable) gesture.getDrawable()).isRunning());
        assertTrue(Once.beenDone("HomePageGesture.Showed"));

        BBMainActivity again = Robolectric.buildActivity(BBMainActivity.class, home.getIntent()).setup().get();
        HomeStart.idle(1000);
        assertNull(((ImageView) again.findViewById(R.id.gesture)).getDrawable());
    }

    /**
     * After the parent passes the mobile-data check of a download, the home page offers to
     * turn the check off; "don't verify" turns it off, and it is offered once.
     */
    @Test
    public void c_trafficVerifyPassOffersTurningTheCheckOff() throws Exception {
        openHome();
        String key = PackTestHost.pack(0);
        ConnectivityManager cm = (ConnectivityManager) App.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);

        PackDownloadManage.getInstance().download(key).start();
        PackTestHost.await(() -> VerifyResultDispatcher.currentBuilder != null);
        VerifyResultDispatcher.notifySuccessAndClose();
        PackTestHost.await(() -> ShadowDialog.getLatestDialog() instanceof CloseUseTrafficVerifySwitchDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());

        offer.findViewById(R.id.ok).performClick();
        assertFalse(offer.isShowing());
        assertFalse(UserManager.getTrafficVerifySettingValue());
        PackTestHost.await(() -> PackManager.getInstance().isInstall(key));
    }

    /**
     * A fresh install verifies on mobile data, plays music and sound, does not auto-play and
     * asks the picture puzzle; the international build keeps the all-ages default, a domestic one
     * takes the age most of the maker's other installed apps are for, and keeps it.
     */
    @Test
    public void a_userSettingsDefaultsAndTheDefaultAge() {
        assertTrue(UserManager.getSwitchTrafficVerify());
        assertTrue(UserManager.isBgmOn() && UserManager.isBgmDefault());
        assertTrue(UserManager.isSoundOn());
        assertFalse(UserManager.isAuto());
        assertEquals(UserManager.VerifyType.VERIFY_IMAGE, UserManager.getVerifyType());
        assertTrue(UserManager.isVerifyDefault());

        installApp("com.ralbetec.jalnoren.a", 3);
        installApp("com.ralbetec.jalnoren.b", 4);
        installApp("com.ralbetec.jalnoren.c", 1);
        installApp("com.other.app", 1);
        installApp("com.other.app2", 1);
        assertEquals(UserManager.DEFAULT_AGE, UserManager.getAge());

        App.get().METADATA.putBoolean("INTERNATIONAL_APP", false);
        try {
            assertEquals(UserManager.GREATER_BABY_AGE, UserManager.getAge());
            installApp("com.ralbetec.jalnoren.d", 0);
            installApp("com.ralbetec.jalnoren.e", 2);
            assertEquals("the first answer is kept", UserManager.GREATER_BABY_AGE, UserManager.getAge());
        } finally {
            // the manifest's meta-data outlives the test's application
            App.get().METADATA.remove("INTERNATIONAL_APP");
        }
    }

    private static void installApp(String packageName, int age) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putInt("APP_AGE", age);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
