/*
 * onStart and onEnd get the same NetLogging object, and by onEnd its result fields are filled in.
 */
package com.ralbetec.jalnoren.bbnetwork.logging;

public interface ILoggingListener {
    void onStart(NetLogging netLogging);

    void onEnd(NetLogging netLogging);
}
