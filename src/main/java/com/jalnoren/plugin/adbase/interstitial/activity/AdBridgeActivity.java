/*
 * Hosts an interstitial ad behind an optional full-screen loading page. toActivity launches it,
 * and onCreate shows the start loading and schedules delayShowAd, which requests the ad and arms a
 * 2 s fallback. When the ad closes, onFinish or onResume runs dealFinish, which either plays the
 * end loading for 3 s or finishes at once. All timing goes through HandlerUtil runnables that
 * share the isAdShowed and isAdError flags and the two layout fields, and finish cancels each of
 * them.
 */
package com.jalnoren.plugin.adbase.interstitial.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.plugin.adbase.interstitial.InterstitialHelp;
import com.jalnoren.plugin.adbase.interstitial.InterstitialPageListener;
import com.jalnoren.plugin.adbase.widget.InterstitialAdLoadingLayout;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.widgets.loading.BBLoadingLayout;
import com.ralbetec.jalnoren.utils.HandlerUtil;

/**
 * 插屏广告桥接页面，展示广告前后的Loading
 */
public class AdBridgeActivity extends BaseAppActivity implements InterstitialPageListener {

    /**
     * Set when the ad is requested and cleared by dealFinish, so the close sequence runs once even
     * though both onFinish and onResume call it.
     */
    private boolean isAdShowed;
    /**
     * Set only by delaySafeAction; until then taps and the back key are ignored, so the page
     * cannot be left while the ad is pending.
     */
    private boolean isAdError;
    /**
     * Null when loading was not requested, and set back to null by hideStartLoadingRunnable or
     * hideLoadingRunnable once hidden; delaySafeAction reads that null as nothing left on screen.
     */
    private InterstitialAdLoadingLayout startLoadingLayout;
    private BBLoadingLayout endLoadingLayout;


    // region ad 相关
    private static final String INTENT_KEY_IS_SHOW_LOADING = "is_show_loading";

    /**
     * Without an activity it falls back to the application context, which needs
     * FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void toActivity(Activity activity, Boolean showLoading) {
        Context context = activity;
        if (context == null) {
            context = App.get();
        }
        Intent intent = new Intent(context, AdBridgeActivity.class);
        intent.putExtra(INTENT_KEY_IS_SHOW_LOADING, showLoading);
        if (activity == null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Used both as the start-loading time before the ad request and as the end-loading time before
     * finishing.
     */
    private static final long LOADING_DELAY_TIME = 3000;

    public AdBridgeActivity() {
        isAdShowed = false;
        isAdError = false;
    }

    /**
     * Fires 2 s after the ad request unless onPause or dealFinish cancels it first; it makes the
     * page closable by tap or back key and, if no start layout is still tracked, closes it at
     * once.
     */
    private final Runnable delaySafeAction = () -> {
        BBLogUtil.ad("Interstitial 触发防止错误逻辑，可以通过点击和返回键关闭loading页面");
        isAdError = true;
        if (startLoadingLayout == null) {
            finish();
        }
    };

    @Override
    public void finish() {
        // All five delayed runnables are cancelled first, so none can request an ad or touch the
        // layouts after the page closes.
        HandlerUtil.cancel(delayShowAd);
        HandlerUtil.cancel(delaySafeAction);
        HandlerUtil.cancel(delayFinish);
        HandlerUtil.cancel(hideLoadingRunnable);
        HandlerUtil.cancel(hideStartLoadingRunnable);
        super.finish();
    }
    // endregion

