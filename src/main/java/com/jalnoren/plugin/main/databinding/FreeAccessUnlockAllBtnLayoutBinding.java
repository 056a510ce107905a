/*
 * Binds free_access_unlock_all_btn_layout and exposes the root plus five required children: one
 * text view, two stroke text views and two layouts. inflate produces the tree and calls bind. bind
 * finds each child by id in a fixed order, and only when all five are present does it build the
 * immutable binding through the private constructor. Otherwise it throws a NullPointerException
 * naming the first id it could not find.
 */
package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.main.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * 解锁全部的购买按钮
 */
public final class FreeAccessUnlockAllBtnLayoutBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout root;

    /**
     * Looked up as atv_content. As with every child, findViewById searches the root and all of its
     * descendants.
     */
    @NonNull
    public final AutoTextView contentText;

    @NonNull
    public final AutoStrokeTextView price;

    @NonNull
    public final AutoStrokeTextView priceCode;

    @NonNull
    public final AutoRelativeLayout priceLayout;

    @NonNull
    public final AutoLinearLayout priceRootLayout;

    private FreeAccessUnlockAllBtnLayoutBinding(@NonNull AutoRelativeLayout root,
            @NonNull AutoTextView contentText, @NonNull AutoStrokeTextView price,
            @NonNull AutoStrokeTextView priceCode, @NonNull AutoRelativeLayout priceLayout,
            @NonNull AutoLinearLayout priceRootLayout) {
        this.root = root;
        this.contentText = contentText;
        this.price = price;
        this.priceCode = priceCode;
        this.priceLayout = priceLayout;
        this.priceRootLayout = priceRootLayout;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return root;
    }

    /**
     * Gives a detached root that has no parent-derived layout params.
     */
    @NonNull
    public static FreeAccessUnlockAllBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FreeAccessUnlockAllBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout params here. It is attached through addView when
        // requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.free_access_unlock_all_btn_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FreeAccessUnlockAllBtnLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order decides which id is reported. For example, if both price and
        // price_layout are absent, the break happens at price, the message names price, and
        // price_layout is never searched.
        missingId: {
            id = R.id.atv_content;
            AutoTextView contentText = rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.price;
            AutoStrokeTextView price = rootView.findViewById(id);
            if (price == null) {
                break missingId;
            }

            id = R.id.price_code;
            AutoStrokeTextView priceCode = rootView.findViewById(id);
            if (priceCode == null) {
                break missingId;
            }

            id = R.id.price_layout;
            AutoRelativeLayout priceLayout = rootView.findViewById(id);
            if (priceLayout == null) {
                break missingId;
            }

            id = R.id.price_root_layout;
            AutoLinearLayout priceRootLayout = rootView.findViewById(id);
            if (priceRootLayout == null) {
                break missingId;
            }

            // A root of any type other than AutoRelativeLayout fails this cast with
            // ClassCastException.
            return new FreeAccessUnlockAllBtnLayoutBinding((AutoRelativeLayout) rootView,
                    contentText, price, priceCode, priceLayout, priceRootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
