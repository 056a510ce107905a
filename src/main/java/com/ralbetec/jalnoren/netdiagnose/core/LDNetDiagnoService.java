/*
 * Runs one diagnosis on its own thread. It can log device and network info, then resolves the
 * server address for the host and tries up to three TCP connects with timeouts. Every log line is
 * added to a buffer and posted to the main thread as an update. At the end the whole log is posted
 * as finished, unless stopNetDialogsis was called. Stopping is checked before each connect and
 * inside the posted callbacks, and clearListener keeps later callbacks from reaching anyone.
 */
package com.ralbetec.jalnoren.netdiagnose.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.ralbetec.jalnoren.bbnetwork.util.NetworkUtil;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

/**
 * Diagnoses the connection to one of the app's hosts: address lookup and three TCP connects.
 * Every host the app names is served at the one server setting, so that is where it connects.
 */
public class LDNetDiagnoService {
    private static final int CONNECT_TIMES = 3;
    private static final int CONNECT_TIMEOUT_MS = 3000;

    private final Context context;
    private final String host;
    private final boolean withDeviceInfo;
    private final boolean withNetInfo;
    /**
     * Volatile so that a clearListener call from another thread is seen by the callbacks posted
     * afterwards.
     */
    private volatile LDNetDiagnoseListener listener;
    /**
     * Set by the caller's thread and read by the worker's loop and by the main-thread callbacks,
     * hence volatile.
     */
    private volatile boolean stopped;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Written only by the worker thread. The main thread gets each line, or the whole log, as its
     * own string.
     */
    private final StringBuilder log = new StringBuilder();

    /**
     * @param withDeviceInfo log the app and device first
     * @param withNetInfo    log the current network type first
     */
    public LDNetDiagnoService(Context context, String host, boolean withDeviceInfo, boolean withNetInfo,
                              LDNetDiagnoseListener listener) {
        this.context = context;
        this.host = host;
        this.withDeviceInfo = withDeviceInfo;
        this.withNetInfo = withNetInfo;
        this.listener = listener;
    }

    public void execute() {
        Thread thread = new Thread(this::diagnose, "LDNetDiagnose");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Sets a flag only. A connect already under way still runs until it connects or hits its 3000
     * ms timeout.
     */
    public void stopNetDialogsis() {
        stopped = true;
    }

    public void clearListener() {
        listener = null;
    }

    private void diagnose() {
        if (withDeviceInfo) {
            line("App: " + (context == null ? "" : context.getPackageName()));
            line("Device: " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
        }
        if (withNetInfo) {
            line("Network: " + networkType());
        }
        line("Host: " + host);
        // The host is wrapped in an http URL and passed through NetworkUtil.toServerUrl. The
        // lookup and the connects then use the host and port of the URL it returns.
        URI server = URI.create(NetworkUtil.toServerUrl("http://" + host + "/"));
        String address = server.getHost();
        int port = server.getPort() > 0 ? server.getPort() : ("https".equalsIgnoreCase(server.getScheme()) ? 443 : 80);
        try {
            long start = System.currentTimeMillis();
            // The time logged covers the whole lookup. If the lookup fails, the error is logged
            // and the connect attempts still run.
            InetAddress[] addresses = InetAddress.getAllByName(address);
            StringBuilder sb = new StringBuilder();
            for (InetAddress a : addresses) {
                sb.append(a.getHostAddress()).append(' ');
            }
            line("DNS: " + sb.toString().trim() + " (" + (System.currentTimeMillis() - start) + "ms)");
        } catch (Exception e) {
            line("DNS failed: " + e.getMessage());
        }
        int ok = 0;
        // At most three attempts, each limited to 3000 ms, so the connect phase takes about 9 s at
        // worst. The stop flag is read before each one.
        for (int i = 0; i < CONNECT_TIMES && !stopped; i++) {
            long start = System.currentTimeMillis();
            // try-with-resources closes each socket straight after its attempt, whether it
            // connected or not.
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(address, port), CONNECT_TIMEOUT_MS);
                ok++;
                line("TCP " + address + ":" + port + " connected in " + (System.currentTimeMillis() - start) + "ms");
            } catch (Exception e) {
                line("TCP " + address + ":" + port + " failed: " + e.getMessage());
            }
        }
        // The host counts as reachable if any one attempt connected.
        line("Result: " + (ok > 0 ? "reachable" : "unreachable") + "\n");
        // When stopped, the result line is still added to the log, but no finished callback is
        // posted.
        if (!stopped) {
            final String result = log.toString();
            mainHandler.post(() -> {
                // The listener is read when the callback runs on the main thread, so clearing it
                // first drops the callback.
                LDNetDiagnoseListener l = listener;
                if (l != null) {
                    l.onNetDiagnoseFinished(result);
                }
            });
        }
    }

    private void line(String text) {
        final String entry = text + "\n";
        log.append(entry);
        mainHandler.post(() -> {
            LDNetDiagnoseListener l = listener;
            // Updates posted before a stop but run after it are dropped.
            if (l != null && !stopped) {
                l.onNetDiagnoseUpdated(entry);
            }
        });
    }

    private String networkType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // Returns "none" when there is no connected active network. Otherwise it returns the
            // platform's type name, such as "WIFI".
            return info == null || !info.isConnected() ? "none" : info.getTypeName();
        } catch (Exception e) {
            return "unknown";
        }
    }
}
