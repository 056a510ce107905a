package com.ralbetec.jalnoren.agreement.core.common

import com.jalnoren.utils.SpUtil

/**
 * The agreement core's stored flags: user-info switch, downloaded protocol infos and their update
 * marks, the last opened version code.
 */
object AgreementSp {

    val spUtil: SpUtil
        get() = SpUtil.getInstance()

    fun putBoolean(key: String, value: Boolean) = spUtil.putBoolean(key, value)

    fun getBoolean(key: String, defValue: Boolean): Boolean = spUtil.getBoolean(key, defValue)

    fun putString(key: String, value: String) = spUtil.putString(key, value)

    fun getString(key: String, defValue: String): String = spUtil.getString(key, defValue) ?: defValue

    fun putLong(key: String, value: Long) = spUtil.putLong(key, value)

    fun getLong(key: String, defValue: Long): Long = spUtil.getLong(key, defValue)

    fun remove(key: String) = spUtil.remove(key)
}
