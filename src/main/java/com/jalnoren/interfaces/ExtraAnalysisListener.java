/*
 * A single-method interface, so a lambda can implement it.
 */
package com.jalnoren.interfaces;

import java.util.Map;

/**
 * 崩溃附带信息变化时回调，参数为当前全部附带信息
 */
public interface ExtraAnalysisListener {
    void onRefresh(Map<String, String> extraInfo);
}
