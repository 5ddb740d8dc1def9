/*
 * Room database holding HideConfigDataInfo rows. It is opened through one lazily built,
 * process-wide instance that hands out the DAO.
 */
package os.imlive.main.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import os.imlive.main.data.db.dao.HideConfigDao
import os.imlive.main.data.model.HideConfigDataInfo

@Database(entities = [HideConfigDataInfo::class], exportSchema = false, version = 1)
abstract class HideConfigDataBase :
    RoomDatabase() {

    companion object {
        private var instance: HideConfigDataBase? = null
        private const val DATABASE_NAME = "hide_db"
        /**
         * Built on the first call with the application context, so a passed Activity is not
         * retained; later calls return the same object.
         */
        @Synchronized
        fun getInstance(context: Context): HideConfigDataBase {
            if (instance == null) {
                instance = Room.databaseBuilder(
                    context.applicationContext,
                    HideConfigDataBase::class.java,
                    DATABASE_NAME
                ).build()
            }
            return instance!!
        }
    }

    /**
     * Room generates the implementation of this DAO accessor.
     */
    abstract fun hideConfigDao(): HideConfigDao

}
