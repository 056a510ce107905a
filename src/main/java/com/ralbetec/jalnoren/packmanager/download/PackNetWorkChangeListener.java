package com.ralbetec.jalnoren.packmanager.download;

/**
 * 下载中断网后的网络恢复监听
 */
public interface PackNetWorkChangeListener {

    /**
     * @param available true 网络已恢复，false 无网络
     */
    void onNetActive(boolean available);
}
