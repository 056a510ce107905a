/*
 * Tests the in-app update entry UpdatePao against Play's FakeAppUpdateManager. setUp registers the
 * GoogleUpdate plugin, gives App a started main activity, and clears the server update data. It
 * then uses reflection to place the fake in UpdateManager's static appUpdateManager field and
 * clear the cached appUpdateInfo. Finally it feeds the fake's update info through the private
 * onUpdateInfo callback, as a real lookup would. The tests call isUpdate and showUpdateView, then
 * read the fake's dialog and flow flags to see which update flow started.
 */
package com.jalnoren.plugin.googleupdate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.gson.Gson;
import com.jalnoren.app.App;
import com.jalnoren.plugin.googleupdate.bean.UpdateDataBean;
import com.jalnoren.plugin.googleupdate.common.UpdateManager;
import com.jalnoren.plugins.pao.UpdatePao;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The in-app update from its entry (UpdatePao, module "GoogleUpdate"): a flexible update is offered
 * once a day, a server-forced one goes through the immediate flow.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdatePaoTest {

    /**
     * Play's testing double. It reports an available update and records which flow, flexible or
     * immediate, was launched.
     */
    private FakeAppUpdateManager play;

    @Before
    public void setUp() throws Exception {
        // Each test runs in a fresh application, so the plugin module is registered again every
        // time.
        AppModuleManager.get().addModule(new PluginGoogleUpdate(App.get()));
        // Gives App a started activity as mainActivity before any update flow is launched.
        App.get().mainActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // Null data means no server instruction, so the flexible path applies unless a test sets
        // data itself.
        UpdateManager.INSTANCE.setUpdateData(null);
        // Play's update service as its testing double reports it: a newer version is available
        play = new FakeAppUpdateManager(App.get());
        // The fake now reports version code 2 as an available update.
        play.setUpdateAvailable(2);
        // The field is static (set with a null target), so every caller of UpdateManager sees the
        // fake instead of Play's real manager.
        Field manager = UpdateManager.class.getDeclaredField("appUpdateManager");
        manager.setAccessible(true);
        manager.set(null, play);
        Field info = UpdateManager.class.getDeclaredField("appUpdateInfo");
        info.setAccessible(true);
        // Drops any info cached by an earlier test, so only the info delivered below counts.
        info.set(null, null);
        Method onUpdateInfo = UpdateManager.class.getDeclaredMethod("onUpdateInfo",
                com.google.android.play.core.appupdate.AppUpdateInfo.class);
        onUpdateInfo.setAccessible(true);
        // Hands the fake's AppUpdateInfo to the private onUpdateInfo. A reflection failure becomes
        // an AssertionError, so setUp fails instead of passing silently.
        play.getAppUpdateInfo().addOnSuccessListener(result -> {
            try {
                onUpdateInfo.invoke(UpdateManager.INSTANCE, result);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        // The task's success listener runs on the main looper. Idling it makes onUpdateInfo run
        // before a test starts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void flexibleUpdateIsOfferedOnceADay() {
        // First offer: an update is reported and showing the view opens the flexible confirmation
        // dialog.
        assertTrue(UpdatePao.INSTANCE.isUpdate());
        assertTrue(UpdatePao.INSTANCE.showUpdateView());
        assertTrue(play.isConfirmationDialogVisible());
        // Right after one offer, both calls return false. This is the once-a-day limit.
        assertFalse(UpdatePao.INSTANCE.isUpdate());
        assertFalse(UpdatePao.INSTANCE.showUpdateView());
    }

    @Test
    public void serverForcedUpdateGoesImmediate() {
        // With isUpdate and isForce both "1" from the server, showUpdateView must launch the
        // immediate flow, and getUpdateType must report IMMEDIATE.
        UpdateManager.INSTANCE.setUpdateData(new Gson().fromJson("{\"isUpdate\":\"1\",\"isForce\":\"1\"}", UpdateDataBean.class));
        assertTrue(UpdatePao.INSTANCE.showUpdateView());
        assertTrue(play.isImmediateFlowVisible());
        assertTrue(UpdateManager.INSTANCE.getUpdateType() == AppUpdateType.IMMEDIATE);
    }
}
