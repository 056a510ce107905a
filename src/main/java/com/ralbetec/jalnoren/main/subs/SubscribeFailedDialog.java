/*
 * Shows a purchase-failure dialog with two ways to close it, each of which first dismisses and
 * then reports to the callback if one is set. A tap on the outer container reports false, and the
 * ok button reports true.
 */
package com.ralbetec.jalnoren.main.subs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jalnoren.plugin.main.databinding.SubsFailedDialogBinding;
import com.ralbetec.jalnoren.baseservice.template.BaseDialog;
import com.ralbetec.jalnoren.baseservice.template.OnTouchNClickListener;
import com.ralbetec.jalnoren.main.dialog.DownloadAllGameDialog;
import com.ralbetec.jalnoren.main.utils.CityAniHelper;

public class SubscribeFailedDialog extends BaseDialog {
    /**
     * Inflated in onCreate; initListeners reads it, so it must run after inflation.
     */
    SubsFailedDialogBinding binding;

    /**
     * May be null, and then taps only dismiss the dialog.
     */
    DownloadAllGameDialog.Callback callback;

    public SubscribeFailedDialog(Context context) {
        super(context, com.jalnoren.R.style.Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);

        binding = SubsFailedDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initListeners();
    }

    private void initListeners() {
        binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SubscribeFailedDialog.this.dismiss();
                if (callback != null) {
                    callback.onDismiss(false);
                }
            }
        });

        // Empty listeners on the border and the icon consume taps, so those taps do not reach the
        // container's dismiss handler.
        binding.border.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        binding.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        CityAniHelper.setViewClickAni(binding.ok);
        binding.ok.setOnTouchListener(new OnTouchNClickListener() {
            @Override
            protected void onTouch(View v, boolean scale) {
                // A press scales the button to 90%, and releasing restores full size.
                if (scale) {
                    binding.ok.setScaleX(0.9f);
                    binding.ok.setScaleY(0.9f);
                } else {
                    binding.ok.setScaleX(1);
                    binding.ok.setScaleY(1);
                }
            }

            @Override
            protected void onClick(View v) {
                SubscribeFailedDialog.this.dismiss();
                if (callback != null) {
                    callback.onDismiss(true);
                }
            }
        });

        // The border's background is replaced with a SubsDialogDrawable at run time.
        binding.border.setBackground(new SubsDialogDrawable(3));
    }

    /**
     * One method whose flag tells whether the dialog was closed by the buy path.
     */
    public interface Callback {
        void onDismiss(boolean isBuy);
    }
}
