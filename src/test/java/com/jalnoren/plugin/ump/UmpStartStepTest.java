/*
 * Drives the UMP consent step with UserMessagingPlatform's consent flag set to required or not,
 * then checks where ProcessController sends the start and what UmpPao reports. setUp sets the
 * default locale to Germany and builds a start activity; tearDown restores the locale and clears
 * the consent flag, since both are shared by the whole process. The helpers wait for the
 * background consent update, find a started activity by class, type a year on the age keypad, and
 * read the sound player's state. Each test follows the start flow, the age gate, or the parent
 * center's settings tab.
 */
package com.jalnoren.plugin.ump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import com.google.android.ump.UserMessagingPlatform;
import com.jalnoren.gamecore.manager.ProcessController;
import com.jalnoren.plugin.parentcenter.ui.activity.ParentCenterActivity;
import com.jalnoren.plugins.pao.ParentCenterPao;
import com.jalnoren.plugin.ump.manager.UmpCallbackHolder;
import com.jalnoren.plugin.ump.manager.UmpManager;
import com.jalnoren.plugin.ump.ui.BaseUmpVerifyActivity;
import com.jalnoren.plugin.ump.ui.UmpVerifyAgeInputActivity;
import com.jalnoren.plugin.ump.ui.UmpVerifyAgeSelectActivity;
import com.jalnoren.plugin.ump.ui.widget.UmpInputTextView;
import com.jalnoren.plugins.pao.UmpPao;
import com.jalnoren.utils.SoundUtil;
import com.ralbetec.jalnoren.main.activity.BBMainActivity;
import com.ralbetec.jalnoren.packmanager.PackTestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Locale;

/**
 * The consent step of the start (ProcessController step 1 → UmpPao) in a UMP country: without a
 * required consent the flow goes on to the home page; with one, the age gate opens, a too-young
 * birth year is refused and an old-enough one leads to the consent form and on to the home page.
 * Later, the parent center's settings tab offers the privacy options form while they are required.
 */
@RunWith(RobolectricTestRunner.class)
public class UmpStartStepTest {

    /**
     * Keypad key ids indexed by digit, so DIGITS[c - '0'] gives the key for digit character c; for
     * example, '9' gives index 9.
     */
    private static final int[] DIGITS = {R.id.umpNumberLayoutZero, R.id.umpNumberLayoutOne,
            R.id.umpNumberLayoutTwo, R.id.umpNumberLayoutThree, R.id.umpNumberLayoutFour,
            R.id.umpNumberLayoutFive, R.id.umpNumberLayoutSix, R.id.umpNumberLayoutSeven,
            R.id.umpNumberLayoutEight, R.id.umpNumberLayoutNine};

    private Locale locale;
    private Activity start;

    public static class StartPage extends Activity {
    }

    @Before
    public void setUp() {
        // Saved so tearDown can put back the default locale, which every later test in the process
        // shares.
        locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        start = Robolectric.buildActivity(StartPage.class).setup().get();
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        UserMessagingPlatform.setConsentRequired(false);
    }

    /**
     * Sets the flag, then asks UmpManager to refresh. Because the refresh runs on a worker thread,
     * this polls every 20 ms, up to 100 times (about 2 s), until isConsentRequired matches. On
     * timeout it returns without error, and the caller's own assertions then fail.
     */
    private void requestConsent(boolean required) throws InterruptedException {
        UserMessagingPlatform.setConsentRequired(required);
        UmpManager.getInstance().requestConsentUpdate();
        // the update runs on a worker thread
        for (int i = 0; i < 100 && UmpManager.getInstance().isConsentRequired() != required; i++) {
            Thread.sleep(20);
        }
    }

