/*
 * Base screen for verification activities. It builds a ViewModel, inflates the subclass layout,
 * animates the root view in and out, and turns a stored result code into a VerifyResultDispatcher
 * call. onCreate runs preInit, initViewModel, setContentView, onLayoutReady and onPostInit in that
 * order, then registers the activity. The first onResume runs onFirstResume and the enter
 * animation. finishWithResult stores the code and fades out. The post-time settings pick the
 * reporting point: the end of the fade-out when either equals 1, otherwise onDestroy.
 */
package com.ralbetec.jalnoren.verify.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.template.BaseActivity;
import com.ralbetec.jalnoren.utils.BBSoundUtil;
import com.ralbetec.jalnoren.verify.R;
import com.ralbetec.jalnoren.verify.VerifyConfig;
import com.ralbetec.jalnoren.verify.manager.ActivityRegistry;
import com.ralbetec.jalnoren.verify.manager.VerifyResultDispatcher;
import com.ralbetec.jalnoren.verify.utils.ClickFilter;
import com.ralbetec.jalnoren.verify.utils.LifecycleTracker;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ViewModelActivity<VM extends ViewModel> extends BaseActivity {

    public static final String TAG = "ViewModelActivity";

    public VM viewModel;
    public boolean initialized;
    public ViewModelProvider viewModelProvider;
    /**
     * Starts at -1, so a screen closed without finishWithResult reports fail-and-close.
     */
    public int resultCode = -1;

    /**
     * 获取Layout布局ID
     */
    public abstract int getLayoutId();

    /**
     * 布局设置完毕后回调
     */
    public void onLayoutReady() {

    }

    /**
     * 构造ViewModel
     *
     * @return VM
     */
    public VM createViewModel() {
        return null;
    }

    /**
     * 预处理
     */
    public void preInit() {

    }

    /**
     * 后处理
     */
    public void onPostInit() {

    }

    /**
     * 首次执行
     */
    public abstract void onFirstResume();


    /**
     * 初始化viewModel
     */
    public final void initViewModel() {
        // 优先createViewModel构造ViewModel，如果无法构造则根据泛型创建
        viewModel = createViewModel();
        // getGenericSuperclass reads only the immediate superclass. The type argument is found
        // only when the runtime class itself extends ViewModelActivity with a type argument;
        // otherwise a plain ViewModel is built.
        if (viewModel == null) {
            Type type = getClass().getGenericSuperclass();
            Class<VM> modelClass;
            if (type instanceof ParameterizedType) {
                modelClass = (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[0];
            } else {
                // 当没有传入泛型时，默认为ViewModel
                modelClass = (Class<VM>) ViewModel.class;
            }
            viewModel = getViewModel(modelClass);
        }
    }

    /**
     * 释放资源
     */
    public final void releaseViewModel() {
        //释放资源
        viewModel = null;
        // Clearing the provider makes a later getViewModel build a fresh one.
        viewModelProvider = null;

        LifecycleTracker.Companion.getInstance().release();
    }


    /**
     * 释放弹框时，回调验证结果
     */
    public final void handleResult() {
        // Codes other than 1, 0 and -1 report nothing.
        switch (resultCode) {
            case 1: //点击对了
                VerifyConfig.get().setLastUnLockTime(System.currentTimeMillis());
                VerifyResultDispatcher.notifySuccess();
                break;
            case 0: //点错/主动关闭
                VerifyResultDispatcher.notifyFail();
                break;
            case -1: //默认结果
                VerifyResultDispatcher.notifyFailAndClose();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Removes the closing transition, matching the zero transitions used when the screen was
        // launched.
        overridePendingTransition(0, 0);
    }


    /**
     * 带消失动画的关闭
     */
    public final void finishWithFadeOut() {
        try {
            Animation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);// 创建一个从完全不透明到完全透明的动画
            fadeOutAnimation.setFillAfter(false); // 动画结束时不保持最终状态
            fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Reports here when either post time is 1. onDestroy tests the inverse, so for
                    // a given setting only one of the two points reports.
                    if (VerifyConfig.get().getPostResultTime() == 1 ||
                            VerifyConfig.get().getTempPostTime() == 1) {
                        LogUtil.d(TAG, "postResult|finish()");
                        dispatchResult(ViewModelActivity.this);
                    }
                    // The animation does not keep its final state, so the root is hidden before
                    // finish to stop it reappearing at full opacity.
                    findViewById(R.id.verify_id_root_view).setVisibility(View.GONE);
                    finish();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            fadeOutAnimation.setDuration(200); // 设置动画持续时间
            findViewById(R.id.verify_id_root_view).startAnimation(fadeOutAnimation); // 开始动画
        } catch (Exception e) {
            // If the fade cannot start, the same post-time rule is applied at once before
            // finishing.
            e.printStackTrace();
            // Otherwise onDestroy reports the result.
            if (VerifyConfig.get().getPostResultTime() == 1 ||
                    VerifyConfig.get().getTempPostTime() == 1) {
                handleResult();
            }
            finish();
        }
    }

    /**
     * 布局进场动画
     */
    public final void playEnterAnimation() {
        try {
            // 创建一个缩放动画，从 0.1 到 1.0
            Animation scaleAnimation = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            // Scale runs from 0.1 to 1.0 around the view centre.
            scaleAnimation.setFillAfter(true); // 设置动画结束时保持最终状态
            // 创建一个透明度动画，从 0 到 1
            Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
            fadeInAnimation.setFillAfter(true); // 设置动画结束时保持最终状态
            // 创建一个动画集合，用于执行缩放动画
            AnimationSet animationSet = new AnimationSet(true);
            //添加两次缩放，实现更快的过渡
            animationSet.addAnimation(scaleAnimation);
            animationSet.addAnimation(scaleAnimation);
            // The 300 ms duration applies to the whole set, and an overshoot tension of 1.0 gives
            // a slight bounce past full size.
            animationSet.setDuration(300); // 设置动画持续时间
            animationSet.setInterpolator(new OvershootInterpolator(1.0f)); // 添加弹跳效果，OvershootInterpolator可以调整额外张力
            // Every subclass layout must contain this root id. Otherwise an exception closes the
            // screen, and onDestroy then reports according to the post time.
            findViewById(R.id.verify_id_root_view).startAnimation(animationSet); // 开始动画
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel exists before setContentView and onLayoutReady, so layout callbacks can
        // use it. Exceptions in these steps are printed and not rethrown.
        try {
            enableDefaultPendingTransition(false);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            preInit();
            initViewModel();
            setContentView(getLayoutId());
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            onLayoutReady();
            onPostInit();
            addDebugButton();
            // Registration lets VerifyFormModule.destroy finish this screen; onDestroy unregisters
            // it.
            ActivityRegistry.getInstance().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加一键验证按钮
     */
    public final void addDebugButton() {
        // The one-tap pass button is added only in debug builds.
        if (!BBHelper.isDebug()) {
            return;
        }
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(this);
        textView.setBackgroundResource(R.drawable.verify_shape_test);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setText("一键验证");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeat taps within 1000 ms are ignored; a tap reports a correct answer through
                // finishWithResult(1).
                if (ClickFilter.isFastClick(v, 1000L)) return;
                finishWithResult(1);
            }
        });
        rootView.addView(textView, params);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tracker is resumed on each resume and paused on both pause and stop.
        LifecycleTracker.Companion.getInstance().resume();
        hideNavigation();
        // 只执行一次onFirstResume
        try {
            // initialized is never reset, so the enter animation and onFirstResume run only for
            // the first resume of this instance.
            if (!initialized) {
                initialized = true;
                onFirstResume();
                playEnterAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d(TAG, "onPause");
        LifecycleTracker.Companion.getInstance().pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.d(TAG, "onStop");
        LifecycleTracker.Companion.getInstance().pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resources are released before the result is reported, which happens here only when
        // neither post time is 1.
        releaseViewModel();
        if (VerifyConfig.get().getPostResultTime() != 1 &&
                VerifyConfig.get().getTempPostTime() != 1) {
            LogUtil.d(TAG, "postResult|onDestroy()");
            handleResult();
        }
        ActivityRegistry.getInstance().unregister(this);
    }


    @Override
    public boolean registerOrientationEventListener() {
        return true;
    }

    public void playClickSound() {
        BBSoundUtil.get().playClickSound();
    }

    /**
     * 根据泛型构造ViewModel
     *
     * @param modelClass VM
     * @param <T>        VM
     * @return ViewModel
     */
    public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        if (viewModelProvider == null) {
            // The provider is created lazily and scoped to this activity. AndroidViewModelFactory
            // needs the Application so it can build AndroidViewModel subclasses.
            ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.
                    getInstance(this.getApplication());
            viewModelProvider = new ViewModelProvider(this, factory);
        }
        return viewModelProvider.get(modelClass);
    }

    /**
     * 执行回调
     */
    public static void dispatchResult(ViewModelActivity activity) {
        // Static entry used from the anonymous animation listener.
        activity.handleResult();
    }


    /**
     * 设置结果，退出页面
     */
    public void finishWithResult(int resultCode) {
        // The result reaches the dispatcher after the 200 ms fade or in onDestroy, never directly
        // here.
        setResultCode(resultCode);
        finishWithFadeOut();
    }

    /**
     * 设置结果
     */
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
        // The code is passed to setResult unchanged. A caller comparing against Activity constants
        // sees 0 as RESULT_CANCELED, while 1 matches neither RESULT_OK (-1) nor RESULT_CANCELED.
        setResult(resultCode);
    }
}
