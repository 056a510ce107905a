package com.ralbetec.jalnoren.ad.core.internal.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Stack traces as text for the ad SDK's log and errors.
 */
public final class StackTraceUtil {

    private StackTraceUtil() {
    }

    public static String getString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /**
     * Logs where the current call comes from.
     */
    public static void printStack(String placementId) {
        LogUtil.iP(placementId, () -> getString(new Throwable("call stack")));
    }
}
