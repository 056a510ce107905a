/*
 * Validates account form input. Each check method returns null when all rules pass, or the
 * user-facing message of the first rule that fails, so the order of the conditions decides which
 * message appears. The check methods test phone numbers only for a length of 11, while isCellPhone
 * matches a prefix pattern. Password format is delegated to CommonUtil.matcher.
 */
package com.ralbetec.jalnoren.account.core.utils

import android.text.TextUtils

import java.util.regex.Pattern

/**
 * 验证工具类
 */
object AccountCheckUtil {
    private const val PASSWORD_REGEX = "^(?!.*[\uff01\u00b7\uff08\uff09{}\u3010\u3011\u201c\u201d\uff1a\uff1b\uff0c\u300b\uffe5\u3001\u3002\u2018\u2019\u2014\u2014\\s\u2026\u2026%\\n])(?=.*[a-zA-Z])(?=.*\\d)(?=.*[!\"#$%&'()*+,-./:;<=>?@\\[\\]^_`{\\\\|}~])[^\\u4e00-\\u9fa5]{8,16}$"

    /**
     * 判断手机号
     */
    fun isCellPhone(number: String?): Boolean {
        return isNewCellPhone(number)
    }

    fun isNewCellPhone(number: String?): Boolean {
        // The pattern takes a three-digit prefix from the listed ranges followed by exactly 8
        // digits, 11 characters in all. A number starting with 138 matches, and one starting with
        // 120 does not.
        val regExp = "^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$"
        val pattern = Pattern.compile(regExp)
        // Null is rejected here, before the matcher is built from the input.
        if (number == null) return false
        val m = pattern.matcher(number)
        return m.matches()
    }

    /**
     * 判断手机号长度
     */
    fun isPhoneLength(number: String): Boolean {
        // Only the length is tested, so any 11 characters, letters included, pass.
        return number.length == 11
    }

    /**
     * 对手机号、验证码和密码做验证
     *
     * @param phone          手机号
     * @param code           验证码
     * @param password       密码
     */
    fun check(phone: String?, code: String, password: String): String? {
        // The code is checked last even though it is the second parameter. The !! cannot throw
        // because TextUtils.isEmpty is true for null.
        val checkAccountInfoStr: String? =
                if (TextUtils.isEmpty(phone)) {
                    "手机号不能为空"
                } else if (!isPhoneLength(phone!!)) {
                    "请输入正确的手机号"
                } else if (TextUtils.isEmpty(password)) {
                    "密码不能为空"
                } else if (!CommonUtil.matcher(password)) {
                    "密码由8-16位字母数字和特殊符号组成"
                } else if (TextUtils.isEmpty(code)) {
                    "验证码不能为空"
                } else {
                    null
                }
        return checkAccountInfoStr
    }

    /**
     * 对手机号和密码做验证
     *
     * @param phone          手机号
     * @param password       密码
     */
    fun check(phone: String, password: String): String? {
        // Unlike the three-argument check, no password format rule applies here.
        return if (TextUtils.isEmpty(phone)) {
            "手机号不能为空"
        } else if (!isPhoneLength(phone)) {
            "请输入正确的手机号"
        } else if (TextUtils.isEmpty(password)) {
            "密码不能为空"
        } else {
            null
        }
    }

    /**
     * 对验证码做验证
     *
     * @param phone          手机号
     * @param code           验证码
     */
    fun checkPhoneAndCode(phone: String?, code: String): String? {
        return if (TextUtils.isEmpty(phone)) {
            "手机号不能为空"
        } else if (!isPhoneLength(phone!!)) {
            "请输入正确的手机号"
        } else if (TextUtils.isEmpty(code)) {
            "验证码不能为空"
        } else {
            null
        }
    }

    /**
     * 对手机号做验证
     *
     * @param phone          手机号
     */
    fun checkPhone(phone: String?): String? {
        return if (TextUtils.isEmpty(phone)) {
            "手机号不能为空"
        } else if (!isPhoneLength(phone!!)) {
            "请输入正确的手机号"
        } else {
            null
        }
    }

    /**
     * 对密码做验证
     *
     * @param oldPwd          旧密码
     * @param newPwd          新密码
     */
    fun checkPwd(oldPwd: String, newPwd: String): String? {
        // The same-as-old test runs before the format test, so a reused password gets that message
        // even if it is also malformed.
        return if (TextUtils.isEmpty(oldPwd)) {
            "密码不能为空"
        } else if (TextUtils.isEmpty(newPwd)) {
            "新密码不能为空"
        } else if (TextUtils.equals(oldPwd, newPwd)) {
            "新密码不能和旧密码相同"
        } else if (!CommonUtil.matcher(newPwd)) {
            "密码由8-16位字母数字和特殊符号组成"
        } else {
            null
        }
    }

    /**
     * 对手机号做长度验证
     *
     * @param phone 手机号
     */
    fun checkPhoneLength(phone: String): String? {
        return if (TextUtils.isEmpty(phone)) {
            "手机号不能为空"
        } else if (phone.length != 11) {
            "请输入正确的手机号"
        } else {
            null
        }
    }

    /**
     * 对验证码做长度验证
     *
     * @param code 验证码
     */
    fun checkVerifyCode(code: String): String? {
        // Any six characters pass, because digits are not required.
        return if (TextUtils.isEmpty(code)) {
            "验证码不能为空"
        } else if (code.length != 6) {
            "请输入正确的验证码"
        } else {
            null
        }
    }
}
