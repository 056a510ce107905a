/*
 * Writes records to logcat through Log.println, using type as the priority. json and xml turn
 * their input into text and reuse the same log path; get returns the single shared instance.
 */
package com.ralbetec.jalnoren.base.log;

import android.util.Log;

import com.google.gson.GsonBuilder;
import com.ralbetec.jalnoren.base.modules.IBBLog;

import java.util.List;

/**
 * 默认日志实现：输出到 logcat，type 为 android.util.Log 的优先级
 */
public class LogImpl implements IBBLog {
    private static final LogImpl INSTANCE = new LogImpl();

    public static LogImpl get() {
        return INSTANCE;
    }

    @Override
    public void log(boolean isStrict, int type, String tag, List<String> tagList, Object... contents) {
        StringBuilder builder = new StringBuilder();
        if (tagList != null && !tagList.isEmpty()) {
            // The tag list prints in List.toString form, followed by a space; for example, "[a, b]
            // ".
            builder.append(tagList).append(' ');
        }
        if (contents != null) {
            for (int i = 0; i < contents.length; i++) {
                if (i > 0) {
                    builder.append('\n');
                }
                Object item = contents[i];
                // Throwables print their full stack traces, and other items print their
                // String.valueOf text, so a null item prints as null. Items are separated by
                // newlines.
                builder.append(item instanceof Throwable ? Log.getStackTraceString((Throwable) item) : String.valueOf(item));
            }
        }
        Log.println(type, tag == null ? "" : tag, builder.toString());
    }

    @Override
    public void json(int type, String tag, List<String> tagList, Object json) {
        String text;
        try {
            // Strings pass through untouched and other objects are pretty-printed by Gson; if Gson
            // throws, String.valueOf is logged instead.
            text = json instanceof String ? (String) json : new GsonBuilder().setPrettyPrinting().create().toJson(json);
        } catch (Exception e) {
            text = String.valueOf(json);
        }
        log(false, type, tag, tagList, text);
    }

    @Override
    public void xml(int type, String tag, List<String> tagList, String xml) {
        log(false, type, tag, tagList, xml);
    }
}
