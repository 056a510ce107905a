/*
 * Stores and reads rows of the `log` table for LogData entities through Room, by turning each
 * entity field into a bound SQL parameter and each cursor row back into a LogData. The constructor
 * builds one insertion adapter, one deletion adapter and two reusable statements, and every write
 * method then uses them inside its own transaction, so a failed write leaves the table unchanged.
 * The read methods each run one SELECT, map every row onto a new LogData through setters, and
 * release the cursor and pooled query in a finally block. Booleans are kept as 1/0 integers and
 * nullable strings as SQL NULL, and both directions of the mapping follow that rule.
 */
package com.ralbetec.jalnoren.ds.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralbetec.jalnoren.ds.database.data.LogData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room实体DAO
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LogDao_Impl implements LogDao {
  // Database that owns the connection and transactions; every statement and adapter below is tied
  // to it.
  private final RoomDatabase __db;

  // Builds and binds the INSERT used by both save overloads; one instance is reused for every
  // insert.
  private final EntityInsertionAdapter<LogData> __insertionAdapterOfLogData;

  // Builds and binds the DELETE-by-id used by delete; only the id of each passed entity is read.
  private final EntityDeletionOrUpdateAdapter<LogData> __deletionAdapterOfLogData;

  // Reused UPDATE statement that must be acquired and released around each updateNetData call.
  private final SharedSQLiteStatement __preparedStmtOfUpdateNetData;

  // Reused statement that empties the whole table; acquired and released in deleteAll.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Creates the adapters and statements only; no SQL runs until a DAO method is called.
  public LogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogData = new EntityInsertionAdapter<LogData>(__db) {
      @Override
      public String createQuery() {
        // The thirteen placeholders follow the column list exactly, and bind() below must use the
        // same order. nullif(?, 0) turns an id of 0 into NULL so SQLite picks a new row id; any
        // other id is inserted as given, and a clash with an existing id aborts the insert with an
        // exception.
        return "INSERT OR ABORT INTO `log` (`id`,`time`,`type`,`tag`,`subTags`,`msgs`,`isUnfold`,`isDecryptionDisplay`,`isFormatting`,`netData`,`netId`,`routeUrl`,`routeValue`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogData value) {
        // With getId() returning 0 the row gets a fresh id, for example the next row id after the
        // current largest; with getId() returning 7 the row is stored with id 7.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTime());
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getTag() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTag());
        }
        if (value.getSubTags() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubTags());
        }
        if (value.getMsgs() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMsgs());
        }
        // Booleans have no SQL type here, so true is stored as 1 and false as 0; the readers below
        // turn any non-zero value back into true.
        final int _tmp;
        _tmp = value.isUnfold() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDecryptionDisplay() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isFormatting() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        // Each nullable string column is bound to SQL NULL when the field is null, since
        // bindString cannot take null.
        if (value.getNetData() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNetData());
        }
        if (value.getNetId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNetId());
        }
        if (value.getRouteUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRouteUrl());
        }
        if (value.getRouteValue() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRouteValue());
        }
      }
    };
    this.__deletionAdapterOfLogData = new EntityDeletionOrUpdateAdapter<LogData>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on id alone, so an entity whose id is not in the table deletes nothing.
        return "DELETE FROM `log` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogData value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfUpdateNetData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new netData value and 2 to 4 are the filters, which is why
        // updateNetData binds netData first even though it is its last parameter. A row changes
        // only if netId, time and type all match.
        final String _query = "UPDATE log SET netData = ? WHERE netId = ? AND time = ? AND type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every row of the table.
        final String _query = "DELETE FROM log";
        return _query;
      }
    };
  }

  // Inserts one entity and returns the row id SQLite gave it, which for an id of 0 is a new one.
  @Override
  public long save(final LogData logs) {
    // Rejects a blocking call made from inside a suspending transaction, before any transaction is
    // opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and the finally block rolls the
      // insert back.
      final long _result = __insertionAdapterOfLogData.insertAndReturnId(logs);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Ends the transaction on every path; without the success mark it is rolled back rather than
      // committed.
      __db.endTransaction();
    }
  }

  // Inserts all entities in one transaction and returns their row ids in the same order as the
  // arguments; an empty array gives an empty list.
  @Override
  public List<Long> save(final LogData... logs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflict on any one entity throws, and since the success mark is never set, none of the
      // entities is kept.
      final List<Long> _result = __insertionAdapterOfLogData.insertAndReturnIdsList(logs);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every passed entity by id in one transaction, so either all deletions are applied or,
  // on an exception, none.
  @Override
  public void delete(final LogData... datas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows that this call reports is dropped, so callers cannot tell
      // whether any row matched.
      __deletionAdapterOfLogData.handleMultiple(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets netData on the rows with this netId, time and type, inside a single transaction.
  @Override
  public void updateNetData(String netId, long time, String type, String netData) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNetData.acquire();
    int _argIndex = 1;
    // The binding order follows the placeholders of the UPDATE, not the parameter order of this
    // method: netData, netId, time, type.
    if (netData == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, netData);
    }
    _argIndex = 2;
    // A null netId is bound as NULL, and because `netId = NULL` is never true in SQL, such a call
    // updates no rows; the same holds for a null type.
    if (netId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, netId);
    }
    _argIndex = 3;
    // time must equal the stored value exactly; a timestamp off by even one unit matches nothing.
    _stmt.bindLong(_argIndex, time);
    _argIndex = 4;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    // The statement is bound before the transaction opens, so a failure while binding leaves no
    // transaction to close.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends and in the finally block, so the shared statement is
      // handed back even when the update throws.
      __preparedStmtOfUpdateNetData.release(_stmt);
    }
  }

  // Removes all rows in one transaction and hands the shared statement back whatever the outcome.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns every row whose type equals the argument exactly; a null type matches nothing, because
  // `type = NULL` is never true, and gives an empty list.
  @Override
  public List<LogData> findStartApp(String type) {
    final String _sql = "SELECT * FROM log WHERE type = ?";
    // Takes a query object from Room's pool sized for one argument; it must be released after use,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the SELECT with no cancellation signal; the cursor is closed in the finally block
    // below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column is looked up by name once, before the loop; a missing column throws here
      // instead of yielding a half-filled entity.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfSubTags = CursorUtil.getColumnIndexOrThrow(_cursor, "subTags");
      final int _cursorIndexOfMsgs = CursorUtil.getColumnIndexOrThrow(_cursor, "msgs");
      final int _cursorIndexOfUnfold = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnfold");
      final int _cursorIndexOfDecryptionDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "isDecryptionDisplay");
      final int _cursorIndexOfFormatting = CursorUtil.getColumnIndexOrThrow(_cursor, "isFormatting");
      final int _cursorIndexOfNetData = CursorUtil.getColumnIndexOrThrow(_cursor, "netData");
      final int _cursorIndexOfNetId = CursorUtil.getColumnIndexOrThrow(_cursor, "netId");
      final int _cursorIndexOfRouteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "routeUrl");
      final int _cursorIndexOfRouteValue = CursorUtil.getColumnIndexOrThrow(_cursor, "routeValue");
      // The list is sized from the row count, and a query with no matches returns an empty list
      // rather than null.
      final List<LogData> _result = new ArrayList<LogData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LogData _item;
        final int _tmpId;
        // The id is read as an int and the time as a long, matching the types the setters take.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        final String _tmpSubTags;
        if (_cursor.isNull(_cursorIndexOfSubTags)) {
          _tmpSubTags = null;
        } else {
          _tmpSubTags = _cursor.getString(_cursorIndexOfSubTags);
        }
        final String _tmpMsgs;
        if (_cursor.isNull(_cursorIndexOfMsgs)) {
          _tmpMsgs = null;
        } else {
          _tmpMsgs = _cursor.getString(_cursorIndexOfMsgs);
        }
        // Any non-zero stored value counts as true, so a row holding 2 reads as true, and 0 or
        // NULL as false.
        final boolean _tmpIsUnfold;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUnfold);
        _tmpIsUnfold = _tmp != 0;
        final boolean _tmpIsDecryptionDisplay;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDecryptionDisplay);
        _tmpIsDecryptionDisplay = _tmp_1 != 0;
        final boolean _tmpIsFormatting;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfFormatting);
        _tmpIsFormatting = _tmp_2 != 0;
        final String _tmpNetData;
        if (_cursor.isNull(_cursorIndexOfNetData)) {
          _tmpNetData = null;
        } else {
          _tmpNetData = _cursor.getString(_cursorIndexOfNetData);
        }
        final String _tmpNetId;
        if (_cursor.isNull(_cursorIndexOfNetId)) {
          _tmpNetId = null;
        } else {
          _tmpNetId = _cursor.getString(_cursorIndexOfNetId);
        }
        final String _tmpRouteUrl;
        if (_cursor.isNull(_cursorIndexOfRouteUrl)) {
          _tmpRouteUrl = null;
        } else {
          _tmpRouteUrl = _cursor.getString(_cursorIndexOfRouteUrl);
        }
        final String _tmpRouteValue;
        if (_cursor.isNull(_cursorIndexOfRouteValue)) {
          _tmpRouteValue = null;
        } else {
          _tmpRouteValue = _cursor.getString(_cursorIndexOfRouteValue);
        }
        // Each row becomes a new LogData filled through setters, so LogData needs a no-argument
        // constructor and a setter for every column.
        _item = new LogData();
        _item.setId(_tmpId);
        _item.setTime(_tmpTime);
        _item.setType(_tmpType);
        _item.setTag(_tmpTag);
        _item.setSubTags(_tmpSubTags);
        _item.setMsgs(_tmpMsgs);
        _item.setUnfold(_tmpIsUnfold);
        _item.setDecryptionDisplay(_tmpIsDecryptionDisplay);
        _item.setFormatting(_tmpIsFormatting);
        _item.setNetData(_tmpNetData);
        _item.setNetId(_tmpNetId);
        _item.setRouteUrl(_tmpRouteUrl);
        _item.setRouteValue(_tmpRouteValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor before giving the query back to the pool, on both the normal and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row in the table with no filter or order, so the order of the list is whatever
  // SQLite returns.
  @Override
  public List<LogData> queryAll() {
    final String _sql = "SELECT * FROM log";
    // The pooled query needs no arguments, so nothing is bound before it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfSubTags = CursorUtil.getColumnIndexOrThrow(_cursor, "subTags");
      final int _cursorIndexOfMsgs = CursorUtil.getColumnIndexOrThrow(_cursor, "msgs");
      final int _cursorIndexOfUnfold = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnfold");
      final int _cursorIndexOfDecryptionDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "isDecryptionDisplay");
      final int _cursorIndexOfFormatting = CursorUtil.getColumnIndexOrThrow(_cursor, "isFormatting");
      final int _cursorIndexOfNetData = CursorUtil.getColumnIndexOrThrow(_cursor, "netData");
      final int _cursorIndexOfNetId = CursorUtil.getColumnIndexOrThrow(_cursor, "netId");
      final int _cursorIndexOfRouteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "routeUrl");
      final int _cursorIndexOfRouteValue = CursorUtil.getColumnIndexOrThrow(_cursor, "routeValue");
      // An empty table gives an empty list.
      final List<LogData> _result = new ArrayList<LogData>(_cursor.getCount());
      // The mapping is the same as in findStartApp: NULL strings stay null and integer flags
      // become booleans.
      while(_cursor.moveToNext()) {
        final LogData _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        final String _tmpSubTags;
        if (_cursor.isNull(_cursorIndexOfSubTags)) {
          _tmpSubTags = null;
        } else {
          _tmpSubTags = _cursor.getString(_cursorIndexOfSubTags);
        }
        final String _tmpMsgs;
        if (_cursor.isNull(_cursorIndexOfMsgs)) {
          _tmpMsgs = null;
        } else {
          _tmpMsgs = _cursor.getString(_cursorIndexOfMsgs);
        }
        final boolean _tmpIsUnfold;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUnfold);
        _tmpIsUnfold = _tmp != 0;
        final boolean _tmpIsDecryptionDisplay;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDecryptionDisplay);
        _tmpIsDecryptionDisplay = _tmp_1 != 0;
        final boolean _tmpIsFormatting;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfFormatting);
        _tmpIsFormatting = _tmp_2 != 0;
        final String _tmpNetData;
        if (_cursor.isNull(_cursorIndexOfNetData)) {
          _tmpNetData = null;
        } else {
          _tmpNetData = _cursor.getString(_cursorIndexOfNetData);
        }
        final String _tmpNetId;
        if (_cursor.isNull(_cursorIndexOfNetId)) {
          _tmpNetId = null;
        } else {
          _tmpNetId = _cursor.getString(_cursorIndexOfNetId);
        }
        final String _tmpRouteUrl;
        if (_cursor.isNull(_cursorIndexOfRouteUrl)) {
          _tmpRouteUrl = null;
        } else {
          _tmpRouteUrl = _cursor.getString(_cursorIndexOfRouteUrl);
        }
        final String _tmpRouteValue;
        if (_cursor.isNull(_cursorIndexOfRouteValue)) {
          _tmpRouteValue = null;
        } else {
          _tmpRouteValue = _cursor.getString(_cursorIndexOfRouteValue);
        }
        _item = new LogData();
        _item.setId(_tmpId);
        _item.setTime(_tmpTime);
        _item.setType(_tmpType);
        _item.setTag(_tmpTag);
        _item.setSubTags(_tmpSubTags);
        _item.setMsgs(_tmpMsgs);
        _item.setUnfold(_tmpIsUnfold);
        _item.setDecryptionDisplay(_tmpIsDecryptionDisplay);
        _item.setFormatting(_tmpIsFormatting);
        _item.setNetData(_tmpNetData);
        _item.setNetId(_tmpNetId);
        _item.setRouteUrl(_tmpRouteUrl);
        _item.setRouteValue(_tmpRouteValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LogData> findRoute(String url) {
    // Prefix match: the argument has '%' appended, so "app/main" matches stored routes "app/main"
    // and "app/main/detail". SQLite LIKE ignores ASCII case here, and any '%' or '_' inside the
    // argument acts as a wildcard rather than a literal.
    final String _sql = "SELECT * FROM log WHERE routeUrl like ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null url makes the whole pattern NULL, so LIKE matches nothing and the result is an empty
    // list.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfSubTags = CursorUtil.getColumnIndexOrThrow(_cursor, "subTags");
      final int _cursorIndexOfMsgs = CursorUtil.getColumnIndexOrThrow(_cursor, "msgs");
      final int _cursorIndexOfUnfold = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnfold");
      final int _cursorIndexOfDecryptionDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "isDecryptionDisplay");
      final int _cursorIndexOfFormatting = CursorUtil.getColumnIndexOrThrow(_cursor, "isFormatting");
      final int _cursorIndexOfNetData = CursorUtil.getColumnIndexOrThrow(_cursor, "netData");
      final int _cursorIndexOfNetId = CursorUtil.getColumnIndexOrThrow(_cursor, "netId");
      final int _cursorIndexOfRouteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "routeUrl");
      final int _cursorIndexOfRouteValue = CursorUtil.getColumnIndexOrThrow(_cursor, "routeValue");
      final List<LogData> _result = new ArrayList<LogData>(_cursor.getCount());
      // Rows are mapped exactly as in queryAll; a row whose routeUrl is NULL can never match, so
      // routeUrl is never null in this result.
      while(_cursor.moveToNext()) {
        final LogData _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        final String _tmpSubTags;
        if (_cursor.isNull(_cursorIndexOfSubTags)) {
          _tmpSubTags = null;
        } else {
          _tmpSubTags = _cursor.getString(_cursorIndexOfSubTags);
        }
        final String _tmpMsgs;
        if (_cursor.isNull(_cursorIndexOfMsgs)) {
          _tmpMsgs = null;
        } else {
          _tmpMsgs = _cursor.getString(_cursorIndexOfMsgs);
        }
        final boolean _tmpIsUnfold;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUnfold);
        _tmpIsUnfold = _tmp != 0;
        final boolean _tmpIsDecryptionDisplay;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDecryptionDisplay);
        _tmpIsDecryptionDisplay = _tmp_1 != 0;
        final boolean _tmpIsFormatting;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfFormatting);
        _tmpIsFormatting = _tmp_2 != 0;
        final String _tmpNetData;
        if (_cursor.isNull(_cursorIndexOfNetData)) {
          _tmpNetData = null;
        } else {
          _tmpNetData = _cursor.getString(_cursorIndexOfNetData);
        }
        final String _tmpNetId;
        if (_cursor.isNull(_cursorIndexOfNetId)) {
          _tmpNetId = null;
        } else {
          _tmpNetId = _cursor.getString(_cursorIndexOfNetId);
        }
        final String _tmpRouteUrl;
        if (_cursor.isNull(_cursorIndexOfRouteUrl)) {
          _tmpRouteUrl = null;
        } else {
          _tmpRouteUrl = _cursor.getString(_cursorIndexOfRouteUrl);
        }
        final String _tmpRouteValue;
        if (_cursor.isNull(_cursorIndexOfRouteValue)) {
          _tmpRouteValue = null;
        } else {
          _tmpRouteValue = _cursor.getString(_cursorIndexOfRouteValue);
        }
        _item = new LogData();
        _item.setId(_tmpId);
        _item.setTime(_tmpTime);
        _item.setType(_tmpType);
        _item.setTag(_tmpTag);
        _item.setSubTags(_tmpSubTags);
        _item.setMsgs(_tmpMsgs);
        _item.setUnfold(_tmpIsUnfold);
        _item.setDecryptionDisplay(_tmpIsDecryptionDisplay);
        _item.setFormatting(_tmpIsFormatting);
        _item.setNetData(_tmpNetData);
        _item.setNetId(_tmpNetId);
        _item.setRouteUrl(_tmpRouteUrl);
        _item.setRouteValue(_tmpRouteValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs any query the caller builds and maps each row to a LogData; the caller owns the query
  // object, which is not released here.
  @Override
  public List<LogData> find(SupportSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    // Unlike the fixed queries, the columns are not checked up front, because the caller's SELECT
    // may return any subset of them.
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      final List<LogData> _result = new ArrayList<LogData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LogData _item;
        // Each row goes through the lenient converter, which skips columns that are absent from
        // the result.
        _item = __entityCursorConverter_comRalbetecJalnorenDsDatabaseDataLogData(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // None of the columns needs a custom type converter, since every one is a primitive, a boolean
  // stored as an integer, or a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Builds one LogData from the cursor's current row, looking up column indexes again for each
  // row. A column absent from the cursor has index -1 and leaves that field at LogData's default,
  // so a query returning only id and msgs gives entities with just those two fields set.
  private LogData __entityCursorConverter_comRalbetecJalnorenDsDatabaseDataLogData(Cursor cursor) {
    final int columnIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int columnIndexOfTime = CursorUtil.getColumnIndex(cursor, "time");
    final int columnIndexOfType = CursorUtil.getColumnIndex(cursor, "type");
    final int columnIndexOfTag = CursorUtil.getColumnIndex(cursor, "tag");
    final int columnIndexOfSubTags = CursorUtil.getColumnIndex(cursor, "subTags");
    final int columnIndexOfMsgs = CursorUtil.getColumnIndex(cursor, "msgs");
    final int columnIndexOfIsUnfold = CursorUtil.getColumnIndex(cursor, "isUnfold");
    final int columnIndexOfIsDecryptionDisplay = CursorUtil.getColumnIndex(cursor, "isDecryptionDisplay");
    final int columnIndexOfIsFormatting = CursorUtil.getColumnIndex(cursor, "isFormatting");
    final int columnIndexOfNetData = CursorUtil.getColumnIndex(cursor, "netData");
    final int columnIndexOfNetId = CursorUtil.getColumnIndex(cursor, "netId");
    final int columnIndexOfRouteUrl = CursorUtil.getColumnIndex(cursor, "routeUrl");
    final int columnIndexOfRouteValue = CursorUtil.getColumnIndex(cursor, "routeValue");
    final LogData _entity = new LogData();
    // Checking for -1 avoids reading a column the query did not return, which the cursor would
    // reject.
    if (columnIndexOfId != -1) {
      _entity.setId(cursor.getInt(columnIndexOfId));
    }
    if (columnIndexOfTime != -1) {
      _entity.setTime(cursor.getLong(columnIndexOfTime));
    }
    if (columnIndexOfType != -1) {
      // A NULL in the column gives null rather than a string, the same as in the fixed queries.
      _entity.setType(cursor.isNull(columnIndexOfType) ? null : cursor.getString(columnIndexOfType));
    }
    if (columnIndexOfTag != -1) {
      _entity.setTag(cursor.isNull(columnIndexOfTag) ? null : cursor.getString(columnIndexOfTag));
    }
    if (columnIndexOfSubTags != -1) {
      _entity.setSubTags(cursor.isNull(columnIndexOfSubTags) ? null : cursor.getString(columnIndexOfSubTags));
    }
    if (columnIndexOfMsgs != -1) {
      _entity.setMsgs(cursor.isNull(columnIndexOfMsgs) ? null : cursor.getString(columnIndexOfMsgs));
    }
    // Same 1/0 rule as the other readers: any non-zero integer becomes true.
    if (columnIndexOfIsUnfold != -1) {
      final boolean _tmp;
      final int _tmp_1;
      _tmp_1 = cursor.getInt(columnIndexOfIsUnfold);
      _tmp = _tmp_1 != 0;
      _entity.setUnfold(_tmp);
    }
    if (columnIndexOfIsDecryptionDisplay != -1) {
      final boolean _tmp_2;
      final int _tmp_3;
      _tmp_3 = cursor.getInt(columnIndexOfIsDecryptionDisplay);
      _tmp_2 = _tmp_3 != 0;
      _entity.setDecryptionDisplay(_tmp_2);
    }
    if (columnIndexOfIsFormatting != -1) {
      final boolean _tmp_4;
      final int _tmp_5;
      _tmp_5 = cursor.getInt(columnIndexOfIsFormatting);
      _tmp_4 = _tmp_5 != 0;
      _entity.setFormatting(_tmp_4);
    }
    if (columnIndexOfNetData != -1) {
      _entity.setNetData(cursor.isNull(columnIndexOfNetData) ? null : cursor.getString(columnIndexOfNetData));
    }
    if (columnIndexOfNetId != -1) {
      _entity.setNetId(cursor.isNull(columnIndexOfNetId) ? null : cursor.getString(columnIndexOfNetId));
    }
    if (columnIndexOfRouteUrl != -1) {
      _entity.setRouteUrl(cursor.isNull(columnIndexOfRouteUrl) ? null : cursor.getString(columnIndexOfRouteUrl));
    }
    if (columnIndexOfRouteValue != -1) {
      _entity.setRouteValue(cursor.isNull(columnIndexOfRouteValue) ? null : cursor.getString(columnIndexOfRouteValue));
    }
    // The returned entity is new for each row, so changing it does not touch other rows or the
    // database.
    return _entity;
  }
}
