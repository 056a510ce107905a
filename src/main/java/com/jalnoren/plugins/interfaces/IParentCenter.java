package com.jalnoren.plugins.interfaces;

/**
 * The parent center plugin ("ParentCenter").
 */
public interface IParentCenter {
    void showParentCenter(String tab);

    boolean isInPC();
}
