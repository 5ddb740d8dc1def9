/*
 * Reads and writes the signed-in User in the user table of DatabaseFactory, one row per uid,
 * with the column names the entity declares; covers go through ListConverter.
 */
package os.imlive.main.data.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.data.db.converter.ListConverter;
import os.imlive.main.data.model.User;

public class UserDao {

    public static final String TABLE = "user";
    /**
     * uid is an INTEGER PRIMARY KEY, so it is the rowid and each uid has at most one row. covers
     * holds JSON text and officialChannel holds 0 or 1.
     */
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE + " ("
            + "uid INTEGER PRIMARY KEY, short_id INTEGER, name TEXT, avatar TEXT, gender TEXT, age INTEGER,"
            + " level_icon TEXT, country TEXT, birthday INTEGER, covers TEXT, bio TEXT, token TEXT,"
            + " liangConfig TEXT, auspiciousNum INTEGER, nameEffectKey TEXT, officialChannel INTEGER,"
            + " headwearUrl TEXT)";

    private final SQLiteOpenHelper mHelper;

    public UserDao(SQLiteOpenHelper helper) {
        mHelper = helper;
    }

    /**
     * Writes the user, replacing a row with the same uid.
     */
    public void insertOrReplace(User user) {
        if (user == null) {
            return;
        }
        // CONFLICT_REPLACE removes any row with the same uid before inserting. Every column then
        // takes the new values, and a null field clears the stored one.
        mHelper.getWritableDatabase().insertWithOnConflict(TABLE, null, toValues(user), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Changes the stored row of the same uid; returns the number of rows changed.
     */
    public int update(User user) {
        if (user == null) {
            return 0;
        }
        // The uid is bound as text. The INTEGER column's affinity still matches "42" with 42. If
        // no row has that uid, nothing is written and 0 is returned, unlike insertOrReplace.
        return mHelper.getWritableDatabase().update(TABLE, toValues(user), "uid=?",
                new String[]{String.valueOf(user.getUid())});
    }

    public List<User> loadAll() {
        List<User> list = new ArrayList<>();
        // No ORDER BY is given, so row order is not fixed. An empty table gives an empty list.
        try (Cursor c = mHelper.getReadableDatabase().query(TABLE, null, null, null, null, null, null)) {
            while (c.moveToNext()) {
                list.add(fromCursor(c));
            }
        }
        return list;
    }

    public void deleteAll() {
        mHelper.getWritableDatabase().delete(TABLE, null, null);
    }

    /**
     * Every column is filled on each write. A User built with only a few fields set overwrites the
     * rest with nulls or zeros.
     */
    private static ContentValues toValues(User user) {
        ContentValues v = new ContentValues();
        v.put("uid", user.getUid());
        v.put("short_id", user.getShortId());
        v.put("name", user.getName());
        v.put("avatar", user.getAvatar());
        v.put("gender", user.getGender());
        v.put("age", user.getAge());
        v.put("level_icon", user.getLevelIcon());
        v.put("country", user.getCountry());
        v.put("birthday", user.getBirthday());
        // A null list becomes a NULL column, and ["a","b"] is stored as the JSON text ["a","b"].
        v.put("covers", ListConverter.fromList(user.getCovers()));
        v.put("bio", user.getBio());
        v.put("token", user.getToken());
        v.put("liangConfig", user.getLiangConfig());
        // The value from getLiangNum is stored in the auspiciousNum column, and fromCursor reads
        // that column back into setLiangNum.
        v.put("auspiciousNum", user.getLiangNum());
        v.put("nameEffectKey", user.getNameEffectKey());
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        v.put("officialChannel", user.isOfficialChannel() ? 1 : 0);
        v.put("headwearUrl", user.getHeadwearUrl());
        return v;
    }

    private static User fromCursor(Cursor c) {
        User user = new User();
        // On Android's SQLite cursor, a NULL in a numeric column such as uid, age or birthday
        // reads back as 0.
        user.setUid(c.getLong(c.getColumnIndexOrThrow("uid")));
        user.setShortId(c.getLong(c.getColumnIndexOrThrow("short_id")));
        user.setName(c.getString(c.getColumnIndexOrThrow("name")));
        user.setAvatar(c.getString(c.getColumnIndexOrThrow("avatar")));
        user.setGender(c.getString(c.getColumnIndexOrThrow("gender")));
        user.setAge(c.getInt(c.getColumnIndexOrThrow("age")));
        user.setLevelIcon(c.getString(c.getColumnIndexOrThrow("level_icon")));
        user.setCountry(c.getString(c.getColumnIndexOrThrow("country")));
        user.setBirthday(c.getLong(c.getColumnIndexOrThrow("birthday")));
        // A NULL column reads back as a null list. Text that is not a JSON string array reads back
        // as an empty list.
        user.setCovers(ListConverter.toList(c.getString(c.getColumnIndexOrThrow("covers"))));
        user.setBio(c.getString(c.getColumnIndexOrThrow("bio")));
        user.setToken(c.getString(c.getColumnIndexOrThrow("token")));
        user.setLiangConfig(c.getString(c.getColumnIndexOrThrow("liangConfig")));
        user.setLiangNum(c.getLong(c.getColumnIndexOrThrow("auspiciousNum")));
        user.setNameEffectKey(c.getString(c.getColumnIndexOrThrow("nameEffectKey")));
        // Any non-zero value counts as true, not only 1.
        user.setOfficialChannel(c.getInt(c.getColumnIndexOrThrow("officialChannel")) != 0);
        user.setHeadwearUrl(c.getString(c.getColumnIndexOrThrow("headwearUrl")));
        return user;
    }
}
