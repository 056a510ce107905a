package com.jalnoren.gamecore.interfaces;

/**
 * 游戏更新提示视图
 */
public interface IGameUpdateLifecycle extends ILifecycle {
}
