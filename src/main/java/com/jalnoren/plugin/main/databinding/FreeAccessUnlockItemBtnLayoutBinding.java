/*
 * Binds free_access_unlock_item_btn_layout and exposes its root plus five required children:
 * atv_content, price, price_code, price_layout and price_root_layout. inflate builds the tree and
 * passes it to bind. bind searches for those ids in that order and hands them to the private
 * constructor only when every one is found. An absent id ends bind with an exception, so a built
 * instance never carries a null view, and its final fields never change.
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
 * 解锁单个Item的购买按钮
 */
public final class FreeAccessUnlockItemBtnLayoutBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout root;

    @NonNull
    public final AutoTextView contentText;

    /**
     * price and priceCode share the type AutoStrokeTextView, so findViewById's generic result is
     * cast to that type at assignment.
     */
    @NonNull
    public final AutoStrokeTextView price;

    @NonNull
    public final AutoStrokeTextView priceCode;

    @NonNull
    public final AutoRelativeLayout priceLayout;

    @NonNull
    public final AutoLinearLayout priceRootLayout;

    /**
     * price and priceCode are adjacent parameters of the same type, so swapping them would still
     * compile. The argument order in bind must therefore match this one.
     */
    private FreeAccessUnlockItemBtnLayoutBinding(@NonNull AutoRelativeLayout root,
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
     * Inflates with no container, leaving the root unattached.
     */
    @NonNull
    public static FreeAccessUnlockItemBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FreeAccessUnlockItemBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is honoured by hand after inflating. When it is true, parent must not be
        // null.
        View root = inflater.inflate(R.layout.free_access_unlock_item_btn_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FreeAccessUnlockItemBtnLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A null from any lookup breaks out with id still holding that lookup's id. The code after
        // the block converts it to a resource name for the error.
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

            // Casts the root; a root of another type throws ClassCastException here.
            return new FreeAccessUnlockItemBtnLayoutBinding((AutoRelativeLayout) rootView,
                    contentText, price, priceCode, priceLayout, priceRootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
