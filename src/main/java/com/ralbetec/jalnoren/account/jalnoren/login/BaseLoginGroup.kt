/*
 * Holds the current Login and forwards lifecycle events to it: show stores it and starts it, while
 * cancel and success each notify it and then call loginEnd.
 */
package com.ralbetec.jalnoren.account.jalnoren.login

import com.ralbetec.jalnoren.account.jalnoren.interfaces.ILoginGroup

abstract class BaseLoginGroup : ILoginGroup {

    var login: Login? = null

    override fun show(login: Login) {
        this.login = login
        loginStart()
    }

    override fun loginStart() {
        login?.onStart()
    }

    override fun loginEnd() {
        login?.onEnd()
    }

    override fun loginCancel() {
        login?.cancel()
        loginEnd()
    }

    override fun loginSucceed() {
        login?.success()
        loginEnd()
    }
}
