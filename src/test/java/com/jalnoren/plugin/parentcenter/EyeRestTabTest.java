/*
 * Opens the parent center on tab "0" from a plain Page activity and drives its eye-rest settings.
 * A TimerRecorder registered as the "Timer" module counts resetRestUseTime calls when the rest
 * slider is released. The eye-care checkbox must add a mask view to the parent center, and to a
 * second Page through AppModuleManager.onHomePageResume, with the alpha that maskAlpha computes
 * for the current hour. The wake-up time is then picked from a popup RecyclerView. open and idle
 * drain Robolectric's main looper so posted work finishes before views are read.
 */
package com.jalnoren.plugin.parentcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jalnoren.app.App;
import com.jalnoren.base.template.AppModule;
import com.jalnoren.managers.RestTimeHelper;
import com.jalnoren.plugin.parentcenter.ui.activity.ParentCenterActivity;
import com.jalnoren.plugins.interfaces.ITimer;
import com.jalnoren.plugins.pao.ParentCenterPao;
import com.jalnoren.utils.SpUtil;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/**
 * The parent center's eye-rest tab (ParentCenterPao.showParentCenter("0")): the time control tells
 * the use timer, the eye-care switch lays the mask over the screen (and over the home page), the
 * night-rest times are picked from the time list.
 */
@RunWith(RobolectricTestRunner.class)
public class EyeRestTabTest {

    /**
     * Plain host activity. One instance starts the parent center and another stands in as the home
     * page.
     */
    public static class Page extends Activity {
    }

    /** The use-timer module ("Timer"), counting what the time control asks of it. */
    static class TimerRecorder extends AppModule<ITimer> implements ITimer {
        /**
         * Count of resetRestUseTime calls. The slider step expects exactly one.
         */
        int resets;

        TimerRecorder(Context context) {
            super(context);
        }

        @Override
        public String getModuleName() {
            return "Timer";
        }

        @Override
        protected ITimer getModuleImpl() {
            // Returns itself, so calls made through the module's implementation land on this
            // recorder.
            return this;
        }

        @Override
        public void openTimer() {
        }

        @Override
        public void stopTimer() {
        }

        @Override
        public void resetRestUseTime() {
            resets++;
        }
    }

    /**
     * Starts the parent center through ParentCenterPao from a live Page, captures the Intent that
     * was fired, and builds the activity from it. This way the tab argument arrives as it would in
     * the app.
     */
    private static ActivityController<ParentCenterActivity> open(String tab) {
        Activity from = Robolectric.buildActivity(Page.class).setup().get();
        ParentCenterPao.showParentCenter(tab);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the parent center is started", intent);
        ActivityController<ParentCenterActivity> pc = Robolectric.buildActivity(ParentCenterActivity.class, intent).setup();
        idle();
        return pc;
    }

