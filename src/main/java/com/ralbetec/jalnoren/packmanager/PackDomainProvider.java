/*
 * Holds the active domain provider in a static field shared by all instances. The default
 * implementation is created by reflection from its class name. If that class cannot be loaded or
 * constructed, the error is swallowed and getProvider returns null until setProvider supplies one.
 */
package com.ralbetec.jalnoren.packmanager;

import com.ralbetec.jalnoren.packmanager.template.IPackDomainProvider;

/**
 * 可通过setProvider设置自定义的域名提供者，若不设置，则默认采用DefaultDomainProvider提供的域名
 */
public class PackDomainProvider {

    private static PackDomainProvider INSTANCE = new PackDomainProvider();

    public static PackDomainProvider getInstance() {
        return INSTANCE;
    }

    private static IPackDomainProvider impl;

    public PackDomainProvider(){
        //默认配置
        try {
            String packProvider = "com.ralbetec.jalnoren.packmanager.domain.DefaultDomainProvider";
            // Each construction runs this again and overwrites the shared static impl with a new
            // default.
            impl = (IPackDomainProvider) reflectNewInstance(packProvider, null, null);
        } catch (Throwable e) {
        }
    }

    public void setProvider(IPackDomainProvider provider) {
        // A null provider is ignored, so the current one is kept.
        if (provider == null) return;
        impl = provider;
    }

    public IPackDomainProvider getProvider() {
        return impl;
    }

    private static Object reflectNewInstance(String className, Object[] args, Class[] constructorTypes) throws Exception {
        // Null argument and type arrays select the public no-argument constructor.
        return Class.forName(className).getConstructor(constructorTypes).newInstance(args);
    }
}
