/*
 * Adapts the persistence layer to the platform's IPersistAvatars module, which PersistConfig
 * registers under the name "persist_avatars". The working entry point is obtainPersist, which
 * opens a multi-process shared preference through SharePreferenceFactory and returns its
 * IPersistAvatars view. The one shared instance from getInstance is what gets registered.
 */
package com.ralbetec.jalnoren.persist.core;

import android.os.Parcelable;
import android.text.TextUtils;

import com.ralbetec.android.base.BaseModule;
import com.ralbetec.android.base.module.IPersistAvatars;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.interfaces.ISharePreference;
import com.ralbetec.jalnoren.base.proxy.PersistManager;
import com.ralbetec.jalnoren.persist.core.sp.AvatarSharePreference;
import com.ralbetec.jalnoren.persist.core.sp.SharePreferenceFactory;
import com.ralbetec.jalnoren.persist.core.sp.SharePreferenceImpl;

import java.util.Set;

public class PersistModuleForPlatform extends BaseModule<IPersistAvatars> implements IPersistAvatars {

    /**
     * Built when this class first loads, so it captures BBHelper.getAppContext() as it is at that
     * moment.
     */
    private static PersistModuleForPlatform INSTANCE = new PersistModuleForPlatform();

    public static PersistModuleForPlatform getInstance() {
        return INSTANCE;
    }

    public PersistModuleForPlatform() {
        super(BBHelper.getAppContext());
    }

    /**
     * Set by PersistConfig.replacePlatformPersist(String) before registration; the no-argument
     * variant leaves it null.
     */
    private static String mPlatformPersistTag = null;

    public static String getPlatformPersistTag() {
        return mPlatformPersistTag;
    }

    public static void setPlatformPersistTag(String platformPersistTag) {
        PersistModuleForPlatform.mPlatformPersistTag = platformPersistTag;
    }

    @Override
    public String[] allKeys() {
        return new String[0];
    }

    @Override
    public void clear() {

    }

    @Override
    public void delete(String key) {

    }

    @Override
    public String desc() {
        return null;
    }

    @Override
    public double get(String key, double defaultValue) {
        return 0;
    }

    @Override
    public float get(String key, float defaultValue) {
        return 0;
    }

    @Override
    public int get(String key, int defaultValue) {
        return 0;
    }

    @Override
    public long get(String key, long defaultValue) {
        return 0;
    }

    @Override
    public Parcelable get(String key, Parcelable defaultValue) {
        return null;
    }

    @Override
    public String get(String key, String defaultValue) {
        return null;
    }

    @Override
    public Set<String> get(String key, Set<String> defaultValue) {
        return null;
    }

    @Override
    public boolean get(String key, boolean defaultValue) {
        return false;
    }

    @Override
    public byte[] get(String key, byte[] defaultValue) {
        return new byte[0];
    }

    @Override
    public IPersistAvatars getIModuleImpl() {
        // The module is its own implementation.
        return this;
    }

    @Override
    public String getModuleName() {
        // Matches the name PersistConfig passes to replaceModule.
        return "persist_avatars";
    }

    @Override
    public int getModuleVersion() {
        return 0;
    }

    @Override
    public boolean has(String key) {
        return false;
    }

    @Override
    public String[] listDependencies() {
        return new String[0];
    }

    @Override
    public IPersistAvatars obtainPersist(String persistTag) {
        // A null or empty tag falls back to "cache_data", so obtainPersist(null) and
        // obtainPersist("") open the same store.
        if (TextUtils.isEmpty(persistTag)) {
            persistTag = "cache_data";
        }
        // PersistManager maps the tag to a file name, and the store is opened for multi-process
        // use in mode 1 under DEFAULT_ROOT_PATH.
        String filePath = PersistManager.getFileName(persistTag);
        ISharePreference sharePreference = SharePreferenceFactory.getSharePreference(filePath, true, 1, PersistHelper.DEFAULT_ROOT_PATH);
        AvatarSharePreference preference = null;
        // The factory result is used only when it is an AvatarSharePreference; otherwise a
        // SharePreferenceImpl is built for the same file and root path.
        if (sharePreference instanceof AvatarSharePreference) preference = (AvatarSharePreference) sharePreference;
        if (preference == null) {
            synchronized (PersistModuleForPlatform.class) {
                if (preference == null) {
                    preference = new SharePreferenceImpl(filePath, PersistHelper.DEFAULT_ROOT_PATH);
                }
            }
        }
        // Callers get the preference's IPersistAvatars view rather than this module.
        return preference.getPersistAvatars();
    }

    @Override
    public void release() {

    }

    @Override
    public boolean set(String key, double value) {
        return false;
    }

    @Override
    public boolean set(String key, float value) {
        return false;
    }

    @Override
    public boolean set(String key, int value) {
        return false;
    }

    @Override
    public boolean set(String key, long value) {
        return false;
    }

    @Override
    public boolean set(String key, Parcelable value) {
        return false;
    }

    @Override
    public boolean set(String key, String value) {
        return false;
    }

    @Override
    public boolean set(String key, Set<String> value) {
        return false;
    }

    @Override
    public boolean set(String key, boolean value) {
        return false;
    }

    @Override
    public boolean set(String key, byte[] value) {
        return false;
    }
}
