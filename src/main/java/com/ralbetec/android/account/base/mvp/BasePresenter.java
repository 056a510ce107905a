/*
 * Base for presenters that run Rx requests and report through ICallBack. subscribe switches
 * schedulers through Transformer and wraps the observer, so each subscription's Disposable is
 * collected. When the bound activity reaches ON_DESTROY, or onDestroy is called by hand, every
 * collected subscription is disposed and the presenter unregisters.
 */
package com.ralbetec.android.account.base.mvp;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.interfaces.callback.ICallBack;
import com.ralbetec.jalnoren.network.Transformer;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 帐号中心 Presenter 基类：请求在 io 线程执行、结果回到主线程；界面销毁时取消未完成的请求。
 * activity 可为 null（无界面的调用）。
 */
public class BasePresenter implements LifecycleEventObserver {
    protected FragmentActivity mActivity;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public BasePresenter(FragmentActivity activity) {
        mActivity = activity;
        if (activity != null) {
            // Registering lets onStateChanged receive ON_DESTROY; with a null activity, requests
            // are cancelled only when onDestroy is called by hand.
            activity.getLifecycle().addObserver(this);
        }
    }

    /**
     * Raw types let any observable and observer pair through, so their element types must match or
     * onNext throws ClassCastException at runtime.
     */
    @SuppressWarnings("unchecked")
    protected void subscribe(Observable observable, Observer observer) {
        if (observable == null || observer == null) {
            return;
        }
        observable.compose(Transformer.switchSchedulers()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Adding the Disposable before forwarding it means the request is cancelled on
                // destroy even when the observer never keeps the Disposable.
                mDisposables.add(d);
                observer.onSubscribe(d);
            }

            @Override
            public void onNext(Object o) {
                observer.onNext(o);
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        });
    }

    protected void onShowLoadingDialogCallBack(ICallBack callBack) {
        if (callBack != null) {
            callBack.showLoadingDialog();
        }
    }

    protected void onAfterCallBack(ICallBack callBack) {
        if (callBack != null) {
            callBack.hideLoadingDialog();
            callBack.onAfter();
        }
    }

    /**
     * 未单独处理的错误交给回调的 fail
     */
    protected void onErrorProcess(ErrorEntity error, ICallBack callback) {
        if (callback == null || error == null) {
            return;
        }
        callback.fail(error);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            onDestroy(source);
        }
    }

    /**
     * 取消未完成的请求；owner 可为 null
     */
    public void onDestroy(LifecycleOwner owner) {
        // clear disposes and forgets every pending subscription but leaves the container usable,
        // so subscribe still works afterwards.
        mDisposables.clear();
        if (owner != null) {
            owner.getLifecycle().removeObserver(this);
        }
    }
}
