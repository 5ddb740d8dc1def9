/*
 * Stores NobleColorData records in noble_color_table through a Room database and reads them back.
 * Each record has a color key, a level, a type, a gradient color string, two long timestamps and a
 * default flag that is stored as 1 or 0. Writes go through adapters and shared statements that the
 * constructor builds once and every call reuses, and each write runs in its own transaction that
 * commits only if the statement finishes without throwing. Reads bind their argument into a pooled
 * query, copy the seven columns of each row onto a new object, and always close the cursor and
 * release the query afterwards. Single lookups return the first matching row or null, and list
 * lookups return every row, or the distinct positive levels or non-empty types.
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

import os.imlive.module_db.data.NobleColorData;

/**
 * 爵位颜色 DAO 实现
 */
@SuppressWarnings("unchecked")
public final class NobleColorDao_Impl extends NobleColorDao {
  /**
   * The database every method runs on; the adapters and statements below are all bound to it, so
   * they must not be shared with another database instance.
   */
  public RoomDatabase __db;

  /**
   * Compiles its insert SQL once and rebinds all seven columns on every insert call.
   */
  public EntityInsertionAdapter<NobleColorData> __insertionAdapterOfNobleColorData;

  /**
   * Binds only the color key, so a delete removes whatever row has that key, whatever the other
   * fields of the passed object hold.
   */
  public EntityDeletionOrUpdateAdapter<NobleColorData> __deletionAdapterOfNobleColorData;

  /**
   * Binds eight parameters: the seven new column values and then the key again for the WHERE
   * clause.
   */
  public EntityDeletionOrUpdateAdapter<NobleColorData> __updateAdapterOfNobleColorData;

  /**
   * Each shared statement is compiled lazily and lent out through acquire and release, so every
   * caller must give it back in a finally block.
   */
  public SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SharedSQLiteStatement __preparedStmtOfDeleteByKey;

  public SharedSQLiteStatement __preparedStmtOfDeleteByLevel;

  public SharedSQLiteStatement __preparedStmtOfDeleteByType;

