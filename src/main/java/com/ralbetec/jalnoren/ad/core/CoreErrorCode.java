package com.ralbetec.jalnoren.ad.core;

/**
 * Error codes of the ad core (5xxxx: 50001 no unit id, 50004 image, 50008 render).
 */
public final class CoreErrorCode {

    private CoreErrorCode() {
    }

    public static String getErrorMessage(int code, String detail) {
        return code + ":" + (detail == null ? "" : detail);
    }
}
