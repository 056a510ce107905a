package com.ralbetec.jalnoren.baseservice;

import android.os.Bundle;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.sp.CommonSpUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App facts the modules share: channel, version, the app's config and its start record.
 */
public class BBAppHelper {
    private static final String KEY_FIRST_START_TIME = "app_first_start_time";
    private static final String KEY_VERSION_START_COUNT = "app_start_count_";

    private static AppStartInfo appStartInfo;

    /**
     * The channel from the manifest meta-data UMENG_CHANNEL (text or number), or "".
     */
    public static String getChannel() {
        Bundle metaData = BBHelper.getAppMetaData();
        Object channel = metaData == null ? null : metaData.get("UMENG_CHANNEL");
        return channel == null ? "" : String.valueOf(channel);
    }

    public static int getVersionCode() {
        return BBHelper.getVersionCode();
    }

    /**
     * The app's config as a JSON object: package, version, channel and debug flag.
     */
    public static String getAppConfigString() {
        JSONObject config = new JSONObject();
        try {
            config.put("packageName", BBHelper.getPackageName());
            config.put("versionName", BBHelper.getVersionName());
            config.put("versionCode", BBHelper.getVersionCode());
            config.put("channel", getChannel());
            config.put("debug", BBHelper.isDebug());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return config.toString();
    }

    /**
     * This start of the app, counted once per process on first use: the first start time, and how
     * often this version has been started.
     */
    public static synchronized AppStartInfo getAppStartInfo() {
        if (appStartInfo == null) {
            CommonSpUtil sp = CommonSpUtil.get();
            long now = System.currentTimeMillis();
            boolean firstInstall = !sp.contains(KEY_FIRST_START_TIME);
            if (firstInstall) {
                sp.putLong(KEY_FIRST_START_TIME, now);
            }
            String countKey = KEY_VERSION_START_COUNT + BBHelper.getVersionCode();
            long count = sp.getLong(countKey, 0) + 1;
            sp.putLong(countKey, count);
            appStartInfo = new AppStartInfo(sp.getLong(KEY_FIRST_START_TIME, now), count, firstInstall);
        }
        return appStartInfo;
    }

    public static class AppStartInfo {
        private final long firstStartTime;
        private final long curVersionAppStartCount;
        private final boolean firstInstall;

        AppStartInfo(long firstStartTime, long curVersionAppStartCount, boolean firstInstall) {
            this.firstStartTime = firstStartTime;
            this.curVersionAppStartCount = curVersionAppStartCount;
            this.firstInstall = firstInstall;
        }

        public long getFirstStartTime() {
            return firstStartTime;
        }

        public long getCurVersionAppStartCount() {
            return curVersionAppStartCount;
        }

        /**
         * Whether this is the first start since the app was installed.
         */
        public boolean isFirstInstall() {
            return firstInstall;
        }
    }
}
