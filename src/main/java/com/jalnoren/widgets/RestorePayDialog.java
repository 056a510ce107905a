/*
 * Shows the result of restoring a purchase, with the success or failure variant chosen by the
 * constructor flag. initView finds the views, gives the root a white background, then picks icon,
 * background image, background height and text from success. The confirm button dismisses the
 * dialog and then calls the optional listener.
 */
package com.jalnoren.widgets;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalnoren.R;
import com.jalnoren.base.BaseDialog;
import com.jalnoren.utils.DrawableUtil;
import com.superdo.magina.autolayout.AutoLayout;

/**
 * 恢复购买确认
 */
public class RestorePayDialog extends BaseDialog {
    TextView tvText;
    ImageView ivBg;
    ImageView ivIcon;
    RelativeLayout rootLayout;
    TextView tvConfirm;
    private OnPositiveBtnClick onClick;
    /**
     * Set in the constructor and read by initView to choose between the success and failure
     * layouts.
     */
    boolean success;

    public RestorePayDialog(Context context, boolean success) {
        super(context, R.style.Dialog);
        this.success = success;
    }

    @Override
    public int setContentViewResID() {
        return R.layout.dialog_subscribe_detail_result_restore;
    }

    @Override
    public void initView() {
        //确认
        tvConfirm = findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the listener runs, so the listener sees it
                // closed.
                dismiss();
                if (onClick != null) {
                    onClick.onClick();
                }
            }
        });
        //根布局
        rootLayout = findViewById(R.id.content_root_layout);
        if (rootLayout != null) {
            // Passes white and 50 scaled units to DrawableUtil.getDefaultIconBg; the root is
            // optional and skipped when absent.
            rootLayout.setBackground(DrawableUtil.getDefaultIconBg(ContextCompat.getColor(getContext(), R.color.white), AutoLayout.getUnitSize() * 50));
        }

        tvText = findViewById(R.id.tvText);
        ivBg = findViewById(R.id.ivBg);
        ivIcon = findViewById(R.id.ivIcon);

        // The cast requires ivBg's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams) ivBg.getLayoutParams();

        if (success) {
            ivIcon.setImageResource(R.drawable.ic_restore_pay_success);
            // The height scales with the unit size: 350 units on success and 256 on failure, so a
            // unit size of 2.0 gives 700 and 512 pixels.
            bgParams.height = (int) (350 * AutoLayout.getUnitSize());
            ivBg.setLayoutParams(bgParams);
            ivBg.setImageResource(R.drawable.bg_restore_pay_success);
            tvText.setText("恢复购买成功");

            RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) tvText.getLayoutParams();
            // Only the success path moves the text down, to 52 units; on failure the margin from
            // the XML stays.
            textParams.topMargin = (int) (52 * AutoLayout.getUnitSize());
            tvText.setLayoutParams(textParams);
        } else {
            bgParams.height = (int) (256 * AutoLayout.getUnitSize());
            ivBg.setLayoutParams(bgParams);
            ivIcon.setImageResource(R.drawable.ic_restore_pay_fail);
            ivBg.setImageResource(R.drawable.bg_restore_pay_fail);
            tvText.setText("恢复购买失败");
        }

    }

    /**
     * Optional: with no listener, the confirm button only dismisses.
     */
    public void setOnClick(OnPositiveBtnClick onClick) {
        this.onClick = onClick;
    }

    @Override
    public void show() {
        super.show();
    }

    public interface OnPositiveBtnClick {
        void onClick();
    }

}
