/*
 * Binds subs_all_purchase_btn_layout and exposes the root plus four required children: two stroke
 * text views, a text view and a relative layout. inflate creates the tree and delegates to bind.
 * bind searches for each id in order and builds the immutable binding only when all four are
 * found. Otherwise it throws with the name of the first missing id.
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

public final class SubsAllPurchaseBtnLayoutBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout root;

    @NonNull
    public final AutoStrokeTextView price;

    @NonNull
    public final AutoStrokeTextView priceCode;

    @NonNull
    public final AutoTextView priceOld;

    /**
     * findViewById's generic result is cast to AutoRelativeLayout when assigned. If purchase_icon
     * is some other view class, bind fails with ClassCastException rather than the missing-id
     * exception.
     */
    @NonNull
    public final AutoRelativeLayout purchaseIcon;

    /**
     * price and priceCode are adjacent parameters of the same type, so the argument order in bind
     * must match this order.
     */
    private SubsAllPurchaseBtnLayoutBinding(@NonNull AutoRelativeLayout root,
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
     * Returns a root with no parent and no layout params from a container.
     */
    @NonNull
    public static SubsAllPurchaseBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubsAllPurchaseBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflating. A true attachToParent therefore needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.subs_all_purchase_btn_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubsAllPurchaseBtnLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The ids are tried in the order price, price_code, price_old, purchase_icon. When several
        // are missing, the first in this order is the one named.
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

            // The cast requires the root itself to be an AutoRelativeLayout.
            return new SubsAllPurchaseBtnLayoutBinding((AutoRelativeLayout) rootView, price,
                    priceCode, priceOld, purchaseIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
