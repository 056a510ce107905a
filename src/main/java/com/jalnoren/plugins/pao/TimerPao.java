/*
 * Relays the timer commands (open, stop and reset of the rest use time) to the Timer plugin, which
 * is fetched anew for each call. Each command is silently dropped when the lookup gives null.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.plugins.interfaces.ITimer;

/**
 * Facade of the use timer plugin ("Timer").
 */
public class TimerPao extends BasePao {

    public static void openTimer() {
        ITimer plugin = getPlugin(AppModuleName.Timer);
        if (plugin != null) {
            plugin.openTimer();
        }
    }

    public static void stopTimer() {
        ITimer plugin = getPlugin(AppModuleName.Timer);
        if (plugin != null) {
            plugin.stopTimer();
        }
    }

    public static void resetRestUseTime() {
        ITimer plugin = getPlugin(AppModuleName.Timer);
        if (plugin != null) {
            plugin.resetRestUseTime();
        }
    }
}
