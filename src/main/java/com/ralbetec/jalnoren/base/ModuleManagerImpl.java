package com.ralbetec.jalnoren.base;

import com.ralbetec.android.base.IModule;
import com.ralbetec.android.base.ModuleExistException;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The one module registry. Modules of every kind (IModule, BBModule, BaseModule and the app
 * modules) are held by name, so a lookup by name finds whatever was registered under it.
 */
public class ModuleManagerImpl {
    private static final ModuleManagerImpl INSTANCE = new ModuleManagerImpl();

    private final Map<String, IModule> modules = new LinkedHashMap<>();

    public static ModuleManagerImpl get() {
        return INSTANCE;
    }

    public synchronized void addModule(String key, IModule module) throws ModuleExistException {
        if (key == null || module == null) {
            return;
        }
        if (modules.containsKey(key)) {
            throw new ModuleExistException(key);
        }
        modules.put(key, module);
    }

    public synchronized void replaceModule(String key, IModule module) {
        if (key == null || module == null) {
            return;
        }
        modules.put(key, module);
    }

    public synchronized IModule getBaseModule(String key) {
        if (key == null) {
            return null;
        }
        return modules.get(key);
    }

    /**
     * The implementation of the module registered under key, or null.
     */
    public Object getModule(String key) {
        IModule module = getBaseModule(key);
        return module == null ? null : module.getIModuleImpl();
    }

    /**
     * The implementation registered under key when it is a clazz, else null.
     */
    public <T> T getModule(String key, Class<T> clazz) {
        Object impl = getModule(key);
        if (clazz != null && clazz.isInstance(impl)) {
            return clazz.cast(impl);
        }
        return null;
    }

    public synchronized boolean isModuleExist(String key) {
        return key != null && modules.containsKey(key);
    }

    public synchronized String[] listModules() {
        return modules.keySet().toArray(new String[0]);
    }

    public void releaseModule(String key) {
        IModule module;
        synchronized (this) {
            module = key == null ? null : modules.remove(key);
        }
        if (module != null) {
            module.release();
        }
    }

    public void releaseAllModule() {
        Set<IModule> released = Collections.newSetFromMap(new IdentityHashMap<>());
        synchronized (this) {
            released.addAll(modules.values());
            modules.clear();
        }
        // A module registered under two names is released once.
        for (IModule module : released) {
            module.release();
        }
    }
}
