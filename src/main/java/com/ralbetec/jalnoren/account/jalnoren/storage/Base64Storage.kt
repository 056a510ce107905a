/*
 * Keeps a string key-value map in memory and mirrors it to a file on external storage as
 * Base64-encoded UTF-8 JSON. initData must run first. Until then, readData returns an empty string
 * and writeData does nothing. Each write rewrites the whole file from the full map, and isEnable
 * ties this store to AccountConfig.writeSDCard.
 */
package com.ralbetec.jalnoren.account.jalnoren.storage

import android.os.Environment
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralbetec.jalnoren.account.core.AccountConfig

/**
 * Base64算法加密工具类
 */

class Base64Storage : IStorage {

    private val totalDir: String =
        "${Environment.getExternalStorageDirectory().path}/com.ralbetec.jalnoren/keyChain/"
    private val fileName = "aif"

    private var data: MutableMap<String, String>? = null


    companion object {
        public const val TAG = "Base64Storage"
    }

    /**
     * 从文件中取加密的数据保存到Map中
     */
    override fun initData() {
        try {
            val contentData = FileManager.readSpecifiedFileData("$totalDir$fileName")
            val type = object : TypeToken<MutableMap<String, String>>() {}.type
            val contentDataJsonStr =
                String(Base64.decode(contentData, Base64.DEFAULT), Charsets.UTF_8)
            data = Gson().fromJson<MutableMap<String, String>>(contentDataJsonStr, type)
        } catch (e: Exception) {
            // If reading, decoding or parsing throws, the file is deleted, so later writes start
            // again from an empty map.
            FileManager.deleteFile("$totalDir$fileName")
        }
        if (data == null) {
            data = LinkedHashMap()
        }
    }

    /**
     * 根据key返回value
     */
    override fun readData(key: String): String? {
        val map = data ?: return ""
        return map[key]
    }

    /**
     * 写入数据到Sdcard的加密文件中
     */
    override fun writeData(key: String, value: String) {
        // A write made before initData is dropped. If the file write fails, the new value stays in
        // memory only.
        val map = data ?: return
        map[key] = value
        try {
            val mapJsonStr = Gson().toJson(data)
            val encodeMapJsonStr =
                Base64.encodeToString(mapJsonStr.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
            FileManager.writeDataToSpecifiedFile("$totalDir$fileName", encodeMapJsonStr)
        } catch (e: Exception) {
        }
    }

    override fun isEnable() = AccountConfig.writeSDCard

}
