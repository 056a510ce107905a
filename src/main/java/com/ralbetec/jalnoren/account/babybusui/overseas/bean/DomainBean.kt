/*
 * Holds one domain string that Gson reads from either a "domain" or a "Domain" key.
 */
package com.ralbetec.jalnoren.account.babybusui.overseas.bean

import com.google.gson.annotations.SerializedName

data class DomainBean(@SerializedName(value = "domain", alternate = ["Domain"]) val domain: String)