  /**
   * Builds all adapters and statements up front; nothing is sent to SQLite until a DAO method
   * first uses them.
   */
  public NobleColorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNobleColorData = new EntityInsertionAdapter<NobleColorData>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, an insert that hits a uniqueness conflict deletes the old row and
        // writes the new one instead of failing, so inserting the same key twice leaves one row
        // holding the latest values.
        return "INSERT OR REPLACE INTO `noble_color_table` (`color_key`,`noble_level`,`noble_type`,`gradient_colors`,`create_time`,`update_time`,`is_default`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NobleColorData value) {
        // Null strings are bound as SQL NULL, not as an empty string, so a null Java field reads
        // back as null through the isNull checks in the queries.
        if (value.getColorKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getColorKey());
        }
        stmt.bindLong(2, value.getNobleLevel());
        if (value.getNobleType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNobleType());
        }
        if (value.getGradientColors() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGradientColors());
        }
        stmt.bindLong(5, value.getCreateTime());
        stmt.bindLong(6, value.getUpdateTime());
        // The flag is stored as an integer: true becomes 1 and false becomes 0, which is the value
        // queryDefaultColors filters on.
        final int _tmp;
        _tmp = value.isDefault() ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    this.__deletionAdapterOfNobleColorData = new EntityDeletionOrUpdateAdapter<NobleColorData>(__db) {
      @Override
      public String createQuery() {
        // With a null key the WHERE clause compares against NULL, which never matches in SQL, so
        // nothing is deleted.
        return "DELETE FROM `noble_color_table` WHERE `color_key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NobleColorData value) {
        if (value.getColorKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getColorKey());
        }
      }
    };
    this.__updateAdapterOfNobleColorData = new EntityDeletionOrUpdateAdapter<NobleColorData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and throw; the surrounding
        // transaction in update then ends without being marked successful and is rolled back.
        return "UPDATE OR ABORT `noble_color_table` SET `color_key` = ?,`noble_level` = ?,`noble_type` = ?,`gradient_colors` = ?,`create_time` = ?,`update_time` = ?,`is_default` = ? WHERE `color_key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NobleColorData value) {
        if (value.getColorKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getColorKey());
        }
        stmt.bindLong(2, value.getNobleLevel());
        if (value.getNobleType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNobleType());
        }
        if (value.getGradientColors() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGradientColors());
        }
        stmt.bindLong(5, value.getCreateTime());
        stmt.bindLong(6, value.getUpdateTime());
        final int _tmp;
        _tmp = value.isDefault() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // The WHERE value comes from the same getter as the first SET value, so this update can
        // never change a row's key; changing a key needs a delete followed by an insert. If no row
        // has the key, nothing is written and no error is raised.
        if (value.getColorKey() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getColorKey());
        }
      }
    };
    // Clears the table in one statement; deleteAll runs it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM noble_color_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM noble_color_table WHERE color_key = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByLevel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM noble_color_table WHERE noble_level = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM noble_color_table WHERE noble_type = ?";
        return _query;
      }
    };
  }

  /**
   * If the insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
   * block rolls the insert back before the exception propagates.
   */
  @Override
  public void insert(final NobleColorData data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNobleColorData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Works the same way as insert, but the adapter's handle call runs the key-matched DELETE.
   */
  @Override
  public void delete(final NobleColorData data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNobleColorData.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Matches the stored row by its color key and overwrites all seven columns with the values of
   * data.
   */
  @Override
  public void update(final NobleColorData data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNobleColorData.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after it ends, so
    // it is never returned to the pool while it may still be running.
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

  /**
   * A null key is bound as NULL and, since color_key = NULL never matches in SQL, deletes nothing.
   */
  @Override
  public void deleteByKey(final String colorKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKey.acquire();
    if (colorKey == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, colorKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByKey.release(_stmt);
    }
  }

  @Override
  public void deleteByLevel(final int level) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLevel.acquire();
    // Parameter indexes in SQLite start at 1, so the single placeholder is index 1.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, level);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByLevel.release(_stmt);
    }
  }

  /**
   * Removes every row whose type equals nobleType; a null type matches no rows, for the same
   * reason as a null key.
   */
  @Override
  public void deleteByType(final String nobleType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    if (nobleType == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, nobleType);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByType.release(_stmt);
    }
  }

  /**
   * Returns the row with this key, or null when none exists. A null key also returns null, because
   * the WHERE comparison with NULL never matches.
   */
  @Override
  public NobleColorData queryByKey(final String colorKey) {
    final String _sql = "SELECT * FROM noble_color_table WHERE color_key = ?";
    // The second argument is the number of bind parameters; the pooled query has to be released in
    // the finally block so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (colorKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, colorKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read; a missing column
      // throws instead of returning wrong data.
      final int _cursorIndexOfColorKey = CursorUtil.getColumnIndexOrThrow(_cursor, "color_key");
      final int _cursorIndexOfNobleLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "noble_level");
      final int _cursorIndexOfNobleType = CursorUtil.getColumnIndexOrThrow(_cursor, "noble_type");
      final int _cursorIndexOfGradientColors = CursorUtil.getColumnIndexOrThrow(_cursor, "gradient_colors");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
      final NobleColorData _result;
      // Only the first row is read; an empty result skips to the else branch and returns null.
      if (_cursor.moveToFirst()) {
        _result = new NobleColorData();
        if (_cursor.isNull(_cursorIndexOfColorKey)) {
          _result.setColorKey(null);
        } else {
          _result.setColorKey(_cursor.getString(_cursorIndexOfColorKey));
        }
        // Numeric columns are read without a null check, so a NULL stored in them comes back as 0.
        _result.setNobleLevel(_cursor.getInt(_cursorIndexOfNobleLevel));
        if (_cursor.isNull(_cursorIndexOfNobleType)) {
          _result.setNobleType(null);
        } else {
          _result.setNobleType(_cursor.getString(_cursorIndexOfNobleType));
        }
        if (_cursor.isNull(_cursorIndexOfGradientColors)) {
          _result.setGradientColors(null);
        } else {
          _result.setGradientColors(_cursor.getString(_cursorIndexOfGradientColors));
        }
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        // Any nonzero stored value reads back as true, so 1 becomes true and 0 becomes false.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        _result.setDefault(_tmp != 0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query is released even when mapping throws, so neither
      // outlives the call.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Several rows may share a level; only the first row the cursor returns is mapped, and without
   * an ORDER BY the SQL does not fix which row that is.
   */
  @Override
  public NobleColorData queryByLevel(final int level) {
    final String _sql = "SELECT * FROM noble_color_table WHERE noble_level = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, level);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfColorKey = CursorUtil.getColumnIndexOrThrow(_cursor, "color_key");
      final int _cursorIndexOfNobleLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "noble_level");
      final int _cursorIndexOfNobleType = CursorUtil.getColumnIndexOrThrow(_cursor, "noble_type");
      final int _cursorIndexOfGradientColors = CursorUtil.getColumnIndexOrThrow(_cursor, "gradient_colors");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
      final NobleColorData _result;
      if (_cursor.moveToFirst()) {
        _result = new NobleColorData();
        if (_cursor.isNull(_cursorIndexOfColorKey)) {
          _result.setColorKey(null);
        } else {
          _result.setColorKey(_cursor.getString(_cursorIndexOfColorKey));
        }
        _result.setNobleLevel(_cursor.getInt(_cursorIndexOfNobleLevel));
        if (_cursor.isNull(_cursorIndexOfNobleType)) {
          _result.setNobleType(null);
        } else {
          _result.setNobleType(_cursor.getString(_cursorIndexOfNobleType));
        }
        if (_cursor.isNull(_cursorIndexOfGradientColors)) {
          _result.setGradientColors(null);
        } else {
          _result.setGradientColors(_cursor.getString(_cursorIndexOfGradientColors));
        }
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        _result.setDefault(_tmp != 0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same lookup pattern as queryByLevel, keyed on the type string; a null type binds NULL and
   * always gives null.
   */
  @Override
  public NobleColorData queryByType(final String nobleType) {
    final String _sql = "SELECT * FROM noble_color_table WHERE noble_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (nobleType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nobleType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfColorKey = CursorUtil.getColumnIndexOrThrow(_cursor, "color_key");
      final int _cursorIndexOfNobleLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "noble_level");
      final int _cursorIndexOfNobleType = CursorUtil.getColumnIndexOrThrow(_cursor, "noble_type");
      final int _cursorIndexOfGradientColors = CursorUtil.getColumnIndexOrThrow(_cursor, "gradient_colors");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
      final NobleColorData _result;
      if (_cursor.moveToFirst()) {
        _result = new NobleColorData();
        if (_cursor.isNull(_cursorIndexOfColorKey)) {
          _result.setColorKey(null);
        } else {
          _result.setColorKey(_cursor.getString(_cursorIndexOfColorKey));
        }
        _result.setNobleLevel(_cursor.getInt(_cursorIndexOfNobleLevel));
        if (_cursor.isNull(_cursorIndexOfNobleType)) {
          _result.setNobleType(null);
        } else {
          _result.setNobleType(_cursor.getString(_cursorIndexOfNobleType));
        }
        if (_cursor.isNull(_cursorIndexOfGradientColors)) {
          _result.setGradientColors(null);
        } else {
          _result.setGradientColors(_cursor.getString(_cursorIndexOfGradientColors));
        }
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        _result.setDefault(_tmp != 0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row as a new list, or an empty list when the table is empty; it never returns
   * null.
   */
  @Override
  public List<NobleColorData> queryAll() {
    final String _sql = "SELECT * FROM noble_color_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfColorKey = CursorUtil.getColumnIndexOrThrow(_cursor, "color_key");
      final int _cursorIndexOfNobleLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "noble_level");
      final int _cursorIndexOfNobleType = CursorUtil.getColumnIndexOrThrow(_cursor, "noble_type");
      final int _cursorIndexOfGradientColors = CursorUtil.getColumnIndexOrThrow(_cursor, "gradient_colors");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
      // The list is sized to the cursor's row count up front, so adding the rows never has to grow
      // it.
      final List<NobleColorData> _result = new ArrayList<NobleColorData>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits every row exactly once and does
      // not run at all on an empty result.
      while (_cursor.moveToNext()) {
        final NobleColorData _item;
        _item = new NobleColorData();
        if (_cursor.isNull(_cursorIndexOfColorKey)) {
          _item.setColorKey(null);
        } else {
          _item.setColorKey(_cursor.getString(_cursorIndexOfColorKey));
        }
        _item.setNobleLevel(_cursor.getInt(_cursorIndexOfNobleLevel));
        if (_cursor.isNull(_cursorIndexOfNobleType)) {
          _item.setNobleType(null);
        } else {
          _item.setNobleType(_cursor.getString(_cursorIndexOfNobleType));
        }
        if (_cursor.isNull(_cursorIndexOfGradientColors)) {
          _item.setGradientColors(null);
        } else {
          _item.setGradientColors(_cursor.getString(_cursorIndexOfGradientColors));
        }
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        _item.setDefault(_tmp != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns each level once, skipping zero and negative levels; for stored levels 0, 2, 2 and 5
   * the result holds 2 and 5.
   */
  @Override
  public List<Integer> queryAllLevels() {
    final String _sql = "SELECT DISTINCT noble_level FROM noble_color_table WHERE noble_level > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        // The single selected column is at index 0; a NULL there is kept as a null Integer instead
        // of being turned into 0.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns each type once, leaving out rows with an empty type. Rows with a NULL type are left
   * out too, because NULL != '' is not true in SQL.
   */
  @Override
  public List<String> queryAllTypes() {
    final String _sql = "SELECT DISTINCT noble_type FROM noble_color_table WHERE noble_type != ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose flag is stored as 1, or null if there is none; if several rows are
   * flagged, only one is returned.
   */
  @Override
  public NobleColorData queryDefaultColors() {
    // This matches the value 1 that the insert and update adapters write for true, not any other
    // nonzero value.
    final String _sql = "SELECT * FROM noble_color_table WHERE is_default = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfColorKey = CursorUtil.getColumnIndexOrThrow(_cursor, "color_key");
      final int _cursorIndexOfNobleLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "noble_level");
      final int _cursorIndexOfNobleType = CursorUtil.getColumnIndexOrThrow(_cursor, "noble_type");
      final int _cursorIndexOfGradientColors = CursorUtil.getColumnIndexOrThrow(_cursor, "gradient_colors");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
      final NobleColorData _result;
      if (_cursor.moveToFirst()) {
        _result = new NobleColorData();
        if (_cursor.isNull(_cursorIndexOfColorKey)) {
          _result.setColorKey(null);
        } else {
          _result.setColorKey(_cursor.getString(_cursorIndexOfColorKey));
        }
        _result.setNobleLevel(_cursor.getInt(_cursorIndexOfNobleLevel));
        if (_cursor.isNull(_cursorIndexOfNobleType)) {
          _result.setNobleType(null);
        } else {
          _result.setNobleType(_cursor.getString(_cursorIndexOfNobleType));
        }
        if (_cursor.isNull(_cursorIndexOfGradientColors)) {
          _result.setGradientColors(null);
        } else {
          _result.setGradientColors(_cursor.getString(_cursorIndexOfGradientColors));
        }
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        _result.setDefault(_tmp != 0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * An empty list means none of the columns needs a type converter; every field maps straight to a
   * string, integer or long column.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
