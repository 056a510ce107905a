package com.ralbetec.jalnoren.base.interfaces;

/**
 * 键值持久化文件
 */
public interface ISharePreference {
}
