/*
 * Saves one network log record from a NetLogging object into the debug database.
 */
package com.ralbetec.jalnoren.ds

import com.ralbetec.jalnoren.bbnetwork.logging.NetLogging
import com.ralbetec.jalnoren.ds.database.DsDatabaseManager
import com.ralbetec.jalnoren.ds.database.data.LogData

class TestNetLogTask(private val netLogging: NetLogging){

    fun save(){
        // The id is the hash code as decimal text, for example 12345 becomes "12345".
        val netId = netLogging.hashCode().toString()
        DsDatabaseManager.db.logDao.save(LogData.buildNetWork(netId,netLogging))
    }

}
