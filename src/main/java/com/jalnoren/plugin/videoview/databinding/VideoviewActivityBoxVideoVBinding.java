/*
 * Binds the videoview_activity_box_video_v layout to typed fields. Both inflate overloads build
 * the view tree and pass it to bind. bind finds the BoxVideoView with id videoview_vv, the same id
 * the other layout uses, and wraps it together with the root cast to AutoFrameLayout. A layout
 * without that child fails with a NullPointerException naming the id.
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

public final class VideoviewActivityBoxVideoVBinding implements ViewBinding {
    @NonNull
    private final AutoFrameLayout rootView;

    @NonNull
    public final BoxVideoView videoView;

    private VideoviewActivityBoxVideoVBinding(@NonNull AutoFrameLayout rootView, @NonNull BoxVideoView videoView) {
        this.rootView = rootView;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public AutoFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoviewActivityBoxVideoVBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoviewActivityBoxVideoVBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the root gets the parent's layout params; attaching is
        // done explicitly below, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.videoview_activity_box_video_v, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoviewActivityBoxVideoVBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of the labelled block to the single error path; success
        // returns from inside it.
        missingId:
        {
            id = R.id.videoview_vv;
            BoxVideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // The layout's root must be an AutoFrameLayout, otherwise this cast raises
            // ClassCastException.
            return new VideoviewActivityBoxVideoVBinding((AutoFrameLayout) rootView, videoView);
        }
        // Only reached when the child is missing; the id's full resource name is put into the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
