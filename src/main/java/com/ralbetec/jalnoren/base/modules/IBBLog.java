/*
 * Output side of logging: writes a plain, JSON or XML record at a given type, with a tag and extra
 * tags.
 */
package com.ralbetec.jalnoren.base.modules;

import java.util.List;

/**
 * 日志输出实现
 */
public interface IBBLog {
    void log(boolean isStrict, int type, String tag, List<String> tagList, Object... contents);

    void json(int type, String tag, List<String> tagList, Object json);

    void xml(int type, String tag, List<String> tagList, String xml);
}
