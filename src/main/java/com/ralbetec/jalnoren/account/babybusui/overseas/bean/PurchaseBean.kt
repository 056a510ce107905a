/*
 * Pairs an order id with its receipt data, both kept as strings.
 */
package com.ralbetec.jalnoren.account.babybusui.overseas.bean

data class PurchaseBean(val orderId: String, val receiptData: String)
