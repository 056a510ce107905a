package com.ralbetec.jalnoren.ds.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.ralbetec.jalnoren.ds.database.dao.LogDao;
import com.ralbetec.jalnoren.ds.database.data.LogData;

/**
 * The debug panel's database (debugSystem.db), built by DsDatabaseManager; DsDatabase_Impl is its
 * generated implementation.
 */
@Database(entities = {LogData.class}, version = 2, exportSchema = false)
public abstract class DsDatabase extends RoomDatabase {
    public abstract LogDao getLogDao();
}
