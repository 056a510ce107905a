/*
 * Receives game status strings and a separate notice that the engine has started.
 */
package com.ralbetec.jalnoren.engine.template;

/**
 * 游戏状态消息（gameStatus）的处理
 */
public interface IGameStatusHandler {

    void gameStatus(String gameStatus);

    void engineStart();
}
