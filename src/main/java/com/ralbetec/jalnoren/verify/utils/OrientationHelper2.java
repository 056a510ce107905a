/*
 * Reads the form's orientation from the activity's intent, with the global VerifyConfig as the
 * default.
 */
package com.ralbetec.jalnoren.verify.utils;

import android.app.Activity;

import com.ralbetec.jalnoren.verify.VerifyConfig;

/**
 * Chooses the form's layout orientation.
 */
public class OrientationHelper2 {
    private static final OrientationHelper2 INSTANCE = new OrientationHelper2();

    public static OrientationHelper2 get() {
        return INSTANCE;
    }

    public static OrientationHelper2 getInstance() {
        return INSTANCE;
    }

    /**
     * Landscape unless the form was asked vertical.
     */
    public boolean isLandscape(Activity activity) {
        // With no intent the result is landscape, and without the IS_VERTICAL extra the config
        // decides. For example, an extra of true makes this return false.
        boolean vertical = activity.getIntent() != null
                && activity.getIntent().getBooleanExtra("IS_VERTICAL", VerifyConfig.get().isVertical());
        return !vertical;
    }
}
