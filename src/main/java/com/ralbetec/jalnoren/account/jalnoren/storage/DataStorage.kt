/*
 * Sends reads and writes to a fixed, ordered set of IStorage backends, skipping any whose isEnable
 * returns false. A read takes the first non-empty value in registration order. A write goes to
 * every enabled backend, which keeps the copies in step. initData must be called before use so
 * that each backend loads its map.
 */
package com.ralbetec.jalnoren.account.jalnoren.storage

import android.text.TextUtils

object DataStorage {

    /**
     * Insertion order here is the read priority: Base64Storage, CryStorage, SelfStorage, then
     * ContentProviderStorage.
     */
    private val storages = linkedMapOf<String, IStorage>()

    init {
        storages[Base64Storage.TAG] = Base64Storage()
        storages["CryStorage"] = CryStorage()
        storages[SelfStorage.TAG] = SelfStorage()
        storages["ContentProviderStorage"] = ContentProviderStorage()
    }


    fun initData() {
        storages.entries.forEach {
            val storage = it.value
            if (storage.isEnable()) {
                storage.initData()
            }
        }
    }


    /***
     * 账号相关 用户信息
     */
    const val ACCOUNT_USERINFO_KEY = "0001"
    /***
     * 账号相关 宝宝信息
     */
    const val ACCOUNT_BABYINFO_KEY = "0002"
    /***
     * 账号相关 用户中心信息
     */
    const val ACCOUNT_UCENTER_KEY = "0003"
    /***
     * 账号相关 绑定信息
     */
    const val ACCOUNT_BINDINFO_KEY = "0004"
    /***
     * 账号相关 内购订单信息
     */
    const val ACCOUNT_INAPPORDER_KEY = "0005"
    /***
     * 账号相关 最近更新的用户信息
     */
    const val ACCOUNT_UPDATE_USERINFO_KEY = "0006"


    fun readData(key: String): String? {
        return readData(key, "")
    }

    fun readData(key: String, defaultValue: String?): String? {
        storages.entries.forEach {
            val storage = it.value
            if (storage.isEnable()) {
                val value = storage.readData(key)
                // An empty string counts as missing, so a backend that returns "" (as the Base64
                // store does before initData) falls through to the next one.
                if (!TextUtils.isEmpty(value)) {
                    return value
                }
            }
        }
        return defaultValue
    }

    fun writeData(key: String, value: String) {
        storages.entries.forEach {
            val storage = it.value
            if (storage.isEnable()) {
                storage.writeData(key, value)
            }
        }
    }
}
