/*
 * Registers a "BaseService" debug group of five buttons. Each button opens a payment-related
 * dialog on the current activity so the dialogs can be checked by hand.
 */
package com.jalnoren.managers;

import android.view.View;

import com.jalnoren.app.App;
import com.jalnoren.widgets.RestorePayDialog;
import com.jalnoren.widgets.SubscribeCancelDialog;
import com.ralbetec.jalnoren.main.subs.SubscribeFailedDialog;
import com.ralbetec.jalnoren.debug.base.DebugSystemManager;
import com.ralbetec.jalnoren.debug.base.widget.WidgetButton;

public class DebugManager {

    /**
     * Builds the group with one chained call, adding the buttons in this order. Each handler reads
     * App.get().getCurAct() when clicked, not when the page is created.
     */
    public static void crateDebugPage() {
        DebugSystemManager.getDebugPageControl()
                .createDebugWidgetGroup("BaseService")
                .addWidget(new WidgetButton("取消支付1", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sets the app-wide channel to "A023" before opening the cancel dialog.
                        // The value persists after the dialog closes, so anything else reading
                        // channel sees it until it is changed again.
                        App.get().channel = "A023";
                        new SubscribeCancelDialog(App.get().getCurAct()).show();
                    }
                }))
                .addWidget(new WidgetButton("取消支付2", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Differs from the first cancel button only in setting channel to "A001".
                        App.get().channel = "A001";
                        new SubscribeCancelDialog(App.get().getCurAct()).show();
                    }
                }))
                .addWidget(new WidgetButton("支付失败", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new SubscribeFailedDialog(App.get().getCurAct()).show();
                    }
                }))
                .addWidget(new WidgetButton("恢复购买成功", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes true for the success case; the next button passes false for the
                        // failure case.
                        new RestorePayDialog(App.get().getCurAct(), true).show();
                    }
                }))
                .addWidget(new WidgetButton("恢复购买失败", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new RestorePayDialog(App.get().getCurAct(), false).show();
                    }
                }));

    }
}
