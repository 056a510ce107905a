/*
 * Stores each rest setting as a string in one private SharedPreferences file, one key per setting.
 * Every getter reads through get, which yields an empty string for a key never written, and every
 * setter writes through put. Values are kept exactly as given; nothing here parses or range-checks
 * them, so callers own the format of minutes and times. isRestOn is the only method that
 * interprets a stored value.
 */
package com.jalnoren.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jalnoren.app.App;

/**
 * The parent's rest settings, kept on the device: the setting type ("0" = no rest limit), use and
 * rest minutes for every day, weekdays and weekends, and the reminder times (wake-up, sleep, brush
 * teeth, meals, lunch break). The account plugin syncs them with the server.
 */
public class RestTimeHelper {

    /**
     * Name of the preferences file; renaming it or any key below leaves settings already saved on
     * a device unreachable.
     */
    private static final String SP_NAME = "rest_time_setting";

    private static final String TIME_SETTING = "time_setting";
    private static final String DAILY_USE = "daily_use_time";
    private static final String DAILY_REST = "daily_rest_time";
    private static final String WEEKDAY_USE = "weekday_use_time";
    private static final String WEEKDAY_REST = "weekday_rest_time";
    private static final String WEEKEND_USE = "weekend_use_time";
    private static final String WEEKEND_REST = "weekend_rest_time";
    private static final String WAKE_UP = "wake_up_time";
    private static final String SLEEP = "sleep_time";
    private static final String BRUSH_TEETH = "brush_teeth_time";
    private static final String HAVE_MEAL = "have_meal_time";
    private static final String LUNCH_BREAK = "lunch_break_time";

    /**
     * Looked up on every call instead of being held in a field, so each get and put goes through
     * the application context.
     */
    private static SharedPreferences sp() {
        return App.get().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        // The default is an empty string, not null, so callers can use equals or TextUtils.isEmpty
        // without a null check.
        return sp().getString(key, "");
    }

    private static void put(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get straight after a put already sees the new value.
        sp().edit().putString(key, value).apply();
    }

    /** Whether the use-time limit with its rest periods is switched on. */
    public static boolean isRestOn() {
        String setting = getTimeSetting();
        // Both an unset setting (empty) and "0" mean off; any other value, for example "1" or "2",
        // counts as on.
        return !TextUtils.isEmpty(setting) && !"0".equals(setting);
    }

    /**
     * The raw setting type as stored; isRestOn decides which values mean off.
     */
    public static String getTimeSetting() {
        return get(TIME_SETTING);
    }

    public static void setTimeSetting(String value) {
        put(TIME_SETTING, value);
    }

    public static String getDailyUseTime() {
        return get(DAILY_USE);
    }

    public static void setDailyUseTime(String value) {
        put(DAILY_USE, value);
    }

    public static String getDailyRestTime() {
        return get(DAILY_REST);
    }

    public static void setDailyRestTime(String value) {
        put(DAILY_REST, value);
    }

    public static String getWeekdayUseTime() {
        return get(WEEKDAY_USE);
    }

    public static void setWeekdayUseTime(String value) {
        put(WEEKDAY_USE, value);
    }

    public static String getWeekdayRestTime() {
        return get(WEEKDAY_REST);
    }

    public static void setWeekdayRestTime(String value) {
        put(WEEKDAY_REST, value);
    }

    public static String getWeekendUseTime() {
        return get(WEEKEND_USE);
    }

    public static void setWeekendUseTime(String value) {
        put(WEEKEND_USE, value);
    }

    public static String getWeekendRestTime() {
        return get(WEEKEND_REST);
    }

    public static void setWeekendRestTime(String value) {
        put(WEEKEND_REST, value);
    }

    public static String getWakeUpTime() {
        return get(WAKE_UP);
    }

    public static void setWakeUpTime(String value) {
        put(WAKE_UP, value);
    }

    public static String getSleepTime() {
        return get(SLEEP);
    }

    public static void setSleepTime(String value) {
        put(SLEEP, value);
    }

    public static String getBrushTeethTime() {
        return get(BRUSH_TEETH);
    }

    public static void setBrushTeethTime(String value) {
        put(BRUSH_TEETH, value);
    }

    public static String getHaveMealTime() {
        return get(HAVE_MEAL);
    }

    public static void setHaveMealTime(String value) {
        put(HAVE_MEAL, value);
    }

    public static String getLunchBreakTime() {
        return get(LUNCH_BREAK);
    }

    public static void setLunchBreakTime(String value) {
        put(LUNCH_BREAK, value);
    }
}
