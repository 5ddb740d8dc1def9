/*
 * Supplies the shared statement that SearchHistoryDao_Impl.deleteAllByUser binds with a user id to
 * delete that user's history rows.
 */
package os.imlive.module_db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class SearchHistoryDeleteAllByUserStatement extends SharedSQLiteStatement {
  protected SearchHistoryDeleteAllByUserStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "delete from search_history_record where user_id = ?";
    return _query;
  }
}
