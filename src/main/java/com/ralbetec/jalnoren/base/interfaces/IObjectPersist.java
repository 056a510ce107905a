package com.ralbetec.jalnoren.base.interfaces;

/**
 * 对象持久化
 */
public interface IObjectPersist {
}
