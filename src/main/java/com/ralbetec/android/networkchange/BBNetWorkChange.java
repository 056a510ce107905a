package com.ralbetec.android.networkchange;

import android.content.Context;

import com.ralbetec.jalnoren.base.manager.NetChangeManager;

/**
 * Hands the net state that the networkchange receivers read (0: none, 1: wifi, 2: mobile) to
 * the app's network change listeners (NetChangeManager), in their codes.
 */
public class BBNetWorkChange {
    private static volatile BBNetWorkChange instance;
    private final Context context;

    private BBNetWorkChange(Context context) {
        this.context = context;
    }

    public static BBNetWorkChange getInstance(Context context) {
        if (instance == null) {
            synchronized (BBNetWorkChange.class) {
                if (instance == null) {
                    instance = new BBNetWorkChange(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void postNetState(int oldState, int newState) {
        int netState = newState == 1 ? NetChangeManager.NET_TYPE_WIFI
                : newState == 2 ? NetChangeManager.NET_TYPE_TRAFFIC : NetChangeManager.NET_TYPE_NONE;
        NetChangeManager.getInstance().notifyNetChange(context, null, netState);
    }
}
