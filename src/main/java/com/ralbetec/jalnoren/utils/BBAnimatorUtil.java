/*
 * Attaches touch listeners that scale a view to 0.9 over 100 ms on press and back to 1 on release
 * or cancel, play the system key click on press, or do both. Each helper calls setOnTouchListener,
 * so it replaces any touch listener already on the view, and the last helper applied wins. Every
 * listener returns false, so the view still handles the event and its click listener still fires.
 */
package com.ralbetec.jalnoren.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * 按钮按下的缩放动画与点击音
 */
public class BBAnimatorUtil {
    private static final float PRESSED_SCALE = 0.9f;
    private static final long DURATION = 100;

    private BBAnimatorUtil() {
    }

    private static void scale(View view, float scale) {
        // Each call starts a new property animation from the current scale, so releasing
        // mid-shrink animates back from wherever the view is.
        view.animate().scaleX(scale).scaleY(scale).setDuration(DURATION).start();
    }

    /**
     * 按下时播放点击音
     */
    public static void setClickSound(View view) {
        view.setOnTouchListener((v, event) -> {
            // The sound plays on ACTION_DOWN, so a press that is later cancelled still clicks.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                BBSoundUtil.get().playClickSound();
            }
            return false;
        });
    }

    /**
     * 按下缩小并播放点击音，抬起还原
     */
    public static void setClickScaleAndSound(View view) {
        view.setOnTouchListener(new OnScaleAndSoundTouchListener());
    }

    /**
     * 按下缩小，抬起还原
     */
    public static void clickAnimation(View view) {
        view.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    scale(v, PRESSED_SCALE);
                    break;
                case MotionEvent.ACTION_UP:
                // CANCEL is handled like UP, so a view whose gesture a parent takes over does not
                // stay shrunk.
                case MotionEvent.ACTION_CANCEL:
                    scale(v, 1f);
                    break;
                default:
                    break;
            }
            return false;
        });
    }

    /**
     * 触摸监听：按下缩小并播放点击音，抬起还原；不消费事件，点击照常触发
     */
    public static class OnScaleAndSoundTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    scale(v, PRESSED_SCALE);
                    BBSoundUtil.get().playClickSound();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    scale(v, 1f);
                    break;
                default:
                    break;
            }
            return false;
        }
    }
}
