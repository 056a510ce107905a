/*
 * Binds the R.layout.gp_layout_video_error tree, which has an AutoTextView under btn_error and an
 * ImageView under iv_error, and holds the AutoRelativeLayout root twice. inflate parses the layout
 * and defers to bind. bind checks both children before it builds the object and throws a
 * NullPointerException that names the first absent id.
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

public final class GpLayoutVideoErrorBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout root;

    @NonNull
    public final AutoTextView btnError;

    @NonNull
    public final ImageView ivError;

    /**
     * The same object as root. bind assigns the cast root view to both fields, so this is not a
     * separate child.
     */
    @NonNull
    public final AutoRelativeLayout container;

    private GpLayoutVideoErrorBinding(@NonNull AutoRelativeLayout root,
            @NonNull AutoTextView btnError, @NonNull ImageView ivError,
            @NonNull AutoRelativeLayout container) {
        this.root = root;
        this.btnError = btnError;
        this.ivError = ivError;
        this.container = container;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static GpLayoutVideoErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes yield no layout params until it is
        // added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GpLayoutVideoErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the returned view is the layout root. The optional addView
        // afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.gp_layout_video_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GpLayoutVideoErrorBinding bind(@NonNull View rootView) {
        // On a break, id still holds the id whose lookup returned null. btn_error is checked
        // before iv_error.
        int id;
        missingId:
        {
            id = R.id.btn_error;
            AutoTextView btnError = ViewBindings.findChildViewById(rootView, id);
            if (btnError == null) {
                break missingId;
            }

            id = R.id.iv_error;
            ImageView ivError = ViewBindings.findChildViewById(rootView, id);
            if (ivError == null) {
                break missingId;
            }

            // No lookup happens here. A root of another class throws ClassCastException, not the
            // missing-view exception.
            AutoRelativeLayout container = (AutoRelativeLayout) rootView;

            return new GpLayoutVideoErrorBinding((AutoRelativeLayout) rootView, btnError, ivError,
                    container);
        }
        // getResourceName expands the failed id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
