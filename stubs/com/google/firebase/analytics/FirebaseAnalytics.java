// Stand-in for Firebase Analytics: keeps and logs the events the app logs; nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final String appInstanceId = UUID.randomUUID().toString().replace("-", "");
    private final List<Bundle> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Keeps the event as a Bundle of its params plus "name". */
    public void logEvent(String name, Bundle params) {
        Bundle event = params == null ? new Bundle() : new Bundle(params);
        event.putString("name", name);
        synchronized (events) {
            events.add(event);
        }
        Log.d("FirebaseAnalytics", "logEvent " + name + " " + event);
    }

    /** The events logged so far, oldest first. */
    public List<Bundle> getLoggedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public Task<String> getAppInstanceId() {
        return Tasks.forResult(appInstanceId);
    }
}
