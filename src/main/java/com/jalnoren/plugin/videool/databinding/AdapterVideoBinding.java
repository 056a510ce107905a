/*
 * Gives typed access to a list-item layout with an AutoRelativeLayout root and seven children:
 * four ImageViews, an inner AutoRelativeLayout, an AutoTextView and a LockView. inflate builds the
 * tree, attaches it to a parent only when asked, and passes it to bind. bind looks up the seven
 * ids in a fixed order and throws with the resource name of the first one it cannot find, so a
 * layout edit that drops or renames a view fails at bind time rather than later in use.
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
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class AdapterVideoBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final ImageView ivDown;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivTag;

    @NonNull
    public final ImageView ivTv;

    /**
     * Named layout in Java but bound from the id lay, so renaming either side must keep the other
     * in step.
     */
    @NonNull
    public final AutoRelativeLayout layout;

    @NonNull
    public final AutoTextView tvName;

    /**
     * Typed as the local LockView widget; the view under view_lock must be that class for the
     * lookup to assign here.
     */
    @NonNull
    public final LockView viewLock;

    /**
     * Private, so instances come only from bind once all seven lookups returned a view.
     */
    private AdapterVideoBinding(@NonNull AutoRelativeLayout rootView, @NonNull ImageView ivDown,
            @NonNull ImageView ivIcon, @NonNull ImageView ivTag, @NonNull ImageView ivTv,
            @NonNull AutoRelativeLayout layout, @NonNull AutoTextView tvName,
            @NonNull LockView viewLock) {
        this.rootView = rootView;
        this.ivDown = ivDown;
        this.ivIcon = ivIcon;
        this.ivTag = ivTag;
        this.ivTv = ivTv;
        this.layout = layout;
        this.tvName = tvName;
        this.viewLock = viewLock;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root's XML layout params are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as this layout's root; a RecyclerView-style parent passed
        // here still supplies the layout params without adding the view.
        View root = inflater.inflate(R.layout.adapter_video, parent, false);
        // attachToParent true with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterVideoBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one leaves the block
        // with its id kept for the error message.
        int id;
        missingId:
        {
            id = R.id.iv_down;
            ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
            if (ivDown == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_tag;
            ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
            if (ivTag == null) {
                break missingId;
            }

            id = R.id.iv_tv;
            ImageView ivTv = ViewBindings.findChildViewById(rootView, id);
            if (ivTv == null) {
                break missingId;
            }

            // The id is lay, not layout, even though the field is called layout.
            id = R.id.lay;
            AutoRelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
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

            // Reached only when every lookup succeeded; the cast throws ClassCastException if the
            // root is not an AutoRelativeLayout.
            return new AdapterVideoBinding((AutoRelativeLayout) rootView, ivDown, ivIcon, ivTag,
                    ivTv, layout, tvName, viewLock);
        }
        // The id left in id is the first one that failed; for example a missing iv_tag yields a
        // message ending in id/iv_tag.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
