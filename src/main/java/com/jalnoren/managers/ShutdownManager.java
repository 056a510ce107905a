/*
 * Exit handler that uses an IShutdown plugin when one is registered and otherwise a double-press
 * exit: the first press stamps a Once marker and shows a toast, and a second press within 1.5
 * seconds exits the app.
 */
package com.jalnoren.managers;

import com.jalnoren.R;
import com.jalnoren.app.App;
import com.jalnoren.plugins.interfaces.IShutdown;
import com.jalnoren.utils.PluginUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;

import java.util.Date;

import jonathanfinerty.once.Once;

public class ShutdownManager implements IShutdown {

    private static IShutdown instance;

    private final static String WORLD_EXIT = "WORLD_EXIT_APP";



    /**
     * Cached after the first non-null result, so a fallback created when no plugin existed stays
     * in use.
     */
    public static IShutdown get() {
        if (instance == null) {
            instance = (IShutdown) PluginUtil.INSTANCE.getPlugin("Shutdown");
        }
        if (instance == null) {
            instance = new ShutdownManager();
        }
        return instance;
    }

    @Override
    public void exit() {
        defaultExit();
    }

    public static void defaultExit() {
        Date lastDate = Once.lastDone(WORLD_EXIT);
        if(lastDate != null) {
            long curTime = System.currentTimeMillis();
            long dtime = curTime - lastDate.getTime();
            // For example, a press 800 ms after the mark exits; after 2000 ms, or with a negative
            // gap, the mark is renewed and the toast shown again.
            if(dtime > 0 && dtime < 1500) {
                App.get().exit();
                return;
            }
        }
        Once.clearAndMarkDone(WORLD_EXIT);
        ToastUtil.showToastShort( UIUtil.getString(R.string.double_click_tips));
    }
}
