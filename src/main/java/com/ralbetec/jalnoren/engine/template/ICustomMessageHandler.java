/*
 * Handles one custom message: takes its data string and returns a string reply.
 */
package com.ralbetec.jalnoren.engine.template;

/**
 * 单个自定义消息的处理
 */
public interface ICustomMessageHandler {

    String dispatchMessage(String data);
}
