/*
 * Third-party login result; Gson maps the snake_case keys open_id, union_id and access_token onto
 * camelCase fields, and only third and unionId are declared non-null.
 */
package com.jalnoren.bean

import com.google.gson.annotations.SerializedName

data class ThirdLoginDataBean(
    val third: String, //联运商
    @SerializedName("open_id")
    val openId: String?, //open id
    @SerializedName("union_id")
    val unionId: String, //union id
    val nickname: String?, //昵称
    val avatar: String?, //头像
    @SerializedName("access_token")
    val accessToken: String?, //access token
    val status: String?
) {
    companion object {
        const val HUAWEI = "HuaWei"
        const val XIAOMI = "XiaoMi"
    }
}