    /** The next started activity of the given class, or null. */
    private static Intent started(Class<?> target) {
        // Idling first lets posted startActivity calls happen. The loop consumes the intents of
        // other classes, so a later call will not see them.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && target.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * Presses the key for each digit of year through handleKey, in order, then idles so the gate's
     * check of the full year runs.
     */
    private static void typeYear(UmpVerifyAgeInputActivity gate, int year) {
        UmpInputTextView input = gate.findViewById(R.id.ump_verify_input_txt);
        for (char c : String.valueOf(year).toCharArray()) {
            input.handleKey(DIGITS[c - '0']);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the sound effect player (SoundManager's) is playing. */
    private static boolean effectPlaying() {
        // The player is a private field of SoundUtil's singleton and is read by reflection; a
        // missing field fails the test as an AssertionError.
        try {
            Field field = SoundUtil.class.getDeclaredField("player");
            field.setAccessible(true);
            MediaPlayer player = (MediaPlayer) field.get(SoundUtil.get());
            return player != null && player.isPlaying();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void withoutRequiredConsentTheStartGoesOnToTheHomePage() throws Exception {
        requestConsent(false);
        assertFalse(UmpPao.canShowUmp());

        // The step tracker is reset to ACT_VIDEO and the start continues from there, so the
        // consent step comes next.
        ProcessController.resetCurrentStep(ProcessController.ProcessStep.ACT_VIDEO);
        ProcessController.continueProcess(ProcessController.ProcessStep.ACT_VIDEO, start);

        assertNotNull("the home page opens", started(BBMainActivity.class));
        assertTrue(ProcessController.hasDone());
        assertTrue(UmpPao.canRequestAds());
    }

    @Test
    public void requiredConsentOpensTheAgeGateWhichRefusesTooYoungAndPassesAnAdult() throws Exception {
        // Gives media a 60000 ms duration so the gate's prompt sound can play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        requestConsent(true);
        assertTrue(UmpPao.canShowUmp());

        ProcessController.resetCurrentStep(ProcessController.ProcessStep.ACT_VIDEO);
        ProcessController.continueProcess(ProcessController.ProcessStep.ACT_VIDEO, start);
        Intent select = started(UmpVerifyAgeSelectActivity.class);
        assertNotNull("the age gate opens instead of the home page", select);
        assertFalse(Robolectric.buildActivity(UmpVerifyAgeSelectActivity.class, select).setup().get().isFinishing());
        // await polls until the sound player reports that it is playing.
        PackTestHost.await(UmpStartStepTest::effectPlaying); // the gate in front says its prompt
        assertFalse(UmpPao.canRequestAds());

        // The input gate is built directly, with EXTRA_AGE set to 16. A birth year 5 years back is
        // refused and one 30 years back passes.
        Intent intent = new Intent(start, UmpVerifyAgeInputActivity.class)
                .putExtra(BaseUmpVerifyActivity.EXTRA_AGE, 16);
        UmpVerifyAgeInputActivity gate = Robolectric.buildActivity(UmpVerifyAgeInputActivity.class, intent)
                .setup().get();
        int year = Calendar.getInstance().get(Calendar.YEAR);

        typeYear(gate, year - 5);
        assertFalse("a 5-year-old is refused", gate.isFinishing());
        assertNull("the flow waits", started(BBMainActivity.class));

        typeYear(gate, year - 30);
        assertTrue("an adult passes and the gate closes", gate.isFinishing());
        assertNotNull("the flow goes on to the home page", started(BBMainActivity.class));
        assertTrue("consent was given", UmpPao.canRequestAds());
    }

    @Test
    public void keypadTakesEveryDigitTypedInQuickSuccession() {
        boolean[] passed = new boolean[1];
        // The verify callback stores isSuccess, so passed becomes true only when the gate accepts
        // the typed year.
        UmpCallbackHolder.getInstance().setVerifyCallback((activity, isSuccess, isClose) -> passed[0] = isSuccess);
        Intent intent = new Intent(start, UmpVerifyAgeInputActivity.class)
                .putExtra(BaseUmpVerifyActivity.EXTRA_AGE, 16);
        UmpVerifyAgeInputActivity gate = Robolectric.buildActivity(UmpVerifyAgeInputActivity.class, intent)
                .setup().get();

        // the four keys of an adult's birth year, tapped one right after another
        for (char c : String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 30).toCharArray()) {
            // The keys are clicked with no idling in between, so the check shows that quick taps
            // are not dropped before the gate reads the year.
            gate.findViewById(DIGITS[c - '0']).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("all four digits are taken and the adult passes", passed[0]);
    }

    @Test
    public void settingsTabOpensThePrivacyOptionsFormWhileTheyAreRequired() throws Exception {
        requestConsent(true);
        // With consent required, the settings tab shows the revocation row. Clicking that row must
        // open the privacy options form with the parent center as its host activity.
        ParentCenterPao.showParentCenter("1");
        Intent intent = started(ParentCenterActivity.class);
        assertNotNull("the parent center is started", intent);
        ParentCenterActivity pc = Robolectric.buildActivity(ParentCenterActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View row = pc.findViewById(com.jalnoren.plugin.parentcenter.R.id.layoutRevocation);
        assertEquals("the revocation row is offered", View.VISIBLE, row.getVisibility());
        row.performClick();
        // getPrivacyOptionsShownOver reports the activity the form was last shown over.
        assertSame("the privacy options form opens over the parent center",
                pc, UserMessagingPlatform.getPrivacyOptionsShownOver());
    }
}
