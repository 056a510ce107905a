package com.ralbetec.jalnoren.ds.database.data

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralbetec.jalnoren.bbnetwork.logging.NetLogging

/**
 * One row of table log: an app log (tag, subTags as a JSON list, msgs), a network log (netId, the
 * request as JSON in netData) or a route log (routeUrl, routeValue).
 */
@Entity(tableName = "log")
class LogData {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var time: Long = 0
    var type: String? = null
    var tag: String? = null
    var subTags: String? = null
    var msgs: String? = null
    var isUnfold: Boolean = false
    var isDecryptionDisplay: Boolean = false
    var isFormatting: Boolean = false
    var netData: String? = null
    var netId: String? = null
    var routeUrl: String? = null
    var routeValue: String? = null

    @Ignore
    @Transient
    private var tagList: MutableList<String>? = null

    /**
     * The tag followed by the sub tags; read once, later additions stay on this object.
     */
    val subTagList: MutableList<String>
        get() {
            var list = tagList
            if (list == null) {
                list = mutableListOf()
                if (!tag.isNullOrEmpty()) {
                    list.add(tag!!)
                }
                try {
                    Gson().fromJson<List<String>>(subTags, object : TypeToken<List<String>>() {}.type)
                        ?.let { list.addAll(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                tagList = list
            }
            return list
        }

    /**
     * The request of a network log, read from netData.
     */
    val netLogging: NetLogging
        get() = try {
            Gson().fromJson(netData, NetLogging::class.java)
        } catch (e: Exception) {
            null
        } ?: NetLogging()

    companion object {
        const val TYPE_APP = "应用日志"
        const val TYPE_NET = "网络日志"

        @JvmStatic
        fun buildLog(tag: String?, subTags: List<String>, data: Array<out Any?>): LogData {
            val log = LogData()
            log.time = System.currentTimeMillis()
            log.type = TYPE_APP
            log.tag = tag
            log.subTags = Gson().toJson(subTags)
            log.msgs = data.joinToString("\n") {
                when (it) {
                    null -> "null"
                    is String -> it
                    else -> try {
                        Gson().toJson(it)
                    } catch (e: Exception) {
                        it.toString()
                    }
                }
            }
            return log
        }

        /**
         * Keyed by netId and the request's start time, which updateNetData matches when the
         * request ends.
         */
        @JvmStatic
        fun buildNetWork(netId: String, netLogging: NetLogging): LogData {
            val log = LogData()
            log.time = netLogging.startTime
            log.type = TYPE_NET
            log.tag = netLogging.method
            log.netId = netId
            log.netData = Gson().toJson(netLogging)
            return log
        }
    }
}
