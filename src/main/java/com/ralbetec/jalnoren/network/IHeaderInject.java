package com.ralbetec.jalnoren.network;

import java.util.Map;

/**
 * A header that adds its own entries to the ClientHeaderInfo map.
 */
public interface IHeaderInject {
    void headerInject(Map<String, String> headerMap);
}
