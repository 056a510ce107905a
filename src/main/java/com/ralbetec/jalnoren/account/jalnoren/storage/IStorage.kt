package com.ralbetec.jalnoren.account.jalnoren.storage

/**
 * One store of the account keychain (key -> JSON text). DataStorage reads from the first enabled
 * store that holds a value and writes to every enabled store.
 */
interface IStorage {
    fun initData()

    fun readData(key: String): String?

    fun writeData(key: String, value: String)

    fun isEnable(): Boolean
}
