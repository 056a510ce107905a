/*
 * Stand-in for Google's User Messaging Platform (consent SDK, not served): one consent state per
 * process. No form is drawn: showing the consent form records the consent as obtained.
 * Consent is NOT_REQUIRED unless setConsentRequired(true) was called (tests).
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {

    private static final State STATE = new State();
    private static volatile boolean consentRequired;
    private static volatile Activity privacyOptionsShownOver;

    private UserMessagingPlatform() {
    }

    /**
     * Makes the next consent update answer REQUIRED (true) or NOT_REQUIRED (false).
     */
    public static void setConsentRequired(boolean required) {
        consentRequired = required;
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return STATE;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener listener) {
        synchronized (STATE) {
            if (STATE.status == ConsentInformation.ConsentStatus.REQUIRED) {
                STATE.status = ConsentInformation.ConsentStatus.OBTAINED;
            }
        }
        if (listener != null) listener.onConsentFormDismissed(null);
    }

    /** The activity the privacy options form was last shown over, or null (tests). */
    public static Activity getPrivacyOptionsShownOver() {
        return privacyOptionsShownOver;
    }

    public static void showPrivacyOptionsForm(Activity activity,
                                              ConsentForm.OnConsentFormDismissedListener listener) {
        privacyOptionsShownOver = activity;
        if (listener != null) listener.onConsentFormDismissed(null);
    }

    private static final class State implements ConsentInformation {
        int status = ConsentStatus.UNKNOWN;

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            synchronized (this) {
                if (status != ConsentStatus.OBTAINED || !consentRequired) {
                    status = consentRequired ? ConsentStatus.REQUIRED : ConsentStatus.NOT_REQUIRED;
                }
            }
            if (onSuccess != null) onSuccess.onConsentInfoUpdateSuccess();
        }

        @Override
        public synchronized int getConsentStatus() {
            return status;
        }

        @Override
        public synchronized boolean canRequestAds() {
            return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
        }

        @Override
        public synchronized PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            return consentRequired ? PrivacyOptionsRequirementStatus.REQUIRED
                    : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        }

        @Override
        public synchronized void reset() {
            status = ConsentStatus.UNKNOWN;
        }
    }
}
