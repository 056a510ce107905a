/*
 * Binds the dialog_qq_contact layout, built from AutoRelativeLayout and AutoTextView widgets, to
 * typed fields. inflate forwards the inflated root to bind, which checks four child ids and takes
 * the root itself as rootLayout. The tvInfo field is filled from the id named tv, so field name
 * and id differ. Any missing child makes bind throw a NullPointerException naming it.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class DialogQqContactBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final ImageView ivClose;

    /**
     * Same object as rootView and getRoot(); taken by a cast, never looked up.
     */
    @NonNull
    public final AutoRelativeLayout rootLayout;

    @NonNull
    public final AutoRelativeLayout linContact;

    @NonNull
    public final AutoRelativeLayout qqgroupLayout;

    /**
     * Bound from the id tv, not from an id matching the field name.
     */
    @NonNull
    public final AutoTextView tvInfo;

    private DialogQqContactBinding(@NonNull AutoRelativeLayout rootView,
            @NonNull ImageView ivClose, @NonNull AutoRelativeLayout rootLayout,
            @NonNull AutoRelativeLayout linContact, @NonNull AutoRelativeLayout qqgroupLayout,
            @NonNull AutoTextView tvInfo) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rootLayout = rootLayout;
        this.linContact = linContact;
        this.qqgroupLayout = qqgroupLayout;
        this.tvInfo = tvInfo;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogQqContactBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogQqContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False here keeps the inflated root as the return value; a true attachToParent with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_qq_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogQqContactBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // The cast runs after the iv_close lookup, so a missing iv_close is reported before a
            // wrong root type would be detected.
            AutoRelativeLayout rootLayout = (AutoRelativeLayout) rootView;

            id = R.id.lin_contact;
            // lin_contact is bound as a LinearLayout in DialogContactBinding; here the view under
            // that id must be an AutoRelativeLayout, or the assignment throws ClassCastException.
            AutoRelativeLayout linContact = ViewBindings.findChildViewById(rootView, id);
            if (linContact == null) {
                break missingId;
            }

            id = R.id.qqgroup_layout;
            AutoRelativeLayout qqgroupLayout = ViewBindings.findChildViewById(rootView, id);
            if (qqgroupLayout == null) {
                break missingId;
            }

            id = R.id.tv;
            AutoTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            return new DialogQqContactBinding((AutoRelativeLayout) rootView, ivClose, rootLayout,
                    linContact, qqgroupLayout, tvInfo);
        }
        // If tv is the missing view, the message names tv, not tvInfo.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
