package com.jalnoren.plugins.pao;

import android.app.Activity;

import com.jalnoren.bean.PurchaseDataBean;
import com.jalnoren.gamecore.bean.PayViewRxBean;
import com.ralbetec.jalnoren.utils.RxBus;

/**
 * Pay without a pay plugin: no payment can be made, so the pay view is told it failed.
 */
public class PayPao extends BasePao {

    public static void toPay(Activity activity, PurchaseDataBean data) {
        PayViewRxBean bean = new PayViewRxBean();
        bean.action = 0;
        bean.msg = "no pay plugin";
        if (data != null) {
            bean.payPlansId = data.getProductId();
            bean.payType = data.getPayType();
        }
        RxBus.get().post(PayViewRxBean.TAG, bean);
    }
}
