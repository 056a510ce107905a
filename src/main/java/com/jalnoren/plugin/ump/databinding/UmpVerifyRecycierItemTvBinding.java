/*
 * Wraps the ump_verify_recycier_item_tv layout, whose root is an AutoLinearLayout, and exposes
 * only that root. bind looks up no children, so the only ways to fail are a null root or a root of
 * another type.
 */
package com.jalnoren.plugin.ump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.ump.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;

public final class UmpVerifyRecycierItemTvBinding implements ViewBinding {
    @NonNull
    private final AutoLinearLayout rootView;

    private UmpVerifyRecycierItemTvBinding(@NonNull AutoLinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AutoLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UmpVerifyRecycierItemTvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UmpVerifyRecycierItemTvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ump_verify_recycier_item_tv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UmpVerifyRecycierItemTvBinding bind(@NonNull View rootView) {
        // An explicit null check turns a null root into a NullPointerException with the message
        // "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Casting fails with a ClassCastException if the layout root is not an AutoLinearLayout.
        return new UmpVerifyRecycierItemTvBinding((AutoLinearLayout) rootView);
    }
}
