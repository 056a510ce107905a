/*
 * Adapts Retrofit's Callback to two hooks: a 2xx response's body goes to onSuccess, and every
 * other outcome ends in onError as a message string.
 */
package com.jalnoren.plugin.parentcenter.api;

import com.ralbetec.jalnoren.base.proxy.LogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class PCCallback<T> implements Callback<T> {

    @Override
    public void onFailure(Call call, Throwable t) {
        try {
            onError(t.toString());
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            if (response.isSuccessful()) {
                onSuccess((T) response.body());
            } else {
                // A non-2xx reply passes its raw error body text; a null errorBody throws and
                // lands in the catch below, which reports it through onFailure.
                onError(response.errorBody().string());
            }
        } catch (Exception e) {
            LogUtil.e(e);
            onFailure(call, e);
        }

    }

    protected abstract void onSuccess(T t);

    protected abstract void onError(String errorMsg);
}
