/*
 * Reads and writes IMSettings rows in the im_settings table of DatabaseFactory, with the same
 * column names the entity declares. insert assigns the row id back to the object.
 */
package os.imlive.main.data.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.data.model.IMSettings;

public class IMSettingsDao {

    public static final String TABLE = "im_settings";
    /**
     * mId is the autoincrement row id. The other four columns are nullable text that insert and
     * loadAll read and write under the same names. DatabaseFactory.onCreate runs this statement.
     */
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE
            + " (mId INTEGER PRIMARY KEY AUTOINCREMENT, server_url TEXT, client_id TEXT, username TEXT, pwd TEXT)";

    private final SQLiteOpenHelper mHelper;

    public IMSettingsDao(SQLiteOpenHelper helper) {
        mHelper = helper;
    }

    public void insert(IMSettings settings) {
        if (settings == null) {
            return;
        }
        ContentValues values = new ContentValues();
        // A positive id is written as the row id. Zero or less leaves mId out, so SQLite assigns
        // the next value. Reusing an existing mId breaks the primary key and makes insertOrThrow
        // throw.
        if (settings.getId() > 0) {
            values.put("mId", settings.getId());
        }
        values.put("server_url", settings.getServerUrl());
        values.put("client_id", settings.getClientId());
        values.put("username", settings.getUsername());
        values.put("pwd", settings.getPwd());
        // insertOrThrow throws SQLException instead of returning -1, so setId only ever receives a
        // real row id.
        long id = mHelper.getWritableDatabase().insertOrThrow(TABLE, null, values);
        settings.setId(id);
    }

    public List<IMSettings> loadAll() {
        List<IMSettings> list = new ArrayList<>();
        // Rows are ordered by mId, which is insertion order for autoincrement ids. An empty table
        // gives an empty list, and the cursor is closed by try-with-resources.
        try (Cursor c = mHelper.getReadableDatabase().query(TABLE, null, null, null, null, null, "mId")) {
            while (c.moveToNext()) {
                IMSettings s = new IMSettings();
                s.setId(c.getLong(c.getColumnIndexOrThrow("mId")));
                s.setServerUrl(c.getString(c.getColumnIndexOrThrow("server_url")));
                s.setClientId(c.getString(c.getColumnIndexOrThrow("client_id")));
                s.setUsername(c.getString(c.getColumnIndexOrThrow("username")));
                s.setPwd(c.getString(c.getColumnIndexOrThrow("pwd")));
                list.add(s);
            }
        }
        return list;
    }

    public void deleteAll() {
        // Deletes all rows. AUTOINCREMENT keeps its counter, so later inserts continue above the
        // old highest mId.
        mHelper.getWritableDatabase().delete(TABLE, null, null);
    }
}
