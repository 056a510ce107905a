/*
 * Counts each ad unit's shows per calendar day in shared preferences. Each day has its own keys,
 * so a new day starts at zero without anything being deleted.
 */
package com.ralbetec.jalnoren.ad.strategy.manager.limit;

import android.content.Context;

import com.ralbetec.jalnoren.ad.core.internal.util.SPUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Counts the shows of each ad unit per day.
 */
public class AdLimitManager {

    private static final String SP = "jalnoren_ad_limit";
    private static AdLimitManager sInstance;
    private final Context mContext;

    private AdLimitManager(Context context) {
        // Keeps the application context, so the singleton does not hold on to an activity.
        mContext = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; later calls return the same instance.
     */
    public static synchronized AdLimitManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AdLimitManager(context);
        }
        return sInstance;
    }

    /**
     * The device's current date in year-month-day digits, used as the key prefix.
     */
    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /**
     * The read and the write of the count happen under the lock, so two shows at once cannot lose
     * an increment within this process.
     */
    public synchronized void saveForShow(int format, String placementId, String adUnitId) {
        String key = today() + "_" + placementId + "_" + adUnitId;
        long count = SPUtil.getLong(mContext, SP, key, 0);
        SPUtil.putLong(mContext, SP, key, count + 1);
    }

}
