/*
 * Uses the same Base64-over-JSON map format as the external-storage store, but keeps the file in
 * the app's private files directory and is always enabled. initData loads the map once, and every
 * writeData writes the whole map back, so the file always holds the full set of keys.
 */
package com.ralbetec.jalnoren.account.jalnoren.storage

import android.util.Base64
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralbetec.jalnoren.account.core.AccountConfig

class SelfStorage : IStorage {

    /**
     * AccountConfig.app must already be set when this is constructed, and so before DataStorage is
     * first touched, or the !! throws.
     */
    private var totalDir: String = AccountConfig.app!!.filesDir.absolutePath + "/keyChain/"
    private val fileName = "aif"

    private var data: MutableMap<String, String>? = null


    companion object {
        public const val TAG = "SelfStorage"
    }

    override fun initData() {
        // The path is recomputed at load time from the current app instance, and later writes use
        // it.
        totalDir = AccountConfig.app!!.filesDir.absolutePath + "/keyChain/"
        val fileData = FileManager.readSpecifiedFileData(totalDir + fileName)
        try {
            val type = object : TypeToken<MutableMap<String, String>>() {}.type

            val contentDataJsonStr =
                String(Base64.decode(fileData, Base64.DEFAULT), Charsets.UTF_8)
            data = Gson().fromJson(contentDataJsonStr, type)
        } catch (e: Exception) {
            // If decoding or parsing throws, the file is deleted and the store starts again from
            // an empty map.
            FileManager.deleteFile(totalDir + fileName)
        }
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
        map[key] = value
        try {
            val contentFile = FileManager.createFileToSdcardDir(totalDir + fileName)
            val mapJsonStr = Gson().toJson(map)
            val encodeMapJsonStr =
                Base64.encodeToString(mapJsonStr.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
            val unEncodeContentBytes = encodeMapJsonStr.toByteArray(Charsets.UTF_8)
            contentFile.writeBytes(unEncodeContentBytes)
        } catch (e: Exception) {
            Log.e(TAG, "writeData failed to persist key: $key", e)
        }
    }


    override fun isEnable() = true
}
