/*
 * Turns one FunTimesData into the five parameters of an insert-or-replace into fun_table, binding
 * its fields in column order.
 */
package os.imlive.module_db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import os.imlive.module_db.data.FunTimesData;

class FunTimesInsertionAdapter extends EntityInsertionAdapter<FunTimesData> {
    @Override
    public String createQuery() {
        // nullif stores a db_id of 0 as NULL, so an object without an id is never saved under key
        // 0; a row that clashes on a key is replaced instead of failing the insert.
        return "INSERT OR REPLACE INTO `fun_table` (`db_id`,`user_id`,`fun_flag`,`fun_frequency`,`fun_time`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, FunTimesData value) {
        stmt.bindLong(1, value.getDb_id());
        stmt.bindLong(2, value.getUserId());
        // A null flag is bound as SQL NULL, since bindString does not accept null.
        if (value.getFunFlag() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getFunFlag());
        }
        stmt.bindLong(4, value.getFunFrequency());
        stmt.bindLong(5, value.getFunTime());
    }

    protected FunTimesInsertionAdapter(RoomDatabase __db) {
        super(__db);
    }
}
