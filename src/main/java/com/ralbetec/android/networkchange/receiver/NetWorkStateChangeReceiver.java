/*
 * Handles connectivity-change broadcasts by scanning every network ConnectivityManager reports and
 * summing them up as 0 (none), 2 (mobile), 4 (WiFi) or 5 (both). That summary goes to DelayHandler
 * with a one-second delay, and only the newest summary within that second survives. The handler
 * maps it to a state code of 0, 1 or 2, which postNetState sends only when it differs from the
 * static Constant.oldNetWorkState that NetWorkCallBackReceiver also reads and writes.
 */
package com.ralbetec.android.networkchange.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.android.networkchange.BBNetWorkChange;
import com.ralbetec.android.networkchange.Constant;

import java.lang.ref.WeakReference;

public class NetWorkStateChangeReceiver extends BroadcastReceiver {
    public static final String ANDROID_NET_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    /**
     * Set by the first matching broadcast, which is then dropped without any state being posted.
     */
    private boolean isFirst = false;
    private Context mContext;

    /**
     * Built with Handler's no-argument constructor, so its messages run on the looper of the
     * thread that creates this receiver.
     */
    private DelayHandler mDelayHandler = new DelayHandler(NetWorkStateChangeReceiver.this);

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equalsIgnoreCase(ANDROID_NET_CHANGE_ACTION)) {
            mContext = context;
            if (!isFirst) {
                isFirst = true;
                return;
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) return;
            // 0: disconnected, 2: mobile, 4: wifi, 5: mobile and wifi
            int result = 0;
            Network[] allNetworks = connectivityManager.getAllNetworks();
            if (allNetworks != null) {
                boolean isMobileCon = false;
                boolean isWifiCon = false;
                // The order of networks does not matter, because whichever of mobile and WiFi is
                // seen second raises the result to 5. For example, WiFi first gives 4, then a
                // connected mobile network gives 5.
                for (int i = 0; i < allNetworks.length; i++) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(allNetworks[i]);
                    if (networkInfo != null) {
                        if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && networkInfo.isConnected()) {
                            isMobileCon = true;
                            if (isWifiCon) {
                                result = 5;
                            } else {
                                result = 2;
                            }
                        }
                        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected()) {
                            isWifiCon = true;
                            if (isMobileCon) {
                                result = 5;
                            } else {
                                result = 4;
                            }
                        }
                    }
                }
            }

            // Cancels the pending message, whose what equals the previous result, so a burst such
            // as 4 then 2 within one second posts only 2.
            mDelayHandler.removeMessages(mLastResult);
            mDelayHandler.sendEmptyMessageDelayed(result, 1000);
            mLastResult = result;
        }
    }

    private int mLastResult;

    /**
     * Holds the receiver weakly and drops the message if the receiver has been collected.
     */
    class DelayHandler extends Handler {
        WeakReference<NetWorkStateChangeReceiver> mReceiverWeakReference;

        private DelayHandler(NetWorkStateChangeReceiver netWorkStateChangeReceiver) {
            mReceiverWeakReference = new WeakReference<>(netWorkStateChangeReceiver);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mReceiverWeakReference != null) {
                NetWorkStateChangeReceiver netWorkStateChangeReceiver = mReceiverWeakReference.get();
                if (netWorkStateChangeReceiver != null) {
                    // Both 4 (WiFi) and 5 (mobile and WiFi) become state 1, so mobile alongside
                    // WiFi is reported the same as WiFi alone.
                    if (msg.what == 0) {
                        netWorkStateChangeReceiver.disConnectNet();
                    } else if (msg.what == 2) {
                        netWorkStateChangeReceiver.connectMobile();
                    } else if (msg.what == 4) {
                        netWorkStateChangeReceiver.connectWifi();
                    } else if (msg.what == 5) {
                        netWorkStateChangeReceiver.connectNet();
                    }
                }
            }
        }
    }

    private void connectNet() {
        postNetState(1);
    }

    private void connectWifi() {
        postNetState(1);
    }

    private void connectMobile() {
        postNetState(2);
    }

    private void disConnectNet() {
        postNetState(0);
    }

    /**
     * Works the same way as in NetWorkCallBackReceiver: nothing is sent when type equals the
     * stored code, otherwise the old and new codes go to BBNetWorkChange and the new code is
     * stored.
     */
    public void postNetState(int type) {
        if (Constant.oldNetWorkState == type) {
            return;
        }
        BBNetWorkChange.getInstance(BBModuleManager.getContext()).postNetState(Constant.oldNetWorkState, type);
        Constant.oldNetWorkState = type;
    }
}
