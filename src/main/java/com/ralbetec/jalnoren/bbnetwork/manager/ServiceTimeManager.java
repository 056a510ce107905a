package com.ralbetec.jalnoren.bbnetwork.manager;

import android.os.SystemClock;
import android.text.TextUtils;

import com.ralbetec.jalnoren.bbnetwork.util.NetLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Server time, taken from the Date header of the last response and carried forward by the
 * elapsed-realtime clock.
 */
public class ServiceTimeManager {
    private static long serverTimeAtMark;
    private static long elapsedAtMark;

    /**
     * @param dateHeader   the response's Date header (RFC 1123), may be null
     * @param requestStart SystemClock.elapsedRealtime() when the request started
     */
    public static synchronized void setServiceTime(String dateHeader, long requestStart) {
        if (TextUtils.isEmpty(dateHeader)) {
            return;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
            Date date = format.parse(dateHeader);
            if (date != null) {
                serverTimeAtMark = date.getTime();
                elapsedAtMark = requestStart;
            }
        } catch (Exception e) {
            NetLog.i(e);
        }
    }

    /**
     * Server time in milliseconds, or the device time when no server time is known.
     */
    public static synchronized long getServiceTime() {
        if (serverTimeAtMark == 0) {
            return System.currentTimeMillis();
        }
        return serverTimeAtMark + (SystemClock.elapsedRealtime() - elapsedAtMark);
    }
}
