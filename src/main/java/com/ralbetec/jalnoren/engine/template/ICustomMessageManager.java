/*
 * Keeps message handlers keyed by action and routes dispatchMessage(action, data) to the handler
 * added for that action, returning its string.
 */
package com.ralbetec.jalnoren.engine.template;

/**
 * 游戏层自定义消息的管理
 */
public interface ICustomMessageManager {

    void addMessageHandler(String action, ICustomMessageHandler messageHandler);

    void removeMessageHandler(String action);

    String dispatchMessage(String action, String data);
}
