/*
 * Base screen for a parental check that asks for a birth year and compares the resulting age
 * against a minimum. openVerify launches one of two subclasses from the current activity and
 * passes the minimum age and the close-button flag as extras; initData reads them back along with
 * the current calendar year. Each subclass inflates rootView in initView, then uses the shared
 * helpers to style the question, mark the tip and show or hide the close icon. On a wrong answer
 * it calls onVerifyFailed, which shakes the answer area and asks the subclass to reset through
 * refreshContent. A sound plays on open and after every third failure, and the flag set by
 * setAdSdkEnabled(true) on open is set back to false in onDestroy.
 */
package com.jalnoren.plugin.ump.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.jalnoren.app.App;
import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.managers.SoundManager;
import com.jalnoren.plugin.ump.R;
import com.jalnoren.plugin.ump.manager.UmpEventRecorder;
import com.jalnoren.plugin.ump.manager.UmpManager;
import com.jalnoren.utils.SoundUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.superdo.magina.autolayout.AutoLayout;

import java.util.Calendar;

/**
 * 家长验证基类
 */

public abstract class BaseUmpVerifyActivity extends BaseAppActivity {

    protected static final String TAG = "BaseUmpVerifyActivity"; // 日志 Tag
    protected int currentYear;
    protected boolean showClose;// 是否显示关闭按钮
    protected int minAge;// 最小年龄
    public static final String EXTRA_AGE = "KEY_AGE"; // 通过 Intent 传递最小年龄
    public static final String EXTRA_SHOW_CLOSE = "KEY_SHOW_CLOSE"; // 通过Intent传递是否需要显示关闭按钮
    protected View verifyRoot; // 验证区域的根控件(答错时对其做抖动动画)
    protected View rootView; // 显示了内容的root View(初始化后有值)
    /**
     * Number of wrong answers after which the show sound is replayed and failCount starts over.
     */
    private static final int FAIL_THRESHOLD = 3;
    /**
     * Counts wrong answers since the last replay; refreshContent does not touch it, so only every
     * third failure triggers the sound.
     */
    private int failCount = 0;

