/*
 * Each test starts the ad module against the local server with a freshly fetched config. Teardown
 * lets pending loads finish, turns the unlock switch off and sets the default locale back to US.
 * One test shows that the unlock switch hides loaded interstitials and reward videos until it is
 * turned off. Another reads the private isInitSDK flag by reflection to show that afterSDKInit
 * under a German locale waits for initAdSDK, while under US it starts at once. The last registers
 * a recording GoogleVerify module to show that an ad's click callback runs only after the parent
 * check reports.
 */
package com.jalnoren.plugin.adbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.jalnoren.base.AppGlobal;
import com.jalnoren.managers.AdManager;
import com.jalnoren.plugin.adbase.interstitial.InterstitialHelp;
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoHelper;
import com.jalnoren.plugins.interfaces.IVerify;
import com.jalnoren.plugins.pao.VerifyPao;
import com.ralbetec.jalnoren.ad.core.AdConfig;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.base.BBModule;
import com.ralbetec.jalnoren.base.ModuleManagerImpl;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Who may see ads: no VIP sees an interstitial or a reward video, no ad starts before UMP consent in
 * the consent countries, and an ad click-through waits for the parent check.
 */
@RunWith(RobolectricTestRunner.class)
public class AdGatesTest {

    @Before
    public void setUp() throws Exception {
        AdTestEnv.start();
        // Fetches the config again after start, so each test begins from the server's current
        // placements.
        AdTestEnv.refreshConfig();
    }

    @After
    public void tearDown() {
        AdTestEnv.settle();
        // Turns the switch off with the same two-argument call the first test uses, so later tests
        // see ads again.
        AppGlobal.setUnLockSwitch(false, true);
        Locale.setDefault(Locale.US);
    }

    @Test
    public void vipSeesNoInterstitialAndNoRewardVideo() {
        AdTestEnv.loadInterstitial();
        AdTestEnv.loadRewardVideo();
        // Both ads must be loaded first, so the negative results below come from the switch and
        // not from an empty provider.
        AdTestEnv.waitFor(() -> InterstitialHelp.INSTANCE.getProvider().isLoaded()
                && RewardVideoHelper.INSTANCE.getProvider().isLoaded());

        AppGlobal.setUnLockSwitch(true);
        AdManager.showInterstitial("首页", "1", false);
        // No started activity means the interstitial was not shown.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(AdManager.isRewardVideoLoaded());
        assertFalse(InterstitialHelp.INSTANCE.isCanLoad(false));

        // With the switch off, the same loaded ads become usable again: the reward video reports
        // loaded and the interstitial starts an activity.
        AppGlobal.setUnLockSwitch(false, true);
        assertTrue(AdManager.isRewardVideoLoaded());
        AdManager.showInterstitial("首页", "1", false);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
    }

    @Test
    public void adsStartOnlyAfterConsentInConsentCountries() throws Exception {
        PluginAdBase plugin = (PluginAdBase) AppModuleManager.get().getModule("AdBase");
        // isInitSDK is a private static field, so reflection reads and resets it with a null
        // target.
        Field isInitSDK = AdBaseManager.class.getDeclaredField("isInitSDK");
        isInitSDK.setAccessible(true);

        isInitSDK.set(null, false);
        // Under the German locale, afterSDKInit must leave the ad SDK unstarted until initAdSDK is
        // called.
        Locale.setDefault(Locale.GERMANY);
        plugin.afterSDKInit();
        assertFalse((Boolean) isInitSDK.get(null));
        // the consent flow's answer starts them
        com.jalnoren.plugins.ad.AdManager.INSTANCE.initAdSDK();
        assertTrue((Boolean) isInitSDK.get(null));

        isInitSDK.set(null, false);
        // Under the US locale, afterSDKInit starts the ad SDK at once.
        Locale.setDefault(Locale.US);
        plugin.afterSDKInit();
        assertTrue((Boolean) isInitSDK.get(null));
    }

    @Test
    public void clickThroughWaitsForTheParentCheck() {
        List<VerifyPao.Builder> asked = new ArrayList<>();
        List<Boolean> confirmed = new ArrayList<>();
        AdConfig.IDialogCallBack callBack = confirmed::add;
        AdConfig.IApiClickCallBack click = JalnoRenAd.getInstance().getAdConfig().getApiClickCallBack();

        // no verification plugin: the click-through never goes on
        click.showParentCheck(21, 7, callBack);
        // With no GoogleVerify module registered, the callback is never invoked.
        assertTrue(confirmed.isEmpty());

        IVerify verify = asked::add;
        // Registers a GoogleVerify module whose implementation records each VerifyPao.Builder it
        // is asked to verify, without showing anything.
        ModuleManagerImpl.get().replaceModule("GoogleVerify", new BBModule<IVerify>() {
            @Override
            protected IVerify getModuleImpl() {
                return verify;
            }

            @Override
            public String getModuleName() {
                return "GoogleVerify";
            }
        });
        click.showParentCheck(21, 7, callBack);
        assertEquals(1, asked.size());
        assertEquals(1, asked.get(0).getKind());
        // The recorded request has kind 1, and nothing continues while the check is still open.
        assertTrue(confirmed.isEmpty());
        // Reporting success on the recorded builder invokes the ad callback exactly once, with
        // false, as the next assertions pin.
        asked.get(0).notifySuccess(true);
        assertEquals(1, confirmed.size());
        assertFalse(confirmed.get(0));
    }
}
