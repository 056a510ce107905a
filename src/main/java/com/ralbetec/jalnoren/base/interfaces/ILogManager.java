/*
 * Log manager contract: switches output and interception on or off, adds and removes
 * LogInterceptor instances, and accepts plain, JSON and XML records, each returning a boolean.
 */
package com.ralbetec.jalnoren.base.interfaces;

import com.ralbetec.jalnoren.base.impl.LogInterceptor;

import java.util.List;

/**
 * 日志管理
 */
public interface ILogManager {
    void showLog(boolean isShowLog);

    void openInterceptor(boolean open);

    void addInterceptor(LogInterceptor logInterceptor);

    void removeInterceptor(LogInterceptor logInterceptor);

    boolean log(boolean isStrict, int type, String tag, List<String> tagList, Object... contents);

    boolean json(int type, String tag, List<String> tagList, Object json);

    boolean xml(int type, String tag, List<String> tagList, String xml);
}
