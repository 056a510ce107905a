package com.ralbetec.jalnoren.ds.data

/**
 * One route table: its classify name and the paths (method names) it answers.
 */
class RouteData {
    var name: String? = null
    var paths: List<String> = arrayListOf()
}
