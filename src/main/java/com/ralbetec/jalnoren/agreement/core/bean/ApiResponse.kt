/*
 * Gson-mapped reply envelope whose data list holds T items.
 */
package com.ralbetec.jalnoren.agreement.core.bean

import com.google.gson.annotations.SerializedName

/**
 * The server's list envelope: `{status:"1", info, data:[...]}`.
 */
class ApiResponse<T> {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("info")
    var info: String? = null

    @SerializedName("data")
    var data: List<T>? = null

    /**
     * Only the exact string "1" counts; a null or any other status gives false.
     */
    val isSuccess: Boolean
        get() = "1" == status
}
