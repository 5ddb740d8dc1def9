/*
 * Binds one FunTimesData into an update of fun_table that rewrites all five columns of the row
 * whose db_id equals the object's own.
 */
package os.imlive.module_db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import os.imlive.module_db.data.FunTimesData;

class FunTimesDeletionOrUpdateAdapter extends EntityDeletionOrUpdateAdapter<FunTimesData> {
    @Override
    public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and undo its changes, rather
        // than replacing another row.
        return "UPDATE OR ABORT `fun_table` SET `db_id` = ?,`user_id` = ?,`fun_flag` = ?,`fun_frequency` = ?,`fun_time` = ? WHERE `db_id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, FunTimesData value) {
        // db_id fills both slot 1, the new value, and slot 6, the WHERE key, so the key stays
        // unchanged; db_id 7 rewrites row 7 with the object's other fields.
        stmt.bindLong(1, value.getDb_id());
        stmt.bindLong(2, value.getUserId());
        if (value.getFunFlag() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getFunFlag());
        }
        stmt.bindLong(4, value.getFunFrequency());
        stmt.bindLong(5, value.getFunTime());
        stmt.bindLong(6, value.getDb_id());
    }

    protected FunTimesDeletionOrUpdateAdapter(RoomDatabase __db) {
        super(__db);
    }
}
