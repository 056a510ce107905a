/*
 * Formats dates as yyyy-MM-dd and compares calendar days, all in the device's default time zone
 * and locale.
 */
package com.jalnoren.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与同日判断
 */
public class DateUtil {
    private static final String DAY_PATTERN = "yyyy-MM-dd";

    private DateUtil() {
    }

    /**
     * 今天的日期，如 "2024-03-28"
     */
    public static String getCurDate() {
        // A new SimpleDateFormat is made per call because instances are not thread-safe.
        return new SimpleDateFormat(DAY_PATTERN, Locale.getDefault()).format(new Date());
    }

    /**
     * 毫秒时间戳对应的日期，如 "2020-05-01"
     */
    public static String getDateByTimeStamp(long timeMillis) {
        return new SimpleDateFormat(DAY_PATTERN, Locale.getDefault()).format(new Date(timeMillis));
    }

    /**
     * 给定时间是否与现在同一天
     */
    public static boolean isSameDay(Date date) {
        Calendar other = Calendar.getInstance();
        other.setTime(date);
        Calendar now = Calendar.getInstance();
        // Year and day-of-year must both match, so 23:59 and 00:01 of the next day count as
        // different days.
        return now.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }
}
