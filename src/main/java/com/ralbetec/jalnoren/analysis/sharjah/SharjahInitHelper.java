/*
 * Registers a SharjahModule named "sharjahAnalysis" with ModuleManager, printing and otherwise
 * ignoring a ModuleExistException.
 */
package com.ralbetec.jalnoren.analysis.sharjah;

import com.ralbetec.android.base.ModuleExistException;
import com.ralbetec.jalnoren.base.ModuleManager;

public class SharjahInitHelper {
    public static void init() {
        try {
            ModuleManager.addModule("sharjahAnalysis", new SharjahModule());
        } catch (ModuleExistException e) {
            e.printStackTrace();
        }

    }
}
