/*
 * Loads SVGA animations from the app's assets through the SVGA library's shared parser and keeps
 * the decoded entities so that later requests skip decoding. A request checks the strong cache
 * first, then the soft-reference cache. On a miss, parseAndKeep records the caller in
 * pendingCallbacks and starts one decode for that key; further requests for the key while the
 * decode runs only join the waiting list. When the decode ends, the result goes into one of the
 * two caches, every waiting callback is told, and the key's pending entry is dropped.
 */
package com.ralbetec.jalnoren.main;

import android.text.TextUtils;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.utils.HandlerUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BBSVGAHelper {
    /**
     * Created eagerly when the class loads, and the constructor hands BBHelper.getAppContext() to
     * the parser, so that context must be available by the first use of this class.
     */
    private static BBSVGAHelper instance = new BBSVGAHelper();

    public static BBSVGAHelper getInstance() {
        return instance;
    }

    /**
     * SVG解析类
     */
    private final SVGAParser parser;

    /**
     * 缓存器，软引用，在内存不足的时候自动被回收
     */
    private final Map<String, SoftReference<SVGAVideoEntity>> softCache;

    /**
     * 缓存器，手动回收
     */
    private final Map<String, SVGAVideoEntity> cache;

    /**
     * 异步转换SVG文件中的回调函数集合
     */
    private final Map<String, List<SVGAParser.ParseCompletion>> pendingCallbacks;

    public BBSVGAHelper() {
        parser = SVGAParser.Companion.shareParser();
        softCache = new HashMap<>();
        cache = new HashMap<>();
        pendingCallbacks = new HashMap<>();
        parser.init(BBHelper.getAppContext());
    }

    /**
     * A null or empty key gives null at once; otherwise the strong cache wins before the soft
     * cache is tried.
     */
    public SVGAVideoEntity getCacheData(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        SVGAVideoEntity entity = cache.get(key);
        if (entity != null) {
            return entity;
        }
        if (softCache.containsKey(key)) {
            entity = softCache.get(key).get();
        }
        // Drops a soft entry whose referent the collector has cleared; for a key that was never
        // soft-cached this remove does nothing.
        if (entity == null) {
            softCache.remove(key);
        }
        return entity;
    }

    /**
     * Decodes directly, with no caching and no merging of duplicate requests.
     */
    public void parse(String key, SVGAParser.ParseCompletion completion) {
        this.parser.decodeFromAssets(key, completion);
    }

    /**
     * 解析SVG文件
     *
     * @param key     SVG动画名左右
     */
    public void parseAndKeep(final String key, final SVGAParser.ParseCompletion completion, final boolean isCache) {
        if (TextUtils.isEmpty(key)) {
            if (completion != null) {
                completion.onError();
            }
            return;
        }

        // A hit is still delivered through HandlerUtil.post rather than inline, so on this path
        // completion never runs inside this call.
        final SVGAVideoEntity cacheData = getCacheData(key);
        if (cacheData != null) {
            if (completion != null) {
                HandlerUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        completion.onComplete(cacheData);
                    }
                });
            }
            return;
        }

        // A decode for this key is already running, so the caller is only queued, skipped if the
        // same callback is already listed. Its isCache value is ignored: the first caller's choice
        // decides which cache receives the result.
        if (pendingCallbacks.containsKey(key)) {
            try {
                if (completion != null &&
                        !pendingCallbacks.get(key).contains(completion)) {
                    pendingCallbacks.get(key).add(completion);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // An empty list is registered even for a null completion, so that calls arriving during
        // the decode join it instead of starting another.
        if (completion == null) {
            pendingCallbacks.put(key, new ArrayList<SVGAParser.ParseCompletion>());
        } else {
            pendingCallbacks.put(key, new ArrayList<>(Arrays.asList(completion)));
        }

        this.parser.decodeFromAssets(key, new SVGAParser.ParseCompletion() {

            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                // True keeps a strong reference; this class has no code that removes entries from
                // cache. False lets the collector drop the entity under memory pressure.
                if (isCache) {
                    cache.put(key, svgaVideoEntity);
                } else {
                    softCache.put(key, new SoftReference<>(svgaVideoEntity));
                }
                List<SVGAParser.ParseCompletion> callbackList = pendingCallbacks.get(key);
                if (callbackList != null && callbackList.size() > 0) {
                    for (SVGAParser.ParseCompletion item : callbackList) {
                        // Each callback is guarded so that one that throws does not stop the rest
                        // from being told.
                        try {
                            item.onComplete(svgaVideoEntity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                pendingCallbacks.remove(key);
            }

            @Override
            public void onError() {
                // Nothing is cached on failure, so once the key is removed below, a later request
                // starts a fresh decode.
                List<SVGAParser.ParseCompletion> callbackList = pendingCallbacks.get(key);
                if (callbackList != null && callbackList.size() > 0) {
                    for (SVGAParser.ParseCompletion item : callbackList) {
                        try {
                            item.onError();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                pendingCallbacks.remove(key);
            }
        });
    }
}
