/*
 * Binds the dialog_wechat layout's RelativeLayout root and four children, one ImageView and three
 * TextViews, to typed fields. Either inflate overload produces the root and passes it to bind,
 * which looks up the four ids in declaration order and throws on the first absent one.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;

public final class DialogWechatBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivWechatQr;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTipInfo;

    private DialogWechatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivWechatQr,
            @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTipInfo) {
        this.rootView = rootView;
        this.ivWechatQr = ivWechatQr;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTipInfo = tvTipInfo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root that bind was given, typed as RelativeLayout.
        return rootView;
    }

    @NonNull
    public static DialogWechatBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the inflated view without a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWechatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never delegated to the inflater, so the return value is always this
        // layout's root.
        View root = inflater.inflate(R.layout.dialog_wechat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWechatBinding bind(@NonNull View rootView) {
        int id;
        // A break from any check below skips the return and lands on the throw after the block.
        missingId: {
            id = R.id.iv_wechat_qr;
            ImageView ivWechatQr = ViewBindings.findChildViewById(rootView, id);
            if (ivWechatQr == null) {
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

            // The RelativeLayout cast is the only step left that can fail once all four lookups
            // succeed.
            return new DialogWechatBinding((RelativeLayout) rootView, ivWechatQr, tvCancel,
                    tvConfirm, tvTipInfo);
        }
        // For example, a missing tv_confirm leaves id at R.id.tv_confirm and tv_tipInfo is never
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
