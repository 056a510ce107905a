/*
 * Checked exception for proxy cache failures. Every constructor appends the fixed version suffix
 * to the message, and the cause-only form uses a generic message.
 */
package com.jalnoren.plugin.videocache;

/**
 * ProxyCache抛出的异常
 *
 */
public class ProxyCacheException extends Exception {


    private static final String VERSION_SUFFIX = ". Version: 1.00.00.00";

    public ProxyCacheException(String detailMessage) {
        super(detailMessage + VERSION_SUFFIX);
    }

    public ProxyCacheException(String detailMessage, Throwable throwable) {
        super(detailMessage + VERSION_SUFFIX, throwable);
    }

    public ProxyCacheException(Throwable throwable) {
        super("No explanation error" + VERSION_SUFFIX, throwable);
    }
}
