package com.ralbetec.jalnoren.baseservice.template;

import com.ralbetec.jalnoren.base.ModuleManagerImpl;

/**
 * Facade over the module registered under getModuleName; getImpl falls back to
 * getDefaultModule when none is registered.
 */
public abstract class BaseManagerTemplate<T> {

    protected abstract String getModuleName();

    protected abstract T getDefaultModule();

    @SuppressWarnings("unchecked")
    protected T getImpl() {
        Object impl = ModuleManagerImpl.get().getModule(getModuleName());
        return impl != null ? (T) impl : getDefaultModule();
    }
}
