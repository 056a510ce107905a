/*
 * Binds the R.layout.layout_video_control_bar tree, giving typed references to a BBSeekBar, an
 * ImageView under iv_play and an AutoTextView under tv_time beneath an AutoRelativeLayout root.
 * inflate parses the layout and passes the result to bind. bind can also wrap a view inflated
 * elsewhere. bind finds all three children before it constructs the object. A missing one raises a
 * NullPointerException with that id's name.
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
import com.jalnoren.plugin.videool.widget.BBSeekBar;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class LayoutVideoControlBarBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout root;

    @NonNull
    public final BBSeekBar bbsb;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final AutoTextView tvTime;

    private LayoutVideoControlBarBinding(@NonNull AutoRelativeLayout root, @NonNull BBSeekBar bbsb,
            @NonNull ImageView ivPlay, @NonNull AutoTextView tvTime) {
        this.root = root;
        this.bbsb = bbsb;
        this.ivPlay = ivPlay;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutVideoControlBarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from its XML attributes until it is added
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVideoControlBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflated root, not the parent, is returned.
        // attachToParent set to true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.layout_video_control_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVideoControlBarBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it identifies the view that was missing.
        int id;
        missingId:
        {
            // Order is bbsb, iv_play, tv_time, and the first miss stops the search; a layout
            // lacking both bbsb and tv_time reports only bbsb.
            id = R.id.bbsb;
            // Assigned to BBSeekBar, so a view under this id of another class throws
            // ClassCastException.
            BBSeekBar bbsb = ViewBindings.findChildViewById(rootView, id);
            if (bbsb == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.tv_time;
            AutoTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The root is cast unchecked; a different outermost class throws ClassCastException
            // here.
            return new LayoutVideoControlBarBinding((AutoRelativeLayout) rootView, bbsb, ivPlay,
                    tvTime);
        }
        // Reached only through a break; getResourceName supplies the readable id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
