/*
 * Binds free_access_trial_btn_layout. inflate creates the tree, and bind looks up atv_content and
 * price_root_layout beneath the root. The private constructor stores them with the root in final
 * fields. If either child is absent, bind throws, so an instance exists only when both children
 * were found.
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
 * free_access试用按钮
 */
public final class FreeAccessTrialBtnLayoutBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout root;

    @NonNull
    public final AutoTextView contentText;

    @NonNull
    public final AutoLinearLayout priceRootLayout;

    private FreeAccessTrialBtnLayoutBinding(@NonNull AutoRelativeLayout root,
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
     * Shortcut for a detached root: no parent, and no attaching.
     */
    @NonNull
    public static FreeAccessTrialBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FreeAccessTrialBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; attachToParent is applied afterwards through addView. A
        // true value therefore requires a non-null parent.
        View root = inflater.inflate(R.layout.free_access_trial_btn_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FreeAccessTrialBtnLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the lookup in progress. After a break it names the first absent view,
        // and getResourceName turns it into the package:type/entry text used in the message.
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

            // The root must be an AutoRelativeLayout; any other type fails this cast.
            return new FreeAccessTrialBtnLayoutBinding((AutoRelativeLayout) rootView, contentText,
                    priceRootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
