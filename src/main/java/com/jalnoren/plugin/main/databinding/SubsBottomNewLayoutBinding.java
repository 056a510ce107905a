/*
 * Binds the subs_bottom_new_layout layout. It exposes seven views under an AutoRelativeLayout
 * root: two CityButtonRelativeLayout buttons, three AutoStrokeTextView texts and two AutoTextView
 * texts. Several fields are named differently from their layout ids, so bind is the only place
 * that records which field comes from which id. Lookups run in a fixed order, and the first
 * missing id aborts with a NullPointerException carrying its resource name. Otherwise all seven
 * views go to the private constructor.
 */
package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.main.R;
import com.jalnoren.widgets.CityButtonRelativeLayout;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class SubsBottomNewLayoutBinding implements ViewBinding {

    @NonNull
    private final com.superdo.magina.autolayout.widget.AutoRelativeLayout rootView;

    /**
     * Filled from id layoutSubs; no id named subscribeButton is looked up.
     */
    @NonNull
    public final CityButtonRelativeLayout subscribeButton;

    /**
     * Filled from id price.
     */
    @NonNull
    public final AutoStrokeTextView priceText;

    /**
     * Filled from id purchase_button.
     */
    @NonNull
    public final CityButtonRelativeLayout buyButton;

    /**
     * Filled from id tvMonthTitle.
     */
    @NonNull
    public final AutoTextView monthTitle;

    /**
     * Filled from id tvSubsPrice, a different view from priceText.
     */
    @NonNull
    public final AutoStrokeTextView monthlyPriceText;

    /**
     * Filled from id tvSubsTitle.
     */
    @NonNull
    public final AutoStrokeTextView subsTitle;

    /**
     * Filled from id tvUnlockCityTip.
     */
    @NonNull
    public final AutoTextView unlockCityTip;

    private SubsBottomNewLayoutBinding(@NonNull com.superdo.magina.autolayout.widget.AutoRelativeLayout rootView,
            @NonNull CityButtonRelativeLayout subscribeButton, @NonNull AutoStrokeTextView priceText,
            @NonNull CityButtonRelativeLayout buyButton, @NonNull AutoTextView monthTitle,
            @NonNull AutoStrokeTextView monthlyPriceText, @NonNull AutoStrokeTextView subsTitle,
            @NonNull AutoTextView unlockCityTip) {
        this.rootView = rootView;
        this.subscribeButton = subscribeButton;
        this.priceText = priceText;
        this.buyButton = buyButton;
        this.monthTitle = monthTitle;
        this.monthlyPriceText = monthlyPriceText;
        this.subsTitle = subsTitle;
        this.unlockCityTip = unlockCityTip;
    }

    @Override
    @NonNull
    public com.superdo.magina.autolayout.widget.AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubsBottomNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubsBottomNewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only resolves layout params, because attachToRoot is false. If attachToParent
        // is true, the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.subs_bottom_new_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubsBottomNewLayoutBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        // Check order decides which id is reported. With both price and tvSubsPrice absent, the
        // message names price, because it is looked up second and tvSubsPrice fifth.
        missingId: {
            id = R.id.layoutSubs;
            CityButtonRelativeLayout subscribeButton = ViewBindings.findChildViewById(rootView, id);
            if (subscribeButton == null) {
                break missingId;
            }

            id = R.id.price;
            AutoStrokeTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.purchase_button;
            CityButtonRelativeLayout buyButton = ViewBindings.findChildViewById(rootView, id);
            if (buyButton == null) {
                break missingId;
            }

            id = R.id.tvMonthTitle;
            AutoTextView monthTitle = ViewBindings.findChildViewById(rootView, id);
            if (monthTitle == null) {
                break missingId;
            }

            id = R.id.tvSubsPrice;
            AutoStrokeTextView monthlyPriceText = ViewBindings.findChildViewById(rootView, id);
            if (monthlyPriceText == null) {
                break missingId;
            }

            id = R.id.tvSubsTitle;
            AutoStrokeTextView subsTitle = ViewBindings.findChildViewById(rootView, id);
            if (subsTitle == null) {
                break missingId;
            }

            id = R.id.tvUnlockCityTip;
            AutoTextView unlockCityTip = ViewBindings.findChildViewById(rootView, id);
            if (unlockCityTip == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded. Arguments follow the constructor's
            // order, not the lookup ids' names.
            return new SubsBottomNewLayoutBinding((com.superdo.magina.autolayout.widget.AutoRelativeLayout) rootView,
                    subscribeButton, priceText, buyButton, monthTitle, monthlyPriceText, subsTitle, unlockCityTip);
        }
        // Produces a name of the form package:id/layoutSubs, so the log shows the layout id rather
        // than the field name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
