/*
 * Empty defaults let subclasses override only the callbacks they need; errors are dropped unless
 * onError is overridden.
 */
package com.jalnoren.net.observer;

import rx.Subscriber;

/**
 * RxJava 1 subscriber whose callbacks are optional.
 */
public abstract class BaseObserver<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
    }
}
