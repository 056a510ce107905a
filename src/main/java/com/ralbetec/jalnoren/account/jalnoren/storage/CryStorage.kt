/*
 * Keeps the whole keychain as one in-memory map. The map is loaded once in initData and rewritten
 * in full to an encrypted file after every write. Reads come only from the map, so until initData
 * runs, reads fall back and writes are dropped.
 */
package com.ralbetec.jalnoren.account.jalnoren.storage

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralbetec.android.information_sharing.util.CodeAES
import com.ralbetec.jalnoren.account.core.AccountConfig

/**
 * The keychain map as AES-encrypted JSON in the app's files (keyChain/cif).
 */
class CryStorage : IStorage {

    private val fileName = "cif"

    private var data: MutableMap<String, String>? = null

    private val path: String
        get() = AccountConfig.app!!.filesDir.absolutePath + "/keyChain/" + fileName

    override fun initData() {
        try {
            val fileData = FileManager.readSpecifiedFileData(path)
            if (fileData != null) {
                val json = CodeAES.decode(String(fileData, Charsets.UTF_8))
                data = Gson().fromJson(json, object : TypeToken<MutableMap<String, String>>() {}.type)
            }
        } catch (e: Exception) {
            // A file that fails to decrypt or parse is deleted, so the next write starts from an
            // empty map instead of failing on it again.
            FileManager.deleteFile(path)
        }
        // Also covers a missing file and JSON that parses to null, so after initData the map is
        // never null.
        if (data == null) {
            data = LinkedHashMap()
        }
    }

    override fun readData(key: String): String? {
        val map = data ?: return ""
        return map[key]
    }

    override fun writeData(key: String, value: String) {
        val map = data ?: return
        // The map is updated before the file write, so if encoding or writing fails, the new value
        // still serves reads until the process ends.
        map[key] = value
        try {
            val encoded = CodeAES.encode(Gson().toJson(map)) ?: return
            FileManager.createFileToSdcardDir(path).writeBytes(encoded.toByteArray(Charsets.UTF_8))
        } catch (e: Exception) {
        }
    }

    override fun isEnable() = true
}
