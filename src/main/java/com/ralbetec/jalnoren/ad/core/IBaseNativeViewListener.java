package com.ralbetec.jalnoren.ad.core;

/**
 * Callback from a native render view to the ad that drives it.
 */
public interface IBaseNativeViewListener {
    /**
     * @param event 1 = the view has finished drawing its contents
     */
    void onEventCallBack(int event);

    void onAdRenderFail(int errorCode, String errorMessage);

    void onClick();

    void onClose();
}
