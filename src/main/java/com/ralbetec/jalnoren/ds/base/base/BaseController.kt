package com.ralbetec.jalnoren.ds.base.base

/**
 * A controller (radio, switch, messages, module) listed under 应用配置, 网络配置 or 功能模块.
 */
abstract class BaseController
