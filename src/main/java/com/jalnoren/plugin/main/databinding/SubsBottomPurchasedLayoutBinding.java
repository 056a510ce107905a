/*
 * Binds the subs_bottom_purchased_layout layout under an AutoRelativeLayout root. Inflation always
 * ends in bind, which checks six ids in a fixed order from progress to progress_text. It throws a
 * NullPointerException naming the first id that is missing, so only a complete set reaches the
 * private constructor. The four image fields mix two naming styles: progress1 and progress4 sit
 * beside progressImage2 and progressImage3, although their ids run progress1 to progress4.
 */
package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.main.R;
import com.ralbetec.jalnoren.main.widgets.PurchasedProgressView;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Binds R.layout.subs_bottom_purchased_layout: a progressView view, four separate step images and a
 * text label.
 */
public final class SubsBottomPurchasedLayoutBinding implements ViewBinding {

    @NonNull
    private final com.superdo.magina.autolayout.widget.AutoRelativeLayout rootView;

    /**
     * Filled from id progress.
     */
    @NonNull
    public final PurchasedProgressView progressView;

    @NonNull
    public final ImageView progress1;

    /**
     * Filled from id progress2.
     */
    @NonNull
    public final ImageView progressImage2;

    /**
     * Filled from id progress3.
     */
    @NonNull
    public final ImageView progressImage3;

    @NonNull
    public final ImageView progress4;

    @NonNull
    public final AutoTextView progressText;

    private SubsBottomPurchasedLayoutBinding(@NonNull com.superdo.magina.autolayout.widget.AutoRelativeLayout rootView,
            @NonNull PurchasedProgressView progressView, @NonNull ImageView progress1, @NonNull ImageView progressImage2,
            @NonNull ImageView progressImage3, @NonNull ImageView progress4, @NonNull AutoTextView progressText) {
        this.rootView = rootView;
        this.progressView = progressView;
        this.progress1 = progress1;
        this.progressImage2 = progressImage2;
        this.progressImage3 = progressImage3;
        this.progress4 = progress4;
        this.progressText = progressText;
    }

    @Override
    @NonNull
    public com.superdo.magina.autolayout.widget.AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubsBottomPurchasedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubsBottomPurchasedLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the parent only supplies layout params. When
        // attachToParent is true, addView runs on the parent, which must then be non-null.
        View root = inflater.inflate(R.layout.subs_bottom_purchased_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws ClassCastException when the root is not an AutoRelativeLayout. Missing children
     * produce a NullPointerException naming the id instead.
     */
    @NonNull
    public static SubsBottomPurchasedLayoutBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        // The first missing view ends the block. For example, a layout lacking progressImage3 fails
        // there even if progress4 and progress_text exist.
        missingId: {
            id = R.id.progress;
            PurchasedProgressView progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.progress1;
            ImageView progress1 = ViewBindings.findChildViewById(rootView, id);
            if (progress1 == null) {
                break missingId;
            }

            id = R.id.progress2;
            ImageView progressImage2 = ViewBindings.findChildViewById(rootView, id);
            if (progressImage2 == null) {
                break missingId;
            }

            id = R.id.progress3;
            ImageView progressImage3 = ViewBindings.findChildViewById(rootView, id);
            if (progressImage3 == null) {
                break missingId;
            }

            id = R.id.progress4;
            ImageView progress4 = ViewBindings.findChildViewById(rootView, id);
            if (progress4 == null) {
                break missingId;
            }

            id = R.id.progress_text;
            AutoTextView progressText = ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }

            // Reached only after all six lookups returned views. The image arguments go in id
            // order, progress1 through progress4.
            return new SubsBottomPurchasedLayoutBinding(
                    (com.superdo.magina.autolayout.widget.AutoRelativeLayout) rootView, progressView, progress1, progressImage2,
                    progressImage3, progress4, progressText);
        }
        // Converts the failing id into a name of the form package:id/progress3, so the message
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
