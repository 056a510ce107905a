/*
 * Downloads the ad config, covering every placement and its units, from the app's server on a new
 * background thread. A 200 response body is read as UTF-8, parsed into an AdPlacementResponse and
 * passed to onSuccess. Any other status, or any exception along the way, ends in onFail on that
 * same thread. The connection is closed in every case.
 */
package com.ralbetec.jalnoren.ad.strategy.server;

import com.ralbetec.jalnoren.ad.core.IThirdAnalyticsEventRecorder;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacementResponse;
import com.ralbetec.jalnoren.ad.core.internal.util.JsonUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;
import com.ralbetec.jalnoren.bbnetwork.util.NetworkUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Fetches the ad config (every placement and its units) from the app's server.
 */
public class NetManager {

    /** Path of the ad config on the server (NetworkUtil.getServerBase()). */
    public static final String PATH_GET_PLACES = "/ads/getplaces";

    /**
     * Eager singleton; it holds no state, since each call makes its own thread and connection.
     */
    private static final NetManager INSTANCE = new NetManager();

    public interface IGetPlacesCallback {
        void onSuccess(AdPlacementResponse response);

        void onFail(String message);
    }

    public static NetManager getInstance() {
        return INSTANCE;
    }

    /**
     * Requests the config on a worker thread and answers on that thread.
     */
    public void getAds(IThirdAnalyticsEventRecorder recorder, IGetPlacesCallback callback) {
        // Each call starts its own named thread, so overlapping calls run in parallel.
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                URL url = new URL(NetworkUtil.getServerBase() + PATH_GET_PLACES);
                connection = (HttpURLConnection) url.openConnection();
                // Ten seconds each to connect and to read; a timeout throws and ends in onFail.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                // Reading the status sends the request; with no method set, HttpURLConnection uses
                // GET.
                int code = connection.getResponseCode();
                // Example: a 404 reports "http 404". The return still runs the finally block, so
                // the connection is closed.
                if (code != HttpURLConnection.HTTP_OK) {
                    callback.onFail("http " + code);
                    return;
                }
                String body;
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    // Reads in 4 KB chunks until the stream reports its end.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    // The body is always decoded as UTF-8, whatever charset the response declares.
                    body = new String(out.toByteArray(), StandardCharsets.UTF_8);
                }
                // Parsing happens on this worker thread, so the callback receives a finished
                // object.
                AdPlacementResponse response = JsonUtil.fromJson(body, AdPlacementResponse.class);
                callback.onSuccess(response);
            } catch (Exception e) {
                LogUtil.e(() -> "getAds failed", e);
                // The exception's message is passed on; String.valueOf turns a missing message
                // into the text "null".
                callback.onFail(String.valueOf(e.getMessage()));
            } finally {
                // Runs on success, on failure and on the early non-200 return.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }, "jalnoren-ad-config").start();
    }
}
