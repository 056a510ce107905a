/*
 * A response interceptor that adds a caching rule to GET responses whose server sent no
 * Cache-Control header.
 */
package com.ralbetec.jalnoren.bbnetwork.interceptor;

import com.ralbetec.jalnoren.bbnetwork.NetworkManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Lets GET answers be cached for the network's cache time when the server sets no rule.
 */
public class CacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // Other methods and responses that already have a Cache-Control header pass through
        // unchanged.
        if ("GET".equals(request.method()) && response.header("Cache-Control") == null) {
            long maxAge = NetworkManager.getInstance().getCacheTime();
            if (maxAge > 0) {
                return response.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .build();
            }
        }
        return response;
    }
}
