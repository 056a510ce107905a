/*
 * Resolves an account's regional domain in two network steps: a common area-data endpoint returns
 * a suffix, which is cached in RequestManager, then the account endpoint is queried with that
 * suffix and an email. Callers subscribe through requestAreaDataDomain, whose emitters are queued
 * in a shared list guarded by its own lock. Two disposable fields mark which step is in flight, so
 * overlapping callers share one request instead of starting new ones. When the account step ends,
 * the queued emitters are taken in one batch and each gets the same domain or error.
 */
package com.ralbetec.jalnoren.account.babybusui.overseas.request

import com.ralbetec.android.account.base.BBAccountCenter
import com.ralbetec.jalnoren.account.jalnoren.manager.RequestManager
import com.ralbetec.jalnoren.account.babybusui.overseas.bean.DomainBean
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver
import com.ralbetec.jalnoren.bbnetwork.NetworkManager
import com.ralbetec.jalnoren.network.BaseResponse
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Description: 请求接口
 */
object ApiManager {

    private const val COMMON_AREA_DATA_DOMAIN: String =
        "https://areadataapi.example/AreaData/Domain"
    /**
     * Relative path, appended to BBAccountCenter's host when the account step is requested.
     */
    private const val ACCOUNT_AREA_DATA_DOMAIN: String = "/OAuthApi/Domain"

    private val service: IService = NetworkManager.getInstance().create(IService::class.java)

    /**
     * A non-null, undisposed handle means that step is in flight; both act as guards against
     * duplicate requests.
     */
    private var mCommonDomainDisposable: Disposable? = null
    private var mAccountDomainDisposable: Disposable? = null
    /**
     * Pending callers; each is signalled once by callDomainNext or callDomainError and then
     * removed from the list.
     */
    private val mDomainObservableList: ArrayList<ObservableEmitter<String>> = arrayListOf()

    /**
     * 请求后缀
     */
    fun requestCommonDataDomain() {
        // Runs only while no suffix is cached; its request is not tracked by the disposable
        // guards.
        if (!RequestManager.getDomainSuffix().isNullOrEmpty()) return

        service
            .requestCommonAreaDataDomain(COMMON_AREA_DATA_DOMAIN)
            .subscribeOn(Schedulers.io())
            .subscribe(object : BBResponseObserver<BaseResponse<DomainBean>>() {
                override fun onSuccess(t: BaseResponse<DomainBean>) {
                    super.onSuccess(t)
                    if (!t.isSuccess()) return

                    val suffix = t.data?.domain
                    if (suffix.isNullOrEmpty()) return

                    RequestManager.setDomainSuffix(suffix)
                }
            })
    }

