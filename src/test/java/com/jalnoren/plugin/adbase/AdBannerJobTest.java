package com.jalnoren.plugin.adbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.ViewGroup;

import com.jalnoren.bbmodule.system.jni.RouteUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The banner job from its route command, the DT Exchange stand-in filling. A class of its own: the
 * app's module activity callbacks are registered on the first Application of the process only,
 * and this job follows the page through them.
 */
@RunWith(RobolectricTestRunner.class)
public class AdBannerJobTest {

    @Test
    public void bannerRouteShowsTheAdOnThePageUntilThePageCloses() throws Exception {
        AdTestEnv.start();
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        RouteUtil.openProtocol("jalnoren://ad/showBanner?{}");
        ViewGroup container = page.get().findViewById(R.id.adContentRl);
        assertNotNull(container);
        AdTestEnv.waitFor(() -> container.getChildCount() > 0);

        page.pause().stop().destroy();
        assertEquals(0, container.getChildCount());
        AdTestEnv.settle();
    }
}
