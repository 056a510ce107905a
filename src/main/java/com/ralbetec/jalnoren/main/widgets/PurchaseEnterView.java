/*
 * Shows the purchase entry button and switches its look by billing and current-city state, with
 * refreshPurchaseViewChange as the entry point. A subscribed user sees the checked mark, a free
 * city hides the view, and a city without purchase info shows a disabled icon while listening on
 * RxBus for billing events. A city with purchase info plays a one-time transition before the
 * looping buy animation. A billing event with state 201 triggers a refresh with transition and
 * ends listening, so subscribeBilling and unsubscribeBilling stay paired through
 * billingSubscription.
 */
package com.ralbetec.jalnoren.main.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.jalnoren.bean.GpBillingRxBean;
import com.jalnoren.plugin.main.R;
import com.jalnoren.plugin.main.databinding.PurchaseEnterLayoutBinding;
import com.jalnoren.plugin.packmanager.data.CityDataManager;
import com.jalnoren.plugin.packmanager.data.bean.CityItem;
import com.jalnoren.purchase.BillingManager;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.main.CityHelper;
import com.ralbetec.jalnoren.main.bbsvga.BBSVGAImageView;
import com.ralbetec.jalnoren.utils.RxBus;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

import rx.Subscriber;
import rx.Subscription;

/**
 * 描述：购买入口view
 */
public class PurchaseEnterView extends AutoRelativeLayout {
    private final PurchaseEnterLayoutBinding binding;
    /**
     * Set once a city with purchase info has been shown; it blocks the transition on later
     * refreshes and is cleared when purchase info is missing again.
     */
    private boolean transitionPlayed;

    /**
     * Non-null only while listening; the null check in subscribeBilling keeps repeated refreshes
     * from stacking listeners.
     */
    private Subscription billingSubscription;

    public PurchaseEnterView(Context context) {
        this(context, null, 0);
    }

    public PurchaseEnterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PurchaseEnterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = PurchaseEnterLayoutBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());
    }

    /**
     * Returns to the idle state: hides, stops and clears the transition overlay, drops any
     * buy-button callback, and starts the looping buy animation.
     */
    private void resetAnimation() {
        binding.buyTransitionImage.setVisibility(GONE);
        binding.buyTransitionImage.stop();
        binding.buyTransitionImage.clear();
        binding.buyButton.setCallback((BBSVGAImageView.Callback) null);
        CityHelper.showAni(binding.buyButton, R.drawable.main_icon_buy,
                "city_main/home/main_icon_buy.svga");
    }

    /**
     * 监听billing，状态为201时刷新入口并取消监听
     */
    private void subscribeBilling() {
        if (billingSubscription == null) {
            billingSubscription = RxBus.get().autoUnRegister(GpBillingRxBean.TAG,
                            GpBillingRxBean.class)
                    .subscribe(new Subscriber<GpBillingRxBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(GpBillingRxBean gpBillingRxBean) {
                            if (gpBillingRxBean == null) {
                                return;
                            }
                            int state = gpBillingRxBean.getState();
                            if (state == 201) {
                                // Posts the refresh through UIUtil.postTaskSafely rather than
                                // running it inside the bus callback; passing true lets the
                                // transition play as the button becomes active.
                                UIUtil.postTaskSafely(() -> refreshPurchaseViewChange(true));
                                unsubscribeBilling();
                            }
                        }
                    });
        }
    }

    private void playTransition() {
        // A transition already running is left alone, so repeated refreshes do not restart it.
        if (binding.buyTransitionImage.isAnimating()) {
            return;
        }
        binding.buyTransitionImage.setVisibility(VISIBLE);
        // When the transition reaches its first repeat, it is swapped for the idle buy animation.
        BBSVGAImageView.Callback callback = new BBSVGAImageView.Callback() {
            @Override
            public void onRepeat() {
                resetAnimation();
            }
        };
        binding.buyTransitionImage.setCallback(callback);
        // showAni also answers false when the transition plays; only one it hid is reset at once.
        if (!CityHelper.showAni(binding.buyTransitionImage,
                0,
                "city_main/home/purchase_btn_transition.svga",
                true) && binding.buyTransitionImage.getVisibility() != VISIBLE) {
            resetAnimation();
        }
    }

    private void unsubscribeBilling() {
        if (billingSubscription != null) {
            billingSubscription.unsubscribe();
            billingSubscription = null;
        }
    }

    public boolean isAnimating() {
        // Reports the buy button animation only, not the transition overlay.
        return binding.buyButton.isAnimating();
    }

    public boolean isSubscribed() {
        // Reads the checked mark's visibility, so it reflects the last refresh rather than
        // querying billing.
        return binding.subsCheckedView.getVisibility() == VISIBLE;
    }

    /**
     * 刷新订阅入口view的变化，控制其主要样式的显示
     */
    public void refreshPurchaseViewChange(boolean needPlayTransition) {
        if (BillingManager.getInstance().isSubscribe()) {//如果已订阅，不用执行后续check，ui表现出已订阅即可。
            binding.subsCheckedView.setVisibility(VISIBLE);
            setVisibility(View.VISIBLE);
            return;
        } else {
            binding.subsCheckedView.setVisibility(GONE);
        }
        CityItem cityData = CityDataManager.getInstance().getCurCityData();
        // A free city needs no purchase entry, so the view is hidden and any running buy animation
        // paused.
        if (cityData.isFree()) {
            if (binding.buyButton.isAnimating()) {
                binding.buyButton.pause();
            }
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        if (cityData.getPurchaseInfo() == null) {
            // Reset so that the transition can play once purchase info arrives and a refresh asks
            // for it.
            transitionPlayed = false;
            binding.buyButton.clearAnimation();
            binding.buyButton.setImageResource(R.drawable.main_icon_buy_disabled);
            subscribeBilling();// 监听订阅状态
        } else {
            // The transition plays only on the first refresh with purchase info that asks for it;
            // every other case goes straight to the idle animation.
            if (!transitionPlayed && needPlayTransition) {
                playTransition();
            } else {
                resetAnimation();
            }
            transitionPlayed = true;
            unsubscribeBilling();// 取消订阅
        }
    }
}
