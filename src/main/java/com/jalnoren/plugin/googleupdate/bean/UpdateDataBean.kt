package com.jalnoren.plugin.googleupdate.bean

import com.google.gson.annotations.SerializedName

/**
 * One entry of the force-update reply (`v4/get_force_update`); flags come as "1"/"0".
 */
class UpdateDataBean {
    @SerializedName("isUpdate")
    private var update: String? = null

    @SerializedName("isForce")
    private var force: String? = null

    val isUpdate: Boolean
        get() = "1" == update || "true" == update

    val isForce: Boolean
        get() = "1" == force || "true" == force
}
