/*
 * Contract for packs: check one or many keys, start a download task, stop with or without
 * clearing, and query info, root path and install and ready state. GameAssetsManager implements it
 * by forwarding to a registered implementation.
 */
package com.ralbetec.jalnoren.gameassets.base.template;

import com.ralbetec.jalnoren.gameassets.base.model.DynamicDownloadInfo;

import java.util.List;

/**
 * 资源包（Play Asset Delivery）管理
 */
public interface IGameAssetsManager {

    void setOnStateUpdateListener(OnStateUpdateListener listener);

    void checkKeyListState(List<String> keys, IGACheckListListener listener);

    void checkKeyState(String key, IGACheckListener listener);

    IGameAssetsTask download(String key);

    void stop(String key);

    void stopNClear(String key);

    DynamicDownloadInfo getDownloadInfo(String key);

    String getRootPath(String key);

    boolean isInstall(String key);

    boolean isReady(String key);

    void init();

    boolean enable();

    boolean isSupport();

    String getVersion();
}
