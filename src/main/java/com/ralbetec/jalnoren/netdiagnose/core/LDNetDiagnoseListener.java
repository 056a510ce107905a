package com.ralbetec.jalnoren.netdiagnose.core;

/**
 * Progress of a network diagnosis, on the main thread.
 */
public interface LDNetDiagnoseListener {
    void onNetDiagnoseFinished(String log);

    void onNetDiagnoseUpdated(String log);
}
