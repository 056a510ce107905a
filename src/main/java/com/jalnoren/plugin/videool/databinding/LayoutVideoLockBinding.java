/*
 * Binds the R.layout.layout_video_lock tree: an AutoRelativeLayout root, an AutoLinearLayout under
 * lin_unlock and two AutoTextViews under tv_unlock and tv_unlock_msg. inflate parses the layout
 * and passes the result to bind. bind casts the root first, then resolves the three children in
 * order. It returns a binding with container set to the root, or throws a NullPointerException
 * that names the first absent id.
 */
package com.jalnoren.plugin.videool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.videool.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class LayoutVideoLockBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout root;

    /**
     * The same object as root, taken from the cast at the start of bind.
     */
    @NonNull
    public final AutoRelativeLayout container;

    @NonNull
    public final AutoLinearLayout linUnlock;

    @NonNull
    public final AutoTextView tvUnlock;

    @NonNull
    public final AutoTextView tvUnlockMsg;

    private LayoutVideoLockBinding(@NonNull AutoRelativeLayout root,
            @NonNull AutoRelativeLayout container, @NonNull AutoLinearLayout linUnlock,
            @NonNull AutoTextView tvUnlock, @NonNull AutoTextView tvUnlockMsg) {
        this.root = root;
        this.container = container;
        this.linUnlock = linUnlock;
        this.tvUnlock = tvUnlock;
        this.tvUnlockMsg = tvUnlockMsg;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutVideoLockBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout_ attributes produce no layout params until it is added
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVideoLockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false and the layout root is returned. If attachToParent is true,
        // parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.layout_video_lock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVideoLockBinding bind(@NonNull View rootView) {
        // The cast runs before the labeled block, so a root of the wrong class throws
        // ClassCastException before any child is searched.
        AutoRelativeLayout container = (AutoRelativeLayout) rootView;

        // id is set before each lookup so a break leaves it holding the missing id.
        int id;
        missingId:
        {
            // Order is lin_unlock, tv_unlock, tv_unlock_msg. If both tv_unlock and tv_unlock_msg
            // were absent, only tv_unlock would be named.
            id = R.id.lin_unlock;
            AutoLinearLayout linUnlock = ViewBindings.findChildViewById(rootView, id);
            if (linUnlock == null) {
                break missingId;
            }

            id = R.id.tv_unlock;
            AutoTextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
            if (tvUnlock == null) {
                break missingId;
            }

            id = R.id.tv_unlock_msg;
            AutoTextView tvUnlockMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvUnlockMsg == null) {
                break missingId;
            }

            // All three lookups succeeded; the root is cast again here for the root field.
            return new LayoutVideoLockBinding((AutoRelativeLayout) rootView, container, linUnlock,
                    tvUnlock, tvUnlockMsg);
        }
        // Reached only through a break; getResourceName gives the readable id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
