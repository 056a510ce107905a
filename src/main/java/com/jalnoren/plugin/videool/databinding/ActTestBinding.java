/*
 * Wraps a layout whose root is a RelativeLayout and binds no child views, so the binding carries
 * only that root.
 */
package com.jalnoren.plugin.videool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.videool.R;

public final class ActTestBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private ActTestBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated root as the returned view; parent, when given, only supplies
        // its layout params.
        View root = inflater.inflate(R.layout.act_test, parent, false);
        // attachToParent true with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActTestBinding bind(@NonNull View rootView) {
        // With no child lookups that would fail on a null root, this check is the only place a
        // null is rejected, and the message names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not a RelativeLayout.
        return new ActTestBinding((RelativeLayout) rootView);
    }
}
