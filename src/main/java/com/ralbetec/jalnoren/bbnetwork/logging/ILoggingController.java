package com.ralbetec.jalnoren.bbnetwork.logging;

public interface ILoggingController {
    void addListener(ILoggingListener listener);

    /**
     * Decrypts a logged body with the network's key. type 1 is AES.
     */
    String decryption(int type, String data);
}
