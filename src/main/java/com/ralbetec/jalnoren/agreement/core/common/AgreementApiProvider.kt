package com.ralbetec.jalnoren.agreement.core.common

import com.ralbetec.jalnoren.agreement.core.api.AgreementApi

/**
 * Where the loader takes its page API from.
 */
object AgreementApiProvider {
    fun getSslApi(): AgreementApi? = AgreementHelper2.getSslApi()
}
