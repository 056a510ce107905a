/*
 * Loads SVGA animations one at a time through a single shared parser and caches the decoded
 * entities by key. Requests go through loadOrQueue: a cache hit is delivered right away, and a
 * miss either joins the pending load for that key or starts a new one. loadNext starts at most one
 * decode at a time, guarded by the loading flag. onLoadSuccess and onLoadError clear that flag,
 * notify every waiting listener and then start the next pending key. Weak references let unused
 * entities be collected, and keptEntities pins the ones requested with keep.
 */
package com.ralbetec.jalnoren.main.bbsvga;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.jalnoren.managers.BBImageLoader;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.core.image.listener.BitmapLoaderListener;
import com.ralbetec.jalnoren.utils.HandlerUtil;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @释义：SvgaHelper
 */
public class BBSVGAHelper {
    /**
     * The library's shared parser, so decodes made here and elsewhere through shareParser use the
     * same instance.
     */
    private final SVGAParser parser;
    /**
     * Entries whose entity has been garbage collected are not purged eagerly; getCacheData drops
     * them the next time their key is looked up.
     */
    private final ConcurrentHashMap<String, WeakReference<SVGAVideoEntity>> entityCache;
    /**
     * Holds one LoadInfo per key, so several requests for the same key share a single decode and
     * all of their listeners are notified together.
     */
    private final ConcurrentHashMap<String, LoadInfo> pendingLoads;
    /**
     * Strong references for entities loaded with keep set, so their weak cache entries stay alive.
     */
    private final ConcurrentHashMap<String, SVGAVideoEntity> keptEntities = new ConcurrentHashMap<>();
    /**
     * True from the moment startLoad hands a key to the parser until its success or error handler
     * runs, which keeps decodes strictly one at a time.
     */
    private final AtomicBoolean loading;
    private final static BBSVGAHelper instance = new BBSVGAHelper();

    public static BBSVGAHelper getInstance() {
        return instance;
    }

