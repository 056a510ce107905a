/*
 * Lazily builds a single UpdateApi through NetworkManager and returns that same instance to every
 * later caller.
 */
package com.jalnoren.plugin.googleupdate.dl

import com.ralbetec.jalnoren.bbnetwork.NetworkManager

/**
 * @desc 网络API持有者
 */
object ApiHolder {

    @Volatile
    private var api: UpdateApi? = null

    fun getApi(): UpdateApi? {
        // Double-checked locking. The volatile field lets the unlocked check see a fully published
        // instance. The second check inside the lock stops two threads from each creating one.
        if (api == null) {
            synchronized(ApiHolder::class.java) {
                if (api == null) {
                    api = NetworkManager.create(UpdateApi::class.java)
                }
            }
        }
        return api
    }

}
