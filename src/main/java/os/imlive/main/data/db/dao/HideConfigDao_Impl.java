/*
 * Reads and writes HideConfigDataInfo rows in the hideconfig table through a RoomDatabase. The
 * constructor prepares one adapter each for insert, delete-by-id and update-by-id, plus a shared
 * statement that deletes every row. Each write method asserts the call is not inside a suspending
 * transaction, runs its statement in its own transaction and commits only if no exception escapes.
 * getConfig maps every row of the table back into new HideConfigDataInfo objects.
 */
package os.imlive.main.data.db.dao;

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

import os.imlive.main.data.model.HideConfigDataInfo;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HideConfigDao_Impl implements HideConfigDao {
  // Database shared with every adapter and statement; all transactions here begin and end on it.
  private final RoomDatabase __db;

  // Adapters hold the SQL and binding for each entity write; Room reuses their compiled statements
  // across calls.
  private final EntityInsertionAdapter<HideConfigDataInfo> __insertionAdapterOfHideConfigDataInfo;

  private final EntityDeletionOrUpdateAdapter<HideConfigDataInfo> __deletionAdapterOfHideConfigDataInfo;

  private final EntityDeletionOrUpdateAdapter<HideConfigDataInfo> __updateAdapterOfHideConfigDataInfo;

  // Statement for clearing the table; it must be acquired and released around each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllConfig;

  public HideConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHideConfigDataInfo = new EntityInsertionAdapter<HideConfigDataInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next autoincrement id,
        // e.g. a fresh object with id 0 becomes row 1 on an empty table; a nonzero id is stored as
        // given and, if already present, OR ABORT raises a constraint error.
        return "INSERT OR ABORT INTO `hideconfig` (`id`,`intimateListVal`,`intimateListEntrance`,`intimateListRules`,`liveContributeVal`,`liveContributeEntrance`,`liveContributeRules`,`liveGuardEntrance`,`liveGuardRules`,`roomPopListEntrance`,`roomContributeVal`,`unionContributeInfoVal`,`livePkSeats`,`roomMikeCount`,`liveGuardVal`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HideConfigDataInfo value) {
        // Bind positions follow the column order in the insert text above; reordering either side
        // writes values into the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIntimateListVal());
        stmt.bindLong(3, value.getIntimateListEntrance());
        stmt.bindLong(4, value.getIntimateListRules());
        stmt.bindLong(5, value.getLiveContributeVal());
        stmt.bindLong(6, value.getLiveContributeEntrance());
        stmt.bindLong(7, value.getLiveContributeRules());
        stmt.bindLong(8, value.getLiveGuardEntrance());
        stmt.bindLong(9, value.getLiveGuardRules());
        stmt.bindLong(10, value.getRoomPopListEntrance());
        stmt.bindLong(11, value.getRoomContributeVal());
        stmt.bindLong(12, value.getUnionContributeInfoVal());
        stmt.bindLong(13, value.getLivePkSeats());
        stmt.bindLong(14, value.getRoomMikeCount());
        stmt.bindLong(15, value.getLiveGuardVal());
      }
    };
    this.__deletionAdapterOfHideConfigDataInfo = new EntityDeletionOrUpdateAdapter<HideConfigDataInfo>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so the other fields of the object are ignored; if no row has that
        // id nothing is deleted.
        return "DELETE FROM `hideconfig` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HideConfigDataInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfHideConfigDataInfo = new EntityDeletionOrUpdateAdapter<HideConfigDataInfo>(__db) {
      @Override
      public String createQuery() {
        // Every column, id included, is overwritten, and the trailing WHERE id = ? picks the row
        // to change.
        return "UPDATE OR ABORT `hideconfig` SET `id` = ?,`intimateListVal` = ?,`intimateListEntrance` = ?,`intimateListRules` = ?,`liveContributeVal` = ?,`liveContributeEntrance` = ?,`liveContributeRules` = ?,`liveGuardEntrance` = ?,`liveGuardRules` = ?,`roomPopListEntrance` = ?,`roomContributeVal` = ?,`unionContributeInfoVal` = ?,`livePkSeats` = ?,`roomMikeCount` = ?,`liveGuardVal` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HideConfigDataInfo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIntimateListVal());
        stmt.bindLong(3, value.getIntimateListEntrance());
        stmt.bindLong(4, value.getIntimateListRules());
        stmt.bindLong(5, value.getLiveContributeVal());
        stmt.bindLong(6, value.getLiveContributeEntrance());
        stmt.bindLong(7, value.getLiveContributeRules());
        stmt.bindLong(8, value.getLiveGuardEntrance());
        stmt.bindLong(9, value.getLiveGuardRules());
        stmt.bindLong(10, value.getRoomPopListEntrance());
        stmt.bindLong(11, value.getRoomContributeVal());
        stmt.bindLong(12, value.getUnionContributeInfoVal());
        stmt.bindLong(13, value.getLivePkSeats());
        stmt.bindLong(14, value.getRoomMikeCount());
        stmt.bindLong(15, value.getLiveGuardVal());
        // Position 16 feeds the WHERE clause; it reads the same getId as position 1, so the row
        // keeps its id.
        stmt.bindLong(16, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllConfig = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row is removed.
        final String _query = "DELETE FROM hideconfig";
        return _query;
      }
    };
  }

  // No type converters are needed, since every column is bound and read as a plain integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertConfig(HideConfigDataInfo config) {
    // Throws if called while a suspending transaction is active; the transaction below then wraps
    // the single insert.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // insert back.
      __insertionAdapterOfHideConfigDataInfo.insert(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllConfig(HideConfigDataInfo config) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHideConfigDataInfo.handle(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateConfig(HideConfigDataInfo config) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle reports how many rows changed, which is discarded here, so updating an id that has
      // no row silently does nothing.
      __updateAdapterOfHideConfigDataInfo.handle(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllConfig() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and released in finally, so it returns
    // for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllConfig.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllConfig.release(_stmt);
    }
  }

  @Override
  public List<HideConfigDataInfo> getConfig() {
    final String _sql = "SELECT * FROM hideconfig";
    // The query has no placeholders, so zero bind arguments are reserved.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor uncopied and null supplies no cancellation signal; the query runs on
    // the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once before the loop, and a missing column throws instead of
      // returning -1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIntimateListVal = CursorUtil.getColumnIndexOrThrow(_cursor, "intimateListVal");
      final int _cursorIndexOfIntimateListEntrance = CursorUtil.getColumnIndexOrThrow(_cursor, "intimateListEntrance");
      final int _cursorIndexOfIntimateListRules = CursorUtil.getColumnIndexOrThrow(_cursor, "intimateListRules");
      final int _cursorIndexOfLiveContributeVal = CursorUtil.getColumnIndexOrThrow(_cursor, "liveContributeVal");
      final int _cursorIndexOfLiveContributeEntrance = CursorUtil.getColumnIndexOrThrow(_cursor, "liveContributeEntrance");
      final int _cursorIndexOfLiveContributeRules = CursorUtil.getColumnIndexOrThrow(_cursor, "liveContributeRules");
      final int _cursorIndexOfLiveGuardEntrance = CursorUtil.getColumnIndexOrThrow(_cursor, "liveGuardEntrance");
      final int _cursorIndexOfLiveGuardRules = CursorUtil.getColumnIndexOrThrow(_cursor, "liveGuardRules");
      final int _cursorIndexOfRoomPopListEntrance = CursorUtil.getColumnIndexOrThrow(_cursor, "roomPopListEntrance");
      final int _cursorIndexOfRoomContributeVal = CursorUtil.getColumnIndexOrThrow(_cursor, "roomContributeVal");
      final int _cursorIndexOfUnionContributeInfoVal = CursorUtil.getColumnIndexOrThrow(_cursor, "unionContributeInfoVal");
      final int _cursorIndexOfLivePkSeats = CursorUtil.getColumnIndexOrThrow(_cursor, "livePkSeats");
      final int _cursorIndexOfRoomMikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "roomMikeCount");
      final int _cursorIndexOfLiveGuardVal = CursorUtil.getColumnIndexOrThrow(_cursor, "liveGuardVal");
      // Sized to the row count; an empty table yields an empty list, never null.
      final List<HideConfigDataInfo> _result = new ArrayList<HideConfigDataInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Each row becomes a new object filled through its setters, so callers never share
        // instances between calls.
        final HideConfigDataInfo _item = new HideConfigDataInfo();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setIntimateListVal(_cursor.getInt(_cursorIndexOfIntimateListVal));
        _item.setIntimateListEntrance(_cursor.getInt(_cursorIndexOfIntimateListEntrance));
        _item.setIntimateListRules(_cursor.getInt(_cursorIndexOfIntimateListRules));
        _item.setLiveContributeVal(_cursor.getInt(_cursorIndexOfLiveContributeVal));
        _item.setLiveContributeEntrance(_cursor.getInt(_cursorIndexOfLiveContributeEntrance));
        _item.setLiveContributeRules(_cursor.getInt(_cursorIndexOfLiveContributeRules));
        _item.setLiveGuardEntrance(_cursor.getInt(_cursorIndexOfLiveGuardEntrance));
        _item.setLiveGuardRules(_cursor.getInt(_cursorIndexOfLiveGuardRules));
        _item.setRoomPopListEntrance(_cursor.getInt(_cursorIndexOfRoomPopListEntrance));
        _item.setRoomContributeVal(_cursor.getInt(_cursorIndexOfRoomContributeVal));
        _item.setUnionContributeInfoVal(_cursor.getInt(_cursorIndexOfUnionContributeInfoVal));
        _item.setLivePkSeats(_cursor.getInt(_cursorIndexOfLivePkSeats));
        _item.setRoomMikeCount(_cursor.getInt(_cursorIndexOfRoomMikeCount));
        _item.setLiveGuardVal(_cursor.getInt(_cursorIndexOfLiveGuardVal));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released in finally, so both happen whether
      // mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }
}
