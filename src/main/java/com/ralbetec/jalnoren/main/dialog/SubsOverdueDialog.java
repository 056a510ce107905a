/*
 * Tells the user their subscription has expired and offers a way to buy again. The constructor
 * inflates the binding, draws the border, and wires close and confirm. With an empty productId,
 * confirm opens the general subscription screen; otherwise it starts billing for a ProductData
 * found by findProductData.
 */
package com.ralbetec.jalnoren.main.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.plugin.main.databinding.DialogSubsOverdueBinding;
import com.jalnoren.plugin.packmanager.data.CityPurchaseManager;
import com.jalnoren.purchase.BillingManager;
import com.jalnoren.purchase.ProductData;
import com.ralbetec.jalnoren.baseservice.template.BaseDialog;
import com.ralbetec.jalnoren.main.purchase.PurchaseAllManager;
import com.ralbetec.jalnoren.main.subs.SubsDialogDrawable;
import com.ralbetec.jalnoren.main.utils.CityAniHelper;

/**
 * 过期弹窗
 */
public class SubsOverdueDialog extends BaseDialog {

    public SubsOverdueDialog(Context context, String productId) {
        super(context);
        // Inflated without a parent, then set as the dialog's whole content.
        DialogSubsOverdueBinding binding = DialogSubsOverdueBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.border.setBackground(new SubsDialogDrawable());
        // The close view only dismisses; nothing is bought.
        binding.vClose.setOnClickListener(view -> dismiss());
        //购买入口
        CityAniHelper.setViewClickAni(binding.confirmLayout);
        // The current activity is read at click time, not when the dialog is built.
        binding.confirmLayout.setOnClickListener(view -> {
            if (TextUtils.isEmpty(productId)) {
                PurchaseAllManager.getInstance().showSubsView(App.get().getCurAct(), 0, "订阅过期");
            } else {
                BillingManager.getInstance().launchBillingFlow(App.get().getCurAct(), findProductData(productId));
            }
        });
    }

    /**
     * Called only with a non-empty id. An id containing the month marker is checked only against
     * the cached monthly product, and one with the year marker only against the yearly product.
     * Any id that matches neither, such as a month id that differs from the cached one, gets a new
     * subscription ProductData built from the id itself.
     */
    private ProductData findProductData(String productId) {
        //月
        if (productId.contains("subscription_month")) {
            ProductData subsMonthProductData = CityPurchaseManager.getInstance().getSubsMonthProductData();
            if (TextUtils.equals(productId, subsMonthProductData.getProductId())) {
                return subsMonthProductData;
            }
        }
        //年
        else if (productId.contains("subscription_year")) {
            ProductData subsYearProductData = CityPurchaseManager.getInstance().getSubsYearProductData();
            if (TextUtils.equals(productId, subsYearProductData.getProductId())) {
                return subsYearProductData;
            }
        }
        return ProductData.createSubs(productId);
    }
}