    private static void idle() {
        // Runs every task queued on the main looper, including posted tab and layout work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Expected mask alpha by hour of day, rising in steps. For example, hour 9 gives (9-6)*0.0166
     * = 0.0498, hour 19 gives 0.2+1*0.05 = 0.25, and hour 22 gives 0.3+2*0.025 = 0.35. Before hour
     * 5 the value is fixed at 0.4.
     */
    private static float maskAlpha(int hour) {
        if (hour < 5) return 0.4f;
        if (hour < 6) return 0.3f;
        if (hour < 12) return (hour - 6) * 0.0166f;
        if (hour < 18) return 0.1f + (hour - 12) * 0.0166f;
        if (hour < 20) return 0.2f + (hour - 18) * 0.05f;
        return 0.3f + (hour - 20) * 0.025f;
    }

    @Test
    public void eyeRestTabSetsTheRestTimerTheEyeCareMaskAndTheNightTimes() {
        TimerRecorder timer = new TimerRecorder(App.get());
        // Registered before the activity opens, so the slider reaches this recorder.
        AppModuleManager.get().addModule(timer);
        ParentCenterActivity pc = open("0").get();

        // time control: the daily rest minutes are saved and the use timer starts over
        SeekBar rest = pc.findViewById(com.jalnoren.plugin.parentcenter.R.id.sb_everyday_resttime);
        // Progress 3 must be saved as "10" minutes. setProgress does not call onStopTrackingTouch,
        // so the listener is invoked by hand.
        rest.setProgress(3);
        shadowOf(rest).getOnSeekBarChangeListener().onStopTrackingTouch(rest);
        assertEquals("10", RestTimeHelper.getDailyRestTime());
        assertEquals(1, timer.resets);

        // eye-care settings: the switch lays the mask over the parent center
        TabLayout tabs = pc.findViewById(com.jalnoren.plugin.parentcenter.R.id.rg_titleTop);
        // Tab 1 is the eye-care page. No mask may exist before the switch is tapped.
        tabs.getTabAt(1).select();
        idle();
        assertNull(pc.findViewById(com.jalnoren.plugin.parentcenter.R.id.view_eyecare_mask));
        // The hour is read before the click and compared afterwards. If the hour changed in
        // between, the alpha check is skipped because either hour could have been used.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        pc.findViewById(com.jalnoren.plugin.parentcenter.R.id.cb_eyecare).performClick();
        View mask = pc.findViewById(com.jalnoren.plugin.parentcenter.R.id.view_eyecare_mask);
        assertNotNull("the eye-care mask is laid over the screen", mask);
        assertEquals(View.VISIBLE, mask.getVisibility());
        if (hour == Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
            assertEquals(maskAlpha(hour), mask.getAlpha(), 0.0001f);
        }
        // a mode is stored, but logged out the mask keeps the recommended colour
        pc.findViewById(com.jalnoren.plugin.parentcenter.R.id.em_sleeping).performClick();
        // em_sleeping stores mode 3 under PC_EyecareModel (read with default 1). The colour check
        // shows that, logged out, the stored mode does not change the mask colour.
        assertEquals(3, SpUtil.getInstance().getInt("PC_EyecareModel", 1));
        assertEquals(ContextCompat.getColor(pc, com.jalnoren.plugin.parentcenter.R.color.color_eyecare_model_recommended),
                ((ColorDrawable) mask.getBackground()).getColor());

        // the home page gets the mask when it comes to the front, and loses it once it is off
        Activity home = Robolectric.buildActivity(Page.class).setup().get();
        // Calls the home-page resume hook directly. It must add a visible mask to the given
        // activity.
        AppModuleManager.get().onHomePageResume(home);
        View homeMask = home.findViewById(com.jalnoren.plugin.parentcenter.R.id.view_eyecare_mask);
        assertEquals(View.VISIBLE, homeMask.getVisibility());
        // A second click turns eye care off. The parent center's mask hides at once, while the
        // home mask changes only on its next resume.
        pc.findViewById(com.jalnoren.plugin.parentcenter.R.id.cb_eyecare).performClick();
        assertEquals(View.GONE, mask.getVisibility());
        AppModuleManager.get().onHomePageResume(home);
        assertEquals(View.GONE, homeMask.getVisibility());

        // night rest: the wake-up time is picked from the half-hour list
        TextView wake = pc.findViewById(com.jalnoren.plugin.parentcenter.R.id.tv_waketime);
        assertEquals("07:00", wake.getText().toString());
        wake.performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the time list pops up", popup);
        RecyclerView list = popup.getContentView().findViewById(com.jalnoren.plugin.parentcenter.R.id.rv_list);
        // The popup's list is measured and laid out by hand so its view holders exist. The 2000 px
        // height leaves room for position 2, which must give "06:00".
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 2000);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("06:00", RestTimeHelper.getWakeUpTime());
        assertEquals("06:00", wake.getText().toString());
        // Picking an item saves the time, updates the text view and dismisses the popup.
        assertFalse(popup.isShowing());
    }
}