    /**
     * 打开家长验证
     *
     * @param minAge         最小年龄
     * @param selectTimeType 是否是时间轮播
     * @param showClose      是否展示关闭按钮
     */
    public static void openVerify(int minAge, boolean selectTimeType, boolean showClose) {
        // Launching needs a foreground activity; when there is none the call does nothing, and
        // neither the show count nor the ad flag changes.
        Activity curAct = App.get().getCurAct();
        if (curAct != null) {
            Intent intent;
            if (selectTimeType) {
                intent = new Intent(curAct, UmpVerifyAgeSelectActivity.class);
            } else {
                intent = new Intent(curAct, UmpVerifyAgeInputActivity.class);
            }
            intent.putExtra(EXTRA_AGE, minAge);
            intent.putExtra(EXTRA_SHOW_CLOSE, showClose);
            // The show count is bumped and the ad SDK flag enabled before the screen starts;
            // onDestroy sets the flag back to false.
            UmpManager.getInstance().incrementShowCount();
            UmpManager.getInstance().setAdSdkEnabled(true);
            curAct.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plays the prompt sound as soon as the screen is created, tied to this page's class name,
        // and records the launch scene once per creation.
        SoundManager.get().builder().setSoundResId(R.raw.ump_verify_show).setTargetPagePlay(getLocalClassName()).play();
        UmpEventRecorder.recordLaunchScene();
    }

    @Override
    protected void initData() {
        super.initData();
        // The year is read once here; both subclasses turn an entered or picked year into an age
        // as currentYear minus that year.
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Falls back to a minimum age of 16 and a hidden close icon when the launching intent
        // leaves the extras out.
        minAge = getIntent().getIntExtra(EXTRA_AGE, 16);
        showClose = getIntent().getBooleanExtra(EXTRA_SHOW_CLOSE, false);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    /**
     * 刷新内容
     */
    protected abstract void refreshContent();

    /**
     * 隐藏内容
     */
    protected void hideContent() {
        if (rootView != null) {
            rootView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Back does nothing, so the screen is left only through the close icon or the verify callback.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    /**
     * 更新关闭按钮的展示
     */
    protected void updateCloseIcon() {
        // Needs rootView, so it must run after the subclass has inflated it in initView.
        View closeIcon = rootView.findViewById(R.id.ump_verify_ic_close);
        closeIcon.setVisibility(showClose ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 答案错误处理逻辑(需要initView之后才能调用)
     */
    protected void onVerifyFailed() {
        // The shake and the refreshContent reset run on every failure, while the sound replays
        // only when the count reaches 3: failures 1 and 2 just shake, and failure 3 shakes,
        // replays and resets the count to 0.
        failCount++;
        shakeRoot();
        refreshContent();
        if (failCount >= FAIL_THRESHOLD) {
            failCount = 0;
            SoundManager.get()
                    .builder()
                    .setSoundResId(R.raw.ump_verify_show)
                    .setTargetPagePlay(getLocalClassName())
                    .play();
        }
        UmpEventRecorder.recordVerifyOutcome("失败");
    }

    /**
     * 左右抖动当前的验证区域控件
     */
    private void shakeRoot() {
        // The answer area is looked up once and cached in verifyRoot for later shakes.
        if (verifyRoot == null) {
            verifyRoot = rootView.findViewById(R.id.ump_verify_root);
        }
        // Moves the view 10 px left, then 10 px right, then back to its resting offset of 0 within
        // 100 ms.
        ObjectAnimator anim = ObjectAnimator.ofFloat(verifyRoot, "translationX", -10f, 10f, 0f);
        anim.setDuration(100L);
        anim.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放音频通道
        SoundUtil.get().release();
        UmpManager.getInstance().setAdSdkEnabled(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SoundUtil.get().pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SoundUtil.get().onResume();
    }

    // 给文本一个家长验证题目的样式
    protected void styleContent() {
        // Any exception, such as a view missing from the inflated layout, is printed and leaves
        // the text unstyled without stopping the screen.
        try {
            String part1 = getString(R.string.ump_txt_content_part_1);
            String part2 = getString(R.string.ump_txt_content_part_2);
            SpannableString spanPart1 = new SpannableString(part1);
            spanPart1.setSpan(new ForegroundColorSpan(Color.parseColor("#4B5A95")), 0, spanPart1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            SpannableString spanPart2 = new SpannableString(part2);
            spanPart2.setSpan(new ForegroundColorSpan(Color.parseColor("#13AEFE")), 0, spanPart2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            // 将两部分文本添加到 SpannableStringBuilder 中
            ssb.append(spanPart1).append(spanPart2);
            // 设置到 TextView
            TextView contentView = rootView.findViewById(R.id.ump_verify_txt_content);
            contentView.setText(ssb);
            // 设置文字加粗
            contentView.getPaint().setFakeBoldText(true);
            // 布局完成后根据行数调整行间距和字号
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    int lineCount = contentView.getLineCount();
                    // A question of at least getLineThreshold lines gets a 40-unit line height,
                    // otherwise 50; five or more lines also drop the text size to 36 px.
                    int lineHeight = lineCount >= getLineThreshold() ? 40 : 50;
                    adjustLineSpacing(lineHeight, contentView);
                    if (lineCount >= 5) {
                        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36f);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 行数阈值，达到后使用较小的行间距
    protected abstract int getLineThreshold();

    private void adjustLineSpacing(int lineHeight, TextView contentView) {
        // The target line height is the unit count scaled by AutoLayout; the font's own line
        // spacing is subtracted and the difference added as extra spacing. For example, with a
        // unit size of 1 and a 42 px font line, a 50-unit target adds 8 px per line.
        int lineSpacing = (int) (lineHeight * AutoLayout.getUnitSize());
        int lineHeightNow = contentView.getPaint().getFontMetricsInt(null);
        // Nothing changes when the two already match; a negative difference tightens the lines.
        if (lineSpacing != lineHeightNow) {
            contentView.setLineSpacing(lineSpacing - lineHeightNow, 1f);
        }
    }

    // 每个Tip前面补一个红的"*"
    protected void decorateTips() {
        try {
            TextView tipView = rootView.findViewById(R.id.ump_verify_txt_tips);
            // Each call prepends another star to the current text, so it is run once, right after
            // the layout is inflated.
            CharSequence tipText = tipView.getText();
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            // 左侧星号
            SpannableString star = new SpannableString("*");
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#F96464"));
            star.setSpan(redSpan, 0, star.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append(star);
            // 拼接原 Tip 文本
            ssb.append(tipText);
            tipView.setText(ssb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Debug logs use the base TAG, so both verify screens log under one tag.
     */
    protected void log(String content) {
        LogUtil.d(TAG, content);
    }
}
