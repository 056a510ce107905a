/*
 * Opens subscription and reward screens from an Activity. The subscribe calls come in plain and
 * ForResult forms, while the reward call takes a BaseGameInfo and returns a boolean.
 */
package com.jalnoren.plugins.interfaces;

import android.app.Activity;

import com.jalnoren.gamecore.bean.BaseGameInfo;

/**
 * A subscribe plugin ("Subscribe", or "GoogleSubscribe" in international builds).
 */
public interface ISubscribe {
    void gotoSubscribeDetail(Activity activity, String from, String fromId);

    void gotoSubscribeDetailForResult(Activity activity, String from, String fromId);

    void openActivityPlaque(String fromId);

    boolean gotoRewardDetailForResult(Activity activity, BaseGameInfo gameInfo);
}
