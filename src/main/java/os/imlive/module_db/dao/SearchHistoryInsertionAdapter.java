/*
 * Binds a SearchHistoryModel into an insert-or-replace statement for search_history_record, in the
 * column order db_id, user_id, search_key, time; a null key binds SQL NULL.
 */
package os.imlive.module_db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import os.imlive.module_db.data.SearchHistoryModel;

class SearchHistoryInsertionAdapter extends EntityInsertionAdapter<SearchHistoryModel> {
  protected SearchHistoryInsertionAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    // nullif stores a db_id of 0 as NULL, and a row that clashes on a unique key is replaced.
    return "INSERT OR REPLACE INTO `search_history_record` (`db_id`,`user_id`,`search_key`,`time`) VALUES (nullif(?, 0),?,?,?)";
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
  }
}
