/*
 * An error is logged with its stack trace and then swallowed, so subscribers see failures only in
 * the log.
 */
package com.jalnoren.base;

import android.util.Log;

import rx.Subscriber;

/**
 * RxJava 订阅者：子类只需处理 onNext，完成时不做事，出错时记录日志
 */
public abstract class BaseObserver<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("BaseObserver", "onError", e);
    }
}
