/*
 * Produces and serves a PNG of the first frame of the start video. createCacheFrame picks a video
 * with findStartVideoPath and hashes it to name the cache file in the external cache directory's
 * cacheframe folder. On a worker thread it then extracts the nearest sync frame at time zero, with
 * early exits for limited memory, a missing video, an existing file or a reached attempt limit.
 * Completion goes through notifyComplete, which the completed flag limits to one notification
 * after each reset. getCacheFrame reads back the path set by the latest run.
 */
package com.jalnoren.plugin.videoview.manager;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.listeners.CreateCacheFrameListener;
import com.jalnoren.managers.ThreadManager;
import com.jalnoren.utils.AssetsUtil;
import com.jalnoren.utils.BBFileUtil;
import com.jalnoren.utils.BitmapUtil;
import com.jalnoren.utils.SDCardUtil;
import com.jalnoren.utils.SpUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.io.File;

/**
 * Describe : 闪屏视频生成的缓存帧图片
 */
public class CacheFrameManager {

    /**
     * Lazily created singleton; volatile so the double-checked locking in getInstance publishes a
     * fully built instance.
     */
    private static volatile CacheFrameManager instance;
    /**
     * Set once the listener has been notified and reset at the start of each createCacheFrame, so
     * the delayed fallback, the normal finish and the error path do not notify twice.
     */
    private boolean completed;
    private static final String logTag = "处理缓存帧";

    public static CacheFrameManager getInstance() {
        if (instance == null) {
            synchronized (CacheFrameManager.class) {
                if (instance == null) {
                    instance = new CacheFrameManager();
                }
            }
        }
        return instance;
    }

    /* 生成次数达到 3 次后不再生成新的缓存帧 */
    private static final String CACHE_FRAME_TIME_KEY = "CREATE_CACHE_FRAME_TIME";
    /**
     * Cap on extraction attempts per app version; the counter key has the version code appended,
     * so a new version starts counting from zero.
     */
    private static final int MAX_CREATE_COUNT = 3;
    /**
     * PNG path for the current video, set on the worker thread and read by extractFrame and
     * getCacheFrame; stays null until a run gets past hashing.
     */
    private String cachePath;
    /**
     * Tells extractFrame whether to open the video through an asset file descriptor or as a plain
     * file path.
     */
    private boolean useAssets;

    private boolean isCreateLimitReached() {
        // Example: with version code 120 the key is CREATE_CACHE_FRAME_TIME120; a stored count of
        // 3 returns true, a count of 2 returns false.
        int count = SpUtil.getInstance().getInt(CACHE_FRAME_TIME_KEY + App.getAppInfo().getVersionCode(), 0);
        return count >= MAX_CREATE_COUNT;
    }

    public void createCacheFrame(final CreateCacheFrameListener listener) {
        // Cleared before any early return so that this call's listener can be notified even if an
        // earlier call already completed.
        completed = false;
        // 内存受限时不生成，直接回调完成
        if (UIUtil.needLimitMemoryUsage()) {
            if (listener != null) {
                listener.onCreateComplete();
            }
            return;
        }

        // Hashing and extraction run through ThreadManager, so this method returns before either
        // finishes.
        ThreadManager.getInstance().run(new Runnable() {
            @Override
            public void run() {
                try {
                    String startVideoPath = findStartVideoPath();
                    if (TextUtils.isEmpty(startVideoPath)) {
                        if (listener != null) {
                            listener.onCreateComplete();
                            return;
                        }
                    }
                    LogUtil.e(logTag, "获取md5开始");
                    String md5;
                    // Paths that start with res are asset paths from findStartVideoPath; anything
                    // else is a file on storage.
                    if (startVideoPath.startsWith("res")) {
                        useAssets = true;
                        md5 = BBFileUtil.getInputStreamMD5(App.get().getAssets().open(startVideoPath));
                    } else {
                        useAssets = false;
                        md5 = BBFileUtil.getFileMD5(new File(startVideoPath));
                    }
                    LogUtil.e(logTag, "获取md5结束");
                    if (listener != null && TextUtils.isEmpty(md5)) {
                        notifyComplete(listener);
                        return;
                    }
                    // Naming the file by content hash means a changed video gets a new cache file,
                    // while an unchanged one finds the existing file.
                    cachePath = App.get().getExternalCacheDir() + "/cacheframe/" + md5 + ".png";
                    // When a listener is present, an existing cache file or an exhausted attempt
                    // count ends the run without extracting.
                    if (listener != null && (BBFileUtil.checkFile(cachePath) || isCreateLimitReached())) {
                        notifyComplete(listener);
                        return;
                    }
                    extractFrame(listener, startVideoPath);
                } catch (Exception e) {
                    // Any failure, such as an asset open or hashing error, still reports
                    // completion so the caller is not left waiting.
                    e.printStackTrace();
                    notifyComplete(listener);
                }
            }
        });
    }

