package com.ralbetec.jalnoren.bbnetwork;

import java.io.InputStream;
import java.util.Map;

/**
 * Given by the host to NetworkManager.init.
 */
public interface InitCallback {
    /**
     * Certificates to trust, or null for the platform's defaults.
     */
    InputStream[] getTrustManager();

    /**
     * Extra entries of the ClientHeaderInfo header.
     */
    default void initClientHeaderInfo(Map<String, String> headerMap) {
    }
}
