/*
 * Retrofit endpoints: each call takes its URL through @Url. Because each call returns an RxJava
 * Observable, its request is made on subscription.
 */
package com.ralbetec.jalnoren.agreement.core.api

import com.ralbetec.jalnoren.agreement.core.bean.ApiResponse
import com.ralbetec.jalnoren.agreement.core.bean.ProtocolInfoBean
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The agreement pages and the protocol update list.
 */
interface AgreementApi {

    /**
     * Sends a POST with no body and parses the reply into the status envelope.
     */
    @POST
    fun getProtocolUpdate(@Url url: String): Observable<ApiResponse<ProtocolInfoBean>>

    @GET
    fun getProtocol(@Url url: String): Observable<ResponseBody>

    @GET
    fun fetchPage(@Url url: String): Observable<ResponseBody>

    @GET
    fun fetchAgreement(@Url url: String): Observable<ResponseBody>
}
