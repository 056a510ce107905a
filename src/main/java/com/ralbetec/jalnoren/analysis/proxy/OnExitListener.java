package com.ralbetec.jalnoren.analysis.proxy;

/**
 * Called once the Aiolos backend has finished its work at exit (see IAiolosAnalysis.onExit).
 */
public interface OnExitListener {
    void onExit();
}
