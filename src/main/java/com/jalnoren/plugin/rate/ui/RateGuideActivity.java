/*
 * Shows five tappable stars and a close button. Picking a star records that the guide is inactive,
 * reports the choice, then fills and pops in that many stars one after another. After a short
 * pause, a rating of three stars or fewer closes the screen with a thank-you toast, while four or
 * five hands off to the in-app review flow. Any pending home-start chain in RateGuideManager is
 * resumed from onDestroy for low ratings, close and back, and from the review callback for high
 * ratings.
 */
package com.jalnoren.plugin.rate.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.plugin.rate.R;
import com.jalnoren.plugin.rate.manager.InAppReviewHelper;
import com.jalnoren.plugin.rate.manager.RateGuideManager;
import com.jalnoren.utils.ClickUtils;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.utils.BBAnimatorUtil;
import com.ralbetec.jalnoren.utils.LanguageUtil;
import com.superdo.magina.autolayout.util.LayoutUtil;

import java.util.ArrayList;
import java.util.List;

public class RateGuideActivity extends BaseAppActivity implements View.OnClickListener {
    private RelativeLayout closeButton;
    private final List<RelativeLayout> starLayouts = new ArrayList<>();
    private AnimatorSet starAnimatorSet;
    /**
     * Set only for four or five stars. It tells onDestroy to leave resuming the chain to the
     * review callback.
     */
    private boolean ratedHighly = false;
    private void bindViews() {
        closeButton = findViewById(R.id.rl_rate_btn_close);
        closeButton.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
        closeButton.setOnClickListener(this);
        BBAnimatorUtil.setClickScaleAndSound(closeButton);
        RelativeLayout rateStar0 = findViewById(R.id.rl_rate_star0);
        starLayouts.add(rateStar0);
        RelativeLayout rateStar1 = findViewById(R.id.rl_rate_star1);
        starLayouts.add(rateStar1);
        RelativeLayout rateStar2 = findViewById(R.id.rl_rate_star2);
        starLayouts.add(rateStar2);
        RelativeLayout rateStar3 = findViewById(R.id.rl_rate_star3);
        starLayouts.add(rateStar3);
        RelativeLayout rateStar4 = findViewById(R.id.rl_rate_star4);
        starLayouts.add(rateStar4);
        // List order maps index i to a rating of i + 1, so the fourth layout rates 4. Each lambda
        // captures its own star value.
        for (int i = 0; i < starLayouts.size(); i++) {
            RelativeLayout rlStar = starLayouts.get(i);
            int star = i + 1;
            rlStar.setOnClickListener(v -> onStarSelected(star));
            BBAnimatorUtil.setClickSound(rlStar);
        }
        // 越南语，标题禁止换行
        if (TextUtils.equals(LanguageUtil.getLanguage(), "vi")) {
            TextView tvRateTitle = findViewById(R.id.tv_rate_title);
            LayoutUtil.adapterTextSize(tvRateTitle, 54);
        }
    }

