package com.jalnoren.plugins.interfaces;

import com.jalnoren.bean.ADMediaBean;

/**
 * Events of one self-media (WeMedia) ad place.
 */
public interface IWeMediaCallback {
    void onRequest();

    void onLoad(ADMediaBean bean);

    void onFail(String error);

    void onShow(ADMediaBean bean);

    void onClick(ADMediaBean bean);

    void onClose(ADMediaBean bean);
}
