/*
 * Wraps the three account-service requests for changing a phone number as Observables that each
 * emit one String. Every method puts phone and code (plus token for binding) into a map, sends it
 * through NetUtil.createRequestBody, runs the request on the IO scheduler and delivers results on
 * the Android main thread. Server results become either a message or token on onNext, or a
 * Throwable carrying the server's info text. checkCode emits a token string. bindNewPhone sends a
 * token field with phone and code, and clears stored user data on success.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository

import com.ralbetec.jalnoren.account.jalnoren.api.ApiManager
import com.jalnoren.net.observer.BaseObserver
import com.jalnoren.net.results.ServerListResult
import com.jalnoren.net.results.ServerResult
import com.ralbetec.jalnoren.account.core.bean.jalnoren.CheckPhoneBean
import com.jalnoren.utils.NetUtil

import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 修改手机号
 */
object ChangePhoneRepository {

    const val SEND_CODE_BIND = "50f4efa8e904fdf09b26ed8a9f4a847e"
    const val SEND_CODE_CHECK = "6c199021d6f62017bd933280bb0e9424"

    fun sendCode(phone: String, code: String): Observable<String> {
        // Observable.create defers the request until subscription, and each new subscription sends
        // a new request.
        return Observable.create(Observable.OnSubscribe<String> { subscriber ->
            val params = mutableMapOf(
                    "phone" to phone,
                    "code" to code
            )
            var observable = ApiManager.accountService.changePhoneSendCode(NetUtil.createRequestBody(params))
            observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BaseObserver<ServerResult<*>>() {
                        override fun onError(e: Throwable) {
                            // The original exception is dropped, so subscribers only ever see this
                            // fixed network-failure message.
                            subscriber.onError(Throwable("登录失败,请检查网络设置。"))
                        }

                        override fun onNext(t: ServerResult<*>) {
                            // Both flags must hold. A result with isSuccess true but empty content
                            // still goes to onError with t.info.
                            if (t.isSuccess && t.isNotEmpty) {
                                subscriber.onNext("发送成功")
                            } else {
                                subscriber.onError(Throwable(t.info))
                            }
                        }

                    })


        })
    }

    fun checkCode(phone: String, code: String): Observable<String> {

        return Observable.create(Observable.OnSubscribe<String> { subscriber ->
            val params = mutableMapOf(
                    "phone" to phone,
                    "code" to code
            )
            var observable = ApiManager.accountService.changePhoneCheckCode(NetUtil.createRequestBody(params))
            observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BaseObserver<ServerListResult<CheckPhoneBean>>() {
                        override fun onError(e: Throwable) {
                            subscriber.onError(Throwable("登录失败,请检查网络设置。"))
                        }

                        override fun onNext(t: ServerListResult<CheckPhoneBean>) {
                            // Only the presence of a non-null first item is checked, not
                            // isSuccess. When the item exists, its token is what subscribers
                            // receive.
                            if (t.isFirstDataNotNull) {
                                subscriber.onNext(t.firstData.token)
                            } else {
                                subscriber.onError(Throwable(t.info))
                            }
                        }

                    })
        })


    }

    fun bindNewPhone(phone: String, code: String, token: String): Observable<String> {

        return Observable.create(Observable.OnSubscribe<String> { subscriber ->
            val params = mutableMapOf(
                    "phone" to phone,
                    "code" to code,
                    "token" to token
            )
            var observable = ApiManager.accountService.changePhoneBindNewPhone(NetUtil.createRequestBody(params))
            observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BaseObserver<ServerResult<*>>() {
                        override fun onError(e: Throwable) {
                            subscriber.onError(Throwable("登录失败,请检查网络设置。"))
                        }

                        override fun onNext(t: ServerResult<*>) {
                            // Unlike sendCode, an empty but successful result counts as success
                            // here.
                            if (t.isSuccess) {
                                // Local user data is cleared before the message is emitted, so
                                // subscribers react after the session data is gone.
                                AccountRepository.clearUserData()
                                subscriber.onNext("更改绑定成功，请重新登录")
                            } else {
                                subscriber.onError(Throwable(t.info))
                            }
                        }

                    })
        })

    }
}
