/*
 * Checked exception passed to onPlayFailed. It carries a message and, optionally, the exception
 * that caused it.
 */
package com.ralbetec.jalnoren.videoplayer.core.exception;

/**
 * 播放失败的原因
 */
public class VideoException extends Exception {

    public VideoException(String message) {
        super(message);
    }

    public VideoException(String message, Throwable cause) {
        super(message, cause);
    }
}
