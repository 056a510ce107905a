package com.ralbetec.jalnoren.ds.manager

import com.google.gson.Gson
import com.ralbetec.jalnoren.bbnetwork.logging.NetLogging
import com.ralbetec.jalnoren.ds.database.DsDatabaseManager
import com.ralbetec.jalnoren.ds.database.data.LogData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Stores a network log entry under netId, the same id that pairs the start and end callbacks.
 */
internal suspend fun CoroutineScope.saveNetLog(netId: String, netLogging: NetLogging) {
    DsDatabaseManager.db.logDao.save(LogData.buildNetWork(netId, netLogging))
}

/**
 * Stores the finished request over the row saveNetLog wrote at its start (same netId, start time
 * and type), off the calling thread like the save.
 */
internal fun netLogOnEndCompletion(netLogging: NetLogging, netId: String) {
    GlobalScope.launch(Dispatchers.IO) {
        DsDatabaseManager.db.logDao.updateNetData(netId, netLogging.startTime, LogData.TYPE_NET, Gson().toJson(netLogging))
    }
}
