/*
 * Room DAO for the hideconfig table: single-row insert, update and delete, plus clearing the table
 * and reading all rows.
 */
package os.imlive.main.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import os.imlive.main.data.model.HideConfigDataInfo

@Dao
interface HideConfigDao {
    @Insert
    fun insertConfig(entity: HideConfigDataInfo)

    @Update
    fun updateConfig(entity: HideConfigDataInfo)

    @Delete
    fun deleteAllConfig(entity: HideConfigDataInfo)

    /**
     * Removes every row, while the entity overload deletes only the row matching its primary key.
     */
    @Query("DELETE FROM hideconfig")
    fun deleteAllConfig()

    @Query("SELECT * FROM hideconfig")
    fun getConfig(): List<HideConfigDataInfo>
}
