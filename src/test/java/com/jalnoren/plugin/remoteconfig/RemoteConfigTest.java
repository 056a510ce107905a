/*
 * Starts a stub server with port argument 0, points the app at it through a system property, seeds
 * one remote value, and runs the SDK init that fetches remote config. The test waits for the
 * config callback by idling the main looper and sleeping 50 ms in turns, for at most 100 rounds
 * (about 5 s). It then checks the fetched flag, its copy in AppGlobal's common config, and a key
 * the server lacks keeping its default.
 */
package com.jalnoren.plugin.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.managers.FirebaseRemoteConfigManager;
import com.jalnoren.plugins.interfaces.IFireBaseRemoteConfig;
import com.jalnoren.stubserver.StubServer;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicBoolean;

/** A value from the remote config server overrides the default the app ships; others keep theirs. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    private StubServer stub;

    @Before
    public void setUp() throws Exception {
        stub = StubServer.start(0);
        System.setProperty("jalnoren.server.base", stub.getBaseUrl());
    }

    @After
    public void tearDown() {
        // Stops the stub after each test so the next test starts its own.
        stub.stop();
    }

    @Test
    public void fetchedValueOverridesDefault() throws Exception {
        // remote keys are "city_" + name, with "_test" in debug builds
        String suffix = App.get().debug ? "_test" : "";
        stub.remoteConfig.put("city_game_auto_start" + suffix, "false");

        IFireBaseRemoteConfig config = FirebaseRemoteConfigManager.getInstance();
        AtomicBoolean loaded = new AtomicBoolean();
        // The callback's boolean is stored in loaded, and the loop below stops as soon as it is
        // true.
        config.addRemoteConfigCallback(loaded::set);
        AppModuleManager.get().initSDK();
        for (int i = 0; i < 100 && !loaded.get(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }

        assertTrue("remote config did not load", loaded.get());
        assertFalse(config.getBooleanConfig("game_auto_start"));
        // The fetched value is also copied into AppGlobal.commonConfig.worldGameAutoStart.
        assertFalse(AppGlobal.commonConfig.worldGameAutoStart);
        // not on the server: the default stays
        assertEquals("1", config.getStringConfig("bugly_switch"));
    }
}