    /**
     * 请求域名
     */
    fun requestAreaDataDomain(email: String): Observable<String> {
        // The emitter is queued before any request starts, so a request already in flight will
        // also deliver its result to this subscriber.
        return Observable.create { emitter ->
            synchronized(mDomainObservableList) {
            mDomainObservableList.add(emitter)

            //已有后缀时直接请求账号区域域名
            val suffix = RequestManager.getDomainSuffix()
            // With a cached suffix the common step is skipped; if the account step is already
            // running, the queued emitter simply waits for its result.
            if (!suffix.isNullOrEmpty()) {
                requestAccountAreaDataDomain(suffix, email)
                return@create
            }

            //请求中不重复请求
            if (mCommonDomainDisposable != null && !mCommonDomainDisposable!!.isDisposed) return@create
            // Either step running means this emitter is already covered by the in-flight request,
            // so nothing new is sent.
            if (mAccountDomainDisposable != null && !mAccountDomainDisposable!!.isDisposed) return@create

            //请求
            service
                .requestCommonAreaDataDomain(COMMON_AREA_DATA_DOMAIN)
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<Response<BaseResponse<DomainBean>>> {
                    override fun onSubscribe(d: Disposable) {
                        mCommonDomainDisposable = d
                    }

                    override fun onNext(resp: Response<BaseResponse<DomainBean>>) {
                        // Cleared before the account step starts, so the common step no longer
                        // counts as running.
                        mCommonDomainDisposable = null
                        val response = resp.body()
                        // An HTTP failure or missing body fails every queued emitter with the HTTP
                        // status message.
                        if (!resp.isSuccessful || response == null) {
                            callDomainError(Throwable(resp.message()))
                            return
                        }

                        // Only a success flag with a non-empty suffix moves on to the account
                        // step; every other body falls through to the error below.
                        if (response.isSuccess()) {
                            val suffix = response.data?.domain
                            if (!suffix.isNullOrEmpty()) {
                                RequestManager.setDomainSuffix(suffix)

                                //请求
                                requestAccountAreaDataDomain(suffix, email)
                                return
                            }
                        }

                        //返回结果不成功
                        callDomainError(Throwable(response.message))
                    }

                    override fun onError(e: Throwable) {
                        mCommonDomainDisposable = null
                        callDomainError(e)
                    }

                    override fun onComplete() {}
                })
            }
        }
    }

    /**
     * Emitters queued while this request runs receive its result, which was fetched with the email
     * of the call that started it.
     */
    private fun requestAccountAreaDataDomain(suffix: String, email: String) {
        //请求中不重复请求
        if (mAccountDomainDisposable != null && !mAccountDomainDisposable!!.isDisposed) return

        //请求
        service
            .requestAccountAreaDataDomain(
                "${BBAccountCenter.getDefault().host}$ACCOUNT_AREA_DATA_DOMAIN",
                suffix, 1, email
            )
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<Response<BaseResponse<DomainBean>>> {
                override fun onSubscribe(d: Disposable) {
                    // Cleared only in takeDomainEmitters, once the result has been dispatched.
                    mAccountDomainDisposable = d
                }

                override fun onNext(resp: Response<BaseResponse<DomainBean>>) {
                    val response = resp.body()
                    if (!resp.isSuccessful || response == null) {
                        callDomainError(Throwable(resp.message()))
                        return
                    }

                    //获取结果
                    val domain = response.data?.domain
                    // Here the body's success flag is not checked; any non-empty domain counts as
                    // a result.
                    if (!domain.isNullOrEmpty()) {
                        callDomainNext(domain)
                        return
                    }

                    //返回结果不成功
                    callDomainError(Throwable(response.message))
                }

                override fun onError(e: Throwable) {
                    callDomainError(e)
                }

                override fun onComplete() {}
            })
    }

    private fun callDomainNext(domain: String) {
        //保存域名
        RequestManager.setDomainSuffix(domain)

        // The batch is copied under the lock, so emitting happens outside it and callers that
        // subscribe meanwhile wait for the next request.
        val emitters = takeDomainEmitters()

        //通知成功
        for (iterator in emitters) {
            iterator.onNext(domain)
        }
    }

    /**
     * Takes the queued emitters and resets the queue and the account handle under the queue's lock.
     */
    private fun takeDomainEmitters() = synchronized(mDomainObservableList) {
        //清空并初始化
        val list = ArrayList(mDomainObservableList)
        // Clearing the list together with the account handle lets the next subscription start a
        // fresh account request.
        mDomainObservableList.clear()

        //清空
        mAccountDomainDisposable = null
        list
    }

    private fun callDomainError(e: Throwable) {
        // Every queued emitter receives the same Throwable, which terminates its Observable.
        val emitters = takeDomainEmitters()

        //通知失败
        for (iterator in emitters) {
            iterator.onError(e)
        }
    }

    /**
     * 请求接口
     */
    private interface IService {
        /**
         * 公共区域域名
         */
        @GET
        fun requestCommonAreaDataDomain(@Url url: String): Observable<Response<BaseResponse<DomainBean>>>

        /**
         * AC区域域名
         */
        @GET
        fun requestAccountAreaDataDomain(
            @Url url: String,
            @Query("Domain") domainSuffix: String,
            @Query("AccountType") accountType: Int,
            @Query("AccountValue") accountValue: String,
        ): Observable<Response<BaseResponse<DomainBean>>>
    }

}
