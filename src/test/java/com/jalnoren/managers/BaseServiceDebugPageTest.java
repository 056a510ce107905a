/*
 * Builds a resumed activity and runs the Base module's afterSDKInit, which fills
 * DebugSystemConfig.pages with its debug pages. The test then finds the widget group named
 * "BaseService" and clicks its button whose label is the expected failure text. Finally it reads
 * the most recent dialog, which must be a showing RestorePayDialog whose tvText holds that same
 * text.
 */
package com.jalnoren.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.jalnoren.plugin.base.PluginBase;
import com.jalnoren.widgets.RestorePayDialog;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.ds.DebugSystemConfig;
import com.ralbetec.jalnoren.ds.base.base.BasePage;
import com.ralbetec.jalnoren.ds.base.base.BaseWidget;
import com.ralbetec.jalnoren.ds.base.page.PageWidgetGroup;
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The base module's debug page "BaseService" (registered after SDK init, beside its other debug pages): its restore
 * buttons open the restore-purchase result on the current screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseServiceDebugPageTest {

    @Test
    public void restoreFailedButtonShowsTheFailedResult() {
        // The resumed activity has to exist before the click, since the restore result is shown on
        // the current screen.
        Robolectric.buildActivity(Activity.class).setup();
        ((PluginBase) AppModuleManager.get().getModule("Base")).afterSDKInit();
        for (BasePage page : DebugSystemConfig.pages) {
            if (page instanceof PageWidgetGroup && ((PageWidgetGroup) page).getName().equals("BaseService")) {
                for (BaseWidget widget : ((PageWidgetGroup) page).getWidgets()) {
                    // Every widget of the BaseService group is cast to WidgetButton. If no label
                    // matches, no dialog opens and the assertions below fail.
                    if (((WidgetButton) widget).getName().equals("恢复购买失败")) {
                        ((WidgetButton) widget).onClick();
                    }
                }
            }
        }
        // getLatestDialog returns the last dialog created, so the checks rely on the click being
        // the last thing that opened one.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof RestorePayDialog && shown.isShowing());
        assertEquals("恢复购买失败", ((TextView) shown.findViewById(com.jalnoren.R.id.tvText)).getText().toString());
    }
}
