/*
 * Wraps the views of the dialog_contact layout in one object whose public final fields give typed
 * access to each named child, so callers never repeat the lookups. An instance comes from either
 * inflate overload, which inflates the layout and hands its root to bind, or from calling bind on
 * a root inflated elsewhere. bind looks up thirteen children in a fixed order and takes the root
 * itself as a fourteenth field. It throws a NullPointerException naming the first id it cannot
 * find, so any binding it returns has every field non-null. After construction the object holds no
 * other state.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;

public final class DialogContactBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgContactAngle;

    @NonNull
    public final ImageView ivJalnoren;

    @NonNull
    public final ImageView ivQqgroup;

    @NonNull
    public final ImageView ivWechat;

    /**
     * Same object as rootView: bind casts the root instead of looking it up, so this field and
     * getRoot() return the same view.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout linJalnoren;

    @NonNull
    public final LinearLayout linContact;

    @NonNull
    public final LinearLayout linQqgroup;

    @NonNull
    public final LinearLayout linWechat;

    @NonNull
    public final View lineContact;

    @NonNull
    public final TextView tvJalnoren;

    @NonNull
    public final TextView tvQqgroup;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvWechat;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private DialogContactBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgContactAngle,
            @NonNull ImageView ivJalnoren, @NonNull ImageView ivQqgroup, @NonNull ImageView ivWechat,
            @NonNull RelativeLayout rootLayout, @NonNull LinearLayout linJalnoren,
            @NonNull LinearLayout linContact, @NonNull LinearLayout linQqgroup,
            @NonNull LinearLayout linWechat, @NonNull View lineContact, @NonNull TextView tvJalnoren,
            @NonNull TextView tvQqgroup, @NonNull TextView tvTip, @NonNull TextView tvWechat) {
        this.rootView = rootView;
        this.imgContactAngle = imgContactAngle;
        this.ivJalnoren = ivJalnoren;
        this.ivQqgroup = ivQqgroup;
        this.ivWechat = ivWechat;
        this.rootLayout = rootLayout;
        this.linJalnoren = linJalnoren;
        this.linContact = linContact;
        this.linQqgroup = linQqgroup;
        this.linWechat = linWechat;
        this.lineContact = lineContact;
        this.tvJalnoren = tvJalnoren;
        this.tvQqgroup = tvQqgroup;
        this.tvTip = tvTip;
        this.tvWechat = tvWechat;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogContactBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout parameters are not resolved against any container and
        // the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the new root rather than the parent, which bind
        // needs; the parent, if any, only supplies layout parameters here, and attaching is done
        // by hand below.
        View root = inflater.inflate(R.layout.dialog_contact, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws, the view has already been added to parent when attachToParent was true.
        return bind(root);
    }

    @NonNull
    public static DialogContactBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id here, then breaks out of the labelled block on null, so
        // the code after the block always knows which id was missing. Lookups stop at the first
        // miss: if iv_qqgroup is absent, id holds R.id.iv_qqgroup, the lookups from iv_wechat on
        // never run, and only that view is named.
        int id;
        missingId: {
            id = R.id.img_contact_angle;
            // findChildViewById searches beneath rootView, not rootView itself, and returns null
            // when nothing matches.
            ImageView imgContactAngle = ViewBindings.findChildViewById(rootView, id);
            if (imgContactAngle == null) {
                break missingId;
            }

            id = R.id.iv_jalnoren;
            ImageView ivJalnoren = ViewBindings.findChildViewById(rootView, id);
            if (ivJalnoren == null) {
                break missingId;
            }

            id = R.id.iv_qqgroup;
            ImageView ivQqgroup = ViewBindings.findChildViewById(rootView, id);
            if (ivQqgroup == null) {
                break missingId;
            }

            id = R.id.iv_wechat;
            ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
            if (ivWechat == null) {
                break missingId;
            }

            // The root cannot be found by a child lookup, so it is cast instead; a root of another
            // type throws ClassCastException here, before lin_jalnoren is searched.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.lin_jalnoren;
            LinearLayout linJalnoren = ViewBindings.findChildViewById(rootView, id);
            if (linJalnoren == null) {
                break missingId;
            }

            id = R.id.lin_contact;
            LinearLayout linContact = ViewBindings.findChildViewById(rootView, id);
            if (linContact == null) {
                break missingId;
            }

            id = R.id.lin_qqgroup;
            LinearLayout linQqgroup = ViewBindings.findChildViewById(rootView, id);
            if (linQqgroup == null) {
                break missingId;
            }

            id = R.id.lin_wechat;
            LinearLayout linWechat = ViewBindings.findChildViewById(rootView, id);
            if (linWechat == null) {
                break missingId;
            }

            id = R.id.line_contact;
            View lineContact = ViewBindings.findChildViewById(rootView, id);
            if (lineContact == null) {
                break missingId;
            }

            id = R.id.tv_jalnoren;
            TextView tvJalnoren = ViewBindings.findChildViewById(rootView, id);
            if (tvJalnoren == null) {
                break missingId;
            }

            id = R.id.tv_qqgroup;
            TextView tvQqgroup = ViewBindings.findChildViewById(rootView, id);
            if (tvQqgroup == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_wechat;
            TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
            if (tvWechat == null) {
                break missingId;
            }

            // Reaching this line means every lookup succeeded, so every constructor argument is
            // non-null.
            return new DialogContactBinding((RelativeLayout) rootView, imgContactAngle, ivJalnoren,
                    ivQqgroup, ivWechat, rootLayout, linJalnoren, linContact, linQqgroup, linWechat,
                    lineContact, tvJalnoren, tvQqgroup, tvTip, tvWechat);
        }
        // Reached only through a break; getResourceName turns the integer id into its resource
        // name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
