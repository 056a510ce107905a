/*
 * Integer codes limiting how often each sub-pack may be tried.
 */
package com.jalnoren.plugin.packmanager.data.type;

public interface TryPlayType {

    /** 每个子包只能试玩一次 */
    int ONCE = 1;

    /** 每个子包每天可以试玩 */
    int EACH_DAY = 2;

    /** 每个子包可以试玩无限次 */
    int NO_LIMIT = 3;
}
