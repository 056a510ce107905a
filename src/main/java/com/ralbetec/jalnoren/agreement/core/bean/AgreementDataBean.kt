/*
 * Gson maps the JSON keys name, content and protocol onto these nullable properties, so a missing
 * key leaves null.
 */
package com.ralbetec.jalnoren.agreement.core.bean

import com.google.gson.annotations.SerializedName

data class AgreementDataBean(
    @SerializedName("name")
    val name: String?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("protocol")
    val protocol: String?
)
