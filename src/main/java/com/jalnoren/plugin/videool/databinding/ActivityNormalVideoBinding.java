/*
 * Gives typed access to a layout whose AutoRelativeLayout root holds two ImageViews and an
 * ExoPlayer PlayerView. inflate builds the tree, optionally attaches it, and passes it to bind.
 * bind finds the three children in order and throws with the resource name of the first one
 * missing.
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
import com.google.android.exoplayer2.ui.PlayerView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class ActivityNormalVideoBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final ImageView ivBtnLeft;

    @NonNull
    public final ImageView ivBtnRight;

    /**
     * Declared as ExoPlayer's PlayerView, so the layout's player_view must be that class or a
     * subclass for the lookup result to fit this field.
     */
    @NonNull
    public final PlayerView playerView;

    private ActivityNormalVideoBinding(@NonNull AutoRelativeLayout rootView,
            @NonNull ImageView ivBtnLeft, @NonNull ImageView ivBtnRight,
            @NonNull PlayerView playerView) {
        this.rootView = rootView;
        this.ivBtnLeft = ivBtnLeft;
        this.ivBtnRight = ivBtnRight;
        this.playerView = playerView;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNormalVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNormalVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout's own root; parent, when given, only
        // supplies its layout params.
        View root = inflater.inflate(R.layout.activity_normal_video, parent, false);
        // attachToParent true requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNormalVideoBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one leaves the block
        // with its id kept for the error message.
        int id;
        missingId:
        {
            id = R.id.iv_btn_left;
            ImageView ivBtnLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivBtnLeft == null) {
                break missingId;
            }

            id = R.id.iv_btn_right;
            ImageView ivBtnRight = ViewBindings.findChildViewById(rootView, id);
            if (ivBtnRight == null) {
                break missingId;
            }

            id = R.id.player_view;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            // Reached only after all three lookups found a view; the cast throws
            // ClassCastException if the root is not an AutoRelativeLayout.
            return new ActivityNormalVideoBinding((AutoRelativeLayout) rootView, ivBtnLeft,
                    ivBtnRight, playerView);
        }
        // For a missing player_view the message ends with the resource name id/player_view, which
        // points straight to the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
