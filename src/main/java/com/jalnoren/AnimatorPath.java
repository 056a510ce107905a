package com.jalnoren;

import android.animation.AnimatorListenerAdapter;

/**
 * 动画相关
 */
public class AnimatorPath {

    /**
     * 空实现的动画监听，按需覆写回调
     */
    public static class AnimatorListener extends AnimatorListenerAdapter {
    }
}
