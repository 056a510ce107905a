/*
 * Shows a five-star rating panel and, for low ratings, a feedback form, logging analytics events
 * along the way and telling WorldRateUtil whether the rating prompt counts as used. onCreate reads
 * where the screen was opened from, and initView binds the star row and the advice form. A star
 * tap goes to selectStars, which fills the stars, disables further taps and, after 500 ms, either
 * swaps to the advice form (1–3 stars), closes (4) or opens the app store and closes (5).
 * submitAdvice validates the text differently for international and domestic builds. finish()
 * decides from which panel is visible what to pass to setNextShowRateTime and whether to show a
 * success toast.
 */
package com.ralbetec.jalnoren.main.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.app.App;
import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.plugin.main.R;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BusinessMarketUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.main.WorldRateUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class RateGuideActivity extends BaseAppActivity implements View.OnClickListener {

    /**
     * Source-retained annotation used only as a holder for the string constants that are passed as
     * the opening analytics parameter.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RateFrom {
        String PARENT = "家长中心";
        String HOME = "主界面";
    }

    /**
     * Intent extra key read in onCreate; a missing or empty value falls back to RateFrom.PARENT.
     */
    public static final String EXTRA_RATE_FROM = "from";

    private RelativeLayout rateHolder;
    private RelativeLayout rateCloseLayout;
    /**
     * Filled in initRateViews in the order star0 to star4, so index i is the (i+1)th star;
     * selectStars relies on this order.
     */
    private List<RelativeLayout> starLayouts = new ArrayList<>();
    private RelativeLayout adviceLayout;
    private RelativeLayout adviceCloseLayout;
    private TextView curLengthText;
    private EditText adviceEdit;
    private TextView maxLengthText;
    private TextView submitButton;

    private View foreignTitleLayout;
    private View inlandTitleLayout;

    private String rateFrom = RateFrom.PARENT;
    /**
     * Set only at the end of submitAdvice after submitFeedback; finish() reads it to decide on the
     * success toast.
     */
    private boolean submitted;

    @Override
    public void finish() {
        // Every exit while the star panel is still visible passes false. The 4- and 5-star paths in
        // selectStars hide rateHolder and record the rating themselves before calling finish().
        if (rateHolder.getVisibility() == View.VISIBLE) {
            // 如果还是评分框,则说明用户只是退出,不算是已经打开过了
            WorldRateUtil.setNextShowRateTime(false);
        }
        // On the domestic offline path submitted stays false, so that path shows only its own
        // toast, while the prompt is still marked as used.
        if (adviceLayout.getVisibility() == View.VISIBLE) {
            // 如果有内容,并且提交了,那么toast提示
            if (!TextUtils.isEmpty(adviceEdit.getText().toString().trim()) && submitted) {
                ToastUtil.showToastShort(UIUtil.getString(R.string.magic_view_advice_btn_submit_success));
            }
            // 如果在建议框,那么就认为是使用过评分机制了
            WorldRateUtil.setNextShowRateTime(true);
        }
        super.finish();
    }

    @Override
    protected View initContentView() {
        return View.inflate(this, R.layout.layout_magic_view_foreign_rate_guide, null);
    }

    @Override
    protected void initView() {
        super.initView();
        // finish() dereferences both rateHolder and adviceLayout, so both panels are bound here
        // before any click can reach it.
        initRateViews();
        initAdviceViews();
    }

    @Override
    public void onClick(View view) {
        // Both close buttons log their own event and then go through finish(), which picks the
        // rate-time flag from the panel that is visible.
        if (view == rateCloseLayout) {
            AiolosAnalytics.get().recordEvent("0f48a08b-7eca-45cc-b622-3aa6bdfdc48d");
            finish();
        } else if (view == adviceCloseLayout) {
            AiolosAnalytics.get().recordEvent("3a7dfac9-0ef7-4819-8440-ffb041f6432e");
            finish();
        } else if (view == submitButton) {
            submitAdvice();
        }
    }

    /**
     * Left with no body, so whatever the base class does in this hook is skipped for this screen.
     */
    @Override
    protected void setScreenRotation() {
        // do nothing
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null when the extra is absent; TextUtils.isEmpty covers both null
        // and "".
        rateFrom = getIntent().getStringExtra(EXTRA_RATE_FROM);
        if (TextUtils.isEmpty(rateFrom)) {
            rateFrom = RateFrom.PARENT;
        }
        AiolosAnalytics.get().recordEvent("bb897ba6-9af7-4f21-bf7f-cdffb85aabad", rateFrom);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AiolosAnalytics.get().viewActivating("评价弹窗");
    }

    private void initRateViews() {
        rateHolder = findViewById(R.id.rl_rate_holder);

        rateCloseLayout = findViewById(R.id.rl_rate_btn_close);
        rateCloseLayout.setOnClickListener(this);
        RelativeLayout star0Layout = findViewById(R.id.rl_rate_star0);
        // Each star passes its 1-based count, so star0 selects 1 star and star4 selects 5.
        star0Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectStars(1);
            }
        });
        starLayouts.add(star0Layout);
        RelativeLayout star1Layout = findViewById(R.id.rl_rate_star1);
        star1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectStars(2);
            }
        });
        starLayouts.add(star1Layout);
        RelativeLayout star2Layout = findViewById(R.id.rl_rate_star2);
        star2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectStars(3);
            }
        });
        starLayouts.add(star2Layout);
        RelativeLayout star3Layout = findViewById(R.id.rl_rate_star3);
        star3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectStars(4);
            }
        });
        starLayouts.add(star3Layout);
        RelativeLayout star4Layout = findViewById(R.id.rl_rate_star4);
        star4Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectStars(5);
            }
        });
        starLayouts.add(star4Layout);
    }

    private void initAdviceViews() {
        adviceLayout = findViewById(R.id.rl_advice);

        adviceCloseLayout = findViewById(R.id.rl_btn_advice_close);
        adviceCloseLayout.setOnClickListener(this);
        curLengthText = findViewById(R.id.tv_advice_cur_length);
        submitButton = findViewById(R.id.tv_btn_submit);
        submitButton.setOnClickListener(this);
        adviceEdit = findViewById(R.id.et_advice_text);
        adviceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter updates on every edit in both builds; only the domestic build turns
                // it red above 300, matching the cap in submitAdvice (301 chars shows red).
                curLengthText.setText(String.valueOf(editable.length()));
                if (!ApkUtil.isInternationalApp()) {
                    if (editable.length() > 300) {
                        curLengthText.setTextColor(Color.RED);
                    } else {
                        curLengthText.setTextColor(Color.parseColor("#FF36D7E6"));
                    }
                }
            }
        });
        maxLengthText = findViewById(R.id.tv_advice_max_length);

        foreignTitleLayout = findViewById(R.id.foreign_title_layout);
        inlandTitleLayout = findViewById(R.id.inland_title_layout);
        // Domestic builds show " / 300" and the inland title; international builds show the
        // foreign title and no maximum, and submitAdvice has no length cap for them.
        if (!ApkUtil.isInternationalApp()) {
            maxLengthText.setText(" / 300");

            inlandTitleLayout.setVisibility(View.VISIBLE);
        } else {
            foreignTitleLayout.setVisibility(View.VISIBLE);
        }
    }

    private void selectStars(final int stars) {
        int size = starLayouts.size();
        // Example: stars = 3 makes child 1 of layouts 0, 1 and 2 visible and that of layouts 3 and
        // 4 invisible.
        for (int i = 0; i < size; i++) {
            if (i < stars) {
                starLayouts.get(i).getChildAt(1).setVisibility(View.VISIBLE);
            } else {
                starLayouts.get(i).getChildAt(1).setVisibility(View.INVISIBLE);
            }
        }
        // Clearing the listeners makes the first tap final, so a second tap during the 500 ms
        // delay cannot schedule another transition.
        for (RelativeLayout starLayout : starLayouts) {
            starLayout.setOnClickListener(null);
        }
        UIUtil.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                // For 1–3 stars no rate time is recorded here; finish() later passes true because
                // the advice panel is then visible.
                if (stars <= 3) {
                    rateHolder.setVisibility(View.GONE);
                    adviceLayout.setVisibility(View.VISIBLE);

                    AiolosAnalytics.get().recordEvent("984ff400-74b2-4aa5-92fa-2f4b94ad5bac");
                } else if (stars == 4) {
                    rateHolder.setVisibility(View.GONE);
                    WorldRateUtil.setNextShowRateTime(true);
                    finish();
                } else {
                    // Five stars also opens the store page for this app's own package before
                    // closing.
                    BusinessMarketUtil.openDownloadMarket(App.get().getPackageName());
                    rateHolder.setVisibility(View.GONE);
                    WorldRateUtil.setNextShowRateTime(true);
                    finish();
                }
            }
        }, 500);

        // Logged right away rather than after the delay, with a label such as "5星".
        AiolosAnalytics.get().recordEvent("1d203c79-c302-4d8a-b033-1fcfd7ace114", stars + "星");
    }

    private void submitAdvice() {
        // Trimmed, so whitespace-only text counts as empty and the 300 limit applies to the
        // trimmed length.
        String content = adviceEdit.getText().toString().trim();
        // Domestic: empty or too-long text shows a toast and keeps the form open; offline input is
        // saved for later, and the screen closes without setting submitted.
        if (!ApkUtil.isInternationalApp()) {
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showToastShort(R.string.magic_view_advice_btn_submit_empty);
                return;
            }
            if (content.length() > 300) {
                ToastUtil.showToastShort(R.string.magic_view_advice_btn_submit_too_long);
                return;
            }
            if (!NetUtil.isNetActive()) {
                // 保存起来,后续提交
                WorldRateUtil.saveSubmitContent(content);

                ToastUtil.showToastShort(UIUtil.getString(R.string.magic_view_advice_btn_submit_unnetwork));
                finish();
                return;
            }
        } else {
            // International: empty text is ignored silently, and offline shows a retry toast and
            // keeps the form open with nothing saved.
            if (TextUtils.isEmpty(content)) {
                return;
            }
            if (!NetUtil.isNetActive()) {
                ToastUtil.showToastShort(UIUtil.getString(R.string.net_nonet_try));
                return;
            }
        }

        AiolosAnalytics.get().recordEvent("52729848-fb12-4fc7-a7c9-d34808a704e9");

        WorldRateUtil.submitFeedback(content);

        // Set before finish() so it shows the success toast; the advice panel is visible, so
        // setNextShowRateTime(true) is passed too.
        submitted = true;
        finish();
    }

}
