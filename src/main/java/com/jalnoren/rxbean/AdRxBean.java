/*
 * Mutable event payload for an ad event: an action code, a type code, a reward flag, and optional
 * key-value parameters. RxTAG is the fully qualified class name, usable as the tag the bean
 * travels under.
 */
package com.jalnoren.rxbean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class AdRxBean {
    public static final String RxTAG = AdRxBean.class.getName();
    /**
     * 广告动作
     */
    private int action;

    /**
     * 广告类型
     */
    private int type;
    /**
     * 结果
     */
    private boolean isReward;

    /**
     * 参数
     */
    private Map<String, Object> params;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isReward() {
        return isReward;
    }

    public void setReward(boolean isReward) {
        this.isReward = isReward;
    }

    /**
     * def is returned only when no parameter has been set at all. Once the map has entries, the
     * stored value is returned, possibly null.
     */
    public Object getParam(String key, Object def) {
        if (params == null || params.size() == 0) {
            return def;
        }
        return params.get(key);
    }

    /**
     * The map is created on first use, and a repeated key overwrites the earlier value.
     */
    public void setParam(String key, Object val) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(key, val);
    }

    @Override
    public String toString() {
        return "AdRxBean{" +
                "action=" + action +
                ", type=" + type +
                ", isReward=" + isReward +
                ", params=" + params +
                '}';
    }

    @Retention(RetentionPolicy.SOURCE)
    public static @interface AdAction {
        int Show = 0;
        int CLose = 1;
    }

    /**
     * Source-retained int constants for the type field, as AdAction is for action.
     */
    @Retention(RetentionPolicy.SOURCE)
    public static @interface AdType {
        int Banner = 0;
        int Interstitial = 1;
        int Reward = 2;
        /**
         * 先是插屏，然后是激励
         */
        int InterstitialToReward = 10;
    }
}
