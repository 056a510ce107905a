/*
 * Runs the network check from the parent center's tab "1" against the shared StubServer, then
 * follows its log into feedback. setUp clears the stub's stored feedback, reports Wi-Fi with
 * internet, and sets INTERNATIONAL_APP to false so the row is shown. openCheckFromTrafficTab taps
 * the row and builds NetCheckActivity from the started Intent. It waits until feedback is enabled,
 * the title reads done, and a non-empty .log file exists under net_diagnose. One test submits
 * while online. The other goes offline, so the log is copied to the clipboard, kept under
 * NET_CHECK_INFO, and sent on the next home-page create.
 */
package com.jalnoren.plugin.parentcenter;

import static com.ralbetec.jalnoren.packmanager.PackTestHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnoren.app.App;
import com.jalnoren.app.C;
import com.jalnoren.plugin.parentcenter.ui.activity.NetCheckActivity;
import com.jalnoren.plugin.parentcenter.ui.activity.ParentCenterActivity;
import com.jalnoren.plugins.pao.ParentCenterPao;
import com.jalnoren.stubserver.StubServer;
import com.jalnoren.utils.SpUtil;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.packmanager.PackTestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The network check, opened from the parent center's settings ("traffic protection") tab: every
 * host is diagnosed against the local server, then the log is uploaded and reported as feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class NetCheckTest {

    public static class Page extends Activity {
    }

    /**
     * Shared server from PackTestHost; it keeps its state across tests.
     */
    private StubServer stub;

    @Before
    public void setUp() throws Exception {
        stub = PackTestHost.server();
        stub.setAesKey("localstubaeskey1");
        // the server outlives each test's application
        stub.feedback.clear();
        online(true);
        // the net-check row is shown in the domestic build only
        App.get().METADATA.putBoolean("INTERNATIONAL_APP", false);
    }

    @After
    public void tearDown() {
        App.get().METADATA.remove("INTERNATIONAL_APP");
    }

    /**
     * The transport is Wi-Fi in both cases, and only the internet capability changes. "Offline"
     * therefore means connected to Wi-Fi but without internet.
     */
    private static void online(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) App.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** The traffic tab, its net-check row tapped: the check page, once every host is diagnosed. */
    private static NetCheckActivity openCheckFromTrafficTab() {
        Activity from = Robolectric.buildActivity(Page.class).setup().get();
        ParentCenterPao.showParentCenter("1");
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the parent center is started", intent);
        ActivityController<ParentCenterActivity> pc = Robolectric.buildActivity(ParentCenterActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        pc.get().findViewById(R.id.alNetCheck).performClick();
        Intent check = shadowOf(pc.get()).getNextStartedActivity();
        assertNotNull("the row starts the network check", check);
        assertEquals(NetCheckActivity.class.getName(), check.getComponent().getClassName());
        NetCheckActivity page = Robolectric.buildActivity(NetCheckActivity.class, check).setup().get();
        TextView feedback = page.findViewById(R.id.tvFeedback);
        // The feedback button becoming enabled marks the end of the diagnosis. Only then must the
        // title read the done string.
        await(feedback::isEnabled);
        assertEquals(page.getString(R.string.pc_net_check_done), ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        // the log of all hosts is written to a file for the upload
        await(() -> logFile() != null);
        return page;
    }

    private static File logFile() {
        // Looks only at .log files in net_diagnose under SELF_PATH, and takes the first one
        // listFiles returns.
        File[] logs = new File(C.Path.SELF_PATH, "net_diagnose").listFiles((dir, name) -> name.endsWith(".log"));
        // Returns null for a missing directory, no log, or an empty first log. So "!= null" waits
        // for written content, and "== null" shows the log was deleted.
        return logs == null || logs.length == 0 || logs[0].length() == 0 ? null : logs[0];
    }

    private static String read(String url) throws Exception {
        // Fetches the uploaded log through the URL given in the form. try-with-resources closes
        // the stream.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void trafficTabChecksTheHostsAndSendsTheLogAsFeedback() throws Exception {
        NetCheckActivity page = openCheckFromTrafficTab();
        String log = ((TextView) page.findViewById(R.id.tvLog)).getText().toString();
        // Both hosts must appear in the on-screen log, each reachable. The log text serves as the
        // failure message.
        assertTrue(log, log.contains("Host: avideo.example") && log.contains("Host: apack.example"));
        assertTrue(log, log.contains("Result: reachable"));

        // Online, tapping feedback opens the advice panel on the same page.
        page.findViewById(R.id.tvFeedback).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_advice).getVisibility());
        ((EditText) page.findViewById(R.id.et_advice_text)).setText("Packs download slowly");
        ((EditText) page.findViewById(R.id.etPhone)).setText("555-0100");
        page.findViewById(R.id.tv_btn_submit).performClick();

        // Waits until the stub has received the form and the page is finishing.
        await(() -> !stub.feedback.isEmpty() && page.isFinishing());
        Map<String, String> form = stub.feedback.get(0);
        assertEquals("13", form.get("wrong_type"));
        assertEquals("Packs download slowly", form.get("suggest_discrib"));
        assertEquals("555-0100", form.get("contact"));
        // the report points at the uploaded log; the local copy is gone
        String uploaded = read(form.get("directory"));
        assertTrue(uploaded, uploaded.contains("Host: avideo.example"));
        assertEquals(null, logFile());
        assertEquals("", SpUtil.getInstance().getString("NET_CHECK_INFO", ""));
    }

    @Test
    public void offlineFeedbackCopiesTheLogAndSendsItWhenTheAppIsEnteredAgain() throws Exception {
        NetCheckActivity page = openCheckFromTrafficTab();
        // Going offline after the check: feedback finishes the page without opening the advice
        // panel.
        online(false);
        page.findViewById(R.id.tvFeedback).performClick();
        assertTrue(page.isFinishing());
        assertEquals(View.GONE, page.findViewById(R.id.rl_advice).getVisibility());
        // The log text goes to the clipboard. NET_CHECK_INFO keeps the log file's name, and
        // nothing reaches the server yet.
        ClipboardManager clipboard = (ClipboardManager) App.get().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getText().toString().contains("Host: apack.example"));
        String pending = SpUtil.getInstance().getString("NET_CHECK_INFO", "");
        assertTrue(pending, pending.contains(logFile().getName()));
        assertTrue(stub.feedback.isEmpty());

        // back online, the next start of the home page sends it
        online(true);
        Activity home = Robolectric.buildActivity(Page.class).setup().get();
        // The home-page create hook sends the pending log. The test waits for the form and for
        // NET_CHECK_INFO to be cleared.
        AppModuleManager.get().onHomePageCreate(home, null);
        await(() -> !stub.feedback.isEmpty() && "".equals(SpUtil.getInstance().getString("NET_CHECK_INFO", "")));
        assertEquals("13", stub.feedback.get(0).get("wrong_type"));
        assertTrue(read(stub.feedback.get(0).get("directory")).contains("Host: apack.example"));
        // After the send, the local log file has been deleted.
        assertEquals(null, logFile());
    }
}
