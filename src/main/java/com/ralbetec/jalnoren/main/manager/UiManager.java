/*
 * Shows a looping gesture hint over the city home page on first install and fades it out once the
 * user moves on. One shared instance holds the page binding between bind and unbind, and every
 * public method does nothing while it is unbound. showGesture starts the animation and puts a
 * touch listener on the list that stamps each finger release. onCityPageChange hides the hint only
 * when that stamp is recent, while opening subscriptions or switching halves hides it directly.
 */
package com.ralbetec.jalnoren.main.manager;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;

import com.jalnoren.plugin.main.R;
import com.jalnoren.plugin.main.databinding.ActivityCityMainBinding;
import com.jalnoren.utils.ApkUtil;
import com.ralbetec.jalnoren.main.CityHelper;

import jonathanfinerty.once.Once;

/**
 * 首页中跟UI展示相关的管理类
 */
public class UiManager {

    private ActivityCityMainBinding binding;
    private AnimationDrawable gestureAnimation;
    private static final UiManager instance = new UiManager();

    public static UiManager getInstance() {
        return instance;
    }

    public void bind(ActivityCityMainBinding binding) {
        this.binding = binding;
    }

    public void unbind() {
        this.binding = null;
    }

    // 判断用户是否对滑动屏幕进行解锁
    private static final String USER_TOUCHED_KEY = "UserTouched";
    private float lastPosition;

    // 页面切换的时候
    public void onCityPageChange(int newPos) {
        if (CityHelper.getCurPageIndex() != newPos) {
            // The hint is hidden only when a finger was lifted on the list within the last second,
            // so a page change with no recent touch release keeps it showing.
            if (Once.beenDone(1000L, USER_TOUCHED_KEY)) { // 判断 1s 内用户是否有解锁屏幕滑动
                hideGesture();
            }
        }
    }

    // 打开选择页面后
    public void onShowSubs() {
        hideGesture();
    }

    // 首页切换左右两部分
    public void onSwitchLeftOrRight() {
        hideGesture();
    }

    // 显示手势视图
    public void showGesture() {
        if (binding == null) {
            return;
        }
        if (Once.beenDone(0, "HomePageGesture.Showed")) {
            return;
        }
        if (ApkUtil.isFirstInstall()) {
            // Records the hint as shown before playing it; the earlier check at the top of this
            // method reads this same tag.
            Once.clearAndMarkDone("HomePageGesture.Showed");
            //设置手势图片
            binding.cityRootLayout.gesture.setImageResource(R.drawable.gesture);
            //获取图片Drawable
            gestureAnimation = (AnimationDrawable) binding.cityRootLayout.gesture.getDrawable();
            //设置动画为非一次性
            gestureAnimation.setOneShot(false);
            //播放动画
            gestureAnimation.start();
            ObjectAnimator objAnim = ObjectAnimator.ofFloat(binding.cityRootLayout.gesture, "alpha", 0f, 1.0f);
            objAnim.setDuration(150);
            objAnim.start();
            binding.cityRootLayout.recycleView.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Once.clearAndMarkDone(USER_TOUCHED_KEY);
                }
                // Returning false leaves the event unconsumed, so the list still scrolls normally.
                return false;
            });
        }
    }

    // 隐藏手势视图
    private void hideGesture() {
        if (binding == null) {
            return;
        }
        // 检查一下，之前是否可见，不然没必要处理
        if (gestureAnimation == null || binding.cityRootLayout.gesture.getAlpha() == 0) {
            return;
        }
        //停止动画
        gestureAnimation.stop();
        // Clearing the field makes any later hide call return early at the null check.
        gestureAnimation = null;
        ObjectAnimator objAnim = ObjectAnimator.ofFloat(binding.cityRootLayout.gesture, "alpha", 1f, 0.0f);
        objAnim.setDuration(150);
        objAnim.start();
        // Removes the listener so later finger releases no longer refresh the touch stamp.
        binding.cityRootLayout.recycleView.setOnTouchListener(null);
    }
}