    public static void start(Context context){
        Intent intent = new Intent(context, RateGuideActivity.class);
        // Needed because starting an activity from a context that is not an activity requires a
        // new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void setScreenRotation() {
        //不需要处理
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected View initContentView() {
        return View.inflate(this, R.layout.layout_magic_view_foreign_rate_guide, null);
    }

    @Override
    protected void initView() {
        super.initView();
        bindViews();
    }

    @Override
    public void onBackPressed() {
        // Reports code 3 before finishing; onDestroy then resumes any pending chain.
        RateGuideManager.getInstance().reportEvent("3", "onBackPressed");
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Only the close button routes through this listener, since the stars use their own
        // lambdas. Rapid repeat taps are ignored, so code 2 is reported once.
        if (ClickUtils.isFastDoubleClick(v)) {
            return;
        }
        if(v == closeButton){
            RateGuideManager.getInstance().onCloseClicked();
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalysisManager.recordEvent("4b618b58-abe0-4679-b09d-738ab6d3877e");
        // Opening the screen already marks the guide inactive, so isGuideActivate turns false even
        // if the user leaves without rating.
        RateGuideManager.getInstance().resetGuideActivate();
    }

    @Override
    protected void onDestroy() {
        if (!ratedHighly){
            RateGuideManager.getInstance().dispatchPendingChain();
        }
        super.onDestroy();
    }

    private void onStarSelected(int star) {
        RateGuideManager.getInstance().clearGuideActivate();
        RateGuideManager.getInstance().reportEvent("1", "click_start" + star);
        int len = starLayouts.size();
        for (int i = 0; i < len; i++) {
            // Child 1 of each star layout is toggled as the filled image. For star = 2, layouts 0
            // and 1 show it and layouts 2 to 4 hide it.
            if (i < star) {
                starLayouts.get(i).getChildAt(1).setVisibility(View.VISIBLE);
            } else {
                starLayouts.get(i).getChildAt(1).setVisibility(View.INVISIBLE);
            }
        }
        // Removing the listeners makes the first pick final, so the animation and its outcome run
        // once.
        for (RelativeLayout rlStar : starLayouts) {
            rlStar.setOnClickListener(null);
        }
        playStarAnimation(star, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The 200 ms pause follows the whole set. With star = 5 the last star starts at
                // 480 ms and runs 400 ms, so the outcome runs about 1080 ms after the tap.
                UIUtil.postTaskDelay(() ->{
                    if (star <= 3) {
                        AnalysisManager.recordEvent("015b19c6-cc7b-42f1-922d-1bab518afcc1");
                        ToastUtil.showToastShort(R.string.ate_btn_submit_success);
                        RateGuideActivity.this.finish();
                    } else {
                        ratedHighly = true;
                        InAppReviewHelper inAppReviewHelper = new InAppReviewHelper();
                        // The screen finishes right away without waiting, and the review callback
                        // later resumes the chain in place of onDestroy.
                        inAppReviewHelper.requestReview(BBHelper.getCurActivity(), ()->{
                            RateGuideManager.getInstance().dispatchPendingChain();
                            return null;
                        });
                        RateGuideActivity.this.finish();
                    }
                }, 200);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        AnalysisManager.recordEvent("3e574c88-76ff-4995-a8b0-e61613edf658", star + "星");
    }

    private ObjectAnimator createScaleAnimator(View target) {
        resetScale(target);
        // Scales from zero to full size over 400 ms. The overshoot interpolator makes each star
        // grow briefly past 1 before settling.
        ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(target, PropertyValuesHolder.ofFloat("scaleX", 0f, 1f), PropertyValuesHolder.ofFloat("scaleY", 0f, 1f));
        // 设置动画的过冲效果
        scaleAnimator.setInterpolator(new OvershootInterpolator());
        scaleAnimator.setDuration(400);
        return scaleAnimator;
    }

    /**
     * Cancels any running set first. Stars below the chosen star then start 120 ms apart, and the
     * rest are set to zero scale so they vanish. The listener sees the end of the whole set.
     */
    private void playStarAnimation(int star, Animator.AnimatorListener animatorListener) {
        cancelStarAnimation();
        List<Animator> animators = new ArrayList<>(star);
        for (int i = 0; i < starLayouts.size(); i++) {
            View starLayout = starLayouts.get(i);
            if (i < star) {
                ObjectAnimator scaleAnimator = createScaleAnimator(starLayout);
                scaleAnimator.setStartDelay(i * 120L);
                animators.add(scaleAnimator);
            } else {
                resetScale(starLayout);
            }
        }
        starAnimatorSet = new AnimatorSet();
        starAnimatorSet.playTogether(animators);
        starAnimatorSet.addListener(animatorListener);
        starAnimatorSet.start();
    }

    private void cancelStarAnimation() {
        if (starAnimatorSet != null) {
            if (starAnimatorSet.isRunning()) {
                starAnimatorSet.cancel();
            }
        }
    }

    private void resetScale(View target){
        target.setScaleX(0);
        target.setScaleY(0);
    }
}
