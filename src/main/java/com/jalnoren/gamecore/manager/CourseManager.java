/*
 * Supplies the ICourse implementation: the plugin registered as "Course" when PluginUtil returns
 * one, otherwise this class, whose methods do nothing.
 */
package com.jalnoren.gamecore.manager;

import android.content.Context;

import com.jalnoren.gamecore.interfaces.IWorldModel;
import com.jalnoren.plugins.interfaces.ICourse;
import com.jalnoren.utils.PluginUtil;

public class CourseManager implements ICourse {
    private static ICourse instance;

    /**
     * Synchronized lazy singleton; the plugin is looked up only while instance is null, so once
     * the fallback is stored it is kept.
     */
    public static synchronized ICourse getInstance() {
        if (instance == null) {
            instance = getPlugin();
        }
        if (instance == null) {
            instance = new CourseManager();
        }
        return instance;
    }

    private static ICourse getPlugin() {
        return (ICourse) PluginUtil.INSTANCE.getPlugin("Course");
    }

    @Override
    public void gotoCourseMain(Context context, int type) {
    }

    @Override
    public IWorldModel getWorldModel() {
        // The fallback has no world model, so callers receive null.
        return null;
    }
}
