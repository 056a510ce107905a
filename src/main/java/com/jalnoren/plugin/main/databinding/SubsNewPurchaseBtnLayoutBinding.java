/*
 * Binds subs_new_purchase_btn_layout. It finds price, price_code, price_old and purchase_icon
 * beneath the root and keeps them, together with the root, in final fields. inflate makes the tree
 * and calls bind. bind creates the binding only when every id resolves, and otherwise throws a
 * NullPointerException naming the first id that did not resolve.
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
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class SubsNewPurchaseBtnLayoutBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout root;

    /**
     * This view and priceCode are both AutoStrokeTextView, while priceOld is a plain AutoTextView.
     * Each lookup's result is cast to its declared type.
     */
    @NonNull
    public final AutoStrokeTextView price;

    @NonNull
    public final AutoStrokeTextView priceCode;

    @NonNull
    public final AutoTextView priceOld;

    @NonNull
    public final AutoRelativeLayout purchaseIcon;

    /**
     * The two AutoStrokeTextView parameters sit side by side. Swapping them in bind would compile
     * and silently bind the wrong views.
     */
    private SubsNewPurchaseBtnLayoutBinding(@NonNull AutoRelativeLayout root,
            @NonNull AutoStrokeTextView price, @NonNull AutoStrokeTextView priceCode,
            @NonNull AutoTextView priceOld, @NonNull AutoRelativeLayout purchaseIcon) {
        this.root = root;
        this.price = price;
        this.priceCode = priceCode;
        this.priceOld = priceOld;
        this.purchaseIcon = purchaseIcon;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return root;
    }

    /**
     * Convenience form for a detached root.
     */
    @NonNull
    public static SubsNewPurchaseBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubsNewPurchaseBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. It is attached through addView when
        // requested, which requires a non-null parent.
        View root = inflater.inflate(R.layout.subs_new_purchase_btn_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubsNewPurchaseBtnLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of the block with id still set to that lookup's id. The lines
        // after the block use it to build the error message.
        missingId: {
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

            id = R.id.price_old;
            AutoTextView priceOld = rootView.findViewById(id);
            if (priceOld == null) {
                break missingId;
            }

            id = R.id.purchase_icon;
            AutoRelativeLayout purchaseIcon = rootView.findViewById(id);
            if (purchaseIcon == null) {
                break missingId;
            }

            // If the root is not an AutoRelativeLayout, this cast throws even though all four
            // children were found.
            return new SubsNewPurchaseBtnLayoutBinding((AutoRelativeLayout) rootView, price,
                    priceCode, priceOld, purchaseIcon);
        }
        // getResourceName turns the integer id into its package:type/entry name, so the message
        // shows which id is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
