/*
 * Turns RxJava events of a BaseResponse stream into three hooks: data, a single error entity, and
 * an end notification.
 */
package com.ralbetec.android.account.base.mvp;

import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 帐号中心应答的观察者：code "0" 交给 onData；其它 code 作为错误类型交给 onError
 * （errType 为 code，errMsg 为 message）；网络异常也交给 onError。结束时调用 onAfter。
 */
public abstract class AccountCenterBaseObserver<T> implements Observer<BaseResponse<T>> {
    public static final String NET_ERROR = "NetError";

    public abstract void onData(BaseResponse<T> response);

    public abstract void onError(ErrorEntity errorEntity);

    public abstract void onAfter();

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response == null) {
            // A null response is treated as a network error with empty messages.
            onError(new ErrorEntity(NET_ERROR, "", ""));
        } else if (response.isSuccess()) {
            onData(response);
        } else {
            onError(new ErrorEntity(response.getCode(), response.getMsg(), response.getMsg()));
        }
    }

    @Override
    public void onError(Throwable e) {
        // A missing exception message becomes the text "null" through String.valueOf.
        onError(new ErrorEntity(NET_ERROR, String.valueOf(e.getMessage()), ""));
        // onAfter runs after a failure and after completion; a rejected business code goes to
        // onError first and reaches onAfter only when the stream completes.
        onAfter();
    }

    @Override
    public void onComplete() {
        onAfter();
    }
}
