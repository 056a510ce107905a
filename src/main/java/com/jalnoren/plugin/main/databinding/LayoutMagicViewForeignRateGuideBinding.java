/*
 * Binds layout_magic_view_foreign_rate_guide and exposes its root plus eighteen required views.
 * These are an edit text, two title layouts, a title text, three advice layouts, three rate
 * layouts, five star layouts numbered 0 to 4, two length texts and a submit text. inflate creates
 * the tree and passes it to bind. bind searches for each view in field order and, once all are
 * found, hands them to the private constructor. Any absent id aborts bind with an exception naming
 * it, so a built instance never holds a null view and its fields never change.
 */
package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.main.R;
import com.superdo.magina.autolayout.widget.AutoEditText;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * 海外版用户评分引导弹窗
 */
public final class LayoutMagicViewForeignRateGuideBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout root;

    /**
     * The field name does not follow its id: this view is looked up as et_advice_text.
     */
    @NonNull
    public final AutoEditText adviceText;

    /**
     * Both title layouts are required. bind throws if either foreign_title_layout or
     * inland_title_layout is absent from the layout.
     */
    @NonNull
    public final AutoRelativeLayout foreignTitleLayout;

    @NonNull
    public final AutoRelativeLayout inlandTitleLayout;

    @NonNull
    public final AutoTextView magicViewRateTitle;

    @NonNull
    public final AutoRelativeLayout rlAdvice;

    @NonNull
    public final AutoRelativeLayout rlAdviceBg;

    @NonNull
    public final AutoRelativeLayout rlBtnAdviceClose;

    @NonNull
    public final AutoRelativeLayout rlRateBg;

    @NonNull
    public final AutoRelativeLayout rlRateBtnClose;

    @NonNull
    public final AutoRelativeLayout rlRateHolder;

    /**
     * The five star layouts are held as separate fields, rlRateStar0 through rlRateStar4. There is
     * no array, so code that works with a star number has to map it to the matching field itself.
     */
    @NonNull
    public final AutoRelativeLayout rlRateStar0;

    @NonNull
    public final AutoRelativeLayout rlRateStar1;

    @NonNull
    public final AutoRelativeLayout rlRateStar2;

    @NonNull
    public final AutoRelativeLayout rlRateStar3;

    @NonNull
    public final AutoRelativeLayout rlRateStar4;

    /**
     * tvAdviceCurLength and tvAdviceMaxLength are plain text views. Nothing in the binding links
     * them to adviceText, so any updates to them happen outside this class.
     */
    @NonNull
    public final AutoTextView tvAdviceCurLength;

    @NonNull
    public final AutoTextView tvAdviceMaxLength;

    @NonNull
    public final AutoTextView tvBtnSubmit;

    /**
     * Many adjacent parameters share the type AutoRelativeLayout, so two swapped arguments would
     * still compile. The argument order in bind must match this order exactly.
     */
    private LayoutMagicViewForeignRateGuideBinding(@NonNull AutoRelativeLayout root,
            @NonNull AutoEditText adviceText, @NonNull AutoRelativeLayout foreignTitleLayout,
            @NonNull AutoRelativeLayout inlandTitleLayout,
            @NonNull AutoTextView magicViewRateTitle, @NonNull AutoRelativeLayout rlAdvice,
            @NonNull AutoRelativeLayout rlAdviceBg,
            @NonNull AutoRelativeLayout rlBtnAdviceClose,
            @NonNull AutoRelativeLayout rlRateBg, @NonNull AutoRelativeLayout rlRateBtnClose,
            @NonNull AutoRelativeLayout rlRateHolder, @NonNull AutoRelativeLayout rlRateStar0,
            @NonNull AutoRelativeLayout rlRateStar1, @NonNull AutoRelativeLayout rlRateStar2,
            @NonNull AutoRelativeLayout rlRateStar3, @NonNull AutoRelativeLayout rlRateStar4,
            @NonNull AutoTextView tvAdviceCurLength, @NonNull AutoTextView tvAdviceMaxLength,
            @NonNull AutoTextView tvBtnSubmit) {
        this.root = root;
        this.adviceText = adviceText;
        this.foreignTitleLayout = foreignTitleLayout;
        this.inlandTitleLayout = inlandTitleLayout;
        this.magicViewRateTitle = magicViewRateTitle;
        this.rlAdvice = rlAdvice;
        this.rlAdviceBg = rlAdviceBg;
        this.rlBtnAdviceClose = rlBtnAdviceClose;
        this.rlRateBg = rlRateBg;
        this.rlRateBtnClose = rlRateBtnClose;
        this.rlRateHolder = rlRateHolder;
        this.rlRateStar0 = rlRateStar0;
        this.rlRateStar1 = rlRateStar1;
        this.rlRateStar2 = rlRateStar2;
        this.rlRateStar3 = rlRateStar3;
        this.rlRateStar4 = rlRateStar4;
        this.tvAdviceCurLength = tvAdviceCurLength;
        this.tvAdviceMaxLength = tvAdviceMaxLength;
        this.tvBtnSubmit = tvBtnSubmit;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a
     * container.
     */
    @NonNull
    public static LayoutMagicViewForeignRateGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMagicViewForeignRateGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only to build matching layout params. Attaching
        // happens through addView below, which requires a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.layout_magic_view_foreign_rate_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMagicViewForeignRateGuideBinding bind(@NonNull View rootView) {
        int id;
        // Each of the eighteen lookups sets id before searching. Suppose et_advice_text is present
        // but rl_rate_star3 and tv_btn_submit are both absent. The searches succeed through
        // rl_rate_star2, then break at rl_rate_star3, so the message names rl_rate_star3 and
        // tv_btn_submit is never searched.
        missingId: {
            id = R.id.et_advice_text;
            AutoEditText adviceText = rootView.findViewById(id);
            if (adviceText == null) {
                break missingId;
            }

            id = R.id.foreign_title_layout;
            AutoRelativeLayout foreignTitleLayout = rootView.findViewById(id);
            if (foreignTitleLayout == null) {
                break missingId;
            }

            id = R.id.inland_title_layout;
            AutoRelativeLayout inlandTitleLayout = rootView.findViewById(id);
            if (inlandTitleLayout == null) {
                break missingId;
            }

            id = R.id.magic_view_rate_title;
            AutoTextView magicViewRateTitle = rootView.findViewById(id);
            if (magicViewRateTitle == null) {
                break missingId;
            }

            id = R.id.rl_advice;
            AutoRelativeLayout rlAdvice = rootView.findViewById(id);
            if (rlAdvice == null) {
                break missingId;
            }

            id = R.id.rl_advice_bg;
            AutoRelativeLayout rlAdviceBg = rootView.findViewById(id);
            if (rlAdviceBg == null) {
                break missingId;
            }

            id = R.id.rl_btn_advice_close;
            AutoRelativeLayout rlBtnAdviceClose = rootView.findViewById(id);
            if (rlBtnAdviceClose == null) {
                break missingId;
            }

            id = R.id.rl_rate_bg;
            AutoRelativeLayout rlRateBg = rootView.findViewById(id);
            if (rlRateBg == null) {
                break missingId;
            }

            id = R.id.rl_rate_btn_close;
            AutoRelativeLayout rlRateBtnClose = rootView.findViewById(id);
            if (rlRateBtnClose == null) {
                break missingId;
            }

            id = R.id.rl_rate_holder;
            AutoRelativeLayout rlRateHolder = rootView.findViewById(id);
            if (rlRateHolder == null) {
                break missingId;
            }

            // The stars are checked from 0 to 4. If several stars are missing, the lowest-numbered
            // one is reported.
            id = R.id.rl_rate_star0;
            AutoRelativeLayout rlRateStar0 = rootView.findViewById(id);
            if (rlRateStar0 == null) {
                break missingId;
            }

            id = R.id.rl_rate_star1;
            AutoRelativeLayout rlRateStar1 = rootView.findViewById(id);
            if (rlRateStar1 == null) {
                break missingId;
            }

            id = R.id.rl_rate_star2;
            AutoRelativeLayout rlRateStar2 = rootView.findViewById(id);
            if (rlRateStar2 == null) {
                break missingId;
            }

            id = R.id.rl_rate_star3;
            AutoRelativeLayout rlRateStar3 = rootView.findViewById(id);
            if (rlRateStar3 == null) {
                break missingId;
            }

            id = R.id.rl_rate_star4;
            AutoRelativeLayout rlRateStar4 = rootView.findViewById(id);
            if (rlRateStar4 == null) {
                break missingId;
            }

            id = R.id.tv_advice_cur_length;
            AutoTextView tvAdviceCurLength = rootView.findViewById(id);
            if (tvAdviceCurLength == null) {
                break missingId;
            }

            id = R.id.tv_advice_max_length;
            AutoTextView tvAdviceMaxLength = rootView.findViewById(id);
            if (tvAdviceMaxLength == null) {
                break missingId;
            }

            id = R.id.tv_btn_submit;
            AutoTextView tvBtnSubmit = rootView.findViewById(id);
            if (tvBtnSubmit == null) {
                break missingId;
            }

            // The root must itself be an AutoRelativeLayout. Any other type throws
            // ClassCastException here, after all eighteen lookups have succeeded.
            return new LayoutMagicViewForeignRateGuideBinding((AutoRelativeLayout) rootView,
                    adviceText, foreignTitleLayout, inlandTitleLayout, magicViewRateTitle, rlAdvice,
                    rlAdviceBg, rlBtnAdviceClose, rlRateBg, rlRateBtnClose, rlRateHolder,
                    rlRateStar0, rlRateStar1, rlRateStar2, rlRateStar3, rlRateStar4,
                    tvAdviceCurLength, tvAdviceMaxLength, tvBtnSubmit);
        }
        // This point is reached only through a break, so id names a resource from R.
        // getResourceName returns it in package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
