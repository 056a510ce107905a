package com.jalnoren.plugin.parentcenter.api;

import com.ralbetec.jalnoren.base.proxy.LogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapts Retrofit's callback to two hooks: onSuccess gets the parsed body of a successful
 * response, and onError gets either the error body text or the failure's toString.
 */
public abstract class ApiCallback<T> implements Callback<T> {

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
        // Exceptions from onSuccess, onError or reading the error body are caught here, logged
        // and passed on through onFailure.
        try {
            if (response.isSuccessful()) {
                // Because a throw here reaches onFailure, a subclass can see onSuccess and then
                // onError for the same call.
                onSuccess((T) response.body());
            } else {
                onError(response.errorBody().string());
            }
        } catch (Exception e) {
            LogUtil.e(e);
            onFailure(call, e);
        }
    }

    protected abstract void onSuccess(T response);

    protected abstract void onError(String errorMsg);
}
