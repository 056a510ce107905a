/*
 * Supplies log content lazily, built only when a log is actually written.
 */
package com.ralbetec.jalnoren.base.log;

/**
 * 延迟生成的日志内容：只有日志真正输出时才调用 getMessage
 */
public interface ILogMessage {
    Object getMessage();
}
