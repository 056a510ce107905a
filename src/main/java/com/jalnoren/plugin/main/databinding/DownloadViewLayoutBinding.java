/*
 * Binds the download_view_layout layout to typed view references. inflate and inflateAndAttach
 * inflate the layout and pass its root to bind, which looks up each required child by resource ID
 * in a fixed order and then calls the private constructor. Callers reach the hint, retry, bubble,
 * progress and close views through public final fields instead of repeated findViewById calls.
 * Because bind is the only caller of the constructor and returns only after every lookup succeeds,
 * each field of a returned binding is non-null.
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
import com.ralbetec.jalnoren.main.download.widget.DownloadBubbleView;
import com.ralbetec.jalnoren.main.download.widget.DownloadProgressView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Each instance stays tied to the one view tree it was bound from, because all fields are final
 * and set once in the constructor.
 */
public final class DownloadViewLayoutBinding implements ViewBinding {
    /**
     * Backing field for getRoot. It holds the same object as rootLayout, because bind passes the
     * cast root for both arguments.
     */
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final AutoLinearLayout allDownloadHint;

    @NonNull
    public final AutoLinearLayout allDownloadRetry;

    @NonNull
    public final AutoRelativeLayout arlDownloadBubble;

    @NonNull
    public final AutoRelativeLayout arlProgressBox;

    @NonNull
    public final AutoRelativeLayout arlProgressHintBox;

    @NonNull
    public final AutoTextView atvDownloadHint;

    @NonNull
    public final AutoTextView atvDownloadRetry;

    @NonNull
    public final AutoTextView atvFlow;

    @NonNull
    public final AutoTextView atvProgress;

    @NonNull
    public final AutoTextView atvProgressPercent;

    @NonNull
    public final AutoRelativeLayout btnClose;

    @NonNull
    public final DownloadBubbleView dbvBubbleView;

    /**
     * Bound as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View dialogBackground;

    @NonNull
    public final AutoRelativeLayout rootLayout;

    @NonNull
    public final ImageView ivBtnClose;

    @NonNull
    public final ImageView ivPackIcon;

    @NonNull
    public final DownloadProgressView progressBar;

    /**
     * Arguments are positional and many share a type, such as the five AutoTextView parameters. A
     * swapped pair in bind's call would still compile but bind the wrong views, so this order must
     * match the return statement in bind.
     */
    private DownloadViewLayoutBinding(@NonNull AutoRelativeLayout rootView,
            @NonNull AutoLinearLayout allDownloadHint, @NonNull AutoLinearLayout allDownloadRetry,
            @NonNull AutoRelativeLayout arlDownloadBubble,
            @NonNull AutoRelativeLayout arlProgressBox,
            @NonNull AutoRelativeLayout arlProgressHintBox, @NonNull AutoTextView atvDownloadHint,
            @NonNull AutoTextView atvDownloadRetry, @NonNull AutoTextView atvFlow,
            @NonNull AutoTextView atvProgress, @NonNull AutoTextView atvProgressPercent,
            @NonNull AutoRelativeLayout btnClose, @NonNull DownloadBubbleView dbvBubbleView,
            @NonNull View dialogBackground, @NonNull AutoRelativeLayout rootLayout,
            @NonNull ImageView ivBtnClose, @NonNull ImageView ivPackIcon,
            @NonNull DownloadProgressView progressBar) {
        this.rootView = rootView;
        this.allDownloadHint = allDownloadHint;
        this.allDownloadRetry = allDownloadRetry;
        this.arlDownloadBubble = arlDownloadBubble;
        this.arlProgressBox = arlProgressBox;
        this.arlProgressHintBox = arlProgressHintBox;
        this.atvDownloadHint = atvDownloadHint;
        this.atvDownloadRetry = atvDownloadRetry;
        this.atvFlow = atvFlow;
        this.atvProgress = atvProgress;
        this.atvProgressPercent = atvProgressPercent;
        this.btnClose = btnClose;
        this.dbvBubbleView = dbvBubbleView;
        this.dialogBackground = dialogBackground;
        this.rootLayout = rootLayout;
        this.ivBtnClose = ivBtnClose;
        this.ivPackIcon = ivPackIcon;
        this.progressBar = progressBar;
    }

