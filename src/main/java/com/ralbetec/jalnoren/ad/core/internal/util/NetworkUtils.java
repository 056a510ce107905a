/*
 * Reports whether the device has a connected active network, using the context held by the
 * JalnoRenAd singleton; it returns false while that context is unset.
 */
package com.ralbetec.jalnoren.ad.core.internal.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralbetec.jalnoren.ad.core.JalnoRenAd;

/**
 * Network state for the ad SDK.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isNetActive() {
        Context context = JalnoRenAd.getInstance().getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service or no active network yields false, not an exception.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
