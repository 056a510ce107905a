package com.jalnoren.plugin.ump.bean;

/**
 * Remote config "matrix_Overseas_Ump_Verify": the age gate's rules.
 */
public class UmpVerifyConfigBean {
    /** minimum age that passes */
    public int age;
    /** 0 = unlimited, -1 or less = never, N = while shown fewer than N times */
    public int showLimit;
    public boolean showClose;
    public boolean showNormalClose;
    /** 1 = year picker, otherwise the keypad */
    public int type;
}
