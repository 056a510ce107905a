/*
 * Checks the parent verification form through the VerifyManager instance after
 * VerifyFormHelper.init. setUp clears the shared VerifyConfig and the dispatcher's static builder.
 * show asks for a puzzle of a given type on a plain host activity and records each listener call
 * in results, and startedPuzzle reads which puzzle activity the host launched. The lock and the
 * 15-minute window are tested by moving lockTime and the last unlock time back from now rather
 * than by waiting.
 */
package com.ralbetec.jalnoren.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralbetec.jalnoren.verify.activity.image.ImageVerifyActivity;
import com.ralbetec.jalnoren.verify.activity.multi.MultiVerifyActivity;
import com.ralbetec.jalnoren.verify.activity.number.NumberVerifyActivity;
import com.ralbetec.jalnoren.verify.base.IVerifyForm;
import com.ralbetec.jalnoren.verify.base.VerifyManager;
import com.ralbetec.jalnoren.verify.manager.VerifyResultDispatcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The parent verification from the form the app installs (VerifyFormHelper.init): the puzzle for
 * the asked type and orientation, the one-minute lock, the 15-minute window after a pass, and a
 * cancel that drops the answer check still pending.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyRulesTest {

    /**
     * Listener calls in order, as "success" or "fail"; a fresh list for each test.
     */
    private final List<String> results = new ArrayList<>();
    private Activity host;
    private IVerifyForm form;

    /**
     * VerifyConfig and VerifyResultDispatcher.currentBuilder are static state shared across tests,
     * so each is reset here before a new host activity is built.
     */
    @Before
    public void setUp() {
        VerifyFormHelper.get().init();
        form = VerifyManager.get();
        VerifyConfig config = VerifyConfig.get();
        config.locked = false;
        config.setAvoidVerify(false);
        config.setLastUnLockTime(0);
        VerifyResultDispatcher.currentBuilder = null;
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Returns what showVerify returned, after idling the main looper so any work it posted, such
     * as a listener call or an activity start, has run.
     */
    private boolean show(int type) {
        boolean shown = form.showVerify(host, new IVerifyForm.Builder().setVerifyType(type).setRequestCode(8406)
                .setSuccessListener(close -> results.add("success"))
                .setFailListener(close -> results.add("fail")));
        ShadowLooper.idleMainLooper();
        return shown;
    }

    /**
     * Takes the next intent the host started, so a second call sees only later starts; null means
     * no puzzle was opened.
     */
    private String startedPuzzle() {
        Intent intent = shadowOf(host).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void eachTypeOpensItsPuzzle() {
        assertTrue(show(1));
        assertEquals(MultiVerifyActivity.class.getName(), startedPuzzle());
        // Cleared between shows, as setUp does, so each show starts from the same dispatcher
        // state.
        VerifyResultDispatcher.currentBuilder = null;
        assertTrue(show(4));
        assertEquals(NumberVerifyActivity.class.getName(), startedPuzzle());
        VerifyResultDispatcher.currentBuilder = null;
        assertTrue(show(3));
        assertEquals(ImageVerifyActivity.class.getName(), startedPuzzle());
    }

    @Test
    public void lockedFormFailsForOneMinute() {
        VerifyConfig.get().lock();
        assertTrue(form.isLocked());
        // While locked, showVerify returns false, opens nothing and reports a fail through the
        // listener.
        assertFalse(show(1));
        assertNull(startedPuzzle());
        assertEquals("fail", results.get(0));

        // The lock lasts one minute from lockTime: 59 000 ms ago is still locked, and 60 000 ms
        // ago is not.
        VerifyConfig.get().lockTime = System.currentTimeMillis() - 59_000;
        assertTrue(form.isLocked());
        VerifyConfig.get().lockTime = System.currentTimeMillis() - 60_000;
        assertFalse(form.isLocked());
        assertTrue(show(1));
        assertEquals(MultiVerifyActivity.class.getName(), startedPuzzle());
    }

    @Test
    public void passWithinFifteenMinutesSkipsThePuzzle() {
        VerifyConfig.get().setAvoidVerify(true);
        // A pass 14 minutes ago is inside the 15-minute window, so show succeeds at once without a
        // puzzle.
        VerifyConfig.get().setLastUnLockTime(System.currentTimeMillis() - 14 * 60_000);
        assertTrue(form.isAvoidVerify());
        assertTrue(show(1));
        assertNull(startedPuzzle());
        assertEquals("success", results.get(0));

        // 15 minutes and 1 s ago, which is 901 000 ms, is outside the window, so the puzzle opens
        // again.
        VerifyConfig.get().setLastUnLockTime(System.currentTimeMillis() - 15 * 60_000 - 1_000);
        assertFalse(form.isAvoidVerify());
        assertTrue(show(1));
        assertEquals(MultiVerifyActivity.class.getName(), startedPuzzle());
    }

    @Test
    public void formAskedVerticalOpensVertical() {
        // The builder's flag wins over the config's: the config says false, the builder says true,
        // and the started intent carries IS_VERTICAL true.
        VerifyConfig.get().setVertical(false);
        form.showVerify(host, new IVerifyForm.Builder().setVerifyType(1).setRequestCode(8406).setVertical(true));
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(host).getNextStartedActivity().getBooleanExtra("IS_VERTICAL", false));
    }

    @Test
    public void backRightAfterAnAnswerCancelsTheCheck() {
        assertTrue(show(1));
        ActivityController<MultiVerifyActivity> controller =
                Robolectric.buildActivity(MultiVerifyActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        MultiVerifyActivity puzzle = controller.get();
        // Clicks the option equal to the product of the two question numbers; with question {3, 4}
        // that is the layout whose option is 12. Layouts are matched to options by index.
        int[] q = puzzle.viewModel.getQuestionLiveData().getValue();
        int[] options = puzzle.viewModel.getAnswerLiveData().getValue();
        View[] layouts = {puzzle.result1Layout, puzzle.result2Layout, puzzle.result3Layout,
                puzzle.result4Layout, puzzle.result5Layout, puzzle.result6Layout};
        for (int i = 0; i < options.length; i++) {
            if (options[i] == q[0] * q[1]) {
                layouts[i].performClick();
            }
        }
        // Back comes before the answer check has finished. A second of looper time then runs, so a
        // still-live check would have reported, and the only result recorded is the fail.
        puzzle.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        controller.pause().stop().destroy();
        assertEquals("[fail]", results.toString());
    }
}
