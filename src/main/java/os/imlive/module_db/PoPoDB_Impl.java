/*
 * Concrete database for PoPoDB: it builds the SQLite open helper that creates, checks and drops
 * four tables, watches those tables for change notices, wipes their rows on request, and hands out
 * a lazily built DazzlingDao. Room calls createOpenHelper and createInvalidationTracker while it
 * sets up the database. The inner RoomOpenHelper.Delegate then runs createAllTables on a fresh
 * file, onValidateSchema on an existing one, and onOpen each time a connection opens. onOpen
 * stores that connection in the inherited mDatabase field and starts the tracker before any
 * registered RoomDatabase.Callback is told about it.
 */
package os.imlive.module_db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import os.imlive.module_db.dao.DazzlingDao;
import os.imlive.module_db.dao.DazzlingDao_Impl;
import os.imlive.module_db.dao.FunTimesDao;
import os.imlive.module_db.dao.FunTimesDao_Impl;
import os.imlive.module_db.dao.NobleColorDao;
import os.imlive.module_db.dao.NobleColorDao_Impl;
import os.imlive.module_db.dao.SearchHistoryDao;
import os.imlive.module_db.dao.SearchHistoryDao_Impl;

public final class PoPoDB_Impl extends PoPoDB {
    /**
     * Cached DAO, null until the first getDazzlingDao call. It is volatile so that the unlocked
     * read in getDazzlingDao sees a fully built instance once another thread has published one.
     */
    public volatile DazzlingDao dazzlingDao;

    /**
     * Each getCallbacksFor* helper returns the same inherited mCallbacks list. The list may be
     * null when no callbacks were registered, which is why the delegate checks for null before
     * calling size or get.
     */
    public static List getCallbacksForDropCheck(PoPoDB_Impl x0) {
        return x0.mCallbacks;
    }

    public static List getCallbacksForDropCount(PoPoDB_Impl x0) {
        return x0.mCallbacks;
    }

    public static List getCallbacksForOpenNotify(PoPoDB_Impl x0) {
        return x0.mCallbacks;
    }

    public static List getCallbacksForDropNotify(PoPoDB_Impl x0) {
        return x0.mCallbacks;
    }

    public static List getCallbacksForCreateCheck(PoPoDB_Impl x0) {
        return x0.mCallbacks;
    }

    public static List getCallbacksForCreateCount(PoPoDB_Impl x0) {
        return x0.mCallbacks;
    }

    public static List getCallbacksForCreateNotify(PoPoDB_Impl x0) {
        return x0.mCallbacks;
    }

    /**
     * Stores the opened connection in the inherited mDatabase field and returns that same
     * connection. The delegate's onOpen calls this before anything else reads mDatabase.
     */
    public static SupportSQLiteDatabase setDatabase(PoPoDB_Impl x0, SupportSQLiteDatabase supportSQLiteDatabase) {
        x0.mDatabase = supportSQLiteDatabase;
        return supportSQLiteDatabase;
    }

    /**
     * Passes the connection on to internalInitInvalidationTracker. This only works after
     * createInvalidationTracker has supplied the tracker for this database.
     */
    public static void initInvalidationTracker(PoPoDB_Impl x0, SupportSQLiteDatabase supportSQLiteDatabase) {
        x0.internalInitInvalidationTracker(supportSQLiteDatabase);
    }

    public static List getCallbacksForOpenCheck(PoPoDB_Impl x0) {
        return x0.mCallbacks;
    }

