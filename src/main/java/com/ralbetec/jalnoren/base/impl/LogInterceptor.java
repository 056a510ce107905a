/*
 * Hook that may take over a log, JSON or XML record before normal output; each method returns true
 * when it consumed the record.
 */
package com.ralbetec.jalnoren.base.impl;

import java.util.List;

/**
 * 日志拦截器：返回 true 表示消费了这条日志
 */
public interface LogInterceptor {
    boolean isEnable();

    /**
     * @return 只拦截带这些标签的日志，为空时拦截所有日志
     */
    String[] getTags();

    boolean log(boolean isStrict, int type, String tag, List<String> tagList, Object... contents);

    boolean json(int type, String tag, List<String> tagList, Object json);

    boolean xml(int type, String tag, List<String> tagList, String xml);
}
