/*
 * Turns a Retrofit Response stream into simpler callbacks. Successful replies with a body go to
 * onSuccess(T), and everything else goes to onFail. The three observer entry points are final and
 * catch whatever a callback throws. catchError rewraps such errors with a "-995_" prefix, reports
 * them and prints them. Stream errors reach onFail with a "-999_" prefix and a null response.
 */
package com.ralbetec.jalnoren.bbnetwork;

import com.ralbetec.jalnoren.bbnetwork.util.NetworkUtil;

import retrofit2.Response;

public abstract class BBResponseObserver<T> extends BBObserver<Response<T>> {
    @Override
    public final void onNext(Response<T> response) {
        try {
            if (response.isSuccessful()) {
                onSuccess(response);
            } else {
                // A non-2xx reply fails with the HTTP code as its prefix; for example, 404 gives
                // "404_response error".
                onFail(response, new Throwable(response.code() + "_response error"));
            }
        } catch (Throwable throwable) {

            Throwable t = catchError(throwable);
            t.printStackTrace();

            // onFail is tried once more with the wrapped error. If it throws again, that second
            // error is only reported and printed.
            try {
                onFail(response, t);
            } catch (Throwable failError) {
                t = catchError(failError);
                t.printStackTrace();
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
        try {
            // For example, an error whose message is "timeout" reaches onFail as "-999_timeout",
            // with a null response.
            onFail(null, new Throwable("-999_" + e.getMessage()));
        } catch (Throwable throwable) {
            Throwable t = catchError(throwable);
            t.printStackTrace();
        }
    }

    @Override
    public final void onComplete() {
        try {
            onCompleted();
        } catch (Throwable e) {
            Throwable t = catchError(e);
            t.printStackTrace();
        }
    }

    /**
     * 成功反回数据时回调
     */
    public void onSuccess(T t) {

    }

    public void onSuccess(Response<T> response) {
        if (response.body() != null) {
            onSuccess(response.body());
        } else {
            onFail(response, new Throwable(response.code() + "_resopnse error"));
        }
    }

    /**
     * 失败(服务器返回错误或解析异常或网络错误)回调
     * Throwable -999 网络错误, 此时response为null
     * -995 回调处理过程中出现异常
     */
    public void onFail(Response<T> response, Throwable t) {
        onFail(t);
    }

    public void onFail(Throwable t) {

    }

    /**
     * 数据全部处理完毕时回调
     */
    public void onCompleted() {

    }


    /**
     * 包装异常并上报
     */
    private Throwable catchError(Throwable throwable) {
        Throwable exception = new Throwable("-995_" + throwable.toString());
        // Copying the original stack trace makes the report point at the callback that failed
        // rather than at this method.
        exception.setStackTrace(throwable.getStackTrace());

        NetworkUtil.uncaughtException("BBNetwork", exception);

        return exception;
    }

}
