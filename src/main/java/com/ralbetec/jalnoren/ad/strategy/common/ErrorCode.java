/*
 * Builds AdError values for the mediation engine. Each code maps to a fixed message, and optional
 * detail and sub-code text is appended to that message.
 */
package com.ralbetec.jalnoren.ad.strategy.common;

import com.ralbetec.jalnoren.ad.core.AdError;

/**
 * Errors of the mediation engine, by code.
 */
public final class ErrorCode {

    private ErrorCode() {
    }

    /**
     * A code not listed here gets the message "error " followed by the code, for example "error
     * 999".
     */
    private static String message(String code) {
        switch (code) {
            case "300": return "placement has no ad units";
            case "301": return "placement config missing";
            case "302": return "no adapter for ad source";
            case "306": return "ad source load threw";
            case "311": return "placement closed";
            case "314": return "no cached ad to show";
            case "400": return "ad config is empty";
            case "404": return "request context is gone";
            case "501": return "no fill";
            case "503": return "ad source not initialized";
            default: return "error " + code;
        }
    }

    public static AdError getErrorCode(String code) {
        return new AdError(code, message(code));
    }

    /**
     * Example: code "501" with detail "timeout" gives the message "no fill: timeout".
     */
    public static AdError getErrorCode(String code, String detail) {
        return new AdError(code, message(code) + ": " + detail);
    }

    /**
     * Example: code "306" with sub-code "7" and detail "crash" gives "ad source load threw [7]:
     * crash".
     */
    public static AdError getErrorCode(String code, String subCode, String detail) {
        return new AdError(code, message(code) + " [" + subCode + "]: " + detail);
    }
}
