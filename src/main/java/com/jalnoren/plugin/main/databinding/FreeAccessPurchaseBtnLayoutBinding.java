/*
 * Wraps the view tree of free_access_purchase_btn_layout and exposes its root and two required
 * children. inflate builds the tree and hands it to bind. bind finds each child by id and passes
 * them to the private constructor, so every instance holds non-null views and no field changes
 * after construction.
 */
package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.main.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * free_access购买按钮
 */
public final class FreeAccessPurchaseBtnLayoutBinding implements ViewBinding {
    /**
     * The root is the same view object that was passed to bind, and getRoot returns it unchanged.
     */
    @NonNull
    private final AutoRelativeLayout root;

    @NonNull
    public final AutoTextView contentText;

    @NonNull
    public final AutoLinearLayout priceRootLayout;

    private FreeAccessPurchaseBtnLayoutBinding(@NonNull AutoRelativeLayout root,
            @NonNull AutoTextView contentText, @NonNull AutoLinearLayout priceRootLayout) {
        this.root = root;
        this.contentText = contentText;
        this.priceRootLayout = priceRootLayout;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return root;
    }

    /**
     * With a null parent, the inflater cannot derive layout params for the root from a container.
     */
    @NonNull
    public static FreeAccessPurchaseBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FreeAccessPurchaseBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params that match it.
        // Attaching is done by hand below, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.free_access_purchase_btn_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FreeAccessPurchaseBtnLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching. A null result therefore breaks out with id
        // naming the first missing view.
        missingId: {
            id = R.id.atv_content;
            AutoTextView contentText = rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.price_root_layout;
            AutoLinearLayout priceRootLayout = rootView.findViewById(id);
            if (priceRootLayout == null) {
                break missingId;
            }

            // If the root is not an AutoRelativeLayout, this cast throws ClassCastException
            // instead of the missing-id exception.
            return new FreeAccessPurchaseBtnLayoutBinding((AutoRelativeLayout) rootView,
                    contentText, priceRootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
