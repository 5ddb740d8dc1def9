/*
 * Supplies the argument-free shared statement that SearchHistoryDao_Impl.deleteAll runs to remove
 * every row of search_history_record.
 */
package os.imlive.module_db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class SearchHistoryDeleteAllStatement extends SharedSQLiteStatement {
  protected SearchHistoryDeleteAllStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "delete from search_history_record";
    return _query;
  }
}
