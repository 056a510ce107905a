/*
 * Passes the server's info text straight to ForSuccessfulDialog and adds no behaviour of its own.
 */
package com.jalnoren.plugin.account.dialog;

import android.content.Context;

/**
 * 兑换结果弹窗：显示服务端返回的兑换说明
 */
public class ExchangeResultDialog extends ForSuccessfulDialog {
    public ExchangeResultDialog(Context context, String info) {
        super(context, info);
    }
}
