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
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager;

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

    private ShadowActivity.IntentForResult openConsent() {
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(WebAgreementManager.INSTANCE.isShowFirstPrivacyAgreement());
        assertTrue(WebAgreementManager.INSTANCE.firstToPrivacyAgreementH(splash));
        return shadowOf(splash).getNextStartedActivityForResult();
    }

    private ActivityController<AgreementConfirmationActivity> start(Intent intent) {
        return Robolectric.buildActivity(AgreementConfirmationActivity.class, intent).setup();
    }

    @Test
    public void firstRunConsentOpensForRequest10010AndAgreeReturnsOk() {
        ShadowActivity.IntentForResult started = openConsent();
        assertEquals(10010, started.requestCode);
        assertEquals(AgreementConfirmationActivity.class.getName(), started.intent.getComponent().getClassName());
        assertTrue(started.intent.getStringExtra("data").contains("\"orientation\":" + Configuration.ORIENTATION_LANDSCAPE));

        AgreementConfirmationActivity consent = start(started.intent).get();
        consent.findViewById(R.id.tv_have_read).performClick();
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

        consent.findViewById(R.id.tv_have_un_read).performClick();
        assertEquals(View.VISIBLE, lastCheck.getVisibility());
        assertFalse(consent.isFinishing());
        consent.findViewById(R.id.tv_check_back).performClick();
        assertEquals(View.GONE, lastCheck.getVisibility());

        consent.findViewById(R.id.tv_have_un_read).performClick();
        consent.findViewById(R.id.tv_check_exit).performClick();
        assertTrue(consent.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(consent).getResultCode());
        assertFalse(AgreementManager.get().enableUserInfo());
    }

    @Test
    public void privacyPageOpensTitledPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(WebAgreementManager.INSTANCE.showPrivacyPolicy(host, "隐私政策"));
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals("com.ralbetec.jalnoren.agreement.core.activity.AgreementTitleActivity", page.getComponent().getClassName());
    }
}
