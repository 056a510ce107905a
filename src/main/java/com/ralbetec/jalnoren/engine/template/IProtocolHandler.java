/*
 * Takes a protocol path from the game layer and returns a string result.
 */
package com.ralbetec.jalnoren.engine.template;

/**
 * 游戏层路由消息（openProtocol）的处理
 */
public interface IProtocolHandler {

    String dispatchProtocol(String protocolPath);
}
