/*
 * Holds one public static string key, SHOW_RATE_TIME, for other classes.
 */
package com.jalnoren.gamecore.constants;

public class WorldSPConstants {

    public static String SHOW_RATE_TIME = "world_show_rate_time";
}
