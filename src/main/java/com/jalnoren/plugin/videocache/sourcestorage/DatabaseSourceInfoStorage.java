/*
 * Persists SourceInfo records in one SQLite table keyed by a text key, with SQLiteOpenHelper
 * creating the database on first use. get queries by key and maps the first matching row back
 * through readSourceInfo. save calls get first and then either updates that row or inserts a new
 * one, using toContentValues to map fields to columns. release closes the helper.
 */
package com.jalnoren.plugin.videocache.sourcestorage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalnoren.plugin.videocache.Preconditions;
import com.jalnoren.plugin.videocache.SourceInfo;

/**
 * Stored {@link SourceInfo} in SQLite database.
 */
class DatabaseSourceInfoStorage extends SQLiteOpenHelper implements SourceInfoStorage {

    private static final String tableName = "SourceInfo";
    private static final String columnId = "_id";
    private static final String columnKey = "key";
    private static final String columnUrl = "url";
    private static final String columnMime = "mime";
    private static final String columnLength = "length";


    private static final String createTableSql = "" +
            "CREATE TABLE " + tableName + " (" +
            columnId + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
            columnKey + " TEXT NOT NULL," +
            columnUrl + " TEXT NOT NULL," +
            columnMime + " TEXT," +
            columnLength + " INTEGER" +
            ");";

    /**
     * Projection for queries; readSourceInfo looks columns up by name, so the order here does not
     * matter.
     */
    private static final String[] columnNames = {columnId, columnKey, columnUrl, columnLength, columnMime};

    DatabaseSourceInfoStorage(Context context) {
        // Database version 1 has no migration path; changing this number would make
        // SQLiteOpenHelper call onUpgrade, which throws.
        super(context, "AndroidVideoCache.db", null, 1);
        Preconditions.checkNotNull(context);
    }

    @Override
    public SourceInfo get(String key) {
        Preconditions.checkNotNull(key);
        SourceInfo sourceInfo = null;
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase()
                    .query(tableName, columnNames, columnKey + "=?", new String[]{key}, null, null, null);
            // Only the first row the cursor returns is used, and the result stays null when no row
            // matches the key.
            if (cursor != null && cursor.moveToFirst()) {
                sourceInfo = readSourceInfo(cursor);
            }
        } finally {
            // Closing in finally releases the cursor even if readSourceInfo throws on a missing
            // column.
            if (cursor != null) {
                cursor.close();
            }
        }
        return sourceInfo;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Preconditions.checkNotNull(db);
        // Runs only when the database file is first created, so edits to createTableSql do not
        // reach databases that already exist.
        db.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //noinspection ConstantConditions
        throw new IllegalStateException("Should not be called. There is no any migration");
    }

    @Override
    public void save(String key, SourceInfo sourceInfo) {
        Preconditions.checkAllNotNull(key, sourceInfo);
        // The existence check and the write are two separate calls. The update matches on the key
        // argument while the stored key column comes from sourceInfo.key, so the two must be equal
        // for a later get(key) to find the row.
        boolean exist = get(key) != null;
        ContentValues values = toContentValues(sourceInfo);
        if (exist) {
            getWritableDatabase().update(tableName, values, columnKey + "=?", new String[]{key});
        } else {
            getWritableDatabase().insert(tableName, null, values);
        }
    }

    @Override
    public void release() {
        close();
    }

    private SourceInfo readSourceInfo(Cursor cursor) {
        String key = cursor.getString(cursor.getColumnIndexOrThrow(columnKey));
        String url = cursor.getString(cursor.getColumnIndexOrThrow(columnUrl));
        String mime = cursor.getString(cursor.getColumnIndexOrThrow(columnMime));
        // Length is stored as INTEGER and read back as a long; mime may come back null because its
        // column allows NULL.
        long length = cursor.getLong(cursor.getColumnIndexOrThrow(columnLength));
        return new SourceInfo(key, url, length, mime);
    }

    private ContentValues toContentValues(SourceInfo sourceInfo) {
        ContentValues values = new ContentValues();
        values.put(columnKey, sourceInfo.key);
        values.put(columnUrl, sourceInfo.url);
        values.put(columnLength, sourceInfo.length);
        values.put(columnMime, sourceInfo.mime);
        return values;
    }
}
