/* Stand-in for the DT Exchange (Fyber) SDK: no network; an ad request answers no fill unless the system property fyber.stub.fill is "true", in which case a plain closable placeholder is shown. */
package com.fyber.inneractive.sdk.external;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InneractiveAdManager {
    private static boolean initialized;

    private InneractiveAdManager() {
    }

    public static void setLogLevel(int level) {
    }

    public static void currentAudienceIsAChild() {
    }

    public static void setUSPrivacyString(String value) {
    }

    public static void setGdprConsent(boolean consent) {
    }

    public static void setMuteVideo(boolean mute) {
    }

    public static void initialize(Context context, String appId, OnFyberMarketplaceInitializedListener listener) {
        initialized = true;
        new Handler(Looper.getMainLooper()).post(() -> listener.onFyberMarketplaceInitialized(
                OnFyberMarketplaceInitializedListener.FyberInitStatus.SUCCESSFULLY));
    }

    public static void destroy() {
        initialized = false;
    }

    public static String getVersion() {
        return "stub";
    }

    static boolean fills() {
        return Boolean.parseBoolean(System.getProperty("fyber.stub.fill", "false"));
    }
}
