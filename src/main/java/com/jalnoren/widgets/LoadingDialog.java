/*
 * A modal dialog built in code: a spinner over an optional line of white text on a rounded
 * translucent black panel. Instances come only from Builder.create, and showWithMsg sets the text
 * before showing it.
 */
package com.jalnoren.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈加一行可选文字，不可取消
 */
public class LoadingDialog extends Dialog {
    private final TextView msgView;

    private LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Neither back nor a touch outside closes it, so the caller must dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // 24 dp in pixels; at density 2.0 this gives 48 px padding and a 24 px corner radius.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(padding / 2f);
        root.setBackground(bg);

        root.addView(new ProgressBar(context));
        msgView = new TextView(context);
        msgView.setTextColor(Color.WHITE);
        msgView.setGravity(Gravity.CENTER);
        msgView.setVisibility(View.GONE);
        root.addView(msgView);
        setContentView(root);
        if (getWindow() != null) {
            // A transparent window background leaves only the rounded panel visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * 显示并带上提示文字
     */
    public void showWithMsg(String msg) {
        msgView.setText(msg);
        // A null or empty message hides the text row, so the spinner sits centred alone.
        msgView.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        show();
    }

    public static class Builder {
        public LoadingDialog create(Context context) {
            return new LoadingDialog(context);
        }
    }
}
