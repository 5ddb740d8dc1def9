/*
 * Room access to search_history_record, scoped per user. Records are read by user alone or by user
 * plus exact search key, and they can be cleared for one user or for everyone.
 */
package os.imlive.module_db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import os.imlive.module_db.data.SearchHistoryModel

@Dao
abstract class SearchHistoryDao{
    // 查询用户的搜索记录
    @Query("select * from search_history_record where user_id = :userId")
    abstract fun queryRecordByUser(userId: Long) : MutableList<SearchHistoryModel>

    // 按关键词查询用户的搜索记录
    @Query("select * from search_history_record where user_id = :userId and search_key = :searchKey")
    abstract fun queryRecord(userId: Long,searchKey: String) : MutableList<SearchHistoryModel>

    // 插入记录
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(record: SearchHistoryModel)

    /**
     * Room finds the row to change by the entity's primary key, so the record should come from one
     * of the queries above.
     */
    @Update
    abstract fun update(record: SearchHistoryModel)

    // 删除记录
    @Delete
    abstract fun delete(record: SearchHistoryModel)

    // 删除全部记录
    @Query("delete from search_history_record")
    abstract fun deleteAll()

    // 删除用户的全部记录
    @Query("delete from search_history_record where user_id = :userId")
    abstract fun deleteAllByUser(userId: Long)

}
