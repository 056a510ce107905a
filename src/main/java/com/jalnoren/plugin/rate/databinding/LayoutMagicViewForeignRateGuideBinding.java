/*
 * View binding for the rate-guide layout, holding its nine required children: the background,
 * close button, holder, five star rows and title. inflate always inflates without attaching,
 * attaches manually if asked, and hands the root to bind. bind looks up each child by id in a
 * fixed order. The first missing child stops the lookup, and its resource name goes into the
 * thrown exception; otherwise the root is cast and stored with the children.
 */
package com.jalnoren.plugin.rate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.rate.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class LayoutMagicViewForeignRateGuideBinding implements ViewBinding {
    /**
     * Root of the inflated layout, handed out by getRoot.
     */
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final AutoRelativeLayout rlRateBg;

    @NonNull
    public final AutoRelativeLayout rlRateBtnClose;

    @NonNull
    public final AutoRelativeLayout rlRateHolder;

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

    @NonNull
    public final AutoTextView tvRateTitle;

    /**
     * Private, so instances come only from bind, which passes a view here only after every lookup
     * returned non-null.
     */
    private LayoutMagicViewForeignRateGuideBinding(@NonNull AutoRelativeLayout rootView,
                                                   @NonNull AutoRelativeLayout rlRateBg, @NonNull AutoRelativeLayout rlRateBtnClose,
                                                   @NonNull AutoRelativeLayout rlRateHolder, @NonNull AutoRelativeLayout rlRateStar0,
                                                   @NonNull AutoRelativeLayout rlRateStar1, @NonNull AutoRelativeLayout rlRateStar2,
                                                   @NonNull AutoRelativeLayout rlRateStar3, @NonNull AutoRelativeLayout rlRateStar4,
                                                   @NonNull AutoTextView tvRateTitle) {
        this.rootView = rootView;
        this.rlRateBg = rlRateBg;
        this.rlRateBtnClose = rlRateBtnClose;
        this.rlRateHolder = rlRateHolder;
        this.rlRateStar0 = rlRateStar0;
        this.rlRateStar1 = rlRateStar1;
        this.rlRateStar2 = rlRateStar2;
        this.rlRateStar3 = rlRateStar3;
        this.rlRateStar4 = rlRateStar4;
        this.tvRateTitle = tvRateTitle;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMagicViewForeignRateGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved against any container and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMagicViewForeignRateGuideBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the returned view the layout root, which is what bind
        // expects; if attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.layout_magic_view_foreign_rate_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMagicViewForeignRateGuideBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it still names the view that was missing.
        int id;
        // Any break in this labelled block skips the return and falls through to the throw, so the
        // constructor runs only when all nine lookups succeed.
        missingId: {
            id = R.id.rl_rate_bg;
            AutoRelativeLayout rlRateBg = ViewBindings.findChildViewById(rootView, id);
            if (rlRateBg == null) {
                break missingId;
            }

            id = R.id.rl_rate_btn_close;
            AutoRelativeLayout rlRateBtnClose = ViewBindings.findChildViewById(rootView, id);
            if (rlRateBtnClose == null) {
                break missingId;
            }

            id = R.id.rl_rate_holder;
            AutoRelativeLayout rlRateHolder = ViewBindings.findChildViewById(rootView, id);
            if (rlRateHolder == null) {
                break missingId;
            }

            id = R.id.rl_rate_star0;
            AutoRelativeLayout rlRateStar0 = ViewBindings.findChildViewById(rootView, id);
            if (rlRateStar0 == null) {
                break missingId;
            }

            id = R.id.rl_rate_star1;
            AutoRelativeLayout rlRateStar1 = ViewBindings.findChildViewById(rootView, id);
            if (rlRateStar1 == null) {
                break missingId;
            }

            id = R.id.rl_rate_star2;
            AutoRelativeLayout rlRateStar2 = ViewBindings.findChildViewById(rootView, id);
            if (rlRateStar2 == null) {
                break missingId;
            }

            id = R.id.rl_rate_star3;
            AutoRelativeLayout rlRateStar3 = ViewBindings.findChildViewById(rootView, id);
            if (rlRateStar3 == null) {
                break missingId;
            }

            id = R.id.rl_rate_star4;
            AutoRelativeLayout rlRateStar4 = ViewBindings.findChildViewById(rootView, id);
            if (rlRateStar4 == null) {
                break missingId;
            }

            id = R.id.tv_rate_title;
            AutoTextView tvRateTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRateTitle == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be an AutoRelativeLayout; any other
            // root type throws ClassCastException.
            return new LayoutMagicViewForeignRateGuideBinding((AutoRelativeLayout) rootView,
                    rlRateBg, rlRateBtnClose, rlRateHolder, rlRateStar0, rlRateStar1, rlRateStar2,
                    rlRateStar3, rlRateStar4, tvRateTitle);
        }
        // For example, if rl_rate_star2 is absent, id still holds R.id.rl_rate_star2 and the
        // message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
