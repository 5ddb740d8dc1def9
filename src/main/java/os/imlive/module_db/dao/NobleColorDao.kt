/*
 * Room access to noble_color_table, keyed by color_key. Single-row lookups by level, type or
 * default flag return the first matching row, or null if none match. The DISTINCT queries list the
 * levels and types that are present, and deletes work by key, level, type or the whole table.
 */
package os.imlive.module_db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import os.imlive.module_db.data.NobleColorData

@Dao
abstract class NobleColorDao {
    // 查询全部颜色配置
    @Query("SELECT * FROM noble_color_table")
    abstract fun queryAll() : MutableList<NobleColorData>

    // 根据等级查询颜色配置
    @Query("SELECT * FROM noble_color_table WHERE noble_level = :level")
    abstract fun queryByLevel(level: Int): NobleColorData?

    // 根据类型查询颜色配置
    @Query("SELECT * FROM noble_color_table WHERE noble_type = :type")
    abstract fun queryByType(type: String): NobleColorData?

    // 根据主键查询
    @Query("SELECT * FROM noble_color_table WHERE color_key = :colorKey")
    abstract fun queryByKey(colorKey: String): NobleColorData?

    // 查询默认颜色
    @Query("SELECT * FROM noble_color_table WHERE is_default = 1")
    abstract fun queryDefaultColors(): NobleColorData?

    // 获取所有贵族等级（去重）
    @Query("SELECT DISTINCT noble_level FROM noble_color_table WHERE noble_level > 0")
    abstract fun queryAllLevels(): List<Int>

    // 获取所有贵族类型（去重）
    @Query("SELECT DISTINCT noble_type FROM noble_color_table WHERE noble_type != ''")
    abstract fun queryAllTypes(): List<String>

    // 插入记录
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(record: NobleColorData)

    /**
     * Matches the stored row by its color_key; if no row has that key, nothing changes.
     */
    @Update
    abstract fun update(record: NobleColorData)

    // 删除记录
    @Delete
    abstract fun delete(record: NobleColorData)

    // 删除全部数据
    @Query("DELETE FROM noble_color_table")
    abstract fun deleteAll()

    // 根据特征清理数据
    @Query("DELETE FROM noble_color_table WHERE color_key = :colorKey")
    abstract fun deleteByKey(colorKey: String)

    /**
     * Removes every row at that level, not just one, since noble_level is not declared unique.
     */
    @Query("DELETE FROM noble_color_table WHERE noble_level = :level")
    abstract fun deleteByLevel(level: Int)

    /**
     * Likewise removes every row with that noble_type.
     */
    @Query("DELETE FROM noble_color_table WHERE noble_type = :type")
    abstract fun deleteByType(type: String)
}
