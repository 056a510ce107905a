/*
 * A static facade over the ModuleManagerImpl singleton, which every method here reaches through
 * get(). It registers, replaces, looks up, lists and releases modules by string key. isDebug
 * mirrors BBHelper, and getVersion returns a fixed version string.
 */
package com.ralbetec.jalnoren.base;

import com.ralbetec.android.base.IModule;
import com.ralbetec.android.base.ModuleExistException;

public class ModuleManager {

    public static boolean isDebug(){
        return BBHelper.isDebug();
    }

    /**
     * Unlike replaceModule, this declares ModuleExistException, so callers must handle a key that
     * is already registered.
     */
    public static void addModule(String key,BBModule module) throws ModuleExistException {
        ModuleManagerImpl.get().addModule(key,module);
    }

    public static void replaceModule(String key,BBModule module){
        ModuleManagerImpl.get().replaceModule(key, module);
    }

    public static IModule getBaseModule(String key) {
        return ModuleManagerImpl.get().getBaseModule(key);
    }

    public static Object getModule(String key) {
        return ModuleManagerImpl.get().getModule(key);
    }

    public static <T> T getModule(String key,Class<T> clazz) {
        return ModuleManagerImpl.get().getModule(key, clazz);
    }

    public static boolean contain(String name){
        return ModuleManagerImpl.get().isModuleExist(name);
    }

    public static String[] listModules() {
        return ModuleManagerImpl.get().listModules();
    }

    public static void releaseModule(String key) {
        ModuleManagerImpl.get().releaseModule(key);
    }

    public static void releaseAllModule() {
        ModuleManagerImpl.get().releaseAllModule();
    }

    public static String getVersion() {
        return "3.0.6";
    }

}
