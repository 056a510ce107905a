package com.ralbetec.jalnoren.ds.manager

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.ralbetec.jalnoren.bbnetwork.NetworkManager
import com.ralbetec.jalnoren.bbnetwork.logging.ILoggingListener
import com.ralbetec.jalnoren.bbnetwork.logging.NetLogging

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 网络日志管理工具类
 */
object NetLogManager {

    fun init() {
        NetworkManager.getInstance().loggingController.addListener(object : ILoggingListener {
            // Jobs are keyed by the logging object's hash code, so onEnd can find the save started
            // for the same request.
            val jobMap = mutableMapOf<String, Job>()
            override fun onStart(netLogging: NetLogging) {
                val netId = netLogging.hashCode().toString()
                val job = GlobalScope.launch(Dispatchers.IO) {
                    saveNetLog(netId, netLogging)
                }
                jobMap[netId] = job
            }

            // The update waits on the save job, so it can't run before the row exists; an already
            // finished job runs the handler at once. If no job is stored for the key, the end is
            // not recorded.
            override fun onEnd(netLogging: NetLogging) {
                val netId = netLogging.hashCode().toString()
                jobMap[netId]?.apply {
                    invokeOnCompletion {
                        netLogOnEndCompletion(netLogging, netId)
                    }
                    jobMap.remove(netId)
                }
            }

        })
    }

    fun parsingContent(
        content: String,
        isDecryptionDisplay: Boolean,
        isFormatting: Boolean
    ): String {
        var result = content
        if (isDecryptionDisplay) {
            // On any exception decryption returns the input unchanged, so a failed decryption
            // falls through to formatting the raw text.
            result = decryption(result)
        }
        if (isFormatting) {
            result = try {
                val je = JsonParser().parse(result)
                val gson = GsonBuilder().setPrettyPrinting().create()
                // Only a top-level JSON object can be formatted; an array or invalid JSON throws,
                // and the text is returned unformatted.
                gson.toJson(je.asJsonObject)
            } catch (e: Exception) {
                return result
            }
            return decode(result) ?: result
        }
        return result
    }

    fun decryption(data: String): String {
        return try {
            NetworkManager.getInstance().loggingController.decryption(1, data)
        } catch (e: Exception) {
            data
        }
    }

    fun filterUrl(url: String?): String? {
        if (null != url) {
            try {
                // Example: "/path?a=1" gives "/path"; a URL with no '?' comes back whole.
                val cookies = url.split("?")
                if (null != cookies && cookies.isNotEmpty()) {
                    return cookies[0]
                }
            } catch (e: Exception) {
                return ""
            }
        }
        return url
    }

    /**
     * unicode编码的字符串转码成中文汉字，用于处理JSON串
     */
    fun decode(unicodeStr: String?): String? {
        if (unicodeStr == null) {
            return null
        }
        val retBuf = StringBuffer()
        val maxLoop = unicodeStr.length
        var i = 0
        while (i < maxLoop) {
            if (unicodeStr[i] == '\\' && i < maxLoop - 5 && (unicodeStr[i + 1] == 'u' || unicodeStr[i + 1] == 'U')) {
                try {
                    retBuf.append(unicodeStr.substring(i + 2, i + 6).toInt(16).toChar())
                    i += 5
                } catch (localNumberFormatException: NumberFormatException) {
                    // Non-hex digits keep only the backslash here; the following characters are
                    // copied one by one on later passes.
                    retBuf.append(unicodeStr[i])
                }

            } else {
                retBuf.append(unicodeStr[i])
            }
            i++
        }
        return retBuf.toString()
    }

}
