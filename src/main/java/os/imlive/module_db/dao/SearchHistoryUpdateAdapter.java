/*
 * Builds the update statement used by SearchHistoryDao_Impl.update, which writes all four columns
 * from the model and finds the row by the model's db_id.
 */
package os.imlive.module_db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import os.imlive.module_db.data.SearchHistoryModel;

class SearchHistoryUpdateAdapter extends EntityDeletionOrUpdateAdapter<SearchHistoryModel> {
  protected SearchHistoryUpdateAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    return "UPDATE OR ABORT `search_history_record` SET `db_id` = ?,`user_id` = ?,`search_key` = ?,`time` = ? WHERE `db_id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, SearchHistoryModel value) {
    stmt.bindLong(1, value.getDb_id());
    stmt.bindLong(2, value.getUserId());
    if (value.getSearchKey() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getSearchKey());
    }
    stmt.bindLong(4, value.getTime());
    // Parameter 5 repeats db_id for the WHERE clause, so the key written in parameter 1 always
    // equals the key matched.
    stmt.bindLong(5, value.getDb_id());
  }
}
