/*
 * Gives typed access to the views of the subs_all_dialog layout through seventeen public final
 * fields under an AutoRelativeLayout root. Both inflate overloads produce the view tree and pass
 * it to bind. bind looks up sixteen required ids under the root in a fixed order. It stops at the
 * first id it cannot find and throws a NullPointerException naming that id. If every lookup
 * succeeds, it hands the views to the private constructor. The seventeenth field, container, is
 * not looked up: bind sets it to the root view itself, so it is the same object that getRoot
 * returns.
 */
package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.main.R;
import com.jalnoren.widgets.CityButtonRelativeLayout;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.main.bbsvga.BBSVGAImageView;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class SubsAllDialogBinding implements ViewBinding {

    /**
     * Set in bind by casting the view it was given, so this is the same object as container;
     * getRoot exposes it.
     */
    @NonNull
    private final com.superdo.magina.autolayout.widget.AutoRelativeLayout rootView;

    @NonNull
    public final com.superdo.magina.autolayout.widget.AutoRelativeLayout border;

    @NonNull
    public final com.superdo.magina.autolayout.widget.AutoRelativeLayout close;

    /**
     * No id lookup fills this field: bind assigns the root view directly, so container and
     * getRoot() always refer to one view.
     */
    @NonNull
    public final com.superdo.magina.autolayout.widget.AutoRelativeLayout container;

    @NonNull
    public final AutoTextView desc;

    @NonNull
    public final ImageView ivBtnClose;

    @NonNull
    public final ImageView ivTopIcon;

    @NonNull
    public final BBSVGAImageView lavTopIcon;

    @NonNull
    public final AutoStrokeTextView price;

    @NonNull
    public final AutoStrokeTextView priceCode;

    @NonNull
    public final AutoStrokeTextView priceDiscount;

    @NonNull
    public final AutoTextView priceOld;

    @NonNull
    public final CityButtonRelativeLayout purchaseButton;

    @NonNull
    public final ImageView purchaseIcon;

    /**
     * Declared as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View recommendAge;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final com.superdo.magina.autolayout.widget.AutoRelativeLayout rlRecy;

    @NonNull
    public final AutoTextView title;

    /**
     * Only bind calls this constructor, and only after every lookup has returned a non-null view,
     * so no field of a constructed binding is null.
     */
    private SubsAllDialogBinding(@NonNull com.superdo.magina.autolayout.widget.AutoRelativeLayout rootView,
            @NonNull com.superdo.magina.autolayout.widget.AutoRelativeLayout border,
            @NonNull com.superdo.magina.autolayout.widget.AutoRelativeLayout close,
            @NonNull com.superdo.magina.autolayout.widget.AutoRelativeLayout container,
            @NonNull AutoTextView desc, @NonNull ImageView ivBtnClose, @NonNull ImageView ivTopIcon,
            @NonNull BBSVGAImageView lavTopIcon, @NonNull AutoStrokeTextView price,
            @NonNull AutoStrokeTextView priceCode, @NonNull AutoStrokeTextView priceDiscount,
            @NonNull AutoTextView priceOld, @NonNull CityButtonRelativeLayout purchaseButton,
            @NonNull ImageView purchaseIcon, @NonNull View recommendAge, @NonNull RecyclerView recycleView,
            @NonNull com.superdo.magina.autolayout.widget.AutoRelativeLayout rlRecy,
            @NonNull AutoTextView title) {
        this.rootView = rootView;
        this.border = border;
        this.close = close;
        this.container = container;
        this.desc = desc;
        this.ivBtnClose = ivBtnClose;
        this.ivTopIcon = ivTopIcon;
        this.lavTopIcon = lavTopIcon;
        this.price = price;
        this.priceCode = priceCode;
        this.priceDiscount = priceDiscount;
        this.priceOld = priceOld;
        this.purchaseButton = purchaseButton;
        this.purchaseIcon = purchaseIcon;
        this.recommendAge = recommendAge;
        this.recycleView = recycleView;
        this.rlRecy = rlRecy;
        this.title = title;
    }

    /**
     * Narrows the ViewBinding return type to AutoRelativeLayout, so callers get the layout's root
     * without casting.
     */
    @Override
    @NonNull
    public com.superdo.magina.autolayout.widget.AutoRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere; the caller must add it to a hierarchy itself.
     */
    @NonNull
    public static SubsAllDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubsAllDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here. The parent only supplies layout params for the new
        // root. With attachToRoot true, inflate would return the parent, and bind would then
        // search the wrong root.
        View root = inflater.inflate(R.layout.subs_all_dialog, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Casting rootView throws ClassCastException if the layout's root is not an
     * AutoRelativeLayout. A missing child throws NullPointerException instead, so a broken layout
     * fails here rather than on first use of a field.
     */
    @NonNull
    public static SubsAllDialogBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        // Each break jumps past the return to the throw after the block, with id still holding the
        // lookup that failed. The block can only end by return or break, so the throw runs only
        // for a missing view.
        missingId: {
            id = R.id.border;
            com.superdo.magina.autolayout.widget.AutoRelativeLayout border = ViewBindings.findChildViewById(rootView, id);
            if (border == null) {
                break missingId;
            }

            id = R.id.close;
            com.superdo.magina.autolayout.widget.AutoRelativeLayout close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            // The root is used directly, with no lookup and no null check, so it does not change
            // which id a failure reports.
            com.superdo.magina.autolayout.widget.AutoRelativeLayout container = (com.superdo.magina.autolayout.widget.AutoRelativeLayout) rootView;

            id = R.id.desc;
            AutoTextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.iv_btn_close;
            ImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
            if (ivBtnClose == null) {
                break missingId;
            }

            id = R.id.ivTopIcon;
            ImageView ivTopIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTopIcon == null) {
                break missingId;
            }

            id = R.id.lavTopIcon;
            BBSVGAImageView lavTopIcon = ViewBindings.findChildViewById(rootView, id);
            if (lavTopIcon == null) {
                break missingId;
            }

            id = R.id.price;
            AutoStrokeTextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.price_code;
            AutoStrokeTextView priceCode = ViewBindings.findChildViewById(rootView, id);
            if (priceCode == null) {
                break missingId;
            }

            id = R.id.price_discount;
            AutoStrokeTextView priceDiscount = ViewBindings.findChildViewById(rootView, id);
            if (priceDiscount == null) {
                break missingId;
            }

            id = R.id.price_old;
            AutoTextView priceOld = ViewBindings.findChildViewById(rootView, id);
            if (priceOld == null) {
                break missingId;
            }

            id = R.id.purchase_button;
            CityButtonRelativeLayout purchaseButton = ViewBindings.findChildViewById(rootView, id);
            if (purchaseButton == null) {
                break missingId;
            }

            id = R.id.purchase_icon;
            ImageView purchaseIcon = ViewBindings.findChildViewById(rootView, id);
            if (purchaseIcon == null) {
                break missingId;
            }

            id = R.id.recommendAge;
            View recommendAge = ViewBindings.findChildViewById(rootView, id);
            if (recommendAge == null) {
                break missingId;
            }

            id = R.id.recycleView;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            id = R.id.rlRecy;
            com.superdo.magina.autolayout.widget.AutoRelativeLayout rlRecy = ViewBindings.findChildViewById(rootView, id);
            if (rlRecy == null) {
                break missingId;
            }

            id = R.id.title;
            AutoTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups found their views. The root is cast again here
            // for the private rootView field, which is also what container holds.
            return new SubsAllDialogBinding((com.superdo.magina.autolayout.widget.AutoRelativeLayout) rootView,
                    border, close, container, desc, ivBtnClose, ivTopIcon, lavTopIcon, price, priceCode,
                    priceDiscount, priceOld, purchaseButton, purchaseIcon, recommendAge, recycleView, rlRecy,
                    title);
        }
        // Converts the failing integer id to its full resource name, of the form package:id/desc
        // when desc is absent. The log then names the missing view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
