/*
 * Callback for one pack: its name and size on success, or its name and the error.
 */
package com.ralbetec.jalnoren.gameassets.base.template;

/**
 * 单个资源包校验结果
 */
public interface IGACheckListener {

    void onSuccess(String packName, long packSize);

    void onFailed(String packName, Throwable throwable);
}
