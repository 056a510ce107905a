package com.jalnoren.plugins.interfaces;

import java.util.List;

import rx.Observer;

/**
 * A pay plugin (looked up by the pay plugin name of the channel).
 */
public interface IGamePay {
    void pay(String productId, String payRestrictionId, int priceType, String sku, Observer<String> observer);

    void restoreSubscriptionPay(String productId, String payRestrictionId, int priceType, String sku, Observer<String> observer);

    void hasSubscription(List<String> productIds, Observer<Boolean> observer);

    void showSubscription();

    void restorePay();
}
