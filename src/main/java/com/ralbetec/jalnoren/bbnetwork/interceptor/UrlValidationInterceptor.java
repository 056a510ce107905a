package com.ralbetec.jalnoren.bbnetwork.interceptor;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Refuses a request whose address has no host, before it is sent.
 */
public class UrlValidationInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        if (url.host() == null || url.host().isEmpty()) {
            throw new IOException("invalid url: " + url);
        }
        return chain.proceed(request);
    }
}
