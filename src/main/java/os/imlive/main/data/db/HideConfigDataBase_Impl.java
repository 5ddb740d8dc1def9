/*
 * Defines and opens the SQLite schema behind the hideconfig table through Room, and hands out the
 * single HideConfigDao bound to this database. createOpenHelper wires a RoomOpenHelper delegate
 * that creates, drops, validates and opens the schema at version 1, then builds the platform open
 * helper from the supplied configuration. createInvalidationTracker registers hideconfig so that
 * writes to it can be observed. clearAllTables empties the table, and hideConfigDao lazily builds
 * the DAO once and shares it.
 */
package os.imlive.main.data.db;

import androidx.annotation.NonNull;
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

import os.imlive.main.data.db.dao.HideConfigDao;
import os.imlive.main.data.db.dao.HideConfigDao_Impl;

@SuppressWarnings({"deprecation", "unchecked", "CastCanBeRemovedNarrowingVariableType", "rawtypes",
    "RedundantSuppression"})
public final class HideConfigDataBase_Impl extends HideConfigDataBase {
  // Holds the lazily built DAO; volatile so that the unlocked first read in hideConfigDao sees a
  // fully constructed instance published by another thread.
  private volatile HideConfigDao _hideConfigDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version is 1, and the first hash passed after it is the same string that
    // createAllTables writes into room_master_table, so an existing file carrying that hash is
    // treated as this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column except id is INTEGER NOT NULL with no default, so each insert must supply
        // all fourteen values; id is AUTOINCREMENT, so ids are never reused after deletion.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hideconfig` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `intimateListVal` INTEGER NOT NULL, `intimateListEntrance` INTEGER NOT NULL, `intimateListRules` INTEGER NOT NULL, `liveContributeVal` INTEGER NOT NULL, `liveContributeEntrance` INTEGER NOT NULL, `liveContributeRules` INTEGER NOT NULL, `liveGuardEntrance` INTEGER NOT NULL, `liveGuardRules` INTEGER NOT NULL, `roomPopListEntrance` INTEGER NOT NULL, `roomContributeVal` INTEGER NOT NULL, `unionContributeInfoVal` INTEGER NOT NULL, `livePkSeats` INTEGER NOT NULL, `roomMikeCount` INTEGER NOT NULL, `liveGuardVal` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single identity row, so running this again overwrites the hash
        // rather than failing on the primary key.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cefbc80431066834dda93ef38fe49c74')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only hideconfig is dropped; room_master_table stays, and registered callbacks are then
        // told the data was destroyed.
        _db.execSQL("DROP TABLE IF EXISTS `hideconfig`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker initialised before user callbacks
        // run, so any callback that queries or observes tables finds them ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step to clear FTS sync triggers.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of hideconfig: the fourth argument is the primary-key position, 1 for id
        // and 0 for every other column, and all columns are non-null with no default.
        final HashMap<String, TableInfo.Column> _columnsHideconfig = new HashMap<String, TableInfo.Column>(15);
        _columnsHideconfig.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHideconfig.put("intimateListVal", new TableInfo.Column("intimateListVal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHideconfig.put("intimateListEntrance", new TableInfo.Column("intimateListEntrance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHideconfig.put("intimateListRules", new TableInfo.Column("intimateListRules", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHideconfig.put("liveContributeVal", new TableInfo.Column("liveContributeVal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHideconfig.put("liveContributeEntrance", new TableInfo.Column("liveContributeEntrance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHideconfig.put("liveContributeRules", new TableInfo.Column("liveContributeRules", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHideconfig.put("liveGuardEntrance", new TableInfo.Column("liveGuardEntrance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHideconfig.put("liveGuardRules", new TableInfo.Column("liveGuardRules", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHideconfig.put("roomPopListEntrance", new TableInfo.Column("roomPopListEntrance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHideconfig.put("roomContributeVal", new TableInfo.Column("roomContributeVal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHideconfig.put("unionContributeInfoVal", new TableInfo.Column("unionContributeInfoVal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHideconfig.put("livePkSeats", new TableInfo.Column("livePkSeats", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHideconfig.put("roomMikeCount", new TableInfo.Column("roomMikeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHideconfig.put("liveGuardVal", new TableInfo.Column("liveGuardVal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHideconfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHideconfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHideconfig = new TableInfo("hideconfig", _columnsHideconfig, _foreignKeysHideconfig, _indicesHideconfig);
        // Reads the table as it exists on disk; any difference in columns, keys or indices fails
        // validation with both descriptions in the message.
        final TableInfo _existingHideconfig = TableInfo.read(_db, "hideconfig");
        if (!_infoHideconfig.equals(_existingHideconfig)) {
          return new RoomOpenHelper.ValidationResult(false, "hideconfig(os.imlive.main.data.model.HideConfigDataInfo).\n"
                  + " Expected:\n" + _infoHideconfig + "\n"
                  + " Found:\n" + _existingHideconfig);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "cefbc80431066834dda93ef38fe49c74", "f54a604367b0ddd43f4634b0861b129c");
    // Uses the context and database name from the Room configuration and installs the callback
    // above so open, create and upgrade events reach the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are declared, so hideconfig is the only table the tracker watches.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "hideconfig");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread, since the delete, checkpoint and VACUUM below block on
    // disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `hideconfig`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends: a full WAL checkpoint writes pending pages back, and
      // VACUUM runs only when no outer transaction is still open, because VACUUM cannot run inside
      // one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO reports its converter list, which is empty, so no type converters have to be
    // supplied.
    _typeConvertersMap.put(HideConfigDao.class, HideConfigDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations exist.
    return Arrays.asList();
  }

  @Override
  public HideConfigDao hideConfigDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null check under the lock stops two threads from each building one.
    if (_hideConfigDao != null) {
      return _hideConfigDao;
    } else {
      synchronized(this) {
        if(_hideConfigDao == null) {
          _hideConfigDao = new HideConfigDao_Impl(this);
        }
        return _hideConfigDao;
      }
    }
  }
}
