/*
 * Decides which route requests the game layer handles itself. A request's classify and
 * interfaceName are matched against a fixed protocol list filled when the object initializes.
 */
package com.jalnoren.bbmodule.system.route

import java.util.concurrent.CopyOnWriteArrayList

/**
 * 在游戏实现主体时，需要过滤部分协议给游戏层处理
 *
 */
object BBRouteProcessFilter {
    /**
     * CopyOnWriteArrayList lets contains() run while other threads add entries, without external
     * locking.
     */
    private val gameImplementProtocol = CopyOnWriteArrayList<String>()

    /**
     * 判断是否子游戏层（SubGame）需要实现的协议
     */
    fun isGameProcessProtocol(request: BBRouteRequest?): Boolean {
        if (request == null) return false

        val classify = request.classify
        val interfaceName = request.interfaceName
        // The match is exact on the joined string: classify "base" with interfaceName "getRequest"
        // gives "base/getRequest", which matches.
        return gameImplementProtocol.contains("$classify/$interfaceName")
    }

    init {
        gameImplementProtocol.add("base/postRequest")
        gameImplementProtocol.add("base/getRequest")
        gameImplementProtocol.add("base/uploadFile");
    }
}
