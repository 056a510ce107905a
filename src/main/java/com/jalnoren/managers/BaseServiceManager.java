package com.jalnoren.managers;

import com.jalnoren.app.App;

import java.io.File;

/**
 * Housekeeping of the app's storage.
 */
public class BaseServiceManager {

    /** Cached files older than this are rubbish. */
    private static final long RUBBISH_AGE = 7L * 24 * 60 * 60 * 1000;

    private static final BaseServiceManager INSTANCE = new BaseServiceManager();

    public static BaseServiceManager get() {
        return INSTANCE;
    }

    /** Deletes the files in the app's cache folders that were not touched for a week. */
    public void removeRubbish() {
        final long now = System.currentTimeMillis();
        new Thread(() -> {
            clean(App.get().getCacheDir(), now);
            clean(App.get().getExternalCacheDir(), now);
        }, "removeRubbish").start();
    }

    private void clean(File dir, long now) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                clean(file, now);
            } else if (now - file.lastModified() > RUBBISH_AGE) {
                file.delete();
            }
        }
    }
}
