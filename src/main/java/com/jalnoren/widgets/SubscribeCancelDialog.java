/*
 * Shows a fixed payment-cancelled message in the Dialog style; the confirm button only dismisses
 * it.
 */
package com.jalnoren.widgets;

import android.content.Context;
import android.widget.TextView;

import com.jalnoren.R;
import com.jalnoren.base.BaseDialog;

/**
 * 支付已取消的提示，点确定关闭
 */
public class SubscribeCancelDialog extends BaseDialog {

    public SubscribeCancelDialog(Context context) {
        super(context, R.style.Dialog);
    }

    @Override
    public int setContentViewResID() {
        return R.layout.dialog_subscribe_detail_result_cancel_cn;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tvText)).setText("支付已取消");
        findViewById(R.id.confirm).setOnClickListener(v -> dismiss());
    }
}
