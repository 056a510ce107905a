/*
 * Binds the R.layout.item_video tree: an AutoRelativeLayout root and four required children (two
 * ImageViews, an inner AutoRelativeLayout and an AutoTextView). inflate parses the layout and
 * passes the result to bind. bind can also be called on a view already inflated from that layout.
 * bind resolves all four children before it constructs the object, so no field is ever null. The
 * first child not found raises a NullPointerException that carries that id's resource name.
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

public final class ItemVideoBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout root;

    @NonNull
    public final ImageView ivDownload;

    @NonNull
    public final ImageView ivIcon;

    /**
     * A child found under rl_item, separate from root. bind looks it up instead of reusing the
     * root.
     */
    @NonNull
    public final AutoRelativeLayout rlItem;

    @NonNull
    public final AutoTextView tvName;

    private ItemVideoBinding(@NonNull AutoRelativeLayout root, @NonNull ImageView ivDownload,
            @NonNull ImageView ivIcon, @NonNull AutoRelativeLayout rlItem,
            @NonNull AutoTextView tvName) {
        this.root = root;
        this.ivDownload = ivDownload;
        this.ivIcon = ivIcon;
        this.rlItem = rlItem;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root without layout params from its XML attributes until a
        // container assigns defaults.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the inflated root is what gets returned. When
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoBinding bind(@NonNull View rootView) {
        // id records the id being looked up, so a break leaves it holding the one that was
        // missing.
        int id;
        missingId:
        {
            // Checked in this order: iv_download, iv_icon, rl_item, tv_name. Only the first
            // missing id is reported.
            id = R.id.iv_download;
            ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivDownload == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.rl_item;
            AutoRelativeLayout rlItem = ViewBindings.findChildViewById(rootView, id);
            if (rlItem == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AutoTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // An unchecked cast; a root that is not an AutoRelativeLayout throws
            // ClassCastException after every child was found.
            return new ItemVideoBinding((AutoRelativeLayout) rootView, ivDownload, ivIcon, rlItem,
                    tvName);
        }
        // Reached only by a break from the block above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
