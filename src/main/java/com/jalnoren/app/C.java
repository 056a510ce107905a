package com.jalnoren.app;

import android.os.Environment;

import java.io.File;

/**
 * App-wide constants.
 */
public class C {

    /** Storage roots. SELF_PATH has no trailing separator; the shared roots end with one. */
    public static class Path {
        /** The app's private files folder. */
        public static final String SELF_PATH = App.get().getFilesDir().getAbsolutePath();
        /** The app's own folder on external storage (falls back to the private folder). */
        public static final String SDCARD_SELF_PATH = externalSelf() + File.separator;
        /** The app's folder in shared storage. */
        public static final String PUBLIC_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + App.get().getPackageName() + File.separator;

        private static String externalSelf() {
            File dir = App.get().getExternalFilesDir(null);
            return dir != null ? dir.getAbsolutePath() : SELF_PATH;
        }
    }
}
