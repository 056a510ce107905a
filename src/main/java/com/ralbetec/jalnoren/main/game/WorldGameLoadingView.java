/*
 * Loading overlay with an SVGA animation and a dot indicator that cycles one, two and three dots
 * every 200 ms. Attaching starts the animation, unless memory use must be limited, and starts the
 * dot loop. Becoming visible restarts the loop, and detaching removes pending posts. The
 * dotsUpdatePending flag keeps at most one post queued.
 */
package com.ralbetec.jalnoren.main.game;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnoren.plugin.main.R;
import com.jalnoren.plugins.pao.AccountPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.main.bbsvga.BBSVGAImageView;

/**
 * <p>游戏加载视图</p>
 */
public class WorldGameLoadingView extends LinearLayout {
    private TextView loadingText;
    private BBSVGAImageView loadingImage;
    private static final String loadingAnimationPath = "city_main/loading.svga"; // 中间的 loading 动画

    public WorldGameLoadingView(Context context) {
        this(context, null);
    }

    public WorldGameLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.world_game_loading, this);

        loadingText = (TextView) findViewById(R.id.loading_text_point);

        loadingImage = findViewById(R.id.loading_imageView);
        loadingImage.setAutoClear(true);

        // The members tip appears only outside international builds and only for members.
        if (!ApkUtil.isInternationalApp()) {
            if (AccountPao.isMembers()) {
                ImageView ivVipTip = findViewById(R.id.iv_vip_tip);
                ivVipTip.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 视图添加到窗口时的回调，执行后续的状态更新和动画启动操作
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!UIUtil.needLimitMemoryUsage()) {
            loadingImage.play(loadingAnimationPath);
        }
        updateLoadingDots();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping every pending post and clearing the flag lets a later attach start the loop
        // again.
        handler.removeCallbacksAndMessages(null);
        dotsUpdatePending = false;
    }

    /**
     * 当视图可见性改变时调用。
     * @param changedView 状态改变的视图
     * @param visibility 新的可见性状态
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            updateLoadingDots();
        }
    }

    /**
     * Created on the constructing thread's looper, so the posts run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * True while a dot refresh is queued; without it, each visibility change would add another
     * loop.
     */
    boolean dotsUpdatePending = false;
    int dotCount = 0;
    /**
     * Shows dotCount%3 + 1 dots, then advances: counts 0, 1, 2 and 3 show ".", "..", "..." and "."
     * again. The loop ends once the view itself is no longer VISIBLE, because the next run then
     * posts nothing.
     */
    private void updateLoadingDots() {
        // 仅在可见且没有待执行的刷新时更新
        if (getVisibility() == VISIBLE && !dotsUpdatePending) {
            dotCount = dotCount%3;
            String dotStr = "";
            for (int index=0;index<=dotCount;index++){
                dotStr = dotStr + ".";
            }
            loadingText.setText(dotStr);
            dotCount=dotCount+1;
            dotsUpdatePending = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dotsUpdatePending = false;
                    updateLoadingDots();
                }
            },200);

        }
    }
}
