/*
 * One local server runs for the whole class, and its base URL is set as a system property before
 * any test. The first test waits for the start-up agreement download and reads the privacy page
 * from disk. The consent tests launch the first-run screen from a plain activity through
 * WebAgreementManager. They drive the agree, refuse-then-back and refuse-then-exit buttons and
 * check the result code and AgreementManager.enableUserInfo. The last test checks that the privacy
 * policy call starts the titled page.
 */
package com.jalnoren.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import com.ralbetec.jalnoren.agreement.core.R;
import com.ralbetec.jalnoren.agreement.core.activity.AgreementConfirmationActivity;
import com.jalnoren.stubserver.StubServer;
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager;
import com.ralbetec.jalnoren.packmanager.PackTestHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The first-run privacy consent on the start path: request 10010, agree gives RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class WebAgreementManagerTest {

    /**
     * All tests of the class share this server; it is started once before them and stopped after
     * the last.
     */
    private static StubServer server;

    /** The app's start asks the server for agreement updates (the plugin's onApplicationCreate). */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        // The property is set in class-level setup, so it is in place before any test builds an
        // activity.
        System.setProperty("jalnoren.server.base", server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void updatedPrivacyPolicyIsDownloadedAtStartAndMarkedNew() throws Exception {
        // Polls until agreement 1 is marked as updated. Its path then points at the downloaded
        // privacy page.
        PackTestHost.await(() -> AgreementManager.get().isAgreementUpdate(1));
        String path = AgreementManager.get().getAgreementPath(1);
        assertTrue(path, path.endsWith("web/privacy_agreement.html"));
        String page = new String(java.nio.file.Files.readAllBytes(new java.io.File(path.replace("file://", "")).toPath()));
        assertTrue(page.contains("Privacy policy"));
    }

    /**
     * Both the first-privacy check and the launch call must return true. The launched
     * intent-for-result is then taken from the splash activity's shadow.
     */
    private ShadowActivity.IntentForResult openConsent() {
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(WebAgreementManager.INSTANCE.isShowFirstPrivacyAgreement());
        assertTrue(WebAgreementManager.INSTANCE.firstToPrivacyAgreementH(splash));
        return shadowOf(splash).getNextStartedActivityForResult();
    }

    private ActivityController<AgreementConfirmationActivity> start(Intent intent) {
        // setup runs create, start and resume, so the consent views exist before any click.
        return Robolectric.buildActivity(AgreementConfirmationActivity.class, intent).setup();
    }

    @Test
    public void firstRunConsentOpensForRequest10010AndAgreeReturnsOk() {
        ShadowActivity.IntentForResult started = openConsent();
        assertEquals(10010, started.requestCode);
        assertEquals(AgreementConfirmationActivity.class.getName(), started.intent.getComponent().getClassName());
        // The data extra is a JSON string whose orientation field must equal
        // Configuration.ORIENTATION_LANDSCAPE.
        assertTrue(started.intent.getStringExtra("data").contains("\"orientation\":" + Configuration.ORIENTATION_LANDSCAPE));

        AgreementConfirmationActivity consent = start(started.intent).get();
        consent.findViewById(R.id.tv_have_read).performClick();
        // Runs the main looper for one second, so work the click posted runs before isFinishing is
        // read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(consent.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(consent).getResultCode());
        assertTrue(AgreementManager.get().enableUserInfo());
    }

    @Test
    public void refusingAsksAgainAndExitReturnsCanceled() {
        AgreementConfirmationActivity consent = start(openConsent().intent).get();
        View lastCheck = consent.findViewById(R.id.layout_last_check);
        assertEquals(View.GONE, lastCheck.getVisibility());

        // Refusing does not finish the screen: it shows the last-check layout, and the back button
        // hides it again, so refusing can be repeated.
        consent.findViewById(R.id.tv_have_un_read).performClick();
        assertEquals(View.VISIBLE, lastCheck.getVisibility());
        assertFalse(consent.isFinishing());
        consent.findViewById(R.id.tv_check_back).performClick();
        assertEquals(View.GONE, lastCheck.getVisibility());

        consent.findViewById(R.id.tv_have_un_read).performClick();
        // Only exit from the last-check layout finishes the screen, returning RESULT_CANCELED with
        // user info still off.
        consent.findViewById(R.id.tv_check_exit).performClick();
        assertTrue(consent.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(consent).getResultCode());
        assertFalse(AgreementManager.get().enableUserInfo());
    }

    @Test
    public void privacyPageOpensTitledPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(WebAgreementManager.INSTANCE.showPrivacyPolicy(host, "隐私政策"));
        // A plain start, not for-result, is expected here, so getNextStartedActivity is the
        // matching query.
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals("com.ralbetec.jalnoren.agreement.core.activity.AgreementTitleActivity", page.getComponent().getClassName());
    }
}