    @Override
    protected View initContentView() {
        FrameLayout rootLayout = new FrameLayout(this);

        Intent intent = getIntent();
        // Both layouts fill the same frame with the end layout drawn on top; with no extra or a
        // false one, a transparent view fills the frame instead so the root still has a child.
        if (intent != null && intent.getBooleanExtra(INTENT_KEY_IS_SHOW_LOADING, false)) {
            startLoadingLayout = new InterstitialAdLoadingLayout(this);
            endLoadingLayout = new BBLoadingLayout(this);
            rootLayout.addView(startLoadingLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rootLayout.addView(endLoadingLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        if (rootLayout.getChildCount() == 0) {
            View view = new View(this);
            view.setBackgroundColor(Color.TRANSPARENT);
            rootLayout.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        rootLayout.setOnClickListener(view -> {
            //兜底逻辑，出错后可通过点击关闭页面
            if (isAdError) {
                BBLogUtil.ad("Interstitial loading onClick");
                finish();
            }
        });
        return rootLayout;
    }

    @Override
    public void onBackPressed() {
        //兜底逻辑，出错后可通过返回键关闭页面
        if (isAdError) {
            BBLogUtil.ad("Interstitial loading onBackPressed");
            super.onBackPressed();
        }
    }

    @Override
    public void onFinish() {
        dealFinish();
    }

    /**
     * A pause is taken as the ad covering the page, so the loading animations halt and the
     * fallback timer is dropped.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (startLoadingLayout != null) {
            startLoadingLayout.pauseLoading();
        }
        if (endLoadingLayout != null) {
            endLoadingLayout.pauseLoading();
        }
        BBLogUtil.ad("Interstitial loading onPause 广告展示");
        HandlerUtil.cancel(delaySafeAction);
    }

    /**
     * Also runs on the first resume after onCreate; isAdShowed is still false then, so nothing
     * happens until the ad has been requested.
     */
    @Override
    protected void onResume() {
        super.onResume();
        dealFinish();
    }

    /**
     * Example: with the end loading enabled, the end layout resumes and the page closes 3000 ms
     * later; otherwise the layout is hidden and the page closes now. Resetting isAdShowed
     * afterwards makes the second of onFinish and onResume a no-op.
     */
    private void dealFinish() {
        if (isAdShowed) {
            BBLogUtil.ad("Interstitial loading 广告关闭");
            HandlerUtil.cancel(delaySafeAction);
            if (this.endLoadingLayout != null && AppGlobal.commonConfig.interstitialEnableLoadingEnd) {
                BBLogUtil.ad("Interstitial loading 展示 广告关闭动画");
                endLoadingLayout.continueLoading();
                HandlerUtil.postTaskDelay(delayFinish, LOADING_DELAY_TIME);
            } else {
                BBLogUtil.ad("Interstitial loading 不展示 广告关闭动画 配置为" + AppGlobal.commonConfig.interstitialEnableLoadingEnd + " layout is " + endLoadingLayout);
                if (this.endLoadingLayout != null) {
                    this.endLoadingLayout.hideLoading();
                }
                finish();
            }
            isAdShowed = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BBLogUtil.ad("Interstitial loading，3s后展示广告");
        HandlerUtil.cancel(delayShowAd);
        // Without the loading layouts the ad is requested after 100 ms instead of after the 3000
        // ms start loading.
        if (startLoadingLayout == null) {
            HandlerUtil.postTaskDelay(delayShowAd, 100);
        } else {
            startLoadingLayout.showLoading();
            HandlerUtil.postTaskDelay(delayShowAd, LOADING_DELAY_TIME);
        }
        // Switches from start to end loading at the same 3000 ms mark as the ad request, so the
        // end loading is already in place when the ad closes.
        if (AppGlobal.commonConfig.interstitialEnableLoadingEnd) {
            HandlerUtil.postTaskDelay(hideStartLoadingRunnable, LOADING_DELAY_TIME);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Takes local copies before nulling the field, so delaySafeAction later sees no start layout
     * while the end layout stays available to dealFinish.
     */
    private final Runnable hideStartLoadingRunnable = () -> {
        BBLogUtil.ad("Interstitial hideStartLoadingRunnable");
        InterstitialAdLoadingLayout startLoadingLayout = this.startLoadingLayout;
        BBLoadingLayout endLoadingLayout = this.endLoadingLayout;
        this.startLoadingLayout = null;
        if (startLoadingLayout != null) {
            startLoadingLayout.hideLoading();
        }
        if (endLoadingLayout != null) {
            endLoadingLayout.showLoading();
        }
    };

    /**
     * Posted 500 ms after the ad request only when the end loading is disabled; clearing both
     * fields makes dealFinish skip the end animation.
     */
    private final Runnable hideLoadingRunnable = () -> {
        BBLogUtil.ad("Interstitial hideLoadingRunnable");
        InterstitialAdLoadingLayout startLoadingLayout = this.startLoadingLayout;
        BBLoadingLayout endLoadingLayout = this.endLoadingLayout;
        this.startLoadingLayout = null;
        this.endLoadingLayout = null;
        if (startLoadingLayout != null) {
            startLoadingLayout.hideLoading();
        }
        if (endLoadingLayout != null) {
            endLoadingLayout.hideLoading();
        }
    };

    /**
     * Passes this page, which implements InterstitialPageListener, to InterstitialHelp; its
     * onFinish callback leads to dealFinish.
     */
    private final Runnable delayShowAd = () -> {
        isAdShowed = true;
        InterstitialHelp.INSTANCE.showByBridge(this, this);
        HandlerUtil.postTaskDelay(delaySafeAction, 2000);
        if (!AppGlobal.commonConfig.interstitialEnableLoadingEnd) {
            BBLogUtil.ad("Interstitial firebase设置不展示结束Loading");
            HandlerUtil.postTaskDelay(hideLoadingRunnable, 500);
        }
    };

    /**
     * Kept as one instance so the same runnable can be cancelled through HandlerUtil in finish.
     */
    private final Runnable delayFinish = this::finish;
}
