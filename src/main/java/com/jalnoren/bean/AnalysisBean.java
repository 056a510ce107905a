/*
 * clone returns a shallow copy of all five string fields. Strings are immutable, so changing a
 * field on the copy leaves the original untouched.
 */
package com.jalnoren.bean;

/**
 * 一条待上报的统计数据
 */
public class AnalysisBean implements Cloneable {
    public String status;
    public String apiTag;
    public String str1;
    public String str2;
    public String str3;

    @Override
    public AnalysisBean clone() {
        try {
            return (AnalysisBean) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
