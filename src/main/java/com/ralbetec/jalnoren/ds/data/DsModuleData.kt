package com.ralbetec.jalnoren.ds.data

/**
 * What the 功能模块 page shows of one module.
 */
class DsModuleData {
    var name: String? = null
    var desc: String? = null
    var simpleName: String? = null
    var javaName: String? = null
    var buildConfigPath: String? = null
    var releaseTime: String? = null
    var sdkVersions: String? = null
}
