/*
 * Stores keychain entries in a content provider whose authority is the app's package name plus
 * ".provider.KeyChain". It queries and inserts rows with key and value columns. isEnable checks
 * that the provider is declared, and reads and writes catch every exception without rethrowing it.
 */
package com.ralbetec.jalnoren.account.jalnoren.storage

import android.content.ContentValues
import android.net.Uri
import com.ralbetec.jalnoren.account.core.AccountConfig

/**
 * The keychain through the keychain ContentProvider (<package>.provider.KeyChain, rows key/value),
 * enabled when the app declares one.
 */
class ContentProviderStorage : IStorage {

    private val uri: Uri
        get() = Uri.parse("content://" + AccountConfig.app!!.packageName + ".provider.KeyChain")

    override fun initData() {
    }

    override fun readData(key: String): String? {
        try {
            // Only the first matching row is read. use closes the cursor, and a null cursor skips
            // straight to the final return.
            AccountConfig.app!!.contentResolver.query(uri, arrayOf("value"), "key=?", arrayOf(key), null)?.use {
                if (it.moveToFirst()) {
                    return it.getString(0)
                }
            }
        } catch (e: Exception) {
        }
        // A missing row, a null cursor and a thrown exception all reach this same return value.
        return ""
    }

    override fun writeData(key: String, value: String) {
        try {
            val values = ContentValues()
            values.put("key", key)
            values.put("value", value)
            AccountConfig.app!!.contentResolver.insert(uri, values)
        } catch (e: Exception) {
        }
    }

    override fun isEnable(): Boolean {
        val app = AccountConfig.app ?: return false
        // resolveContentProvider returns null when no provider has this authority, so a null app
        // or an undeclared provider turns this store off.
        return app.packageManager.resolveContentProvider(app.packageName + ".provider.KeyChain", 0) != null
    }
}
