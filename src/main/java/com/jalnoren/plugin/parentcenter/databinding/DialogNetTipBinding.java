/*
 * Binds the dialog_net_tip layout's RelativeLayout root and five named children, a nested
 * RelativeLayout, a LinearLayout and three TextViews, to typed final fields. inflate produces the
 * root and passes it to bind, which resolves the five ids in order and throws on the first missing
 * one. The ids tv_cancel, tv_confirm and tv_tipInfo are also used by other bindings in this
 * package, but each bind searches only beneath its own root, so each layout resolves them
 * independently.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;

public final class DialogNetTipBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Found by a child lookup, so it is a view beneath the root rather than the root itself.
     */
    @NonNull
    public final RelativeLayout layNetTip;

    @NonNull
    public final LinearLayout linBtn;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTipInfo;

    private DialogNetTipBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layNetTip,
            @NonNull LinearLayout linBtn, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
            @NonNull TextView tvTipInfo) {
        this.rootView = rootView;
        this.layNetTip = layNetTip;
        this.linBtn = linBtn;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTipInfo = tvTipInfo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Same object that bind received, cast to RelativeLayout.
        return rootView;
    }

    @NonNull
    public static DialogNetTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to calling the three-argument form with a null parent and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNetTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False here keeps the returned view the root of this layout; attachment, if asked for,
        // happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_net_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNetTipBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup so that, after a break, it identifies the view that
        // failed.
        int id;
        missingId: {
            id = R.id.lay_net_tip;
            RelativeLayout layNetTip = ViewBindings.findChildViewById(rootView, id);
            if (layNetTip == null) {
                break missingId;
            }

            id = R.id.lin_btn;
            LinearLayout linBtn = ViewBindings.findChildViewById(rootView, id);
            if (linBtn == null) {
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

            id = R.id.tv_tipInfo;
            TextView tvTipInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvTipInfo == null) {
                break missingId;
            }

            // All five lookups have returned non-null views by this point; only the root cast can
            // still fail.
            return new DialogNetTipBinding((RelativeLayout) rootView, layNetTip, linBtn, tvCancel,
                    tvConfirm, tvTipInfo);
        }
        // Only reached when a lookup returned null, with id still set to that lookup's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
