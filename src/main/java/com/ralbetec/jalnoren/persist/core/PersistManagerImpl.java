/*
 * Implements IPersistManager by handing out SharePreference instances from SharePreferenceFactory;
 * PersistHelper.init installs the single static instance.
 */
package com.ralbetec.jalnoren.persist.core;

import com.ralbetec.jalnoren.base.interfaces.IObjectPersist;
import com.ralbetec.jalnoren.base.interfaces.ISharePreference;
import com.ralbetec.jalnoren.base.modules.IPersistManager;
import com.ralbetec.jalnoren.persist.core.sp.SharePreferenceFactory;

import java.util.HashMap;

/**
 * 持久实现
 */
public final class PersistManagerImpl implements IPersistManager {
    /**
     * Created when this class first loads, and its constructor also starts the factory's class
     * initialization.
     */
    public static PersistManagerImpl instance = new PersistManagerImpl();

    public PersistManagerImpl() {
        // 触发 SharePreferenceFactory 类初始化
        HashMap sharePreferenceMap = SharePreferenceFactory.cache;
    }

    @Override
    public final IObjectPersist getObjectPersist(String name) {
        return null;
    }

    @Override
    public final IObjectPersist getObjectPersistFromPath(String path) {
        return null;
    }

    @Override
    public final ISharePreference getSharePreference(String name, boolean multiProcess) {
        // Uses mode 1 and a null root path as the defaults.
        return SharePreferenceFactory.getSharePreference(name, multiProcess, 1, null);
    }

    @Override
    public final ISharePreference getSharePreference(String name, boolean multiProcess, int mode, String rootPath) {
        return SharePreferenceFactory.getSharePreference(name, multiProcess, mode, rootPath);
    }
}
