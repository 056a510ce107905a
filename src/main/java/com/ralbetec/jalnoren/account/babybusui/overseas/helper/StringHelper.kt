/*
 * Treats any non-empty string that contains "@" as an email.
 */
package com.ralbetec.jalnoren.account.babybusui.overseas.helper

object StringHelper {

    fun matcherEmail(content: String): Boolean {
        return content.isEmpty() == false && content.contains("@")
    }

}
