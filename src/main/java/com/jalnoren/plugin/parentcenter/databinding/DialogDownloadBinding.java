/*
 * Binds the dialog_download layout's RelativeLayout root and its seven named children, an
 * ImageView, a LinearLayout, a ProgressBar and four TextViews, to typed public fields. Both
 * inflate overloads inflate the layout and pass its root to bind, and bind can also be called on a
 * root inflated elsewhere. bind checks the seven ids in declaration order and fails on the first
 * one that is absent, so any instance it returns is fully populated.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;

public final class DialogDownloadBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivFail;

    @NonNull
    public final LinearLayout layDownload;

    /**
     * Bound from the id pb_downloadProgress; the id keeps its mixed-case spelling while the field
     * is plain camel case.
     */
    @NonNull
    public final ProgressBar pbDownloadProgress;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvTipInfo;

    private DialogDownloadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFail,
            @NonNull LinearLayout layDownload, @NonNull ProgressBar pbDownloadProgress,
            @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvProgress,
            @NonNull TextView tvTipInfo) {
        this.rootView = rootView;
        this.ivFail = ivFail;
        this.layDownload = layDownload;
        this.pbDownloadProgress = pbDownloadProgress;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvProgress = tvProgress;
        this.tvTipInfo = tvTipInfo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is forced off so the inflater returns the new root itself; parent only
        // supplies layout parameters.
        View root = inflater.inflate(R.layout.dialog_download, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDownloadBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after a break it names the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.iv_fail;
            // Returns null when no view beneath rootView has this id, which sends control straight
            // to the throw at the end.
            ImageView ivFail = ViewBindings.findChildViewById(rootView, id);
            if (ivFail == null) {
                break missingId;
            }

            id = R.id.lay_download;
            LinearLayout layDownload = ViewBindings.findChildViewById(rootView, id);
            if (layDownload == null) {
                break missingId;
            }

            id = R.id.pb_downloadProgress;
            ProgressBar pbDownloadProgress = ViewBindings.findChildViewById(rootView, id);
            if (pbDownloadProgress == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tv_tipInfo;
            TextView tvTipInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvTipInfo == null) {
                break missingId;
            }

            // The cast assumes a RelativeLayout root; any other root type throws
            // ClassCastException here, after all seven lookups have passed.
            return new DialogDownloadBinding((RelativeLayout) rootView, ivFail, layDownload,
                    pbDownloadProgress, tvCancel, tvConfirm, tvProgress, tvTipInfo);
        }
        // For example, if tv_progress is missing, id still equals R.id.tv_progress here and
        // tv_tipInfo is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
