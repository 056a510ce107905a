/*
 * Binds the R.layout.item_video_list tree, whose root is a platform LinearLayout, with two
 * ImageViews and a TextView as required children. inflate parses the layout and hands the result
 * to bind. bind checks the children in order and builds the object only when all are present.
 * Otherwise it throws a NullPointerException that names the first absent id. container refers to
 * the root itself, not to a child.
 */
package com.jalnoren.plugin.videool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.videool.R;

public final class ItemVideoListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView ivDownload;

    @NonNull
    public final ImageView ivSong;

    /**
     * The same instance as root; bind casts rootView once for each field.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView tvSongName;

    private ItemVideoListBinding(@NonNull LinearLayout root, @NonNull ImageView ivDownload,
            @NonNull ImageView ivSong, @NonNull LinearLayout container,
            @NonNull TextView tvSongName) {
        this.root = root;
        this.ivDownload = ivDownload;
        this.ivSong = ivSong;
        this.container = container;
        this.tvSongName = tvSongName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes produce no layout params at
        // inflation time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; attachment, if requested, is done by addView below and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_video_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoListBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so a break leaves it naming the missing view.
        int id;
        missingId:
        {
            id = R.id.iv_download;
            ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivDownload == null) {
                break missingId;
            }

            id = R.id.iv_song;
            ImageView ivSong = ViewBindings.findChildViewById(rootView, id);
            if (ivSong == null) {
                break missingId;
            }

            // Assigned between two lookups without changing id, so a later missing tv_song_name is
            // still reported under its own id. A root that is not a LinearLayout throws
            // ClassCastException here.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.tv_song_name;
            TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
            if (tvSongName == null) {
                break missingId;
            }

            // Reached only once iv_download, iv_song and tv_song_name were all found.
            return new ItemVideoListBinding((LinearLayout) rootView, ivDownload, ivSong, container,
                    tvSongName);
        }
        // The numeric id is turned into its package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
