/*
 * Holds the active goods source, the request-state flags and the persisted VIP goods list. Callers
 * pick a source with setRepository or a use method. updateVipGoodsList then checks the feature
 * switch and the one-shot skip, and sets the loading lock around the source call. The source
 * writes its result back through saveVipGoodsList, which stores JSON via SpUtil and notifies
 * AccountCallback. getVipGoodsList parses that JSON again, but returns null and clears storage
 * when the user is logged out.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository

import com.google.gson.reflect.TypeToken
import com.ralbetec.jalnoren.account.jalnoren.CommonAccountConfig
import com.ralbetec.jalnoren.account.jalnoren.data.JalnorenUserData
import com.ralbetec.jalnoren.account.base.AccountCallback
import com.ralbetec.jalnoren.account.base.bean.InAppOrderBean
import com.ralbetec.jalnoren.account.core.utils.SpUtil
import com.ralbetec.jalnoren.base.proxy.JsonUtil

/**
 *  @document:内购请求(查询VIP商品)
 */
object InAppPurchasingRepository {

    /** 商品列表的存储键 */
    private const val KEY = "VIP_GOODS_LIST"

    /**
     *  内购商品获取接口
     */
    interface IInAppPurchasingRepository {
        /**请求列表，成功失败均回调*/
        fun updateVipGoodsList(funUpdateEd: ((Boolean) -> Unit)? = null)

        /**加载列表*/
        fun loadVipGoodsList(funSuccess: ((List<InAppOrderBean>) -> Unit)? = null, funFail: (() -> Unit)? = null)
    }

    /**
     * 内购接口实现
     */
    private var repository:IInAppPurchasingRepository? = null

    fun getRepository():IInAppPurchasingRepository? = repository

    fun setRepository(repository: IInAppPurchasingRepository?){
        this.repository = repository
    }

    fun useBBAppPurchasing() {
        repository = BBInAppPurchasingRepository
    }

    fun useZTAppPurchasing() {
        repository = ZTInAppPurchaseRepository
    }

    /** 请求锁 */
    var isLoading = false
    /** 成功请求过一次 */
    var isRequested = false
    /** 忽略只要在请求状态就会忽略一次更新请求 */
    var isIgnoreOneReques = false

    /**
     *  是否开启内购功能
     */
    fun enableInAppPurchasing(isEnable:Boolean) {
        // 开关一样则不处理
        if (isEnable != CommonAccountConfig.isEnableInAppPurchasing){
            // The switch must be updated first because updateVipGoodsList reads it; if it were
            // still false, the call would report true without requesting.
            CommonAccountConfig.isEnableInAppPurchasing = isEnable
            // 仅在登录且未在加载或已请求过
            if (JalnorenUserData.isLogin() && !isLoading && !isRequested) {
                // 忽略一次请求
                updateVipGoodsList(null)
                // Set only after the call, so this refresh is not skipped itself; the next caller
                // is turned away if this request is still loading or has already succeeded.
                isIgnoreOneReques = true
            }
        }
    }

    /**请求商品，成功失败均回调*/
    fun updateVipGoodsList(funUpdateEd: ((Boolean) -> Unit)? = null) {
        // 忽略只要在请求状态就会忽略一次更新请求
        if (isIgnoreOneReques) {
            // The skip is used up on the first check either way; when nothing is loading and
            // nothing has succeeded, the call goes on normally.
            isIgnoreOneReques = false
            if (isLoading || isRequested) {
                // Here false means the call was skipped, not that a request failed.
                funUpdateEd?.invoke(false)
                return
            }
        }

        if (!CommonAccountConfig.isEnableInAppPurchasing) {
            // With purchasing disabled, this reports success without touching storage.
            funUpdateEd?.invoke(true)
        } else {
            // 能请求商品
            repository?.let {
                // 使用请求锁
                isLoading = true
                // The lock is released only inside the source's callback, so isLoading stays true
                // while a request is in flight; with no source set, the caller just receives true.
                it.updateVipGoodsList { success ->
                    // 释放请求锁
                    isLoading = false
                    if (success) {
                        // Nothing in this object clears isRequested, so once set, every later
                        // one-shot skip rejects.
                        isRequested = true
                    }
                    funUpdateEd?.invoke(success)
                }
            } ?: funUpdateEd?.invoke(true)
        }
    }

    /**加载商品*/
    fun loadVipGoodsList(funSuccess: ((List<InAppOrderBean>) -> Unit)? = null, funFail: (() -> Unit)? = null) {
        // With no source set, only the failure callback runs.
        repository?.loadVipGoodsList(funSuccess, funFail) ?: funFail?.invoke()
    }

    /**
     * 保存
     */
    fun saveVipGoodsList(list:List<InAppOrderBean>?){
        // Empty and null lists are both stored as an empty string, so getVipGoodsList returns null
        // for either.
        if (list == null || list.isEmpty()){
            SpUtil.getInstance().putString(KEY, "", true)
        } else {
            SpUtil.getInstance().putString(KEY, JsonUtil.toJson(list), true)
        }
        // Listeners are notified on every save, including clears.
        AccountCallback.onChangeInAppOrder()
    }

    /**
     * 读取
     */
    fun getVipGoodsList(): MutableList<InAppOrderBean>? {
        SpUtil.getInstance().getString(KEY, "", true).let {
            return if (it.isNullOrEmpty()) {
                null
            } else if (!JalnorenUserData.isLogin()){
                // Reading while logged out clears the stored list, which also fires the change
                // notification.
                saveVipGoodsList(null)
                null
            } else {
                // The TypeToken keeps the generic element type, so the JSON is parsed into
                // InAppOrderBean items.
                val typeOfT = object : TypeToken<MutableList<InAppOrderBean>>() {}.type
                JsonUtil.fromJson<MutableList<InAppOrderBean>>(it, typeOfT)
            }
        }
    }
}