    /**
     * Search order: mov2.mp4, then mov.mp4 in the language folder on external storage when
     * App.writeSDCard is set; then the zh asset for language zh; then the en asset. Returns an
     * empty string when none exists.
     */
    public String findStartVideoPath() {
        String language = UIUtil.getLanguage();
        if (App.writeSDCard) {
            String sdcardPath0 = SDCardUtil.getSDPATH() + "com.ralbetec.jalnoren/mov/" + language + "/mov.mp4";
            String sdcardPath1 = SDCardUtil.getSDPATH() + "com.ralbetec.jalnoren/mov/" + language + "/mov2.mp4";
            if (SDCardUtil.checkFileExist(sdcardPath1)) {
                return sdcardPath1;
            } else if (SDCardUtil.checkFileExist(sdcardPath0)) {
                return sdcardPath0;
            }
        }
        if (TextUtils.equals("zh", language)
                && AssetsUtil.checkFileExist(App.get(), "res/mov/jalnoren_start_zh.mp4")) {
            return "res/mov/jalnoren_start_zh.mp4";
        }
        if (AssetsUtil.checkFileExist(App.get(), "res/mov/jalnoren_start_en.mp4")) {
            return "res/mov/jalnoren_start_en.mp4";
        }
        return "";
    }

    /**
     * Synchronized because both the worker thread and the delayed task call it; together with
     * completed it lets at most one notification through per reset.
     */
    private synchronized void notifyComplete(CreateCacheFrameListener listener) {
        if (listener != null && !completed) {
            completed = true;
            listener.onCreateComplete();
        }
    }

    /**
     * 在子线程调用此函数
     */
    private void extractFrame(final CreateCacheFrameListener listener,
                              String startVideoPath) throws Exception {
        // Three-second fallback: it increments the per-version attempt counter, capped at 3, then
        // notifies, so a slow or hanging extraction still lets the caller proceed. The counter
        // rises on every attempt whose task runs, whether or not the PNG was saved.
        UIUtil.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                String key = CACHE_FRAME_TIME_KEY + App.getAppInfo().getVersionCode();
                int count = SpUtil.getInstance().getInt(key, 0);
                if (count < MAX_CREATE_COUNT) {
                    count++;
                    SpUtil.getInstance().putInt(key, count);
                }
                notifyComplete(listener);
            }
        }, 3000);


        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        AssetFileDescriptor fd = null;
        try {
            if (useAssets) {
                LogUtil.e("assets = " + startVideoPath);
                // Asset videos need the descriptor's start offset and length because the asset may
                // sit inside a larger file.
                fd = App.get().getAssets().openFd(startVideoPath);
                mmr.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            } else {
                LogUtil.e("sdcard = " + startVideoPath);
                mmr.setDataSource(startVideoPath);
            }
            // Time 0 with OPTION_CLOSEST_SYNC gives the sync frame nearest the start of the video.
            Bitmap bitmap = mmr.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            // 保存到文件
            BBFileUtil.savePNG(bitmap, cachePath);
        } finally {
            // The nested finally closes the descriptor even if releasing the retriever throws.
            try {
                mmr.release();
            } finally {
                if (fd != null) {
                    fd.close();
                }
            }
        }
        // Reached only when saving did not throw; if the three-second task already notified, the
        // completed flag makes this call a no-op.
        notifyComplete(listener);
    }

    public Bitmap getCacheFrame() {
        // Empty until a run has computed a path; after that the bitmap is loaded from that path.
        if (TextUtils.isEmpty(cachePath)) {
            return null;
        }
        return BitmapUtil.getBitmapFromPath(cachePath);
    }
}
