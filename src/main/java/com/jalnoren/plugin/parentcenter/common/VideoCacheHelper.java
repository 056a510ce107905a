/*
 * Lazily created singleton that owns a VCOPClient and an HttpProxyCacheServer for video playback.
 * The first getInstance call runs initClient, which reads a serialized Authorize2AccessToken from
 * the cache path and builds the client with it. initClient then either takes the token string at
 * once or fetches a new token on a background pool and saves it to the same file. The proxy server
 * is built separately, on first use of getProxyServer or isCached.
 */
package com.jalnoren.plugin.parentcenter.common;

import android.content.Context;

import com.jalnoren.app.App;
import com.jalnoren.plugin.parentcenter.util.FileUtils;
import com.jalnoren.plugin.videocache.HttpProxyCacheServer;
import com.jalnoren.plugin.videocache.StorageUtils;
import com.jalnoren.utils.downloadutils.ThreadPoolFactory;
import com.iqiyi.sdk.android.vcop.api.VCOPClient;
import com.iqiyi.sdk.android.vcop.authorize.Authorize2AccessToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class VideoCacheHelper {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile VideoCacheHelper instance;
    private final String appKey = "YOUR_APP_KEY";
    private final String appSecret = "YOUR_APP_SECRET";
    private static final String cacheDir = FileUtils.getCachePath();
    private VCOPClient vcopClient;
    private HttpProxyCacheServer proxyServer;
    /**
     * Set either synchronously in initClient or later by the background task, so it can still be
     * null right after construction.
     */
    private String accessToken;

    public static VCOPClient getVcopClient() {
        return VideoCacheHelper.getInstance().getClient();
    }

    private void initClient() {
        Authorize2AccessToken accessToken = loadAccessToken();
        vcopClient = new VCOPClient(appKey, appSecret, accessToken);

        long currentTime = System.currentTimeMillis();
        // A null token, or one whose if__2() is not below the current millisecond time, sends
        // control to the background branch.
        if (accessToken != null && accessToken.if__2() < currentTime) {
            this.accessToken = accessToken.do__2();
        } else {
            ThreadPoolFactory.getDlVideoPool().execute(new Runnable() {
                @Override
                public void run() {
                    // Runs on the pool from ThreadPoolFactory.getDlVideoPool(), so initClient
                    // returns before this finishes; nothing is saved unless do__4().new_() returns
                    // true.
                    if (vcopClient.do__4().new_()) {
                        //存储当前token，以供下次对象初始化读取
                        saveAccessToken(vcopClient.try_());
                        Authorize2AccessToken newToken = vcopClient.try_();
                        saveAccessToken(newToken);
                        try {
                            // An exception from do__2() is swallowed, leaving accessToken at its
                            // previous value.
                            VideoCacheHelper.this.accessToken = newToken.do__2();
                        } catch (Exception ignored) {
                        }
                    }
                }
            });
        }
    }

    public static VideoCacheHelper getInstance() {
        if (instance == null) {
            synchronized (VideoCacheHelper.class) {
                if (instance == null) {
                    instance = new VideoCacheHelper();
                }
            }
        }
        return instance;
    }

    private VideoCacheHelper() {
        initClient();
    }

    /**
     * The size cap passed to maxCacheSize is 10 * 1024 * 1024 = 10,485,760; the directory comes
     * from getCacheDirectory for the App.get() context.
     */
    private HttpProxyCacheServer buildProxyServer() {
        return new HttpProxyCacheServer.Builder(App.get())
                .cacheDirectory(getCacheDirectory(App.get()))
                .maxCacheSize(10 * 1024 * 1024)
                .build();
    }

    private VCOPClient getClient() {
        return vcopClient;
    }

    private Authorize2AccessToken loadAccessToken() {
        Authorize2AccessToken token = null;
        try {
            // cacheDir and the file name are joined by plain concatenation with no separator added
            // here, the same way saveAccessToken builds the path.
            File file = new File(cacheDir + "accessToken.o");
            FileInputStream fileIn = new FileInputStream(file);
            try {
                ObjectInputStream in = new ObjectInputStream(fileIn);
                token = (Authorize2AccessToken) in.readObject();
                in.close();
            } finally {
                fileIn.close();
            }
        } catch (IOException i) {
            i.printStackTrace();
        } catch (Exception c) {
            c.printStackTrace();
        }
        return token;
    }

    public static HttpProxyCacheServer getProxyServer() {
        return VideoCacheHelper.getInstance().getProxy();
    }

    /**
     * 检测视频是否已缓存
     *
     * @param url 视频地址
     * @return true 已缓存, false 未缓存
     */
    public static boolean isCached(String url) {
        VideoCacheHelper videoCacheHelper = VideoCacheHelper.getInstance();
        return videoCacheHelper.getProxy().isCached(url, "");
    }

    private HttpProxyCacheServer getProxy() {
        HttpProxyCacheServer proxy = proxyServer;
        // Built on the first call and returned unchanged on later calls.
        return proxy == null ? (proxyServer = buildProxyServer()) : proxy;
    }

    private File getCacheDirectory(Context context) {
        return StorageUtils.getIndividualCacheDirectory(context);
    }

    private void saveAccessToken(Authorize2AccessToken token) {
        try {
            File cacheFileDir = new File(cacheDir);
            if (!cacheFileDir.exists()) {
                cacheFileDir.mkdirs();
            }

            File tokenFile = new File(cacheDir + "accessToken.o");
            if (tokenFile.exists()) {
                tokenFile.delete();
            }
            tokenFile.createNewFile();
            FileOutputStream fileOut = new FileOutputStream(tokenFile);
            boolean written = false;
            try {
                ObjectOutputStream out = new ObjectOutputStream(fileOut);
                out.writeObject(token);
                out.flush();
                out.close();
                written = true;
            } finally {
                fileOut.close();
                // If serialization threw before written was set, the half-written file is deleted,
                // so loadAccessToken finds no file instead of a damaged one.
                if (!written) {
                    tokenFile.delete();
                }
            }
        } catch (FileNotFoundException f) {
            f.printStackTrace();
        } catch (IOException i) {
            i.printStackTrace();
        }
    }
}
