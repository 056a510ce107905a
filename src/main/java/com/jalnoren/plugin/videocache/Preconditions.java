/*
 * Null checks that throw a plain NullPointerException; checkNotNull returns its argument so it can
 * be used inline.
 */
package com.jalnoren.plugin.videocache;

/**
 * 参数检查
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static void checkAllNotNull(Object... references) {
        // Stops at the first null.
        for (Object reference : references) {
            checkNotNull(reference);
        }
    }
}
