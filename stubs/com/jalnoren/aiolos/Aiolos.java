// Stand-in for the Aiolos analytics SDK: keeps, logs and uploads the events the app records.
package com.jalnoren.aiolos;

import android.util.Log;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each event is kept in memory (the newest clearEventDataSize of them), logged, and posted as JSON
 * to domain + "/aiolos/event": the domain of the start-up settings, or else the local server
 * (setting "jalnoren.server.base"). Every event carries the session id and the common params set
 * so far (tags, keys, account).
 */
public class Aiolos {
    private static final String TAG = "Aiolos";
    private static final Aiolos INSTANCE = new Aiolos();

    private final List<Map<String, String>> events = new ArrayList<>();
    private final Map<String, String> commonParams = new LinkedHashMap<>();
    private final ExecutorService uploader = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "AiolosUpload");
        t.setDaemon(true);
        return t;
    });
    private AiolosConfigBuild config;
    private String sessionId = "";
    private boolean deviceInited;

    public static Aiolos getInstance() {
        return INSTANCE;
    }

    /** Starts a session with these settings. */
    public synchronized void startup(AiolosConfigBuild build) {
        config = build;
        sessionId = UUID.randomUUID().toString();
        if (build.getAccountId() != 0) {
            commonParams.put("accountId", String.valueOf(build.getAccountId()));
        }
        Log.i(TAG, "startup appKey=" + build.getAppKey() + " channel=" + build.getChannel() + " session=" + sessionId);
    }

    public synchronized boolean isStarted() {
        return config != null;
    }

    public synchronized void initDevice() {
        deviceInited = true;
    }

    public synchronized boolean isDeviceInited() {
        return deviceInited;
    }

    public synchronized String getSessionId() {
        return sessionId;
    }

    public synchronized AiolosConfigBuild getConfig() {
        return config;
    }

    /** A param sent with every later event; a null value removes it. */
    public synchronized void setCommonParam(String key, String value) {
        if (value == null) {
            commonParams.remove(key);
        } else {
            commonParams.put(key, value);
        }
    }

    public synchronized Map<String, String> getCommonParams() {
        return new HashMap<>(commonParams);
    }

    /**
     * Records an event of a kind ("event", "start", "end", "track", "view", ...) with its values.
     * Nothing is recorded before startup.
     */
    public void record(String kind, String eventId, Map<String, String> values) {
        Map<String, String> event = new LinkedHashMap<>(values == null ? new HashMap<>() : values);
        String domain;
        synchronized (this) {
            if (config == null) {
                return;
            }
            event.putAll(commonParams);
            event.put("kind", kind);
            event.put("eventId", eventId == null ? "" : eventId);
            event.put("sessionId", sessionId);
            event.put("time", String.valueOf(System.currentTimeMillis()));
            events.add(event);
            int max = Math.max(1, config.getClearEventDataSize());
            while (events.size() > max) {
                events.remove(0);
            }
            domain = config.getDomainInfo();
        }
        if (domain == null || domain.isEmpty()) {
            domain = System.getProperty("jalnoren.server.base", "http://127.0.0.1:8080");
        }
        Log.d(TAG, "record " + event);
        String body = new JSONObject(event).toString();
        String url = domain;
        uploader.execute(() -> upload(url, body));
    }

    /** The events kept so far, oldest first. */
    public synchronized List<Map<String, String>> getEvents() {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> e : events) {
            copy.add(new HashMap<>(e));
        }
        return copy;
    }

    private void upload(String domain, String body) {
        HttpURLConnection connection = null;
        try {
            String base = domain.endsWith("/") ? domain.substring(0, domain.length() - 1) : domain;
            connection = (HttpURLConnection) new URL(base + "/aiolos/event").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                Log.w(TAG, "upload answered " + code);
            }
        } catch (Exception e) {
            Log.w(TAG, "upload failed: " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
