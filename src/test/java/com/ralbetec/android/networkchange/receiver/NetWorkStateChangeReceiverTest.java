package com.ralbetec.android.networkchange.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.ralbetec.jalnoren.base.manager.NetChangeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The manifest's connectivity receiver posts each net state that stands for a second to the
 * app's network change listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class NetWorkStateChangeReceiverTest {

    @Test
    public void aConnectivityBroadcastReachesTheNetChangeListeners() {
        Context app = RuntimeEnvironment.getApplication();
        NetChangeManager.getInstance().unRegister(); // only the manifest's receiver is left to hear it
        List<Integer> states = new ArrayList<>();
        NetChangeManager.getInstance().addListener((context, intent, netState) -> states.add(netState));

        // the first broadcast after registration reports the current state, not a change: skipped
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(500);
        assertEquals("posted only once it stands for a second", Arrays.asList(), states);
        idle(600);
        assertEquals(Arrays.asList(NetChangeManager.NET_TYPE_TRAFFIC), states);

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).clearAllNetworks();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(1100);
        assertEquals(Arrays.asList(NetChangeManager.NET_TYPE_TRAFFIC, NetChangeManager.NET_TYPE_NONE), states);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
