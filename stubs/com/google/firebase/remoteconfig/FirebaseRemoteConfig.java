// Stand-in for Firebase Remote Config: defaults from an XML resource, values fetched from the local server.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.SystemClock;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A key's value is the one fetched last, else its default (setDefaultsAsync: an XML
 * defaultsMap of entry/key/value), else empty. fetchAndActivate gets a JSON object of key to value
 * from the local server (setting "jalnoren.server.base") at /remote_config and makes it active at
 * once; within the minimum fetch interval of the last fetch the server is not asked again.
 */
public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private long minimumFetchIntervalMs = 12 * 3600 * 1000L;
    private long lastFetchTime = -1;

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        synchronized (this) {
            minimumFetchIntervalMs = settings.getMinimumFetchIntervalInSeconds() * 1000L;
        }
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(int xmlResourceId) {
        try {
            Map<String, String> read = readDefaults(applicationContext(), xmlResourceId);
            synchronized (this) {
                defaults.putAll(read);
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** Fetches and activates; the result tells whether any active value changed. */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        synchronized (this) {
            // Within the interval the call answers false at once and the server is not asked.
            if (lastFetchTime >= 0 && SystemClock.elapsedRealtime() - lastFetchTime < minimumFetchIntervalMs) {
                source.setResult(false);
                return source.getTask();
            }
        }
        Thread thread = new Thread(() -> {
            try {
                Map<String, String> fetched = fetch();
                boolean changed;
                synchronized (this) {
                    changed = !fetched.equals(active);
                    active.clear();
                    active.putAll(fetched);
                    lastFetchTime = SystemClock.elapsedRealtime();
                }
                source.setResult(changed);
            } catch (Exception e) {
                source.setException(e);
            }
        }, "RemoteConfigFetch");
        thread.setDaemon(true);
        thread.start();
        return source.getTask();
    }

    public String getString(String key) {
        return value(key).asString();
    }

    public boolean getBoolean(String key) {
        return value(key).asBoolean();
    }

    public long getLong(String key) {
        return value(key).asLong();
    }

    public double getDouble(String key) {
        return value(key).asDouble();
    }

    /** Every key that has a value, fetched or default. */
    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (String key : defaults.keySet()) {
            all.put(key, value(key));
        }
        for (String key : active.keySet()) {
            all.put(key, value(key));
        }
        return all;
    }

    private synchronized FirebaseRemoteConfigValue value(String key) {
        String v = active.get(key);
        if (v == null) {
            v = defaults.get(key);
        }
        return new FirebaseRemoteConfigValue(v);
    }

    private static Map<String, String> fetch() throws IOException {
        // Values come from this local server at /remote_config, not from the Firebase backend;
        // "jalnoren.server.base" overrides the address.
        String base = System.getProperty("jalnoren.server.base", "http://127.0.0.1:8080");
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "/remote_config").openConnection();
        try {
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("remote config answered " + code);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            JSONObject json = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // A JSON null becomes "", and any other value becomes its text, e.g. 3 gives "3"
                // and true gives "true".
                values.put(key, json.isNull(key) ? "" : String.valueOf(json.get(key)));
            }
            return values;
        } catch (org.json.JSONException e) {
            throw new IOException("remote config is not a JSON object", e);
        } finally {
            connection.disconnect();
        }
    }

    private static Map<String, String> readDefaults(Context context, int xmlResourceId) throws Exception {
        Map<String, String> values = new HashMap<>();
        XmlResourceParser parser = context.getResources().getXml(xmlResourceId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText().trim();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        values.put(key, value == null ? "" : value);
                    }
                    tag = null;
                }
            }
        } finally {
            parser.close();
        }
        return values;
    }

    /** The running application (there is no FirebaseApp here to hold it). */
    private static Context applicationContext() throws Exception {
        // The app context is taken from the hidden ActivityThread.currentApplication, because
        // there is no FirebaseApp here to hold it.
        Class<?> activityThread = Class.forName("android.app.ActivityThread");
        return (Context) activityThread.getMethod("currentApplication").invoke(null);
    }
}