    /**
     * Returns the root that bind received, not a copy. Adding it to a parent therefore places the
     * whole bound tree.
     */
    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so LayoutInflater has no container to build the root's layout
     * params from. The caller attaches the returned root itself.
     */
    @NonNull
    public static DownloadViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, and addView is called here instead. parent is
     * still passed so the root gets layout params suited to it. When attachToParent is true,
     * parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static DownloadViewLayoutBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.download_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws instead of returning a partial binding when any required child is absent. It also
     * throws ClassCastException if rootView is not an AutoRelativeLayout.
     */
    @NonNull
    public static DownloadViewLayoutBinding bind(@NonNull View rootView) {
        // id is set before each lookup. After a break it still names the view that was not found,
        // and the error path after the block uses it.
        int id;
        missingId:
        {
            // findChildViewById searches the root's descendants for this ID and returns null when
            // none matches. A match of the wrong class fails the generic assignment with
            // ClassCastException rather than breaking.
            id = R.id.all_download_hint;
            AutoLinearLayout allDownloadHint = ViewBindings.findChildViewById(rootView, id);
            if (allDownloadHint == null) {
                break missingId;
            }

            id = R.id.all_download_retry;
            AutoLinearLayout allDownloadRetry = ViewBindings.findChildViewById(rootView, id);
            if (allDownloadRetry == null) {
                break missingId;
            }

            id = R.id.arl_download_bubble;
            AutoRelativeLayout arlDownloadBubble = ViewBindings.findChildViewById(rootView, id);
            if (arlDownloadBubble == null) {
                break missingId;
            }

            id = R.id.arl_progress_box;
            AutoRelativeLayout arlProgressBox = ViewBindings.findChildViewById(rootView, id);
            if (arlProgressBox == null) {
                break missingId;
            }

            id = R.id.arl_progress_hint_box;
            AutoRelativeLayout arlProgressHintBox = ViewBindings.findChildViewById(rootView, id);
            if (arlProgressHintBox == null) {
                break missingId;
            }

            id = R.id.atv_download_hint;
            AutoTextView atvDownloadHint = ViewBindings.findChildViewById(rootView, id);
            if (atvDownloadHint == null) {
                break missingId;
            }

            id = R.id.atv_download_retry;
            AutoTextView atvDownloadRetry = ViewBindings.findChildViewById(rootView, id);
            if (atvDownloadRetry == null) {
                break missingId;
            }

            id = R.id.atv_flow;
            AutoTextView atvFlow = ViewBindings.findChildViewById(rootView, id);
            if (atvFlow == null) {
                break missingId;
            }

            id = R.id.atv_progress;
            AutoTextView atvProgress = ViewBindings.findChildViewById(rootView, id);
            if (atvProgress == null) {
                break missingId;
            }

            id = R.id.atv_progress_percent;
            AutoTextView atvProgressPercent = ViewBindings.findChildViewById(rootView, id);
            if (atvProgressPercent == null) {
                break missingId;
            }

            id = R.id.btn_close;
            AutoRelativeLayout btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.dbv_bubble_view;
            DownloadBubbleView dbvBubbleView = ViewBindings.findChildViewById(rootView, id);
            if (dbvBubbleView == null) {
                break missingId;
            }

            id = R.id.dialog_background;
            View dialogBackground = ViewBindings.findChildViewById(rootView, id);
            if (dialogBackground == null) {
                break missingId;
            }

            // No lookup is needed because rootLayout is the root itself. The cast runs only after
            // the first thirteen lookups succeed.
            AutoRelativeLayout rootLayout = (AutoRelativeLayout) rootView;

            id = R.id.iv_btn_close;
            ImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
            if (ivBtnClose == null) {
                break missingId;
            }

            id = R.id.iv_pack_icon;
            ImageView ivPackIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivPackIcon == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            DownloadProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            return new DownloadViewLayoutBinding((AutoRelativeLayout) rootView, allDownloadHint,
                    allDownloadRetry, arlDownloadBubble, arlProgressBox, arlProgressHintBox,
                    atvDownloadHint, atvDownloadRetry, atvFlow, atvProgress, atvProgressPercent,
                    btnClose, dbvBubbleView, dialogBackground, rootLayout, ivBtnClose, ivPackIcon,
                    progressBar);
        }
        // Reached only through a break. Example: if every view up to atv_progress exists but
        // atv_progress_percent does not, id still holds R.id.atv_progress_percent. getResourceName
        // then gives a name of the form package:id/atv_progress_percent for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
