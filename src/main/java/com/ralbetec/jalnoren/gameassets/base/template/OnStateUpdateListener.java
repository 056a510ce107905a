/*
 * Receives a pack's progress by key, success with its install root path, or failure with an error
 * code and message.
 */
package com.ralbetec.jalnoren.gameassets.base.template;

import com.ralbetec.jalnoren.gameassets.base.model.DynamicDownloadInfo;

/**
 * 资源包下载状态监听
 */
public interface OnStateUpdateListener {

    void onStateUpdate(String key, DynamicDownloadInfo downloadInfo);

    void onSuccess(String key, String rootPath, DynamicDownloadInfo downloadInfo);

    void onFailed(String key, int errorCode, String errorMsg);
}
