/*
 * The app's own small SQLite store for the signed-in user and the IM settings; it is shared by
 * every account on the device (the chat messages live in the per-user database of
 * DBOpenHandler instead). create() returns the one process-wide instance, opened on first use
 * with the application context, and hands out the DAOs of its two tables.
 */
package os.imlive.main.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import os.imlive.main.FloatingApplication;
import os.imlive.main.data.db.dao.IMSettingsDao;
import os.imlive.main.data.db.dao.UserDao;

public class DatabaseFactory extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "imlive_app.db";
    private static final int VERSION = 1;

    private static volatile DatabaseFactory sInstance;

    private final IMSettingsDao mIMSettingsDao;
    private final UserDao mUserDao;

    private DatabaseFactory(Context context) {
        super(context.getApplicationContext(), DATABASE_NAME, null, VERSION);
        mIMSettingsDao = new IMSettingsDao(this);
        mUserDao = new UserDao(this);
    }

    public static DatabaseFactory create() {
        return create(FloatingApplication.getInstance());
    }

    public static DatabaseFactory create(Context context) {
        if (sInstance == null) {
            synchronized (DatabaseFactory.class) {
                if (sInstance == null) {
                    sInstance = new DatabaseFactory(context);
                }
            }
        }
        return sInstance;
    }

    public IMSettingsDao imSettingsDao() {
        return mIMSettingsDao;
    }

    public UserDao userDao() {
        return mUserDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(IMSettingsDao.CREATE_TABLE);
        db.execSQL(UserDao.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + IMSettingsDao.TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + UserDao.TABLE);
        onCreate(db);
    }
}
