/*
 * One pack's download; addDownloadListener returns the task, so listeners can be chained before
 * execute, and info, error and message can be read from it.
 */
package com.ralbetec.jalnoren.gameassets.base.template;

import com.ralbetec.jalnoren.gameassets.base.model.DynamicDownloadInfo;

/**
 * 资源包任务
 */
public interface IGameAssetsTask {

    IGameAssetsTask addDownloadListener(OnStateUpdateListener listener);

    void execute();

    DynamicDownloadInfo getDownloadInfo();

    Throwable getException();

    String getMessage();

    String getPackName();
}
