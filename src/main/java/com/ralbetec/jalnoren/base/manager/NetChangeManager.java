/*
 * Classifies the device network as Wi-Fi, cellular ("traffic") or none and tells registered
 * listeners when connectivity changes. register installs a CONNECTIVITY_ACTION receiver on the app
 * context only while none is held. Each broadcast logs the state, computes it and passes it to the
 * listeners. notifyNetChange lets other code push a state to the same listeners. The listener list
 * is copy-on-write, so listeners added or removed during a notification do not disturb the loop in
 * progress.
 */
package com.ralbetec.jalnoren.base.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Description：广播监听网络变化的管理器
 */
public class NetChangeManager {
    /**
     * WIFI网络
     */
    public static final int NET_TYPE_WIFI = 1;
    /**
     * 流量网络
     */
    public static final int NET_TYPE_TRAFFIC = 2;
    /**
     * 无网状态
     */
    public static final int NET_TYPE_NONE = 3;

    private static NetChangeManager INSTANCE = new NetChangeManager();

    public static NetChangeManager getInstance() {
        return INSTANCE;
    }

    /**
     * Each loop walks a snapshot, so changes made from inside onNetChange apply from the next
     * notification.
     */
    List<NetWorkChangeListener> listenerList = new CopyOnWriteArrayList<>();
    NetworkChang networkChang;

    public NetChangeManager() {
    }

    public void addListener(NetWorkChangeListener listener) {
        if (listener == null) {
            return;
        }
        // A listener already present is not added again.
        if (!listenerList.contains(listener)) {
            listenerList.add(listener);
        }
    }

    public void removeListener(NetWorkChangeListener listener) {
        listenerList.remove(listener);
    }

    /**
     * Tells the listeners of a net state posted from outside (the networkchange receivers).
     */
    public void notifyNetChange(Context context, Intent intent, int netState) {
        // Unlike the receiver, this loop does not catch exceptions: a throwing listener stops it
        // and the exception reaches the caller.
        for (NetWorkChangeListener listener : listenerList) {
            listener.onNetChange(context, intent, netState);
        }
    }

    /**
     * 注册广播监听网络状态变化
     */
    public void register() {
        // The receiver is kept even if registration throws, so later register calls do not retry.
        if (networkChang == null) {
            //注册，广播接收器
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            networkChang = new NetworkChang();
            try {
                BBHelper.getAppContext().registerReceiver(networkChang, filter);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 反注册广播监听网络状态变化
     */
    public void unRegister() {
        if (networkChang != null) {
            //反注册，广播接受器
            BBHelper.getAppContext().unregisterReceiver(networkChang);
            // Clearing the field lets a later register install a fresh receiver.
            networkChang = null;
        }
    }

    public String getNetString() {
        int netState = getNetState();
        if (netState == NET_TYPE_WIFI) {
            return "WIFI";
        }
        if (netState == NET_TYPE_TRAFFIC) {
            return "数据网络";
        }
        return "无网络";
    }

    /**
     * Wi-Fi is checked only after isNetActive passes, so any active network that is not Wi-Fi,
     * such as Ethernet, counts as traffic.
     */
    private int getNetState() {
        boolean isNetActive = isNetActive();
        if (isNetActive) {
            boolean isWifiActive = isWiFiActive();
            if (isWifiActive) {
                return NET_TYPE_WIFI;
            }
            return NET_TYPE_TRAFFIC;
        }
        return NET_TYPE_NONE;
    }

    /**
     * 是否为wifi网络在连接
     *
     * @return
     */
    public boolean isWiFiActive() {
        try {
            Object navInfo = BBHelper.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (navInfo == null) {
                return false;
            }
            ConnectivityManager cm = (ConnectivityManager) navInfo;
            // If no Wi-Fi info is returned, getState throws; the catch prints it and the method
            // returns false.
            NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo.State state = ni.getState();
            // A Wi-Fi link that is still connecting already counts as Wi-Fi.
            return state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 网络是否可用
     *
     * @return
     */
    private static boolean isNetActive() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) BBHelper.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }
            android.net.Network network = connectivityManager.getActiveNetwork();
            NetworkCapabilities networkCapabilities =
                    connectivityManager.getNetworkCapabilities(network);
            // The network counts as active when it has the internet and validated capabilities. It
            // also counts through the fallback when it runs over Wi-Fi, VPN, cellular or Ethernet,
            // for example an unvalidated Wi-Fi network.
            if (networkCapabilities != null &&
                    ((networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED))
                            || isConnectedForStrangeDevice())) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static boolean isConnectedForStrangeDevice() {
        // Looks up the active network again, apart from the caller's lookup.
        ConnectivityManager cm = (ConnectivityManager) BBHelper.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            android.net.Network n = cm.getActiveNetwork();
            NetworkCapabilities nc = cm.getNetworkCapabilities(n);
            return nc != null && (
                    nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                            || nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            );
        }
        return false;
    }

    //网络变化的监听

    public interface NetWorkChangeListener {
        /**
         * netState is one of NET_TYPE_WIFI, NET_TYPE_TRAFFIC or NET_TYPE_NONE.
         */
        void onNetChange(Context context, Intent intent, int netState);
    }

    class NetworkChang extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The state is worked out once for this log line and again for the listeners.
                LogUtil.d("BBHelper",
                        "网络发送变化：" + getNetString());
                int netState = getNetState();
                if (listenerList != null && listenerList.size() > 0) {
                    // Same delivery as notifyNetChange, but with a state freshly read from the
                    // system, and a failing listener is caught here.
                    for (NetWorkChangeListener listener : listenerList) {
                        listener.onNetChange(context, intent, netState);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
