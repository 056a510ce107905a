package com.jalnoren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app boots from its manifest, and the ids of the committed R classes are the ids the resources got. */
@RunWith(RobolectricTestRunner.class)
public class BuildPipelineTest {

    @Test
    public void appBootsAndCommittedIdsMatchPackagedResources() {
        assertSame(RuntimeEnvironment.getApplication(), App.get());
        Resources res = App.get().getResources();
        String pkg = App.get().getPackageName();
        assertEquals(com.jalnoren.plugin.main.R.id.city_root_layout, res.getIdentifier("city_root_layout", "id", pkg));
        assertEquals(com.jalnoren.R.string.app_name, res.getIdentifier("app_name", "string", pkg));
    }
}
