/*
 * Generic payment order: order and provider identifiers plus a payload typed T.
 */
package com.jalnoren.bean

data class BasePayOrderBean<T>(
    val order_no: String,
    val type_code: String,
    val type_name: String,
    val provider_code: String,
    val pay_data: T
)
