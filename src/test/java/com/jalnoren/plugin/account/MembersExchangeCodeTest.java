/*
 * Each test starts its own local server and sets ProjectUtil's platform, product and project ids.
 * It gives the client and server the same AES key and makes the shadowed ConnectivityManager
 * report an active network with internet capability. It also clears the Once record that the
 * exchange page uses to drop quick repeat taps. A test seeds a code on the server, types it and
 * presses exchange, then polls the main looper until ExchangeResultDialog shows the granted text.
 * The server must log one exchange. The first test then retries the used code and expects the
 * server's refusal as a toast, and the second test runs the same exchange over cellular.
 */
package com.jalnoren.plugin.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnoren.plugin.account.activity.MembersExchangeCodeActivity;
import com.jalnoren.plugin.account.dialog.ExchangeResultDialog;
import com.jalnoren.stubserver.StubServer;
import com.ralbetec.jalnoren.bbnetwork.util.NetworkUtil;
import com.ralbetec.jalnoren.bbnetwork.util.ProjectUtil;

import jonathanfinerty.once.Once;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/** The member exchange page sends the typed code and shows what the server granted. */
@RunWith(RobolectricTestRunner.class)
public class MembersExchangeCodeTest {
    /**
     * One server per test, started in setUp and stopped in tearDown, so seeded codes and the
     * exchange log never carry over between tests.
     */
    private StubServer stub;

    @Before
    public void setUp() throws Exception {
        stub = StubServer.start(0);
        System.setProperty("jalnoren.server.base", stub.getBaseUrl());
        // what the host's network start gives the client: a platform header, no pinned certificates
        ProjectUtil.setPlatForm("1");
        ProjectUtil.setProductId(1);
        ProjectUtil.setProjectId(1);
        // The client key and the server's AES key must be the same 16-character value, or the
        // server could not read the encrypted request.
        ProjectUtil.setSecuredServerKey("0123456789abcdef");
        stub.setAesKey("0123456789abcdef");
        NetworkUtil.setInitCallback(() -> null);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The active network reports Wi-Fi with internet capability; exchangeWorksOverMobileData
        // overwrites this with cellular on the same network.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // the page drops a tap within 500 ms of the last one; the other case's last tap must not count here
        Once.clearDone(MembersExchangeCodeActivity.class.toString());
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    @Test
    public void exchangeCodeIsAnswered() throws Exception {
        stub.account.exchangeCodes.put("VIP-2024", "获得30天会员");
        MembersExchangeCodeActivity activity = Robolectric.buildActivity(MembersExchangeCodeActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.et_code)).setText("VIP-2024");
        activity.findViewById(R.id.btn_exchange).performClick();
        Dialog dialog = waitForDialog(ExchangeResultDialog.class);
        assertEquals("获得30天会员", ((TextView) dialog.findViewById(R.id.tv_info)).getText().toString());
        // Exactly one logged exchange shows that one click sent one request.
        assertEquals(1, stub.account.exchangeLog.size());

        // the code is used up: a second try is refused with the server's message
        Thread.sleep(600);
        ((EditText) activity.findViewById(R.id.et_code)).setText("VIP-2024");
        // The 600 ms sleep before this click puts it past the 500 ms window in which the page
        // drops a repeat tap, so the request is really sent.
        activity.findViewById(R.id.btn_exchange).performClick();
        // Up to 100 rounds of idling plus 50 ms sleep, about 5 s of real time, until a toast
        // exists. If none appears, the assertion below compares against null and fails.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("兑换码无效或已使用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exchangeWorksOverMobileData() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Replaces the Wi-Fi capabilities from setUp, so the exchange must go through with only a
        // cellular transport.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        stub.account.exchangeCodes.put("VIP-4G", "获得7天会员");
        MembersExchangeCodeActivity activity = Robolectric.buildActivity(MembersExchangeCodeActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.et_code)).setText("VIP-4G");
        activity.findViewById(R.id.btn_exchange).performClick();
        Dialog dialog = waitForDialog(ExchangeResultDialog.class);
        assertEquals("获得7天会员", ((TextView) dialog.findViewById(R.id.tv_info)).getText().toString());
        assertEquals(1, stub.account.exchangeLog.size());
    }

    /**
     * Each round idles the main looper and then checks the latest dialog's type. The 100 rounds
     * with 50 ms sleeps allow about 5 s for the server's answer to reach the screen.
     */
    private Dialog waitForDialog(Class<?> type) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            if (type.isInstance(latest)) {
                return latest;
            }
            Thread.sleep(50);
        }
        // On timeout the failure message carries the latest toast, the server's log and the codes
        // it still holds; the return below only satisfies the compiler.
        assertTrue("no " + type.getSimpleName() + " shown; toast: " + ShadowToast.getTextOfLatestToast()
                + ", log: " + stub.account.exchangeLog + ", codes left: " + stub.account.exchangeCodes, false);
        return null;
    }
}
