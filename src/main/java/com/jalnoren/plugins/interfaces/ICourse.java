/*
 * Plugin contract that exposes a world model and opens the course main screen at a given position.
 */
package com.jalnoren.plugins.interfaces;

import android.content.Context;

import com.jalnoren.gamecore.interfaces.IWorldModel;

public interface ICourse {

    IWorldModel getWorldModel();

    /**
     * 进入自动课件系统
     * @param context
     * @param position
     */
    void gotoCourseMain(Context context, int position);
}
