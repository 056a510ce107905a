/*
 * Callback for a batch check: one list of results on success, or a single error for the whole
 * batch.
 */
package com.ralbetec.jalnoren.gameassets.base.template;

import com.ralbetec.jalnoren.gameassets.base.model.DynamicBaseInfo;

import java.util.List;

/**
 * 批量资源包校验结果
 */
public interface IGACheckListListener {

    void onSuccess(List<DynamicBaseInfo> list);

    void onFailed(Throwable e);
}
