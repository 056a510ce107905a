/*
 * Binds the R.layout.layout_video_error tree: an AutoRelativeLayout root, an AutoRelativeLayout
 * under btn_error and an ImageView under iv_error. inflate parses the layout and passes it to
 * bind. bind checks both children in turn, throws a NullPointerException naming the first absent
 * id, and otherwise returns a binding whose container field is the root itself.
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

public final class LayoutVideoErrorBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout root;

    /**
     * The btn_error view must be an AutoRelativeLayout in this layout; another class makes bind
     * throw ClassCastException.
     */
    @NonNull
    public final AutoRelativeLayout btnError;

    @NonNull
    public final ImageView ivError;

    /**
     * Holds the same object as root, not a looked-up child.
     */
    @NonNull
    public final AutoRelativeLayout container;

    private LayoutVideoErrorBinding(@NonNull AutoRelativeLayout root,
            @NonNull AutoRelativeLayout btnError, @NonNull ImageView ivError,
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
    public static LayoutVideoErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent yields no layout params from the root's layout_ attributes during
        // inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVideoErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root is returned. Attaching is done by addView
        // below, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.layout_video_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVideoErrorBinding bind(@NonNull View rootView) {
        // On a break, id names the lookup that returned null; btn_error is checked before
        // iv_error.
        int id;
        missingId:
        {
            id = R.id.btn_error;
            AutoRelativeLayout btnError = ViewBindings.findChildViewById(rootView, id);
            if (btnError == null) {
                break missingId;
            }

            id = R.id.iv_error;
            ImageView ivError = ViewBindings.findChildViewById(rootView, id);
            if (ivError == null) {
                break missingId;
            }

            // Only a cast; a root of another class throws ClassCastException instead of the
            // missing-view error.
            AutoRelativeLayout container = (AutoRelativeLayout) rootView;

            return new LayoutVideoErrorBinding((AutoRelativeLayout) rootView, btnError, ivError,
                    container);
        }
        // Converts the failed id into its package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
