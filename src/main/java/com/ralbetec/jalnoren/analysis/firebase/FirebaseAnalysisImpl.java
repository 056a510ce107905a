package com.ralbetec.jalnoren.analysis.firebase;

import com.ralbetec.jalnoren.analysis.interfaces.IFirebaseAnalysis;

/**
 * The Firebase backend (module "firebaseAnalysis"): an event id with its tag and msg becomes a
 * Firebase event (FirebaseHelper.sendEvent).
 */
public class FirebaseAnalysisImpl implements IFirebaseAnalysis {
    private static final FirebaseAnalysisImpl INSTANCE = new FirebaseAnalysisImpl();

    public static FirebaseAnalysisImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public void recordEvent(String eventId) {
        FirebaseHelper.sendEvent(eventId);
    }

    @Override
    public void recordEvent(String eventId, String tag) {
        FirebaseHelper.sendEvent(eventId, tag);
    }

    @Override
    public void recordEvent(String eventId, String tag, String msg) {
        FirebaseHelper.sendEvent(eventId, tag, msg);
    }
}
