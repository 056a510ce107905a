/*
 * Hands out storage: object stores by name or path, and preference files by name with a
 * multi-process flag, optionally a mode and a root path.
 */
package com.ralbetec.jalnoren.base.modules;

import com.ralbetec.jalnoren.base.interfaces.IObjectPersist;
import com.ralbetec.jalnoren.base.interfaces.ISharePreference;

/**
 * 持久化服务
 */
public interface IPersistManager {
    IObjectPersist getObjectPersist(String name);

    IObjectPersist getObjectPersistFromPath(String path);

    ISharePreference getSharePreference(String name, boolean multiProcess);

    ISharePreference getSharePreference(String name, boolean multiProcess, int mode, String rootPath);
}
