/*
 * Implements SearchHistoryDao with Room for the search_history_record table. Writes go through
 * adapters and shared statements that the constructor creates once, and reads build a one-off
 * query that turns each cursor row into a SearchHistoryModel. Every method first asserts it is not
 * inside a suspending transaction. Each write runs between beginTransaction and endTransaction,
 * and it commits only after setTransactionSuccessful, so a thrown exception leaves nothing
 * committed. Statements taken from a shared or pooled source are released in finally blocks, so
 * they go back for reuse even when execution throws.
 */
package os.imlive.module_db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import os.imlive.module_db.data.SearchHistoryModel;

@SuppressWarnings("unchecked")
public final class SearchHistoryDao_Impl extends SearchHistoryDao {
  /**
   * Database that every adapter, shared statement and query below runs against, and on which every
   * transaction here is begun and ended.
   */
  public RoomDatabase __db;

  public EntityInsertionAdapter<SearchHistoryModel> __insertionAdapterOfSearchHistoryModel;

  public EntityDeletionOrUpdateAdapter<SearchHistoryModel> __deletionAdapterOfSearchHistoryModel;

  public EntityDeletionOrUpdateAdapter<SearchHistoryModel> __updateAdapterOfSearchHistoryModel;

  /**
   * Reusable compiled delete statements: acquire hands one out and release must follow, which the
   * delete methods do in finally.
   */
  public SharedSQLiteStatement __preparedStmtOfDeleteAllByUser;

  public SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each adapter and shared statement holds the same database, and its SQL text comes from
    // the createQuery of its own class.
    this.__insertionAdapterOfSearchHistoryModel = new SearchHistoryInsertionAdapter(__db);
    this.__deletionAdapterOfSearchHistoryModel = new SearchHistoryDeletionAdapter(__db);
    this.__updateAdapterOfSearchHistoryModel = new SearchHistoryUpdateAdapter(__db);
    this.__preparedStmtOfDeleteAllByUser = new SearchHistoryDeleteAllByUserStatement(__db);
    this.__preparedStmtOfDeleteAll = new SearchHistoryDeleteAllStatement(__db);
  }

  // Type converters this DAO depends on: none.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final SearchHistoryModel searchHistoryModel) {
    // Throws if called from within a suspending transaction, before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchHistoryModel.insert(searchHistoryModel);
      // Success is marked only after insert returns, so endTransaction commits it; if insert
      // throws, endTransaction rolls it back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SearchHistoryModel searchHistoryModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the row whose db_id matches the model; a db_id with no stored row deletes nothing.
      __deletionAdapterOfSearchHistoryModel.handle(searchHistoryModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SearchHistoryModel searchHistoryModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rewrites all columns of the row whose db_id matches; a model with no stored row changes
      // nothing.
      __updateAdapterOfSearchHistoryModel.handle(searchHistoryModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllByUser(final long userId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction.
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByUser.acquire();
    // SQL parameters are 1-based, so the user id fills the first placeholder.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      // Removes every row whose user_id equals userId; no matching rows is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllByUser.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Nothing to bind: this statement clears the whole table.
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<SearchHistoryModel> queryRecordByUser(final long userId) {
    final String _sql = "select * from search_history_record where user_id = ?";
    // Pooled query object sized for one argument; it is released in finally only after the cursor
    // closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    // Runs with no cancellation signal, outside any explicit transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name and throw if the result lacks a column, so the
      // loop reads by index.
      final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "db_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfSearchKey = CursorUtil.getColumnIndexOrThrow(_cursor, "search_key");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Capacity is the row count, so a user with no history yields an empty list, never null.
      final List<SearchHistoryModel> _result = new ArrayList<SearchHistoryModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchHistoryModel _item;
        _item = new SearchHistoryModel();
        final long _tmpDb_id;
        _tmpDb_id = _cursor.getLong(_cursorIndexOfDbId);
        _item.setDb_id(_tmpDb_id);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpSearchKey;
        // Only search_key is checked for NULL and then maps to a null key; the other columns are
        // read straight as longs.
        if (_cursor.isNull(_cursorIndexOfSearchKey)) {
          _tmpSearchKey = null;
        } else {
          _tmpSearchKey = _cursor.getString(_cursorIndexOfSearchKey);
        }
        _item.setSearchKey(_tmpSearchKey);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same row mapping as queryRecordByUser, filtered on both user id and exact key.
   */
  @Override
  public List<SearchHistoryModel> queryRecord(final long userId, final String searchKey) {
    final String _sql = "select * from search_history_record where user_id = ? and search_key = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // A null key binds SQL NULL, and since = never matches NULL, the result is then always empty.
    if (searchKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "db_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfSearchKey = CursorUtil.getColumnIndexOrThrow(_cursor, "search_key");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<SearchHistoryModel> _result = new ArrayList<SearchHistoryModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchHistoryModel _item;
        _item = new SearchHistoryModel();
        final long _tmpDb_id;
        _tmpDb_id = _cursor.getLong(_cursorIndexOfDbId);
        _item.setDb_id(_tmpDb_id);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpSearchKey;
        if (_cursor.isNull(_cursorIndexOfSearchKey)) {
          _tmpSearchKey = null;
        } else {
          _tmpSearchKey = _cursor.getString(_cursorIndexOfSearchKey);
        }
        _item.setSearchKey(_tmpSearchKey);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
