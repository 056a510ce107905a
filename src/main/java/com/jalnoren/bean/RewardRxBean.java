package com.jalnoren.bean;

/**
 * 激励视频结果，经 RxBus 以 TAG 发送
 */
public class RewardRxBean {
    public static final String TAG = "RewardRxBean";

    public boolean isReward;

    public RewardRxBean(boolean isReward) {
        this.isReward = isReward;
    }
}
