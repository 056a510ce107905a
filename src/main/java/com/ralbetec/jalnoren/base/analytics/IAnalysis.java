package com.ralbetec.jalnoren.base.analytics;

/**
 * 统计总模块（"SDK_AnalysisManager"）对外提供的实现类型
 */
public interface IAnalysis {
}
