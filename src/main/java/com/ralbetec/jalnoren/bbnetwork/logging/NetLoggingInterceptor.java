/*
 * A singleton that serves as both an OkHttp interceptor and a logging controller. For each request
 * it builds a NetLogging from the request and tells every listener onStart. It then sends the
 * request and records the code, the body text and the state. onEnd runs in a finally block, so
 * listeners hear about it after a response and after an IOException alike. The copy-on-write
 * listener list lets listeners be added while requests are looping over it.
 */
package com.ralbetec.jalnoren.bbnetwork.logging;

import com.ralbetec.jalnoren.bbnetwork.util.RequestUtil;
import com.ralbetec.jalnoren.bbnetwork.util.StringUtils;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Records each request as a NetLogging and tells the listeners when it starts and ends.
 */
public class NetLoggingInterceptor implements Interceptor, ILoggingController {

    private static final NetLoggingInterceptor INSTANCE = new NetLoggingInterceptor();
    private final List<ILoggingListener> listeners = new CopyOnWriteArrayList<>();

    public static NetLoggingInterceptor getInstance() {
        return INSTANCE;
    }

    @Override
    public void addListener(ILoggingListener listener) {
        // A null listener or one that is already in the list is ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public String decryption(int type, String data) {
        // type is not read; every call goes to StringUtils.decryptAes.
        return StringUtils.decryptAes(data);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        NetLogging logging = new NetLogging();
        logging.url = request.url().toString();
        logging.method = request.method();
        logging.requestParameters = RequestUtil.requestBodyToString(request.body());
        logging.startTime = System.currentTimeMillis();
        for (ILoggingListener listener : listeners) {
            listener.onStart(logging);
        }
        try {
            Response response = chain.proceed(request);
            logging.code = response.code();
            logging.responseData = RequestUtil.responseBodyToString(response.body());
            // isSuccessful means a 2xx code; any other code is recorded as 2.
            logging.state = response.isSuccessful() ? 1 : 2;
            return response;
        } catch (IOException e) {
            // The exception's text stands in for the body, and the exception is thrown again to
            // the caller.
            logging.state = 2;
            logging.responseData = String.valueOf(e);
            throw e;
        } finally {
            // A request that starts and ends in the same millisecond would show 0, so Math.max
            // raises it to 1.
            logging.timeConsuming = Math.max(1, System.currentTimeMillis() - logging.startTime);
            for (ILoggingListener listener : listeners) {
                listener.onEnd(logging);
            }
        }
    }
}
