/*
 * App-wide preferences in the file bb_common_sp, reached through the single instance that get()
 * returns.
 */
package com.ralbetec.jalnoren.base.sp;

/**
 * 公共键值存储
 */
public class CommonSpUtil extends BaseSpUtil {
    private static final CommonSpUtil INSTANCE = new CommonSpUtil();

    public static CommonSpUtil get() {
        return INSTANCE;
    }

    @Override
    protected String getSpName() {
        return "bb_common_sp";
    }
}
