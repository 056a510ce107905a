package com.jalnoren.plugin.videool.dl;

/**
 * Description :在线视频接口，与 VideoOlManager 共用同一个 VideoOlService
 */
public class VideoApi {

    private VideoApi() {
    }

    public static VideoOlService getInstance() {
        return VideoOlManager.getService();
    }
}
