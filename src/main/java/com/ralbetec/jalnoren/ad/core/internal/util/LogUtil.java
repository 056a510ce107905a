/*
 * Writes the ad SDK's info and error lines to the Android log under one tag. It adds a caller tag
 * in front and, for the P variants, the placement id in brackets.
 */
package com.ralbetec.jalnoren.ad.core.internal.util;

import android.util.Log;

/**
 * Log of the ad SDK. Messages are built lazily, only when they are written.
 */
public final class LogUtil {

    private static final String TAG = "JalnoRenAdSDK";

    private LogUtil() {
    }

    public interface Message {
        String get();
    }

    /**
     * A null message logs as empty text. An exception thrown while building the message is turned
     * into text, so building the message cannot throw out of a log call.
     */
    private static String text(Message message) {
        try {
            return message == null ? "" : message.get();
        } catch (Exception e) {
            return "log message failed: " + e;
        }
    }

    public static void i(String tag, Message message) {
        Log.i(TAG, tag + " " + text(message));
    }

    public static void iP(String placementId, Message message) {
        // Example: placement 21 and the message load ok give the line [21] load ok.
        Log.i(TAG, "[" + placementId + "] " + text(message));
    }

    public static void iP(String placementId, String tag, Message message) {
        Log.i(TAG, "[" + placementId + "] " + tag + " " + text(message));
    }

    public static void eP(String placementId, Message message) {
        Log.e(TAG, "[" + placementId + "] " + text(message));
    }

    public static void eP(String placementId, String tag, Message message) {
        Log.e(TAG, "[" + placementId + "] " + tag + " " + text(message));
    }

    public static void eP(String placementId, String tag, Message message, Throwable throwable) {
        // The throwable goes to Log.e, which adds its stack trace to the line.
        Log.e(TAG, "[" + placementId + "] " + tag + " " + text(message), throwable);
    }

    public static void e(Message message) {
        Log.e(TAG, text(message));
    }

    public static void e(String tag, Message message) {
        Log.e(TAG, tag + " " + text(message));
    }

    public static void e(Message message, Throwable throwable) {
        Log.e(TAG, text(message), throwable);
    }
}
