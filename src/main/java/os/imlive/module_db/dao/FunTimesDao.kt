/*
 * Room access to fun_table rows, looked up by user id and flag. A new FunTimesData with db_id 0
 * gets a generated id on insert, and update matches rows by db_id.
 */
package os.imlive.module_db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import os.imlive.module_db.data.FunTimesData

@Dao
abstract class FunTimesDao{
    // 按用户和标记查询记录
    @Query("select * from fun_table where user_id = :userId and fun_flag = :fun_flag")
    abstract fun queryByUsers(userId: Long,fun_flag: String) : MutableList<FunTimesData>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(record: FunTimesData)

    @Update
    abstract fun update(record: FunTimesData)
}
