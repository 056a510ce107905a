/*
 * Suspends until a record built from the tag, sub-tags and messages is saved through the log DAO.
 */
package com.ralbetec.jalnoren.ds.manager

import com.ralbetec.jalnoren.ds.database.DsDatabaseManager
import com.ralbetec.jalnoren.ds.database.data.LogData

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.saveDebugLog(tag: String, subTags: List<String>, msgs: Array<out Any?>){
    DsDatabaseManager.db.logDao.save(LogData.buildLog(tag, subTags, msgs))
}
