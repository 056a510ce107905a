/*
 * Tests RateManager's show rules with a fresh singleton and a fake config module in each test.
 * setUp nulls RateManager's static instance by reflection. It then registers, as
 * "BusinessBBConfig", a dynamic proxy of IConfigManager whose getConfig answers from the remote
 * map and otherwise returns the caller's default. Each test writes its remote switches into the
 * map before asking canShowRate. Two tests go through the app's path (activity tracking, the
 * network, then the debug panel or RatePao), and two call the manager directly.
 */
package com.jalnoren.plugin.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.jalnoren.plugin.rate.manager.RateManager;
import com.jalnoren.plugin.rate.ui.RateGuideActivity;
import com.jalnoren.plugins.pao.RatePao;
import com.ralbetec.jalnoren.base.BBModule;
import com.ralbetec.jalnoren.base.ModuleManagerImpl;
import com.ralbetec.jalnoren.base.manager.ProcessForegroundHelper;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.baseservice.module.IConfigManager;
import com.ralbetec.jalnoren.ds.DebugSystemConfig;
import com.ralbetec.jalnoren.ds.base.base.BasePage;
import com.ralbetec.jalnoren.ds.base.page.PageWidgetGroup;
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * The rate guide from its entry (RatePao): it shows once, and the window-link step needs the remote
 * switches (global show on, game-layer switch off); a refusal holds for the rest of the process.
 */
@RunWith(RobolectricTestRunner.class)
public class RateRulesTest {

    /** Remote config values by "key.param" (the config module "BusinessBBConfig"). */
    private final Map<String, Object> remote = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        // Nulling the private static field makes the next getInstance build a new manager, so a
        // refusal held by an earlier test does not carry over.
        Field instance = RateManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null); // a new process
        IConfigManager config = (IConfigManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IConfigManager.class}, (proxy, method, args) -> {
                    // Only the three-argument getConfig(key, param, default) is answered. The map
                    // key joins the first two arguments with a dot, e.g. "matrix_Game_Rate" and
                    // "switch" give "matrix_Game_Rate.switch". With no entry, args[2], the default
                    // passed in, is returned.
                    if (method.getName().equals("getConfig") && args != null && args.length == 3) {
                        Object value = remote.get(args[0] + "." + args[1]);
                        return value != null ? value : args[2];
                    }
                    // Any other proxy call gets false where the return type is primitive boolean,
                    // since a null there would fail to unbox; every other return type gets null.
                    return method.getReturnType() == boolean.class ? false : null;
                });
        // replaceModule swaps the registered config module for one whose getModuleImpl returns the
        // proxy.
        ModuleManagerImpl.get().replaceModule("BusinessBBConfig", new BBModule<IConfigManager>() {
            @Override
            protected IConfigManager getModuleImpl() {
                return config;
            }

            @Override
            public String getModuleName() {
                return "BusinessBBConfig";
            }
        });
    }

    @Test
    public void debugPageOpensTheGuideWhileItMayShow() {
        // The activity is registered with ProcessForegroundHelper, and the network is given the
        // internet capability, before the Rate module's home hook runs.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ProcessForegroundHelper.getInstance().onActivityCreated(home, null);
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // the home page adds the rate page to the debug panel; its first button opens the guide
        ((PluginRate) AppModuleManager.get().getModule("Rate")).onHomePageCreate(home, null);
        // Scans every debug page and clicks the first widget of the matching group. The guide's
        // intent is read from the application's started activities.
        for (BasePage page : DebugSystemConfig.pages) {
            if (page instanceof PageWidgetGroup && ((PageWidgetGroup) page).getName().equals("评价")) {
                ((WidgetButton) ((PageWidgetGroup) page).getWidgets().get(0)).onClick();
            }
        }
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RateGuideActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void guideShowsOnlyOnce() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // the process's activity tracking (registered once per process)
        ProcessForegroundHelper.getInstance().onActivityCreated(home, null);
        // With the remote map empty, every getConfig returns its caller's default, and under those
        // defaults canShowRate is true.
        assertTrue(RatePao.canShowRate());
        RatePao.showRateDialog("主页");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RateGuideActivity.class.getName(), started.getComponent().getClassName());
        // Building the guide activity counts as its one showing, so canShowRate turns false
        // afterwards.
        Robolectric.buildActivity(RateGuideActivity.class, started).setup();
        assertFalse(RatePao.canShowRate());
    }

    @Test
    public void windowLinkNeedsGlobalSwitchOn() {
        // With the global show switch off, canShowRate refuses.
        remote.put("matrix_Show_Rate_Dialog.show", false);
        assertFalse(RateManager.getInstance().canShowRate());
    }

    @Test
    public void gameLayerSwitchRefusesForTheRestOfTheProcess() {
        remote.put("matrix_Show_Rate_Dialog.show", true);
        assertTrue(RateManager.getInstance().canShowRate());
        // Turning the game-layer switch on makes the manager refuse. Turning it back off does not
        // lift the refusal, because the same instance keeps it until setUp clears the singleton.
        // RatePao's window-link check gives the same answer.
        remote.put("matrix_Game_Rate.switch", true);
        assertFalse(RateManager.getInstance().canShowRate());
        remote.put("matrix_Game_Rate.switch", false);
        assertFalse(RateManager.getInstance().canShowRate());
        assertFalse(RatePao.canShowRateDialogInWindowLinks());
    }
}
