/*
 * Shows a confirm-only notice on the NORMAL SubsDialogDrawable background. Its view is inflated
 * and wired in the constructor, so it is ready to show at once, and the confirm layout is its only
 * control, which just dismisses the dialog.
 */
package com.ralbetec.jalnoren.main.subs;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jalnoren.R;
import com.jalnoren.plugin.main.databinding.SubsAllNoticeDialogBinding;
import com.ralbetec.jalnoren.baseservice.template.BaseDialog;

public class SubsAllNoticeDialog extends BaseDialog {

    private SubsAllNoticeDialogBinding binding;

    public SubsAllNoticeDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
        binding = SubsAllNoticeDialogBinding.inflate(getLayoutInflater());
        binding.layoutRoot.setBackground(new SubsDialogDrawable());
        binding.layoutConfirm.setOnClickListener(v -> {
            dismiss();
        });
        setContentView(binding.getRoot());
    }
}
