/*
 * Key-value store for graft settings, built on BaseSpUtil with a fixed file name; it reports IPC
 * support and keeps its MMKV root under the app's files directory. The current graft type is
 * cached in a static field. getGraftType reads the stored value only while that cache is empty,
 * and setGraftType updates the cache and the store together.
 */
package com.ralbetec.jalnoren.graft.core;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.sp.BaseSpUtil;

/**
 * SP 存储
 */
public class GraftSpManager extends BaseSpUtil {


    private static final GraftSpManager INSTANCE = new GraftSpManager();
    /**
     * 融合产品名
     */
    public static final String EXTRAS_GRAFT_TYPE = "GraftType";

    private static final String GRAFT_PERSIST_NAME = "bbGraft_Common";

    public static GraftSpManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected String getSpName() {
        return getGraftPersistName();
    }

    /**
     * Sp文件名
     *
     * @return sp文件名
     */
    public static String getGraftPersistName() {
        return GRAFT_PERSIST_NAME;
    }

    //当前融合对应产品的 Type

    private static String mGraftType;

    public static String getGraftType() {
        if (TextUtils.isEmpty(mGraftType)) {
            // A null or empty cache triggers a read with an empty default; if nothing is stored,
            // the cache stays empty and every call reads again.
            mGraftType = getInstance().getString(EXTRAS_GRAFT_TYPE, "");
        }
        return mGraftType;
    }

    public static void setGraftType(String graftType) {
        // The cache is set before the write, so later reads in this process see the new value;
        // storing an empty string makes the next getGraftType read the store again.
        GraftSpManager.mGraftType = graftType;
        getInstance().putString(EXTRAS_GRAFT_TYPE, graftType);
    }

    @Override
    protected boolean supportIPC() {
        return true;
    }

    @Override
    public boolean keepFileName() {
        return true;
    }

    @Override
    protected String getMMKVRootPath() {
        // Builds "<files dir>/mmkv" from BBHelper's application context, so that context must be
        // available when this is called.
        return BBHelper.getAppContext().getFilesDir().getAbsolutePath() + "/mmkv";
    }

}
