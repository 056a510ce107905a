/*
 * Binds the videoview_activity_box_video layout to typed fields. Both inflate overloads build the
 * view tree and pass it to bind. bind finds the BoxVideoView with id videoview_vv and wraps it
 * together with the root cast to AutoFrameLayout. A layout without that child therefore fails the
 * same way however the binding is built.
 */
package com.jalnoren.plugin.videoview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.videoview.R;
import com.jalnoren.plugin.videoview.activity.BoxVideoView;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;

public final class VideoviewActivityBoxVideoBinding implements ViewBinding {
    @NonNull
    private final AutoFrameLayout rootView;

    @NonNull
    public final BoxVideoView videoView;

    private VideoviewActivityBoxVideoBinding(@NonNull AutoFrameLayout rootView, @NonNull BoxVideoView videoView) {
        this.rootView = rootView;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public AutoFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoviewActivityBoxVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoviewActivityBoxVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach false so the root gets the parent's layout params
        // without being added; adding happens explicitly below, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.videoview_activity_box_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoviewActivityBoxVideoBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets a failed lookup break out to one shared error path, while a
        // successful lookup returns from inside the block.
        missingId:
        {
            id = R.id.videoview_vv;
            BoxVideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be an AutoFrameLayout; any other root type
            // raises ClassCastException.
            return new VideoviewActivityBoxVideoBinding((AutoFrameLayout) rootView, videoView);
        }
        // Reached only when the child was not found; the id's full resource name, in
        // package:type/entry form, goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
