/*
 * Saves one log record, built from the given sub-tags and message values, to the debug database
 * when save is called. Construction alone writes nothing.
 */
package com.ralbetec.jalnoren.ds

import com.ralbetec.jalnoren.ds.database.DsDatabaseManager
import com.ralbetec.jalnoren.ds.database.data.LogData

class TestLogTask(private val subTags:List<String>,private val msg:Array<Any>){

    fun save(){
        DsDatabaseManager.db.logDao.save(LogData.buildLog(null, subTags=subTags,data = msg))
    }

}
