/*
 * Room data-access object for DazzlingStyle rows in dazzling_table, keyed by meta_key. Writes
 * either overwrite a row with the same key (REPLACE) or skip it (IGNORE). Reads filter by type,
 * scene code, key or name, and the counts back existence checks.
 */
package os.imlive.module_db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import os.imlive.module_db.data.DazzlingStyle

@Dao
abstract class DazzlingDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(dazzlingStyle: DazzlingStyle)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(list: List<DazzlingStyle>)

    /**
     * Same REPLACE insert, but it returns the SQLite row id of each written item in list order,
     * which DazzlingConfig.save logs.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAllWithRowIds(list: List<DazzlingStyle>): List<Long>

    /**
     * Rows whose meta_key already exists are left untouched, so stored edits survive a second
     * import of the same keys.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE) // 关键：重复时忽略
    abstract fun insertAllIgnoreConflict(list: List<DazzlingStyle>)

    @Update
    abstract fun update(dazzlingStyle: DazzlingStyle)

    @Delete
    abstract fun delete(dazzlingStyle: DazzlingStyle)

    // 按 metaKey 删除
    @Query("DELETE FROM dazzling_table WHERE meta_key = :metaKey")
    abstract fun deleteByMetaKey(metaKey: String)

    // 全表删除
    @Query("DELETE FROM dazzling_table")
    abstract fun deleteAll()

    /**
     * Sorted by type first, then by scene_code within each type.
     */
    @Query("SELECT * FROM dazzling_table ORDER BY type, scene_code")
    abstract fun queryAll(): MutableList<DazzlingStyle>

    @Query("SELECT * FROM dazzling_table WHERE type = :type")
    abstract fun queryByType(type: Int): MutableList<DazzlingStyle>

    @Query("SELECT * FROM dazzling_table WHERE scene_code = :sceneCode")
    abstract fun queryBySceneCode(sceneCode: Int): MutableList<DazzlingStyle>

    @Query("SELECT * FROM dazzling_table WHERE type = :type AND scene_code = :sceneCode")
    abstract fun queryByTypeAndSceneCode(type: Int, sceneCode: Int): MutableList<DazzlingStyle>

    /**
     * meta_key is the primary key, so at most one row matches, and null means there is no row.
     */
    @Query("SELECT * FROM dazzling_table WHERE meta_key = :metaKey")
    abstract fun queryByMetaKey(metaKey: String): DazzlingStyle?

    @Query("SELECT * FROM dazzling_table WHERE name LIKE :name")
    abstract fun queryByNameLike(name: String): MutableList<DazzlingStyle>

    /**
     * 更新样式
     *
     * @param metaKey 样式ID
     * @param colorArr 颜色数组
     * @param direction 方向
     * @param type 类型
     */
    @Query("UPDATE dazzling_table SET color_arr = :colorArr, direction = :direction, type = :type WHERE meta_key = :metaKey")
    abstract fun updateByMetaKey(metaKey: String, colorArr: String, direction: Int, type: Int): Int

    /**
     * Because meta_key is the primary key, this count is only ever 0 or 1.
     */
    @Query("SELECT COUNT(*) FROM dazzling_table WHERE meta_key = :metaKey")
    abstract fun countByMetaKey(metaKey: String): Int

    @Query("SELECT COUNT(*) FROM dazzling_table WHERE type = :type")
    abstract fun countByType(type: Int): Int

}
