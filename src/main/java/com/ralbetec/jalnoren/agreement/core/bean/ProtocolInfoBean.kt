/*
 * Gson maps the keys id, url, type and starttime onto these String properties, with starttime
 * landing in startTime.
 */
package com.ralbetec.jalnoren.agreement.core.bean

import com.google.gson.annotations.SerializedName

data class ProtocolInfoBean(
    @SerializedName("id")
    val id: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("starttime")
    val startTime: String,
)