    /**
     * An empty URL fails at once and synchronously. Names ending in .svga go through the SVGA
     * queue with keep and the local-file flag both set. Everything else is loaded as a bitmap, and
     * either result arrives through the matching onSuccess overload.
     */
    public static void loadImage(String imageURL, LoaderListener loaderListener) {
        if (TextUtils.isEmpty(imageURL)) {
            if (loaderListener != null) {
                loaderListener.onError();
            }
            return;
        }
        // The suffix check is case-sensitive, so "a.SVGA" goes to the bitmap loader.
        if (imageURL.endsWith(".svga")) {
            BBSVGAHelper.getInstance().loadOrQueue(imageURL, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    if (loaderListener != null) {
                        loaderListener.onSuccess(svgaVideoEntity);
                    }
                }

                @Override
                public void onError() {
                    if (loaderListener != null) {
                        loaderListener.onError();
                    }
                }
            }, true, true);
        } else {
            BBImageLoader.loadBitmap(imageURL, new BitmapLoaderListener() {
                @Override
                public void onError() {
                    if (loaderListener != null) {
                        loaderListener.onError();
                    }
                }

                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (loaderListener != null) {
                        loaderListener.onSuccess(bitmap);
                    }
                }
            });
        }
    }

    /**
     * Calls init with the application context so the parser has a context before any decode.
     */
    public BBSVGAHelper() {
        parser = SVGAParser.Companion.shareParser();
        parser.init(BBHelper.getAppContext());
        entityCache = new ConcurrentHashMap<>();
        pendingLoads = new ConcurrentHashMap<>();
        loading = new AtomicBoolean(false);
    }

    /**
     * Returns null for an empty key, for an unknown key, and for a key whose weak reference has
     * been cleared. In the last case the stale entry is also removed from the map.
     */
    public SVGAVideoEntity getCacheData(String key) {
        if (TextUtils.isEmpty(key)) return null;
        WeakReference<SVGAVideoEntity> svgaVideoEntityWeakReference = entityCache.get(key);
        SVGAVideoEntity videoData = svgaVideoEntityWeakReference != null ? svgaVideoEntityWeakReference.get() : null;
        if (videoData == null) {
            entityCache.remove(key);
        } else {

            LogUtil.printBorder().e("Test331", "SVGA 使用缓存数据：" + key);
        }
        return videoData;
    }
    /**
     * Single-key entry point that always decodes the key as an asset name, because isLocalFile is
     * false.
     */
    public synchronized void parseAndKeep(String key, SVGAParser.ParseCompletion complete, boolean keep) {
        loadOrQueue(key, complete, keep, false);
    }
    /**
     * Only detaches the listener from a load still waiting or in progress. The decode itself goes
     * on, and its result is still cached for later callers.
     */
    public void remove(String key, SVGAParser.ParseCompletion complete){
        if (TextUtils.isEmpty(key)) return;
        if (complete == null) return;
        logDebug("尝试删除监听："+key);
        LoadInfo loadInfo = pendingLoads.get(key);
        if (loadInfo != null) {
            logDebug("删除监听成功");
            loadInfo.removeListener(complete);
        }
        logDebug("删除监听结束");
    }

    /**
     * Loads keys strictly one after another. Each key's callback, whether success or error, moves
     * on to index + 1, so a failure never stops the chain. For example, with keys [a, b] and index
     * 0: a loads, then b loads, then index 2 is past the end and onEnd runs.
     */
    public void parseAndKeep(final List<String> keys, final int index, final Runnable onEnd, final boolean isLocalFile) {
        if (keys == null || keys.isEmpty() || index >= keys.size()) {
            logDebug("parseAndKeepList,onComplete,onEnd " + (keys == null ? 0 : keys.size()));
            // onEnd runs on this branch with no null check, so callers must pass a non-null
            // Runnable.
            onEnd.run();
            return;
        }
        final String key = keys.get(index);
        SVGAParser.ParseCompletion completion = new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                logDebug("parseAndKeepList,onComplete:" + key);
                parseAndKeep(keys, index + 1, onEnd, isLocalFile);
            }

            @Override
            public void onError() {
                logDebug("parseAndKeepList,onError:" + key);
                parseAndKeep(keys, index + 1, onEnd, isLocalFile);
            }
        };
        loadOrQueue(key, completion, true, isLocalFile);
    }

    /**
     * Synchronized together with loadNext and parseAndKeep, so checking the cache, joining or
     * creating a pending entry, and picking the next load are not interleaved between callers of
     * these methods.
     */
    private synchronized void loadOrQueue(String key, SVGAParser.ParseCompletion complete, boolean keep, boolean isLocalFile) {
        logDebug("尝试加载："+key);
        if (TextUtils.isEmpty(key)) {
            if (complete != null) complete.onError();
            return;
        }
        SVGAVideoEntity videoData = getCacheData(key);
        if (videoData == null) {
            if (pendingLoads.containsKey(key)) {
                // 如果已经在加载队列中，更新回调
                LoadInfo loadInfo = pendingLoads.get(key);
                if (loadInfo != null) {
                    // A repeated request for a pending key overwrites its keep and local-file
                    // flags, so the most recent caller's flags decide how the key is decoded and
                    // cached.
                    loadInfo.reset(keep, isLocalFile);
                    if (complete != null) {
                        loadInfo.addListener(complete);
                    }
                }
            } else {
                // 创建新的加载任务
                LoadInfo loadInfo = new LoadInfo(key, keep, isLocalFile, complete);
                pendingLoads.put(key, loadInfo);
            }
            // Called for both a new and an existing pending entry. loadNext returns at once if a
            // decode is already running.
            loadNext();
        } else {
            logDebug("SVGA 使用缓存数据：" + key);
            if (complete != null) {
                // Even on a cache hit the callback is posted rather than called inline, so callers
                // always receive the result asynchronously.
                HandlerUtil.postEnqueue(() -> {
                    complete.onComplete(videoData);
                });
            }
        }
    }

    /**
     * Starts at most one load. Whatever is still pending is picked up again when the running load
     * calls back through onLoadSuccess or onLoadError.
     */
    private synchronized void loadNext() {
        if (loading.get()) {
            logDebug("正在加载中");
            return;
        }
        // ConcurrentHashMap iterates in hash order, so the next key started is not necessarily the
        // oldest request.
        Iterator<LoadInfo> it = pendingLoads.values().iterator();
        if (!it.hasNext()) {
            logDebug("全部加载完毕");
            return;
        }
        LoadInfo loadInfo = it.next();
        if (loadInfo == null) return;
        startLoad(loadInfo);
    }

    /**
     * Called only from loadNext while loading is false.
     */
    private void startLoad(LoadInfo loadInfo) {
        String key = loadInfo.key;
        final LoadInfo info = loadInfo;
        // 检查缓存
        SVGAVideoEntity videoData = getCacheData(key);
        if (videoData != null) {
            logDebug("SVGA 使用缓存数据：" + key);
            onLoadSuccess(info, videoData);
            return;
        }
        // Set before the decode starts so that a re-entrant loadNext returns instead of starting a
        // second decode alongside this one.
        loading.set(true);
        logDebug("开始加载："+key);
        // 使用 SVGAParser 加载
        SVGAParser.ParseCompletion completion = new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                onLoadSuccess(info, svgaVideoEntity);
            }
            @Override
            public void onError() {
                onLoadError(info);
            }
        };
        if (info.isLocalFile) {
            File file = new File(key);
            try {
                // Keys marked as local are treated as file system paths. If the file cannot be
                // opened, the catch below turns that into a normal load error.
                FileInputStream fileInputStream = new FileInputStream(file);
                parser.decodeFromInputStream(fileInputStream, key, completion, true, null, null);
            } catch (Throwable e) {
                logDebug(e.toString());
                onLoadError(info);
            }
        } else {
            // Keys not marked as local are decoded as asset names.
            parser.decodeFromAssets(key, completion, null);
        }
    }

    /**
     * Also runs directly from startLoad on a cache hit, in which case loading is already false.
     */
    private void onLoadSuccess(final LoadInfo info, final SVGAVideoEntity videoData) {
        String key = info.key;
        logDebug("加载成功："+key);
        // 存入弱引用缓存
        entityCache.put(key, new WeakReference<>(videoData));
        if (info.keepInCache) {
            // Only the keep flag held at completion time counts, because reset may have changed it
            // while the key was pending.
            keptEntities.put(key, videoData);
        }
        // Removed before notifying so that any later request for this key finds the entity in the
        // cache instead of joining a finished load.
        pendingLoads.remove(key);
        // 通知所有等待的监听器
        final List<SVGAParser.ParseCompletion> completions = info.completions;
        if (!completions.isEmpty()) {
            // All listeners are notified in one posted task. Each call is wrapped in its own try
            // block, so one listener throwing does not stop the others from being notified.
            HandlerUtil.post(() -> {
                for (SVGAParser.ParseCompletion completion : completions) {
                    try {
                        completion.onComplete(videoData);
                    } catch (Exception e) {
                        logDebug(e.toString());
                    }
                }
            });
        }
        // 继续加载下一个
        loading.set(false);
        // This can recurse: when the next pending key is already cached, startLoad calls
        // onLoadSuccess for it, which calls loadNext again.
        loadNext();
    }

    /**
     * Mirrors onLoadSuccess but caches nothing, so a later request for the same key starts a fresh
     * decode.
     */
    private void onLoadError(final LoadInfo info) {
        String key = info.key;
        logDebug("加载失败："+key);
        pendingLoads.remove(key);

        // 通知所有等待的监听器
        final List<SVGAParser.ParseCompletion> completions = info.completions;
        if (!completions.isEmpty()) {
            HandlerUtil.post(() -> {
                for (SVGAParser.ParseCompletion completion : completions) {
                    try {
                        completion.onError();
                    } catch (Exception e) {
                        logDebug(e.toString());
                    }
                }
            });
        }

        // 继续加载下一个
        loading.set(false);
        loadNext();
    }

    /**
     * Carries both result types of loadImage: an SVGA entity for .svga names, or a Bitmap for
     * everything else.
     */
    public interface LoaderListener {
        void onSuccess(SVGAVideoEntity videoItem);
        void onSuccess(Bitmap bitmap);
        void onError();
    }

    /**
     * The pending state of one key: how to decode it, whether to pin the result, and who is
     * waiting for it.
     */
    public static class LoadInfo {
        String key;
        boolean keepInCache;
        boolean isLocalFile;
        /**
         * Copy-on-write, so the posted notification loop iterates a snapshot, and listeners added
         * or removed during it cause no ConcurrentModificationException.
         */
        final List<SVGAParser.ParseCompletion> completions = new CopyOnWriteArrayList<>();

        public LoadInfo(String key, boolean keepInCache, boolean isLocalFile, SVGAParser.ParseCompletion completion) {
            this.key = key;
            this.keepInCache = keepInCache;
            this.isLocalFile = isLocalFile;
            completions.add(completion);
        }

        /**
         * Duplicates are detected with equals, so passing the same completion instance twice
         * registers it only once.
         */
        public void addListener(SVGAParser.ParseCompletion completion) {
            if (!completions.contains(completion)) {
                completions.add(completion);
            }
        }
        public void removeListener(SVGAParser.ParseCompletion completion) {
            completions.remove(completion);
        }

        public void reset(boolean keepInCache, boolean isLocalFile) {
            this.keepInCache = keepInCache;
            this.isLocalFile = isLocalFile;
        }
    }

    private void logDebug(String msg) {
        LogUtil.i("BBSVGAHelper", msg);
    }
}
