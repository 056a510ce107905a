/*
 * Opens the Room database file on first access to db, using BBHelper's app context. When the file
 * is first created, the callback runs each entry of MIGRATIONS against it. Version changes without
 * a migration registered on the builder drop and rebuild the tables.
 */
package com.ralbetec.jalnoren.ds.database

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ralbetec.jalnoren.base.BBHelper

object DsDatabaseManager {

    private const val DB_NAME = "debugSystem.db"

    val db: DsDatabase by lazy {
        Room.databaseBuilder(BBHelper.getAppContext(), DsDatabase::class.java, DB_NAME)
            .addCallback(CreatedCallBack)
            .fallbackToDestructiveMigration()
            .build()
    }

    private object Migration1 : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
        }
    }

    // 数据库首次创建时依次执行全部迁移
    private object CreatedCallBack : RoomDatabase.Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            // MIGRATIONS is only read when onCreate fires, after the object is initialized, so its
            // later declaration still holds a value here.
            MIGRATIONS.forEach { it.migrate(db) }
        }
    }

    private val MIGRATIONS = arrayOf(
        Migration1
    )
}
