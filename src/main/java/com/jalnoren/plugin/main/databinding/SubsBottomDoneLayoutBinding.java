/*
 * Gives typed access to two views of the subs_bottom_done_layout layout: an AutoTextView with id
 * title and an AutoLinearLayout with id title_layout, below an AutoRelativeLayout root. Both
 * inflate overloads end in bind. bind checks title before title_layout and throws a
 * NullPointerException naming the first id it cannot find. Otherwise it passes both views to the
 * private constructor.
 */
package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.main.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class SubsBottomDoneLayoutBinding implements ViewBinding {

    @NonNull
    private final com.superdo.magina.autolayout.widget.AutoRelativeLayout rootView;

    @NonNull
    public final AutoTextView title;

    @NonNull
    public final AutoLinearLayout titleLayout;

    private SubsBottomDoneLayoutBinding(@NonNull com.superdo.magina.autolayout.widget.AutoRelativeLayout rootView,
            @NonNull AutoTextView title, @NonNull AutoLinearLayout titleLayout) {
        this.rootView = rootView;
        this.title = title;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public com.superdo.magina.autolayout.widget.AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubsBottomDoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubsBottomDoneLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so the parent only provides layout params. Attaching
        // happens next and calls addView on the parent, which must then be non-null.
        View root = inflater.inflate(R.layout.subs_bottom_done_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws ClassCastException if the root is not an AutoRelativeLayout. If only title_layout is
     * missing, the message ends with id/title_layout.
     */
    @NonNull
    public static SubsBottomDoneLayoutBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.title;
            AutoTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only after title was found, so a layout lacking both ids reports title, not
            // title_layout.
            id = R.id.title_layout;
            AutoLinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            return new SubsBottomDoneLayoutBinding((com.superdo.magina.autolayout.widget.AutoRelativeLayout) rootView,
                    title, titleLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
