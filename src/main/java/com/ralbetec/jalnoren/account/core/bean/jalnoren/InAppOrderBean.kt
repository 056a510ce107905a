/*
 * A purchased in-app product: its product id and name, both nullable.
 */
package com.ralbetec.jalnoren.account.core.bean.jalnoren

/**
 * 应用内已购商品
 */
class InAppOrderBean {
    var product_id: String? = null
    var name: String? = null
}
