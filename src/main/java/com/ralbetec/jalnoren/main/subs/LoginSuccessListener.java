/*
 * Runs the base login success handling, then closes the purchase-success dialog that started the
 * login.
 */
package com.ralbetec.jalnoren.main.subs;

import com.ralbetec.jalnoren.account.base.interfaces.ILoginListener;

class LoginSuccessListener extends ILoginListener {
    final SubscribeSuccessDialog subscribeDialog;

    LoginSuccessListener(SubscribeSuccessDialog dialog) {
        subscribeDialog = dialog;
    }

    @Override
    public void success() {
        super.success();
        subscribeDialog.dismiss();
    }
}
