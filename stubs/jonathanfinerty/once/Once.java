// Stand-in for the Once library (jonathanfinerty.once, not served), written from its callers: it keeps,
// per tag, the times the tag was marked done, in SharedPreferences, and answers whether a tag was done
// within a scope (this install / this app version / this session), within a time window, today, or how
// often. Nothing calls an initialise method, so the application context is found on first use.
package jonathanfinerty.once;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class Once {
    /** Scope: since the app was installed. */
    public static final int THIS_APP_INSTALL = 0;
    /** Scope: since the current app version was installed. */
    public static final int THIS_APP_VERSION = 1;
    /** Scope: in this run of the app. */
    public static final int THIS_APP_SESSION = 2;

    private static final String PREFS_NAME = "jonathanfinerty_once_tags";

    private static SharedPreferences prefs;
    private static long versionInstallTime;
    private static final Map<String, List<Long>> doneTimes = new HashMap<>();
    private static final Set<String> sessionTags = new HashSet<>();

    private Once() {
    }

    public static synchronized void markDone(String tag) {
        List<Long> times = times(tag);
        times.add(System.currentTimeMillis());
        sessionTags.add(tag);
        save(tag, times);
    }

    public static synchronized void clearDone(String tag) {
        doneTimes.put(tag, new ArrayList<Long>());
        sessionTags.remove(tag);
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().remove(tag).apply();
        }
    }

    public static synchronized void clearAndMarkDone(String tag) {
        clearDone(tag);
        markDone(tag);
    }

    /** Done at least once since install. */
    public static boolean beenDone(String tag) {
        return beenDone(THIS_APP_INSTALL, tag);
    }

    /**
     * {@code 0}, {@code 1} and {@code 2} are the scopes THIS_APP_INSTALL, THIS_APP_VERSION and THIS_APP_SESSION;
     * any other value is a time window in milliseconds, as callers pass (e.g. beenDone(800, tag) for a
     * repeated tap).
     */
    public static synchronized boolean beenDone(int scopeOrMillis, String tag) {
        switch (scopeOrMillis) {
            case THIS_APP_INSTALL:
                return !times(tag).isEmpty();
            case THIS_APP_VERSION:
                return countSince(tag, versionInstallTime()) > 0;
            case THIS_APP_SESSION:
                return sessionTags.contains(tag);
            default:
                return beenDone((long) scopeOrMillis, tag);
        }
    }

    /** Done within the last {@code timeSpanInMillis} milliseconds. */
    public static synchronized boolean beenDone(long timeSpanInMillis, String tag) {
        return countSince(tag, System.currentTimeMillis() - timeSpanInMillis) > 0;
    }

    public static boolean beenDone(TimeUnit unit, long amount, String tag) {
        return beenDone(unit.toMillis(amount), tag);
    }

    public static boolean todayBeenDone(String tag) {
        return getTodayCount(tag) > 0;
    }

    public static boolean todayBeenDone(String tag, Amount amount) {
        return amount.check(getTodayCount(tag));
    }

    public static synchronized int getCount(String tag) {
        return times(tag).size();
    }

    public static synchronized int getTodayCount(String tag) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return countSince(tag, calendar.getTimeInMillis());
    }

    /** When the tag was last marked done, or null. */
    public static synchronized Date lastDone(String tag) {
        List<Long> times = times(tag);
        return times.isEmpty() ? null : new Date(times.get(times.size() - 1));
    }

    private static int countSince(String tag, long since) {
        int count = 0;
        for (long time : times(tag)) {
            if (time >= since) {
                count++;
            }
        }
        return count;
    }

    private static List<Long> times(String tag) {
        List<Long> times = doneTimes.get(tag);
        if (times == null) {
            times = new ArrayList<>();
            SharedPreferences sp = prefs();
            String stored = sp == null ? null : sp.getString(tag, null);
            if (!TextUtils.isEmpty(stored)) {
                for (String item : stored.split(",")) {
                    try {
                        times.add(Long.parseLong(item));
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
            doneTimes.put(tag, times);
        }
        return times;
    }

    private static void save(String tag, List<Long> times) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putString(tag, TextUtils.join(",", times)).apply();
        }
    }

    private static long versionInstallTime() {
        prefs();
        return versionInstallTime;
    }

    private static SharedPreferences prefs() {
        if (prefs == null) {
            Context context = currentApplication();
            if (context == null) {
                return null;
            }
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            try {
                versionInstallTime = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
            } catch (Exception ignored) {
                versionInstallTime = 0;
            }
        }
        return prefs;
    }

    private static Context currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app instanceof Application ? (Application) app : null;
        } catch (Exception e) {
            return null;
        }
    }
}
