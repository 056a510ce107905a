/*
 * Ad plugin contract: SDK startup and sending data on exit through a callback.
 */
package com.jalnoren.plugins.interfaces;

/**
 * Describe : 广告插件回调方法
 */
public interface IAdBase {

    void initAdSDK();

    void sendDataWhenExit(IADSendDataCallback iadSendDataCallback);
}
