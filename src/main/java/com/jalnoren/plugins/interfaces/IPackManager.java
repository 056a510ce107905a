package com.jalnoren.plugins.interfaces;

/**
 * Supplies the hint string shown in a toast.
 */
public interface IPackManager {

    /**
     * 获取 Toast 提示语
     */
    String getToastHint();
}
