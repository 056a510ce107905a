package com.ralbetec.jalnoren.analysis.interfaces;

/**
 * Huawei statistics backend, looked up as module "hwAnalysis".
 */
public interface IHwAnalysis {

    void recordEvent(String eventId);

    void recordEvent(String eventId, String tag);

    void recordEvent(String eventId, String tag, String msg);
}
