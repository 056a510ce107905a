package com.ralbetec.jalnoren.ds.base.base

/**
 * An ad debug entry (AdGroup) listed under 广告调试.
 */
interface IDebugAdapter
