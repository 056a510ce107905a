package com.ralbetec.android.networkchange.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalnoren.utils.NetUtil;
import com.ralbetec.android.base.BBModuleManager;

/**
 * The net state in the codes of the networkchange receivers: 0 none, 1 wifi, 2 mobile.
 */
public class NetWorkStateUtil {

    public static int getNetWorkState() {
        return getAPNType(BBModuleManager.getContext());
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetUtil.isNetActive(context);
    }

    /**
     * A mobile data network is connected, whether or not it is the active one.
     */
    public static boolean isMobleConnected(Context context) {
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return info != null && info.isConnected();
    }

    public static int getAPNType(Context context) {
        if (!NetUtil.isNetActive(context)) {
            return 0;
        }
        return NetUtil.isWiFiActive() ? 1 : 2;
    }
}
