/*
 * Holds typed references to the root and thirteen child views of one layout, so callers can skip
 * repeated findViewById calls. inflate builds the view tree, attaches it to a parent only when
 * asked, and hands it to bind. bind looks up each required id in a fixed order and throws with the
 * resource name of the first one absent. The video window child is wrapped in its own
 * LayoutVideoWindowBinding, so its inner views are reached through that nested binding. Beside the
 * shared video views this layout binds a layoutContent container and has no ivBird.
 */
package com.jalnoren.plugin.videool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.videool.R;
import com.jalnoren.plugin.videool.widget.ControlBarLayout;
import com.jalnoren.plugin.videool.widget.UnLockAniView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class GpActivityVideoBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; the type matches the cast bind applies to the
     * given root.
     */
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView layVideoTv;

    /**
     * Bound from layout_content, a container this layout has that the similar bird-bearing binding
     * lacks.
     */
    @NonNull
    public final AutoRelativeLayout layoutContent;

    @NonNull
    public final ControlBarLayout layoutControlBar;

    /**
     * Holds the nested binding for the included window layout, built in bind from the view found
     * under layout_video_window.
     */
    @NonNull
    public final LayoutVideoWindowBinding layoutVideoWindow;

    @NonNull
    public final RelativeLayout relBig;

    @NonNull
    public final RelativeLayout relSmall;

    @NonNull
    public final AutoRelativeLayout relVideoWindow;

    @NonNull
    public final AutoRelativeLayout relWindow;

    @NonNull
    public final RecyclerView rvVideoList;

    @NonNull
    public final AutoTextView tvTitle;

    @NonNull
    public final UnLockAniView unlockAniView;

    /**
     * Private, so instances come only from bind, after every lookup returned a non-null view.
     */
    private GpActivityVideoBinding(@NonNull AutoRelativeLayout rootView, @NonNull ImageView ivBack,
            @NonNull ImageView ivBg, @NonNull ImageView layVideoTv,
            @NonNull AutoRelativeLayout layoutContent, @NonNull ControlBarLayout layoutControlBar,
            @NonNull LayoutVideoWindowBinding layoutVideoWindow, @NonNull RelativeLayout relBig,
            @NonNull RelativeLayout relSmall, @NonNull AutoRelativeLayout relVideoWindow,
            @NonNull AutoRelativeLayout relWindow, @NonNull RecyclerView rvVideoList,
            @NonNull AutoTextView tvTitle, @NonNull UnLockAniView unlockAniView) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivBg = ivBg;
        this.layVideoTv = layVideoTv;
        this.layoutContent = layoutContent;
        this.layoutControlBar = layoutControlBar;
        this.layoutVideoWindow = layoutVideoWindow;
        this.relBig = relBig;
        this.relSmall = relSmall;
        this.relVideoWindow = relVideoWindow;
        this.relWindow = relWindow;
        this.rvVideoList = rvVideoList;
        this.tvTitle = tvTitle;
        this.unlockAniView = unlockAniView;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GpActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root's XML layout params are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GpActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned View as the layout's own root rather than the parent, which
        // bind needs; parent, when given, still supplies the root's layout params.
        View root = inflater.inflate(R.layout.gp_activity_video, parent, false);
        // attachToParent true requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GpActivityVideoBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one leaves the block
        // with its id kept for the error message.
        int id;
        missingId:
        {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.lay_video_tv;
            ImageView layVideoTv = ViewBindings.findChildViewById(rootView, id);
            if (layVideoTv == null) {
                break missingId;
            }

            // Checked after lay_video_tv and before layout_control_bar, so when several views are
            // absent the error names the first one in this order.
            id = R.id.layout_content;
            AutoRelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layout_control_bar;
            ControlBarLayout layoutControlBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutControlBar == null) {
                break missingId;
            }

            id = R.id.layout_video_window;
            View layoutVideoWindow = ViewBindings.findChildViewById(rootView, id);
            if (layoutVideoWindow == null) {
                break missingId;
            }
            // Runs only after the window view itself was found, so the nested binding is always
            // given a non-null view.
            LayoutVideoWindowBinding binding_layoutVideoWindow = LayoutVideoWindowBinding.bind(layoutVideoWindow);

            id = R.id.rel_big;
            RelativeLayout relBig = ViewBindings.findChildViewById(rootView, id);
            if (relBig == null) {
                break missingId;
            }

            id = R.id.rel_small;
            RelativeLayout relSmall = ViewBindings.findChildViewById(rootView, id);
            if (relSmall == null) {
                break missingId;
            }

            id = R.id.rel_video_window;
            AutoRelativeLayout relVideoWindow = ViewBindings.findChildViewById(rootView, id);
            if (relVideoWindow == null) {
                break missingId;
            }

            id = R.id.rel_window;
            AutoRelativeLayout relWindow = ViewBindings.findChildViewById(rootView, id);
            if (relWindow == null) {
                break missingId;
            }

            id = R.id.rv_video_list;
            RecyclerView rvVideoList = ViewBindings.findChildViewById(rootView, id);
            if (rvVideoList == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AutoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.unlockAniView;
            UnLockAniView unlockAniView = ViewBindings.findChildViewById(rootView, id);
            if (unlockAniView == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeed; the cast throws ClassCastException
            // if the given root is not an AutoRelativeLayout.
            return new GpActivityVideoBinding((AutoRelativeLayout) rootView, ivBack, ivBg,
                    layVideoTv, layoutContent, layoutControlBar, binding_layoutVideoWindow, relBig,
                    relSmall, relVideoWindow, relWindow, rvVideoList, tvTitle, unlockAniView);
        }
        // Converts the last id tried into its full resource name; for example a missing
        // layout_content yields a message ending in id/layout_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
