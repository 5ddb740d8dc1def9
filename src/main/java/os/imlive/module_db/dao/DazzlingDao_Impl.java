/*
 * Stores and reads DazzlingStyle rows in the SQLite table dazzling_table through Room,
 * implementing DazzlingDao. The constructor builds every insert, delete and update adapter and
 * shared statement once. Each write then runs in its own transaction, which commits only if no
 * exception escapes before setTransactionSuccessful. Each read takes a pooled RoomSQLiteQuery,
 * binds its arguments and runs it through DBUtil.query. It maps each cursor row to a new
 * DazzlingStyle by column name, then closes the cursor and releases the query in finally. All
 * methods block, and each first checks that it is not inside a suspending transaction; callers
 * need no particular call order.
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

import os.imlive.module_db.data.DazzlingStyle;

/**
 * Concrete DAO over one RoomDatabase. Every field is final and set in the constructor, and each
 * public method opens and closes its own transaction or cursor, so no state carries over from one
 * call to the next.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DazzlingDao_Impl extends DazzlingDao {
    // Database every statement runs on; it also holds the transaction state that beginTransaction,
    // setTransactionSuccessful and endTransaction act on.
    public final RoomDatabase __db;

    // Insert adapter used by insert, insertAll and insertAllWithRowIds; its statement replaces a
    // conflicting row instead of failing.
    public final EntityInsertionAdapter<DazzlingStyle> __insertionAdapterOfDazzlingStyle;

    // Second insert adapter with the same seven bound columns but conflict mode IGNORE; only
    // insertAllIgnoreConflict uses it.
    public final EntityInsertionAdapter<DazzlingStyle> __insertionAdapterOfDazzlingStyle_1;

    // Deletes by matching meta_key only; the other fields of the passed style play no part.
    public final EntityDeletionOrUpdateAdapter<DazzlingStyle> __deletionAdapterOfDazzlingStyle;

    // Rewrites all seven columns of the row whose meta_key equals the style's meta_key.
    public final EntityDeletionOrUpdateAdapter<DazzlingStyle> __updateAdapterOfDazzlingStyle;

    // Reusable statement for deleteByMetaKey; it must be released after each acquire so the next
    // call can reuse it.
    public final SharedSQLiteStatement __preparedStmtOfDeleteByMetaKey;

    // Reusable statement for deleteAll, acquired and released the same way.
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Reusable statement for updateByMetaKey, which binds four values into it before each run.
    public final SharedSQLiteStatement __preparedStmtOfUpdateByMetaKey;

    // Builds every adapter and shared statement against the same database. Each one supplies its
    // SQL through createQuery and binds values by 1-based index, in the order the placeholders
    // appear in that SQL.
    public DazzlingDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDazzlingStyle = new EntityInsertionAdapter<DazzlingStyle>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indices below: meta_key 1, scene_code 2,
                // color_arr 3, direction 4, name 5, preview_url 6, type 7. With OR REPLACE, a row
                // that collides on a uniqueness constraint is deleted and the new one inserted, so
                // every stored value comes from the new style.
                return "INSERT OR REPLACE INTO `dazzling_table` (`meta_key`,`scene_code`,`color_arr`,`direction`,`name`,`preview_url`,`type`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DazzlingStyle value) {
                // String fields may be null, and bindString does not take null, so each one is
                // checked and bound as SQL NULL instead.
                if (value.getMetaKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getMetaKey());
                }
                // Int getters cannot return null, so scene_code, direction and type are bound
                // directly as longs.
                stmt.bindLong(2, value.getSceneCode());
                if (value.getColorArr() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getColorArr());
                }
                stmt.bindLong(4, value.getDirection());
                if (value.getName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getName());
                }
                if (value.getPreviewUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPreviewUrl());
                }
                stmt.bindLong(7, value.getType());
            }
        };
        this.__insertionAdapterOfDazzlingStyle_1 = new EntityInsertionAdapter<DazzlingStyle>(__db) {
            @Override
            public String createQuery() {
                // Same columns as the REPLACE adapter. With OR IGNORE, a colliding row is skipped
                // without error and the existing row stays unchanged.
                return "INSERT OR IGNORE INTO `dazzling_table` (`meta_key`,`scene_code`,`color_arr`,`direction`,`name`,`preview_url`,`type`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DazzlingStyle value) {
                // This binding must match the REPLACE adapter's bind exactly; a change to the
                // column list in one query has to be made in both.
                if (value.getMetaKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getMetaKey());
                }
                stmt.bindLong(2, value.getSceneCode());
                if (value.getColorArr() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getColorArr());
                }
                stmt.bindLong(4, value.getDirection());
                if (value.getName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getName());
                }
                if (value.getPreviewUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPreviewUrl());
                }
                stmt.bindLong(7, value.getType());
            }
        };
        this.__deletionAdapterOfDazzlingStyle = new EntityDeletionOrUpdateAdapter<DazzlingStyle>(__db) {
            @Override
            public String createQuery() {
                // Only meta_key is bound. A style with a null key binds NULL, and because NULL =
                // NULL is not true in SQL, no row is deleted.
                return "DELETE FROM `dazzling_table` WHERE `meta_key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DazzlingStyle value) {
                if (value.getMetaKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getMetaKey());
                }
            }
        };
        this.__updateAdapterOfDazzlingStyle = new EntityDeletionOrUpdateAdapter<DazzlingStyle>(__db) {
            @Override
            public String createQuery() {
                // Eight placeholders: seven for SET and an eighth for the WHERE clause, both taken
                // from getMetaKey, so the key is written back unchanged. OR ABORT makes a
                // constraint violation throw and undo this statement.
                return "UPDATE OR ABORT `dazzling_table` SET `meta_key` = ?,`scene_code` = ?,`color_arr` = ?,`direction` = ?,`name` = ?,`preview_url` = ?,`type` = ? WHERE `meta_key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DazzlingStyle value) {
                if (value.getMetaKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getMetaKey());
                }
                stmt.bindLong(2, value.getSceneCode());
                if (value.getColorArr() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getColorArr());
                }
                stmt.bindLong(4, value.getDirection());
                if (value.getName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getName());
                }
                if (value.getPreviewUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPreviewUrl());
                }
                stmt.bindLong(7, value.getType());
                // Index 8 feeds the WHERE clause and repeats the key bound at index 1.
                if (value.getMetaKey() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getMetaKey());
                }
            }
        };
        this.__preparedStmtOfDeleteByMetaKey = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Takes the key as a plain argument rather than a whole style; deleteByMetaKey
                // does the binding.
                final String _query = "DELETE FROM dazzling_table WHERE meta_key = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause and no bound arguments, so every row in the table is removed.
                final String _query = "DELETE FROM dazzling_table";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateByMetaKey = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Changes only color_arr, direction and type; scene_code, name and preview_url
                // keep their stored values. Placeholders 1 to 3 take the new values and 4 takes
                // the key.
                final String _query = "UPDATE dazzling_table SET color_arr = ?, direction = ?, type = ? WHERE meta_key = ?";
                return _query;
            }
        };
    }

    // Returns the shared immutable empty list from Collections as a raw List; adding to it throws
    // UnsupportedOperationException.
    public static List emptyList() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public void insert(final DazzlingStyle style) {
        // Throws if the calling thread is inside a suspending Room transaction, where blocking
        // calls like this are not allowed.
        __db.assertNotSuspendingTransaction();
        // Every write follows this pattern: if the insert throws, setTransactionSuccessful is
        // skipped and endTransaction in finally rolls the write back.
        __db.beginTransaction();
        try {
            // Single-element form; a style that collides with an existing row replaces it within
            // this call's own transaction.
            __insertionAdapterOfDazzlingStyle.insert(style);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<DazzlingStyle> styles) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list is inserted in one transaction, so a failure on any element rolls
            // back the elements already inserted. Conflicts resolve by REPLACE, so when two
            // elements collide the later one is what stays in the table.
            __insertionAdapterOfDazzlingStyle.insert(styles);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAllWithRowIds(final List<DazzlingStyle> styles) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns one row id per input element, in list order; three styles give a list of
            // three ids. endTransaction in finally commits before the caller receives the list.
            final List<Long> _result = __insertionAdapterOfDazzlingStyle.insertAndReturnIdsList(styles);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAllIgnoreConflict(final List<DazzlingStyle> styles) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Uses the IGNORE adapter. Elements that collide with existing rows, or with earlier
            // elements of the same list, are dropped, and the rest are still committed.
            __insertionAdapterOfDazzlingStyle_1.insert(styles);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final DazzlingStyle style) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the style's meta_key and runs the delete; the number of rows it
            // affected is not passed back to the caller.
            __deletionAdapterOfDazzlingStyle.handle(style);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final DazzlingStyle style) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A style whose meta_key matches no row changes nothing and raises no error.
            __updateAdapterOfDazzlingStyle.handle(style);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByMetaKey(final String metaKey) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired and bound before the transaction starts. The release in
        // finally returns it even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByMetaKey.acquire();
        int _argIndex = 1;
        // A null key binds SQL NULL, which matches no row, so the call then deletes nothing.
        if (metaKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, metaKey);
        }
        __db.beginTransaction();
        try {
            // The row count from executeUpdateDelete is discarded here; updateByMetaKey returns
            // the same count.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByMetaKey.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Nothing to bind; the statement is acquired only so it can run inside the transaction.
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

    // Returns the number of rows whose meta_key equals metaKey that were changed. For example, a
    // key that no row holds returns 0 and leaves the table untouched.
    @Override
    public int updateByMetaKey(final String metaKey, final String colorArr, final int direction,
            final int type) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByMetaKey.acquire();
        // Arguments follow the SQL placeholder order, not the parameter order: colorArr is 1,
        // direction 2, type 3, and metaKey comes last at 4.
        int _argIndex = 1;
        if (colorArr == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, colorArr);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, direction);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, type);
        _argIndex = 4;
        if (metaKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, metaKey);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            // The count is returned only after the transaction is marked successful;
            // endTransaction in finally commits before the method returns.
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateByMetaKey.release(_stmt);
        }
    }

    @Override
    public List<DazzlingStyle> queryAll() {
        // Orders by type, then scene_code. Rows (type 1, scene 5), (type 1, scene 2) and (type 0,
        // scene 9) come back as (0,9), (1,2), (1,5).
        final String _sql = "SELECT * FROM dazzling_table ORDER BY type, scene_code";
        // The second argument is the placeholder count, none here. The query object comes from a
        // pool and must be released in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false means the cursor is used as returned rather than copied into memory, and null
        // means the query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. A missing column
            // throws IllegalArgumentException instead of reading the wrong field.
            final int _cursorIndexOfMetaKey = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_key");
            final int _cursorIndexOfSceneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_code");
            final int _cursorIndexOfColorArr = CursorUtil.getColumnIndexOrThrow(_cursor, "color_arr");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_url");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            // Sizing the list from getCount avoids regrowth. An empty table yields an empty list,
            // never null.
            final List<DazzlingStyle> _result = new ArrayList<DazzlingStyle>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DazzlingStyle _item;
                final String _tmpMetaKey;
                // String columns are checked with isNull so a stored NULL comes back as a Java
                // null; int columns are read directly with getInt.
                if (_cursor.isNull(_cursorIndexOfMetaKey)) {
                    _tmpMetaKey = null;
                } else {
                    _tmpMetaKey = _cursor.getString(_cursorIndexOfMetaKey);
                }
                final int _tmpSceneCode;
                _tmpSceneCode = _cursor.getInt(_cursorIndexOfSceneCode);
                final String _tmpColorArr;
                if (_cursor.isNull(_cursorIndexOfColorArr)) {
                    _tmpColorArr = null;
                } else {
                    _tmpColorArr = _cursor.getString(_cursorIndexOfColorArr);
                }
                final int _tmpDirection;
                _tmpDirection = _cursor.getInt(_cursorIndexOfDirection);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpPreviewUrl;
                if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
                    _tmpPreviewUrl = null;
                } else {
                    _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                // Constructor arguments follow the table's column order. The same mapping is
                // repeated in every query method below, so a new column must be added to all of
                // them.
                _item = new DazzlingStyle(_tmpMetaKey,_tmpSceneCode,_tmpColorArr,_tmpDirection,_tmpName,_tmpPreviewUrl,_tmpType);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<DazzlingStyle> queryBySceneCode(final int sceneCode) {
        // No ORDER BY, so matching rows come back in whatever order SQLite returns them.
        final String _sql = "SELECT * FROM dazzling_table WHERE scene_code = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The single placeholder is bound to the scene code as a long.
        _statement.bindLong(_argIndex, sceneCode);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfMetaKey = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_key");
            final int _cursorIndexOfSceneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_code");
            final int _cursorIndexOfColorArr = CursorUtil.getColumnIndexOrThrow(_cursor, "color_arr");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_url");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final List<DazzlingStyle> _result = new ArrayList<DazzlingStyle>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DazzlingStyle _item;
                final String _tmpMetaKey;
                if (_cursor.isNull(_cursorIndexOfMetaKey)) {
                    _tmpMetaKey = null;
                } else {
                    _tmpMetaKey = _cursor.getString(_cursorIndexOfMetaKey);
                }
                final int _tmpSceneCode;
                _tmpSceneCode = _cursor.getInt(_cursorIndexOfSceneCode);
                final String _tmpColorArr;
                if (_cursor.isNull(_cursorIndexOfColorArr)) {
                    _tmpColorArr = null;
                } else {
                    _tmpColorArr = _cursor.getString(_cursorIndexOfColorArr);
                }
                final int _tmpDirection;
                _tmpDirection = _cursor.getInt(_cursorIndexOfDirection);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpPreviewUrl;
                if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
                    _tmpPreviewUrl = null;
                } else {
                    _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item = new DazzlingStyle(_tmpMetaKey,_tmpSceneCode,_tmpColorArr,_tmpDirection,_tmpName,_tmpPreviewUrl,_tmpType);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public DazzlingStyle queryByMetaKey(final String metaKey) {
        // Builds at most one style; if several rows share the key, only the first one returned is
        // used.
        final String _sql = "SELECT * FROM dazzling_table WHERE meta_key = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null key binds NULL. Since NULL = NULL is not true, the query finds nothing and the
        // method returns null.
        if (metaKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, metaKey);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfMetaKey = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_key");
            final int _cursorIndexOfSceneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_code");
            final int _cursorIndexOfColorArr = CursorUtil.getColumnIndexOrThrow(_cursor, "color_arr");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_url");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final DazzlingStyle _result;
            // moveToFirst returns false on an empty result, which leads to the null return below.
            if (_cursor.moveToFirst()) {
                final String _tmpMetaKey;
                if (_cursor.isNull(_cursorIndexOfMetaKey)) {
                    _tmpMetaKey = null;
                } else {
                    _tmpMetaKey = _cursor.getString(_cursorIndexOfMetaKey);
                }
                final int _tmpSceneCode;
                _tmpSceneCode = _cursor.getInt(_cursorIndexOfSceneCode);
                final String _tmpColorArr;
                if (_cursor.isNull(_cursorIndexOfColorArr)) {
                    _tmpColorArr = null;
                } else {
                    _tmpColorArr = _cursor.getString(_cursorIndexOfColorArr);
                }
                final int _tmpDirection;
                _tmpDirection = _cursor.getInt(_cursorIndexOfDirection);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpPreviewUrl;
                if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
                    _tmpPreviewUrl = null;
                } else {
                    _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _result = new DazzlingStyle(_tmpMetaKey,_tmpSceneCode,_tmpColorArr,_tmpDirection,_tmpName,_tmpPreviewUrl,_tmpType);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<DazzlingStyle> queryByType(final int type) {
        // Filters on type only; without ORDER BY the result order is unspecified.
        final String _sql = "SELECT * FROM dazzling_table WHERE type = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfMetaKey = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_key");
            final int _cursorIndexOfSceneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_code");
            final int _cursorIndexOfColorArr = CursorUtil.getColumnIndexOrThrow(_cursor, "color_arr");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_url");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final List<DazzlingStyle> _result = new ArrayList<DazzlingStyle>(_cursor.getCount());
            // Same row mapping as queryAll; no matching rows gives an empty list.
            while (_cursor.moveToNext()) {
                final DazzlingStyle _item;
                final String _tmpMetaKey;
                if (_cursor.isNull(_cursorIndexOfMetaKey)) {
                    _tmpMetaKey = null;
                } else {
                    _tmpMetaKey = _cursor.getString(_cursorIndexOfMetaKey);
                }
                final int _tmpSceneCode;
                _tmpSceneCode = _cursor.getInt(_cursorIndexOfSceneCode);
                final String _tmpColorArr;
                if (_cursor.isNull(_cursorIndexOfColorArr)) {
                    _tmpColorArr = null;
                } else {
                    _tmpColorArr = _cursor.getString(_cursorIndexOfColorArr);
                }
                final int _tmpDirection;
                _tmpDirection = _cursor.getInt(_cursorIndexOfDirection);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpPreviewUrl;
                if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
                    _tmpPreviewUrl = null;
                } else {
                    _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item = new DazzlingStyle(_tmpMetaKey,_tmpSceneCode,_tmpColorArr,_tmpDirection,_tmpName,_tmpPreviewUrl,_tmpType);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<DazzlingStyle> queryByTypeAndSceneCode(final int type, final int sceneCode) {
        // Both conditions must hold. type binds to placeholder 1 and sceneCode to 2, following the
        // SQL order.
        final String _sql = "SELECT * FROM dazzling_table WHERE type = ? AND scene_code = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        _argIndex = 2;
        _statement.bindLong(_argIndex, sceneCode);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfMetaKey = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_key");
            final int _cursorIndexOfSceneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_code");
            final int _cursorIndexOfColorArr = CursorUtil.getColumnIndexOrThrow(_cursor, "color_arr");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_url");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final List<DazzlingStyle> _result = new ArrayList<DazzlingStyle>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DazzlingStyle _item;
                final String _tmpMetaKey;
                if (_cursor.isNull(_cursorIndexOfMetaKey)) {
                    _tmpMetaKey = null;
                } else {
                    _tmpMetaKey = _cursor.getString(_cursorIndexOfMetaKey);
                }
                final int _tmpSceneCode;
                _tmpSceneCode = _cursor.getInt(_cursorIndexOfSceneCode);
                final String _tmpColorArr;
                if (_cursor.isNull(_cursorIndexOfColorArr)) {
                    _tmpColorArr = null;
                } else {
                    _tmpColorArr = _cursor.getString(_cursorIndexOfColorArr);
                }
                final int _tmpDirection;
                _tmpDirection = _cursor.getInt(_cursorIndexOfDirection);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpPreviewUrl;
                if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
                    _tmpPreviewUrl = null;
                } else {
                    _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item = new DazzlingStyle(_tmpMetaKey,_tmpSceneCode,_tmpColorArr,_tmpDirection,_tmpName,_tmpPreviewUrl,_tmpType);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<DazzlingStyle> queryByNameLike(final String namePattern) {
        // The pattern is used as given, so the caller supplies wildcards: "%gold%" matches any
        // name containing gold, while "gold" matches only that exact name. SQLite LIKE ignores
        // case for ASCII letters by default, and rows with a NULL name never match.
        final String _sql = "SELECT * FROM dazzling_table WHERE name LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null pattern binds NULL; name LIKE NULL is never true, so the list is empty.
        if (namePattern == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, namePattern);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfMetaKey = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_key");
            final int _cursorIndexOfSceneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_code");
            final int _cursorIndexOfColorArr = CursorUtil.getColumnIndexOrThrow(_cursor, "color_arr");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_url");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final List<DazzlingStyle> _result = new ArrayList<DazzlingStyle>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DazzlingStyle _item;
                final String _tmpMetaKey;
                if (_cursor.isNull(_cursorIndexOfMetaKey)) {
                    _tmpMetaKey = null;
                } else {
                    _tmpMetaKey = _cursor.getString(_cursorIndexOfMetaKey);
                }
                final int _tmpSceneCode;
                _tmpSceneCode = _cursor.getInt(_cursorIndexOfSceneCode);
                final String _tmpColorArr;
                if (_cursor.isNull(_cursorIndexOfColorArr)) {
                    _tmpColorArr = null;
                } else {
                    _tmpColorArr = _cursor.getString(_cursorIndexOfColorArr);
                }
                final int _tmpDirection;
                _tmpDirection = _cursor.getInt(_cursorIndexOfDirection);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpPreviewUrl;
                if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
                    _tmpPreviewUrl = null;
                } else {
                    _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item = new DazzlingStyle(_tmpMetaKey,_tmpSceneCode,_tmpColorArr,_tmpDirection,_tmpName,_tmpPreviewUrl,_tmpType);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countByType(final int type) {
        // COUNT(*) always yields exactly one row, so the zero fallback below is reached only if
        // the cursor has no row at all.
        final String _sql = "SELECT COUNT(*) FROM dazzling_table WHERE type = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // Column 0 is the only column in the result: the count itself.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countByMetaKey(final String metaKey) {
        // Returns 0 when no row has the key, including when metaKey is null, because NULL = NULL
        // does not hold in SQL.
        final String _sql = "SELECT COUNT(*) FROM dazzling_table WHERE meta_key = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (metaKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, metaKey);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to the pool whether or not reading the
            // count succeeds.
            _cursor.close();
            _statement.release();
        }
    }
}
