/*
 * Binds the R.layout.layout_video_loading tree: an ImageView and an AutoTextView under an
 * AutoRelativeLayout root. inflate parses the layout and passes it to bind. bind finds both
 * children, reusing the root as container, and builds the object. A missing child raises a
 * NullPointerException that names its id.
 */
package com.jalnoren.plugin.videool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.videool.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class LayoutVideoLoadingBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout root;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final AutoRelativeLayout container;

    @NonNull
    public final AutoTextView tvLoading;

    private LayoutVideoLoadingBinding(@NonNull AutoRelativeLayout root,
            @NonNull ImageView ivLoading, @NonNull AutoRelativeLayout container,
            @NonNull AutoTextView tvLoading) {
        this.root = root;
        this.ivLoading = ivLoading;
        this.container = container;
        this.tvLoading = tvLoading;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutVideoLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root has no layout params from its XML attributes until a container
        // assigns defaults.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVideoLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the return value is the layout root. A true attachToParent needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.layout_video_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVideoLoadingBinding bind(@NonNull View rootView) {
        // id holds the id being searched, so a break leaves it pointing at the missing view.
        int id;
        missingId:
        {
            // The field ivLoading is read from the id iv_loding, so the layout's ImageView must
            // carry that exact id.
            id = R.id.iv_loding;
            ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            // Set between lookups without changing id. A root that is not an AutoRelativeLayout
            // throws ClassCastException here, before tv_loading is looked up.
            AutoRelativeLayout container = (AutoRelativeLayout) rootView;

            id = R.id.tv_loading;
            AutoTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvLoading == null) {
                break missingId;
            }

            // Reached only once both iv_loding and tv_loading were found.
            return new LayoutVideoLoadingBinding((AutoRelativeLayout) rootView, ivLoading, container,
                    tvLoading);
        }
        // Reached only by a break; the id becomes its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
