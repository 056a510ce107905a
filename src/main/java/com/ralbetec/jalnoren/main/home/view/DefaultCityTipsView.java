/*
 * Extends the decoration view with a centred bold text tip for cities with no data, placed over
 * the inherited SVGA view. It moves the whole view up and down with a repeating translate
 * animation, started in the constructor and again on attach.
 */
package com.ralbetec.jalnoren.main.home.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnoren.plugin.main.R;
import com.superdo.magina.autolayout.AutoLayout;

/**
 * @Desc 无数据的提示
 */
public class DefaultCityTipsView extends DecorateView {

    TextView tipsText;

    TranslateAnimation tipAnimation;

    public DefaultCityTipsView(Context context) {
        super(context);

        // Calls this class's own private initSvgaView; the parent's private method of the same
        // name has already added the SVGA view, so the text goes above it.
        initSvgaView();

    }

    public DefaultCityTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSvgaView();

    }

    private void initSvgaView() {
        tipsText = new TextView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tipsText.setLayoutParams(layoutParams);
        // Maximum height, text size and side padding are design units scaled by
        // AutoLayout.getUnitSize.
        tipsText.setMaxHeight((int)(350 * AutoLayout.getUnitSize()));
        tipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 58 * AutoLayout.getUnitSize());
        tipsText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tipsText.setTextColor(0xffe1ad7f);
        tipsText.setGravity(Gravity.CENTER);
        int px120 = (int)(120 * AutoLayout.getUnitSize());
        tipsText.setPadding(px120, 0, px120, 0);
        tipsText.setText(getResources().getText(R.string.city_default_tips));
        addView(tipsText);

        startTipAnimation();

    }

    private void startTipAnimation() {
        if (tipAnimation == null) {
            // Moves from y 0 to -10 design units and back, one second each way, repeating forever.
            tipAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE
                , 0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, -10 * AutoLayout.getUnitSize());
            tipAnimation.setRepeatCount(TranslateAnimation.INFINITE);
            tipAnimation.setDuration(1000);
            tipAnimation.setRepeatMode(TranslateAnimation.REVERSE);
        }
        // Animates the whole view, not only the text.
        startAnimation(tipAnimation);
    }

    private void stopTipAnimation() {
        // Dropping the reference here makes the next startTipAnimation build a new animation.
        if (tipAnimation != null) {
            startAnimation(tipAnimation);
            tipAnimation = null;
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTipAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTipAnimation();
    }

}
