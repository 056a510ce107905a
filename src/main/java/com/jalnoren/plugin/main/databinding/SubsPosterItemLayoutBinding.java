/*
 * Wraps the root of the subs_poster_item_layout layout and binds no child views, so the binding
 * only carries that AutoRelativeLayout for getRoot. Both inflate overloads end in bind, which
 * rejects a null view and then casts it.
 */
package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.main.R;

public final class SubsPosterItemLayoutBinding implements ViewBinding {

    @NonNull
    private final com.superdo.magina.autolayout.widget.AutoRelativeLayout rootView;

    private SubsPosterItemLayoutBinding(@NonNull com.superdo.magina.autolayout.widget.AutoRelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public com.superdo.magina.autolayout.widget.AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubsPosterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubsPosterItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params. Attaching needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.subs_poster_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubsPosterItemLayoutBinding bind(@NonNull View rootView) {
        // With no child lookups to fail, this explicit check is the only null guard. Its message
        // is just the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the inflated root is not an AutoRelativeLayout.
        return new SubsPosterItemLayoutBinding((com.superdo.magina.autolayout.widget.AutoRelativeLayout) rootView);
    }
}
