/*
 * Shows one message with an OK button that dismisses the dialog; every constructor calls initView
 * right after the superclass constructor to inflate the layout and wire the button.
 */
package com.jalnoren.plugin.account.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.jalnoren.plugin.account.R;

/**
 * 显示一条提示信息并带确定按钮的对话框
 */
public class ForSuccessfulDialog extends Dialog {
    private String message;
    private TextView messageView;

    /**
     * @param message 提示信息
     */
    public ForSuccessfulDialog(Context context, String message) {
        super(context);
        // message must be assigned before initView, which copies it into the text view once;
        // changing the field later does not update the view.
        this.message = message;
        initView();
    }

    public void initView() {
        setContentView(R.layout.lay_for_successful);
        // Replaces the default dialog window background with a transparent one, so only the
        // layout's own drawing is visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        messageView = (TextView) findViewById(R.id.tv_info);
        messageView.setText(message);
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForSuccessfulDialog.this.dismiss();
            }
        });
    }

    public ForSuccessfulDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected ForSuccessfulDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }
}
