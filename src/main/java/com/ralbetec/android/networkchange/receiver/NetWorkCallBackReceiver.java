/*
 * Builds a ConnectivityManager.NetworkCallback that turns network events into a state code (0
 * none, 1 WiFi, 2 cellular, or a value from NetWorkStateUtil) and passes each change to
 * postNetState. Available and validated events report the current type at once. Lost and
 * unvalidated events go through disposeLost, which waits and then queries NetWorkStateUtil again.
 * The last reported code is kept in the static Constant.oldNetWorkState, which
 * NetWorkStateChangeReceiver also reads and writes, so a code is only sent when it differs from
 * whatever either class sent last.
 */
package com.ralbetec.android.networkchange.receiver;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.android.networkchange.BBNetWorkChange;
import com.ralbetec.android.networkchange.Constant;
import com.ralbetec.android.networkchange.util.NetWorkStateUtil;

public class NetWorkCallBackReceiver {
    /**
     * Each call returns a new callback, and no event arrives until the caller registers it with
     * ConnectivityManager.
     */
    public ConnectivityManager.NetworkCallback getNetworkCallback() {
        return new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                //网络可用
                postNetState(NetWorkStateUtil.getNetWorkState());
            }

            @Override
            public void onLost(Network network) {
                super.onLost(network);
                //网络断开
                disposeLost();
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                super.onCapabilitiesChanged(network, networkCapabilities);
                // Only validated networks are classified by transport, and WiFi is tested before
                // cellular, so a network reporting both transports is reported as 1.
                if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        //当前使用的是 WiFi
                        postNetState(1);
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        //当前使用的蜂窝网络
                        postNetState(2);
                    } else {
                        //未知类型的网络
                        postNetState(NetWorkStateUtil.getNetWorkState());
                    }
                } else {
                    //有网络但不是互联网络
                    disposeLost();
                }
            }
        };
    }

    /**
     * Blocks the callback's thread for 500 ms before reading the state again; an interrupt only
     * prints the trace and the checks still run. In both branches the result is 2 whenever
     * isMobleConnected is true.
     */
    private void disposeLost() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        //到这里就判断网络可用
        if (!NetWorkStateUtil.isNetworkAvailable(BBModuleManager.getContext())) {
            //网络不可用
            if (NetWorkStateUtil.isMobleConnected(BBModuleManager.getContext())) {
                postNetState(2);
            } else {
                postNetState(0);
            }
        } else {
            //网络可用
            if (NetWorkStateUtil.isMobleConnected(BBModuleManager.getContext())) { //手机是可用的
                postNetState(2);
            } else {
                postNetState(NetWorkStateUtil.getAPNType(BBModuleManager.getContext()));
            }
        }
    }

    /**
     * Passes both the old and the new code on and then stores the new one. For example, with 1
     * stored, type 1 returns at once, while type 0 calls postNetState(1, 0) and leaves 0 stored.
     */
    public void postNetState(int type) {
        if (Constant.oldNetWorkState == type) {
            return;
        }
        BBNetWorkChange.getInstance(BBModuleManager.getContext()).postNetState(Constant.oldNetWorkState, type);
        Constant.oldNetWorkState = type;
    }
}
