/*
 * Stores and reads FunTimesData rows in fun_table of a Room database. Inserts and updates hand the
 * entity to a statement adapter held in a field, and each write runs in its own transaction on the
 * shared __db. The query borrows a pooled statement, maps every cursor row into a new FunTimesData
 * and frees the cursor and statement when done. Every method first refuses to run inside a
 * suspending transaction.
 */
package os.imlive.module_db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import os.imlive.module_db.data.FunTimesData;

public final class FunTimesDao_Impl extends FunTimesDao {
    public RoomDatabase __db;

    /**
     * Binds and runs the row insert for insert; the surrounding transaction comes from insert
     * itself.
     */
    public EntityInsertionAdapter __insertionAdapterOfFunTimesData;

    /**
     * Binds and runs the row update for update; like the insert adapter, it never opens a
     * transaction of its own.
     */
    public EntityDeletionOrUpdateAdapter __deletionOrUpdateAdapterOfFunTimesData;

    public FunTimesDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFunTimesData = new FunTimesInsertionAdapter(__db);
        this.__deletionOrUpdateAdapterOfFunTimesData = new FunTimesDeletionOrUpdateAdapter(__db);
    }

    public static List emptyList() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public void insert(final FunTimesData funTimesData) {
        // Fails fast when called from inside a suspending transaction, before any transaction is
        // opened here.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfFunTimesData.insert(funTimesData);
            // Success is marked only after the adapter returns, so a thrown insert leaves it unset
            // and endTransaction rolls the write back.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on both paths, committing or rolling back, so the transaction never stays open.
            __db.endTransaction();
        }
    }

    @Override
    public void update(final FunTimesData funTimesData) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Matches the stored row by the object's db_id; if no row matches, nothing changes,
            // and the affected-row count is discarded.
            __deletionOrUpdateAdapterOfFunTimesData.handle(funTimesData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<FunTimesData> queryByUsers(long userId, final String flag) {
        final String _sql = "select * from fun_table where user_id = ? and fun_flag = ?";
        // Borrows a pooled statement with two bind slots, which must be handed back through
        // release in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, userId);
        // A null flag binds SQL NULL, and because fun_flag = NULL is never true, the query then
        // returns an empty list.
        if (flag == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, flag);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved once, before the loop; a missing column throws instead
            // of mapping the wrong data.
            final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "db_id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfFunFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "fun_flag");
            final int _cursorIndexOfFunFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "fun_frequency");
            final int _cursorIndexOfFunTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fun_time");
            // Presized to the row count, so three matches give capacity three; no matches still
            // return an empty, non-null list.
            final List<FunTimesData> _result = new ArrayList<FunTimesData>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final FunTimesData _item;
                _item = new FunTimesData();
                _item.setDb_id(_cursor.getLong(_cursorIndexOfDbId));
                _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
                final String _tmpFunFlag;
                // fun_flag is nullable text, so a NULL column is kept as null in the entity.
                if (_cursor.isNull(_cursorIndexOfFunFlag)) {
                    _tmpFunFlag = null;
                } else {
                    _tmpFunFlag = _cursor.getString(_cursorIndexOfFunFlag);
                }
                _item.setFunFlag(_tmpFunFlag);
                _item.setFunFrequency(_cursor.getInt(_cursorIndexOfFunFrequency));
                _item.setFunTime(_cursor.getLong(_cursorIndexOfFunTime));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both steps run even when mapping a row throws, closing the cursor and returning the
            // statement to the pool.
            _cursor.close();
            _statement.release();
        }
    }
}
