package com.ralbetec.jalnoren.account.core.bean.jalnoren

/**
 * Body of User/bindThirdAccount and User/unBindThirdAccount: the platform and its account.
 */
class BindThirdAccountBean(val third: String?, val detail: BindThirdAccountDetailBean)
