package com.ralbetec.jalnoren.analysis.interfaces;

/**
 * Firebase statistics backend, registered as module "firebaseAnalysis" (FirebaseHelper.init).
 */
public interface IFirebaseAnalysis {

    void recordEvent(String eventId);

    void recordEvent(String eventId, String tag);

    void recordEvent(String eventId, String tag, String msg);
}
