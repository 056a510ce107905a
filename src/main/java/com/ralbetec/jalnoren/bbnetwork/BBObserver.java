/*
 * Gives empty bodies to all four Observer callbacks, so subclasses override only the ones they
 * need; an error is ignored unless onError is overridden.
 */
package com.ralbetec.jalnoren.bbnetwork;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * RxJava 2 observer whose callbacks are optional.
 */
public abstract class BBObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
