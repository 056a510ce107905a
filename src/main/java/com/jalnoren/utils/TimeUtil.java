package com.jalnoren.utils;

import android.text.format.DateUtils;

import java.util.Calendar;
import java.util.Locale;

/**
 * 时间计算与格式化
 */
public class TimeUtil {
    private TimeUtil() {
    }

    /**
     * 两个毫秒时间是否在同一天（本地时区）
     */
    public static boolean isSameDayOfMillis(long millis1, long millis2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(millis1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(millis2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 两个毫秒时间相差的自然日数（time1 的日期减 time2 的日期）
     */
    public static long daySub(long time1, long time2) {
        return startOfDay(time1) / DateUtils.DAY_IN_MILLIS - startOfDay(time2) / DateUtils.DAY_IN_MILLIS;
    }

    private static long startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
    }

    /**
     * 秒数格式化为 "mm:ss"
     */
    public static String getMinutes(long seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
