/*
 * Logs to logcat through a small Logger that builds one message at a time. Each static level
 * method makes a new Logger and prints at that priority, using TAG when no tag is given. The chain
 * methods return a Logger carrying bracketed tags or a border, and the caller then picks a level
 * on it. Tags come first, messages follow, and any Throwable adds its stack trace at the end.
 */
package com.ralbetec.jalnoren.base.proxy;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.GsonBuilder;

/**
 * 日志代理：静态方法直接输出，链式方法（printBorder、ad、game...）先选标签再输出
 */
public class LogUtil {
    /**
     * Fallback tag, used by the one-argument methods and whenever a tag is null or empty.
     */
    public static final String TAG = "BBLog";

    private LogUtil() {
    }

    public static void v(Object msg) {
        new Logger().print(Log.VERBOSE, TAG, msg);
    }

    public static void v(String tag, Object... msgs) {
        new Logger().print(Log.VERBOSE, tag, msgs);
    }

    public static void d(Object msg) {
        new Logger().print(Log.DEBUG, TAG, msg);
    }

    public static void d(String tag, Object... msgs) {
        new Logger().print(Log.DEBUG, tag, msgs);
    }

    public static void i(Object msg) {
        new Logger().print(Log.INFO, TAG, msg);
    }

    public static void i(String tag, Object... msgs) {
        new Logger().print(Log.INFO, tag, msgs);
    }

    public static void w(Object msg) {
        new Logger().print(Log.WARN, TAG, msg);
    }

    public static void w(String tag, Object... msgs) {
        new Logger().print(Log.WARN, tag, msgs);
    }

    public static void e(Object msg) {
        new Logger().print(Log.ERROR, TAG, msg);
    }

    public static void e(String tag, Object... msgs) {
        new Logger().print(Log.ERROR, tag, msgs);
    }

    public static void json(String tag, Object obj) {
        new Logger().json(tag, obj);
    }

    /**
     * Each call returns a fresh Logger, so tags never carry over to the next message.
     */
    public static Logger addTags(String... tags) {
        return new Logger().addTags(tags);
    }

    public static Logger printBorder() {
        return new Logger().printBorder();
    }

    public static Logger json() {
        return new Logger().addTags("json");
    }

    public static Logger ad() {
        return new Logger().addTags("ad");
    }

    public static Logger ad_Banner() {
        return new Logger().addTags("ad", "banner");
    }

    public static Logger ad_Splash() {
        return new Logger().addTags("ad", "splash");
    }

    public static Logger initialize() {
        return new Logger().addTags("initialize");
    }

    public static Logger game() {
        return new Logger().addTags("game");
    }

    public static Logger sdk() {
        return new Logger().addTags("sdk");
    }

    public static Logger aiolos() {
        return new Logger().addTags("aiolos");
    }

    /**
     * 一条日志的设置：附加标签、是否加边框
     */
    public static class Logger {
        /**
         * Already formatted as [a][b], and copied to start every printed message.
         */
        private final StringBuilder tags = new StringBuilder();
        private boolean border;

        /**
         * A null array and null or empty tags are skipped; for example, addTags("ad", "", null)
         * adds only [ad].
         */
        public Logger addTags(String... newTags) {
            if (newTags != null) {
                for (String t : newTags) {
                    if (!TextUtils.isEmpty(t)) {
                        tags.append('[').append(t).append(']');
                    }
                }
            }
            return this;
        }

        public Logger printBorder() {
            border = true;
            return this;
        }

        public void d(String tag, Object... msgs) {
            print(Log.DEBUG, tag, msgs);
        }

        public void i(String tag, Object... msgs) {
            print(Log.INFO, tag, msgs);
        }

        public void e(String tag, Object... msgs) {
            print(Log.ERROR, tag, msgs);
        }

        /**
         * Unlike d, i and e, it takes no tag and always prints at ERROR under TAG.
         */
        public void log(Object... msgs) {
            print(Log.ERROR, TAG, msgs);
        }

        public void json(String tag, Object obj) {
            String text;
            try {
                text = obj instanceof String ? (String) obj : new GsonBuilder().setPrettyPrinting().create().toJson(obj);
            } catch (Exception e) {
                text = String.valueOf(obj);
            }
            print(Log.DEBUG, tag, text);
        }

        void print(int priority, String tag, Object... msgs) {
            StringBuilder sb = new StringBuilder(tags);
            Throwable throwable = null;
            if (msgs != null) {
                for (Object m : msgs) {
                    if (m instanceof Throwable) {
                        throwable = (Throwable) m;
                        // A Throwable is written inline by its toString and also kept for the
                        // stack trace; when there are several, only the last one's trace is added.
                        sb.append(sb.length() > 0 ? " " : "").append(m);
                    } else {
                        if (sb.length() > 0) {
                            // Border mode puts each message on its own line; otherwise a space is
                            // used. For example, tag [ad] with messages a and b gives "[ad] a b".
                            sb.append(border ? "\n" : " ");
                        }
                        sb.append(m);
                    }
                }
            } else {
                // Reached only when the array itself is null, as with d(tag, (Object[]) null); the
                // text is then the tags followed directly by null.
                sb.append("null");
            }
            String text = sb.toString();
            if (border) {
                // The frame wraps the tags and messages; a stack trace is appended after it,
                // outside the frame.
                text = "┌────────────────────────\n" + text + "\n└────────────────────────";
            }
            if (throwable != null) {
                text = text + "\n" + Log.getStackTraceString(throwable);
            }
            // A null or empty tag falls back to TAG.
            Log.println(priority, TextUtils.isEmpty(tag) ? TAG : tag, text);
        }
    }
}
