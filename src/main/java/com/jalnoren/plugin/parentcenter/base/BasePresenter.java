package com.jalnoren.plugin.parentcenter.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the view and its subscriptions. detachView clears the view and cancels pending work.
 */
public abstract class BasePresenter<T> {
    protected T view;
    private CompositeSubscription subscriptions;

    protected void attachView(T view) {
        this.view = view;
    }

    protected void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    protected void detachView() {
        this.view = null;
        unsubscribe();
    }

    /**
     * The composite is created lazily. Once unsubscribed it is dropped, so a subscription added
     * afterwards goes into a fresh composite.
     */
    protected void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }
}
