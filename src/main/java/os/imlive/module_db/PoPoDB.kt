/*
 * Defines the Room database of four entity tables, opened through one shared instance. getDatabase
 * builds it on first call under a lock and returns the same object afterwards; the color manager
 * reaches the dazzling DAO through it. A version 1 file is upgraded to version 2 by a migration
 * that adds the dazzling table.
 */
package os.imlive.module_db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import os.imlive.framework.config.Framework
import os.imlive.module_db.dao.DazzlingDao
import os.imlive.module_db.data.DazzlingStyle
import os.imlive.module_db.data.FunTimesData
import os.imlive.module_db.data.NobleColorData
import os.imlive.module_db.data.SearchHistoryModel

/**
 * The version must match the registered migrations; raising it needs a matching Migration, or Room
 * cannot open an existing file.
 */
@Database(
    entities = [
        FunTimesData::class,
        SearchHistoryModel::class,
        NobleColorData::class,
        DazzlingStyle::class
    ],
    version = 2,
    exportSchema = false
)
abstract class PoPoDB : RoomDatabase() {

    abstract fun getDazzlingDao(): DazzlingDao


    companion object {
        @Volatile
        private var instance: PoPoDB? = null

        /**
         * Synchronized makes the null check and the build one step, so concurrent first calls
         * cannot build two instances.
         */
        @Synchronized
        fun getDatabase(): PoPoDB {
            if (instance == null) {
                // allowMainThreadQueries stops Room's main-thread check from throwing when DAO
                // calls run on the UI thread.
                instance = Room.databaseBuilder(
                    Framework.context,
                    PoPoDB::class.java,
                    "dynamic_browse.db"
                ).addMigrations(MIGRATION_1_2).allowMainThreadQueries().build()
            }
            return instance!!
        }

        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Column names, types and NOT NULL flags must match the DazzlingStyle entity, or
                // Room's schema check rejects the migrated database.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS dazzling_table (meta_key TEXT PRIMARY KEY NOT NULL, scene_code INTEGER NOT NULL, color_arr TEXT NOT NULL, direction INTEGER NOT NULL, name TEXT NOT NULL, preview_url TEXT NOT NULL, type INTEGER NOT NULL)"
                )

            }
        }
    }

}
