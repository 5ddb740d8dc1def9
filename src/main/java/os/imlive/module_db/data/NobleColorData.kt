/*
 * Room entity mapping a noble level and type to a gradient, stored in gradient_colors as
 * comma-separated decimal ints.
 */
package os.imlive.module_db.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 贵族等级颜色配置模型
 * 存储贵族等级对应的颜色配置
 */
@Entity(tableName = "noble_color_table")
class NobleColorData {
    @PrimaryKey
    @ColumnInfo(name = "color_key")
    var colorKey = ""

    @ColumnInfo(name = "noble_level")
    var nobleLevel = 0

    @ColumnInfo(name = "noble_type")
    var nobleType = ""

    @ColumnInfo(name = "gradient_colors")
    var gradientColors = ""

    @ColumnInfo(name = "is_default")
    var isDefault = false

    @ColumnInfo(name = "update_time")
    var updateTime = 0L

    @ColumnInfo(name = "create_time")
    var createTime = 0L

    // 获取颜色值数组
    val gradientColorsArray: IntArray
        get() {
            return if (gradientColors.isEmpty()) {
                intArrayOf()
            } else {
                // Entries that are not plain integers, including ones with spaces, are dropped;
                // "-65536,255" gives [-65536, 255].
                gradientColors.split(",").mapNotNull { it.toIntOrNull() }.toIntArray()
            }
        }

    // 设置颜色值数组
    fun setGradientColorsArray(colors: IntArray) {
        // No spaces are written, so the getter reads the same values back; an empty array stores
        // an empty string.
        gradientColors = colors.joinToString(",")
    }
}
