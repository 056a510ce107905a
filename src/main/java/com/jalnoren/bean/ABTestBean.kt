/*
 * Mutable holder for one A/B test's status code and value; reset restores status "-1" and an empty
 * value.
 */
package com.jalnoren.bean

class ABTestBean {
    companion object {
        const val STATUS_DEFAULT = "-1"
        const val STATUS_1 = "1"
        const val STATUS_2 = "2"
        const val STATUS_3 = "3"
    }

    /**
     * 状态值，-1为默认状态
     */
    var status: String = STATUS_DEFAULT

    /**
     * 测试实验的具体值
     */
    var value: String = ""

    fun reset() {
        status = STATUS_DEFAULT
        value = ""
    }

}
