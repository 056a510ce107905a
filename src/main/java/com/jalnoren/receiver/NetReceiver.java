/*
 * Logs the network state each time a connectivity change broadcast arrives, and ignores a null
 * intent or any other action. Nothing is stored or forwarded beyond the log line.
 */
package com.jalnoren.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.ralbetec.jalnoren.base.manager.NetChangeManager;

/**
 * 首页期间的网络变化广播：记录变化后的网络状态
 */
public class NetReceiver extends BroadcastReceiver {
    private static final String TAG = "NetReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        Log.i(TAG, "网络变化：" + NetChangeManager.getInstance().getNetString());
    }
}