    public static List getCallbacksForOpenCount(PoPoDB_Impl x0) {
        return x0.mCallbacks;
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 2 is the schema version. The two strings passed after the delegate are the identity
        // hash and the legacy hash. RoomOpenHelper compares them with the value stored in
        // room_master_table to decide whether the file on disk matches this schema.
        SupportSQLiteOpenHelper.Callback helper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(2) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The two autoincrement tables use db_id as a surrogate key. noble_color_table and
                // dazzling_table are keyed by a text column instead, so an insert with an existing
                // key collides on that key rather than adding a new row.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `fun_table` (`db_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `fun_flag` TEXT NOT NULL, `fun_frequency` INTEGER NOT NULL, `fun_time` INTEGER NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `search_history_record` (`db_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `search_key` TEXT NOT NULL, `time` INTEGER NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `noble_color_table` (`color_key` TEXT NOT NULL, `noble_level` INTEGER NOT NULL, `noble_type` TEXT NOT NULL, `gradient_colors` TEXT NOT NULL, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `is_default` INTEGER NOT NULL, PRIMARY KEY(`color_key`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `dazzling_table` (`meta_key` TEXT NOT NULL, `scene_code` INTEGER NOT NULL, `color_arr` TEXT NOT NULL, `direction` INTEGER NOT NULL, `name` TEXT NOT NULL, `preview_url` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`meta_key`))");
                // room_master_table keeps a single row with id 42 that holds the identity hash.
                // INSERT OR REPLACE rewrites that one row instead of adding a second. Its value
                // must equal the first hash string passed to RoomOpenHelper below, or the next
                // open will report a schema mismatch.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '25448fdab13051a4a56911b55e03de15')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Used on destructive migration. All four tables are dropped before any callback
                // is told, so each onDestructiveMigration handler sees an empty schema.
                // createAllTables then rebuilds the tables.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `fun_table`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `search_history_record`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `noble_color_table`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `dazzling_table`");
                if (getCallbacksForDropCheck(PoPoDB_Impl.this) != null) {
                    int size = getCallbacksForDropCount(PoPoDB_Impl.this).size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) getCallbacksForDropNotify(PoPoDB_Impl.this).get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Runs only after the tables have been created on a new file. Callbacks are called
                // in list order. The size is read once before the loop, so the loop assumes the
                // list does not change while it runs.
                if (getCallbacksForCreateCheck(PoPoDB_Impl.this) != null) {
                    int size = getCallbacksForCreateCount(PoPoDB_Impl.this).size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) getCallbacksForCreateNotify(PoPoDB_Impl.this).get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The order matters. mDatabase and the invalidation tracker must be ready before
                // the user onOpen callbacks run, so that any query a callback starts goes through
                // a usable connection and is tracked.
                PoPoDB_Impl.setDatabase(PoPoDB_Impl.this, supportSQLiteDatabase);
                PoPoDB_Impl.initInvalidationTracker(PoPoDB_Impl.this, supportSQLiteDatabase);
                if (getCallbacksForOpenCheck(PoPoDB_Impl.this) != null) {
                    int size = getCallbacksForOpenCount(PoPoDB_Impl.this).size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) PoPoDB_Impl.getCallbacksForOpenNotify(PoPoDB_Impl.this).get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes any FTS sync triggers before migrations run. No table created here is an
                // FTS table.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Each Column is built from its name, SQL type, not-null flag, primary-key
                // position, default value and a created-from marker. Position 1 marks the only
                // primary-key column and 0 marks a column outside the key. The empty HashSets mean
                // the table must have no foreign keys and no indices.
                HashMap hashMap = new HashMap(5);
                hashMap.put("db_id", new TableInfo.Column("db_id", "INTEGER", true, 1, null, 1));
                hashMap.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
                hashMap.put("fun_flag", new TableInfo.Column("fun_flag", "TEXT", true, 0, null, 1));
                hashMap.put("fun_frequency", new TableInfo.Column("fun_frequency", "INTEGER", true, 0, null, 1));
                hashMap.put("fun_time", new TableInfo.Column("fun_time", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo = new TableInfo("fun_table", hashMap, new HashSet(0), new HashSet(0));
                // TableInfo.read loads what the file really contains. The tables are checked in a
                // fixed order and the first mismatch ends the check. For example, if fun_table on
                // disk lacked fun_time, the result would be false with the expected and found
                // shapes in the message, and the later tables would never be read.
                TableInfo tableInfo2 = TableInfo.read(supportSQLiteDatabase, "fun_table");
                if (!tableInfo.equals(tableInfo2)) {
                    return new RoomOpenHelper.ValidationResult(false, "fun_table(os.imlive.module_db.data.FunTimesData).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfo2);
                }
                HashMap hashMap2 = new HashMap(4);
                hashMap2.put("db_id", new TableInfo.Column("db_id", "INTEGER", true, 1, null, 1));
                hashMap2.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
                hashMap2.put("search_key", new TableInfo.Column("search_key", "TEXT", true, 0, null, 1));
                hashMap2.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo3 = new TableInfo("search_history_record", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo tableInfo4 = TableInfo.read(supportSQLiteDatabase, "search_history_record");
                if (!tableInfo3.equals(tableInfo4)) {
                    return new RoomOpenHelper.ValidationResult(false, "search_history_record(os.imlive.module_db.data.SearchHistoryModel).\n Expected:\n" + tableInfo3 + "\n Found:\n" + tableInfo4);
                }
                HashMap hashMap3 = new HashMap(7);
                hashMap3.put("color_key", new TableInfo.Column("color_key", "TEXT", true, 1, null, 1));
                hashMap3.put("noble_level", new TableInfo.Column("noble_level", "INTEGER", true, 0, null, 1));
                hashMap3.put("noble_type", new TableInfo.Column("noble_type", "TEXT", true, 0, null, 1));
                hashMap3.put("gradient_colors", new TableInfo.Column("gradient_colors", "TEXT", true, 0, null, 1));
                hashMap3.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
                hashMap3.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
                hashMap3.put("is_default", new TableInfo.Column("is_default", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo5 = new TableInfo("noble_color_table", hashMap3, new HashSet(0), new HashSet(0));
                TableInfo tableInfo6 = TableInfo.read(supportSQLiteDatabase, "noble_color_table");
                if (!tableInfo5.equals(tableInfo6)) {
                    return new RoomOpenHelper.ValidationResult(false, "noble_color_table(os.imlive.module_db.data.NobleColorData).\n Expected:\n" + tableInfo5 + "\n Found:\n" + tableInfo6);
                }
                HashMap hashMap4 = new HashMap(7);
                hashMap4.put("meta_key", new TableInfo.Column("meta_key", "TEXT", true, 1, null, 1));
                hashMap4.put("scene_code", new TableInfo.Column("scene_code", "INTEGER", true, 0, null, 1));
                hashMap4.put("color_arr", new TableInfo.Column("color_arr", "TEXT", true, 0, null, 1));
                hashMap4.put("direction", new TableInfo.Column("direction", "INTEGER", true, 0, null, 1));
                hashMap4.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap4.put("preview_url", new TableInfo.Column("preview_url", "TEXT", true, 0, null, 1));
                hashMap4.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo7 = new TableInfo("dazzling_table", hashMap4, new HashSet(0), new HashSet(0));
                TableInfo tableInfo8 = TableInfo.read(supportSQLiteDatabase, "dazzling_table");
                if (!tableInfo7.equals(tableInfo8)) {
                    return new RoomOpenHelper.ValidationResult(false, "dazzling_table(os.imlive.module_db.data.DazzlingStyle).\n Expected:\n" + tableInfo7 + "\n Found:\n" + tableInfo8);
                }
                // The result is valid only if all four tables match exactly. A false result from
                // any table makes RoomOpenHelper refuse the database.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }
        }, "25448fdab13051a4a56911b55e03de15", "a02d596128d9d3b3be5c701440398147");
        // The helper's configuration carries only the context, the file name and the
        // RoomOpenHelper callback. The factory named in the DatabaseConfiguration decides which
        // SQLite implementation actually opens the file.
        SupportSQLiteOpenHelper.Configuration.Builder builderBuilder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builderBuilder.name(databaseConfiguration.name);
        builderBuilder.callback(helper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builderBuilder.build());
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so there are no shadow tables or views to map. The four names must
        // match the tables created above, or writes to a table left off the list would not notify
        // observers.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "fun_table", "search_history_record", "noble_color_table", "dazzling_table");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws if called on the main thread, because the deletes, the checkpoint and VACUUM all
        // block.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // All four DELETEs commit together, or none of them does if one throws.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `fun_table`");
            writableDatabase.execSQL("DELETE FROM `search_history_record`");
            writableDatabase.execSQL("DELETE FROM `noble_color_table`");
            writableDatabase.execSQL("DELETE FROM `dazzling_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, so it happens even after a failed delete. The FULL checkpoint
            // copies the write-ahead log back into the main file. VACUUM then shrinks that file,
            // but it is skipped while an outer transaction is still open, because SQLite cannot
            // VACUUM inside a transaction.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the list its implementation's emptyList returns. The result
        // is used when checking which type converters each DAO needs.
        HashMap map = new HashMap();
        map.put(FunTimesDao.class, FunTimesDao_Impl.emptyList());
        map.put(SearchHistoryDao.class, SearchHistoryDao_Impl.getRequiredConverters());
        map.put(NobleColorDao.class, NobleColorDao_Impl.getRequiredConverters());
        map.put(DazzlingDao.class, DazzlingDao_Impl.emptyList());
        return map;
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are required, so the empty set means nothing extra has to be
        // supplied at build time.
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // An empty list: this database has no auto-migrations, so any version change relies on
        // migrations supplied elsewhere or on the destructive path through dropAllTables.
        return Arrays.asList(new Migration[0]);
    }

    @Override // os.imlive.module_db.PoPoDB
    public DazzlingDao getDazzlingDao() {
        DazzlingDao dazzlingDao;
        // Double-checked locking. The first read is unlocked and fast once the DAO exists. The
        // second check inside the lock stops two threads that both saw null from building two
        // instances, so every caller receives the same DazzlingDao_Impl.
        if (this.dazzlingDao != null) {
            return this.dazzlingDao;
        }
        synchronized (this) {
            if (this.dazzlingDao == null) {
                this.dazzlingDao = new DazzlingDao_Impl(this);
            }
            dazzlingDao = this.dazzlingDao;
        }
        return dazzlingDao;
    }
}
