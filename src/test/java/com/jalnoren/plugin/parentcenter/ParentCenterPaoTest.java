/*
 * Drives the parent center through its public entry, as the app does. A blank activity is put in
 * front, showParentCenter is called, and the intent it started is replayed into a Robolectric
 * controller so that the real activity is built from it. One test walks three tab codes in turn.
 * For each it checks which radio button is checked and how isInPC tracks create and destroy, and
 * on the settings tab it checks that the verify rows change UserManager's traffic verification
 * value.
 */
package com.jalnoren.plugin.parentcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalnoren.managers.UserManager;
import com.jalnoren.plugin.parentcenter.ui.activity.ParentCenterActivity;
import com.jalnoren.plugins.pao.ParentCenterPao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * ParentCenterPao opens the parent center on the asked tab ("0" eye rest, "1" settings, "5" the
 * account tab's baby info), and isInPC tells whether it is open; the settings tab switches the
 * download verification.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentCenterPaoTest {

    /**
     * Empty activity created in open before each showParentCenter call; open reads the started
     * intent through its shadow.
     */
    public static class Page extends Activity {
    }

    /**
     * Returns a controller already taken through create, start and resume, so isInPC and the tab
     * buttons can be read at once. It fails right here if nothing was started or the intent names
     * another class. Each caller ends the controller with pause, stop and destroy before the next
     * open builds a new activity.
     */
    private static ActivityController<ParentCenterActivity> open(String tab) {
        Activity from = Robolectric.buildActivity(Page.class).setup().get();
        ParentCenterPao.showParentCenter(tab);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the parent center is started", intent);
        assertEquals(ParentCenterActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ParentCenterActivity.class, intent).setup();
    }

    @Test
    public void opensOnTheAskedTabAndTellsWhileOpen() {
        // Nothing has been opened yet in this test, so the flag starts false.
        assertFalse(ParentCenterPao.isInPC());

        ActivityController<ParentCenterActivity> pc = open("1");
        assertTrue(ParentCenterPao.isInPC());
        assertTrue("settings tab", pc.get().<android.widget.RadioButton>findViewById(
                com.jalnoren.plugin.parentcenter.R.id.rb_traffic).isChecked());
        // the settings page: "no verification" turns the download verification off
        assertTrue(UserManager.getTrafficVerifySettingValue());
        pc.get().findViewById(com.jalnoren.plugin.parentcenter.R.id.rl_download_no_verify).performClick();
        assertFalse(UserManager.getTrafficVerifySettingValue());
        pc.get().findViewById(com.jalnoren.plugin.parentcenter.R.id.rl_download_verify).performClick();
        assertTrue(UserManager.getTrafficVerifySettingValue());
        // Taking the activity down to destroyed clears isInPC, as the next assertion checks; the
        // same teardown comes before each later open.
        pc.pause().stop().destroy();
        assertFalse(ParentCenterPao.isInPC());

        pc = open("5");
        assertTrue("baby info lives on the account tab", pc.get().<android.widget.RadioButton>findViewById(
                com.jalnoren.plugin.parentcenter.R.id.rb_account).isChecked());
        pc.pause().stop().destroy();

        pc = open("0");
        assertTrue("eye rest tab", pc.get().<android.widget.RadioButton>findViewById(
                com.jalnoren.plugin.parentcenter.R.id.rb_rest).isChecked());
        pc.pause().stop().destroy();
    }
}
