/*
 * Wraps the view tree of R.layout.gp_adapter_video, giving typed final references to its
 * AutoRelativeLayout root and eight required child views. Both inflate overloads parse that layout
 * and pass the result to bind. bind can also be called on a view that is already inflated. bind
 * looks up every child by id before it builds the object, so a returned binding never holds a null
 * field. The first absent child ends the lookup with a NullPointerException that names its id.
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
import com.jalnoren.plugin.videool.widget.LockView;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class GpAdapterVideoBinding implements ViewBinding {
    /**
     * Outermost view of the tree. It is reachable only through getRoot, not as a public field.
     */
    @NonNull
    private final AutoRelativeLayout root;

    @NonNull
    public final AutoRelativeLayout contentRoot;

    @NonNull
    public final ImageView ivDown;

    @NonNull
    public final AutoRoundImageView ivIcon;

    @NonNull
    public final ImageView ivTag;

    @NonNull
    public final AutoRoundImageView ivTv;

    @NonNull
    public final AutoRelativeLayout lay;

    @NonNull
    public final AutoTextView tvName;

    @NonNull
    public final LockView viewLock;

    /**
     * Private, so instances come only from bind, which has already found every argument in the
     * layout.
     */
    private GpAdapterVideoBinding(@NonNull AutoRelativeLayout root,
            @NonNull AutoRelativeLayout contentRoot, @NonNull ImageView ivDown,
            @NonNull AutoRoundImageView ivIcon, @NonNull ImageView ivTag,
            @NonNull AutoRoundImageView ivTv, @NonNull AutoRelativeLayout lay,
            @NonNull AutoTextView tvName, @NonNull LockView viewLock) {
        this.root = root;
        this.contentRoot = contentRoot;
        this.ivDown = ivDown;
        this.ivIcon = ivIcon;
        this.ivTag = ivTag;
        this.ivTv = ivTv;
        this.lay = lay;
        this.tvName = tvName;
        this.viewLock = viewLock;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static GpAdapterVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater cannot build layout params from the root's layout_
        // attributes, so the root gets default params from whatever container it is later added
        // to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GpAdapterVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so parent only supplies layout params and the returned
        // view is the layout root, not the parent. parent must be non-null when attachToParent is
        // true, because addView is called on it.
        View root = inflater.inflate(R.layout.gp_adapter_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GpAdapterVideoBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so after a break it still holds the id whose lookup
        // returned null.
        int id;
        // Lookups run in this fixed order and the first miss ends the block. If both iv_tag and
        // tv_name were absent, the exception would name only iv_tag.
        missingId:
        {
            id = R.id.contentRoot;
            // The lookup result is assigned to the declared widget type. A child with this id but
            // another class throws ClassCastException instead of the missing-view error.
            AutoRelativeLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
            if (contentRoot == null) {
                break missingId;
            }

            id = R.id.iv_down;
            ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
            if (ivDown == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            AutoRoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_tag;
            ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
            if (ivTag == null) {
                break missingId;
            }

            id = R.id.iv_tv;
            AutoRoundImageView ivTv = ViewBindings.findChildViewById(rootView, id);
            if (ivTv == null) {
                break missingId;
            }

            id = R.id.lay;
            AutoRelativeLayout lay = ViewBindings.findChildViewById(rootView, id);
            if (lay == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AutoTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.view_lock;
            LockView viewLock = ViewBindings.findChildViewById(rootView, id);
            if (viewLock == null) {
                break missingId;
            }

            // The root is cast without a check, so a layout whose outermost element is not an
            // AutoRelativeLayout throws ClassCastException here, after all eight children were
            // found.
            return new GpAdapterVideoBinding((AutoRelativeLayout) rootView, contentRoot, ivDown,
                    ivIcon, ivTag, ivTv, lay, tvName, viewLock);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
