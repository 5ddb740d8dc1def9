/*
 * Builds the delete-by-key statement used by SearchHistoryDao_Impl.delete, with the model's db_id
 * as its only parameter.
 */
package os.imlive.module_db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import os.imlive.module_db.data.SearchHistoryModel;

class SearchHistoryDeletionAdapter extends EntityDeletionOrUpdateAdapter<SearchHistoryModel> {
  protected SearchHistoryDeletionAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `search_history_record` WHERE `db_id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, SearchHistoryModel value) {
    // No other field takes part, so any model with a matching db_id removes that row.
    stmt.bindLong(1, value.getDb_id());
  }
}
