package com.ralbetec.jalnoren.ds.manager

import com.ralbetec.jalnoren.bbnetwork.logging.NetLogging
import com.ralbetec.jalnoren.ds.database.DsDatabaseManager
import com.ralbetec.jalnoren.ds.database.data.LogData

import kotlinx.coroutines.CoroutineScope

/**
 * Stores a network log entry under netId, the same id that pairs the start and end callbacks.
 */
internal suspend fun CoroutineScope.saveNetLog(netId: String, netLogging: NetLogging) {
    DsDatabaseManager.db.logDao.save(LogData.buildNetWork(netId, netLogging))
}
