/*
 * Binds the subs_all_notice_dialog layout to two typed fields, a confirm CityButtonRelativeLayout
 * and an AutoLinearLayout, beneath an AutoRelativeLayout root. Both inflate overloads end in bind.
 * bind looks up layoutConfirm and then layoutRoot, and throws a NullPointerException with the
 * resource name of the first id it cannot find.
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
import com.jalnoren.widgets.CityButtonRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;

public final class SubsAllNoticeDialogBinding implements ViewBinding {

    @NonNull
    private final com.superdo.magina.autolayout.widget.AutoRelativeLayout rootView;

    @NonNull
    public final CityButtonRelativeLayout layoutConfirm;

    /**
     * Despite the name, this view is found by id among the root's descendants; getRoot returns the
     * AutoRelativeLayout that bind was given.
     */
    @NonNull
    public final AutoLinearLayout layoutRoot;

    private SubsAllNoticeDialogBinding(@NonNull com.superdo.magina.autolayout.widget.AutoRelativeLayout rootView,
            @NonNull CityButtonRelativeLayout layoutConfirm, @NonNull AutoLinearLayout layoutRoot) {
        this.rootView = rootView;
        this.layoutConfirm = layoutConfirm;
        this.layoutRoot = layoutRoot;
    }

    @Override
    @NonNull
    public com.superdo.magina.autolayout.widget.AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubsAllNoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubsAllNoticeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params, because attachToRoot is false. The root is
        // attached in the next step, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.subs_all_notice_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubsAllNoticeDialogBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        // A break leaves id at the lookup that failed. If both views are absent, the message names
        // layoutConfirm, because it is checked first.
        missingId: {
            id = R.id.layoutConfirm;
            CityButtonRelativeLayout layoutConfirm = ViewBindings.findChildViewById(rootView, id);
            if (layoutConfirm == null) {
                break missingId;
            }

            id = R.id.layoutRoot;
            AutoLinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
            if (layoutRoot == null) {
                break missingId;
            }

            return new SubsAllNoticeDialogBinding((com.superdo.magina.autolayout.widget.AutoRelativeLayout) rootView,
                    layoutConfirm, layoutRoot);
        }
        // This local shares the name missingId with the label above, which Java allows because
        // labels have their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
