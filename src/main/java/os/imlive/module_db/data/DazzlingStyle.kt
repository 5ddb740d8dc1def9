/*
 * Room entity for one gradient style. Its colors live in colorArr as a bracketed list of quoted
 * hex strings. gradientColorsArray parses them into ARGB ints, and setGradientColorsArray writes
 * them back in the same form.
 */
package os.imlive.module_db.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "dazzling_table")
data class DazzlingStyle(
    @PrimaryKey
    @ColumnInfo(name = "meta_key")
    val metaKey: String = "",
    @ColumnInfo(name = "scene_code")
    val sceneCode: Int = 0,
    @ColumnInfo(name = "color_arr")
    var colorArr: String ="",
    @ColumnInfo(name = "direction")
    val direction: Int = 0,
    @ColumnInfo(name = "name")
    val name: String = "",
    @ColumnInfo(name = "preview_url")
    val previewUrl: String = "",
    @ColumnInfo(name = "type")
    val type: Int = 0
    ){

    @Ignore
    constructor() : this("", 0, "", 0, "", "", 0)

    // 获取AARRGGBB格式的整数数组
    val gradientColorsArray: IntArray
        get() {
                if (colorArr.isEmpty()) return intArrayOf()
                // Strips brackets and quotes before splitting, so ["#FF0000","#00FF00"] yields
                // #FF0000 and #00FF00.
                return colorArr.replace("[", "").replace("]", "").replace("\"", "")
                    .split(",")
                    .mapNotNull { colorStr ->
                        try {
                            var colorInt =
                                ((colorStr.trim().replace("#", "").let {
                                // Six digits get an FF alpha prefix (FF0000 becomes 0xFFFF0000),
                                // eight are read as AARRGGBB, and any other length is dropped.
                                if (it.length == 6) {
                                    ("FF$it").toLong(16)
                                } else if (it.length == 8) {
                                    it.toLong(16)
                                } else {
                                    null
                                }
                            }))?.toInt()

                            colorInt?.let {
                                // A zero alpha byte is forced to FF, so #00FF0000 yields
                                // 0xFFFF0000.
                                if (it shr 24 and 0xFF == 0) {
                                    it or (0xFF shl 24) // 如果透明度为0，则设为FF
                                } else {
                                    it
                                }
                            }
                        } catch (e: NumberFormatException) {
                            // Non-hex text skips only that entry.
                            e.printStackTrace()
                            null
                        }
                    }.toIntArray()

        }

    // 设置格式的整数数组
    fun setGradientColorsArray(colors: IntArray) {
        // Writes eight uppercase hex digits per color, so 0xFFFF0000 becomes "#FFFF0000", which
        // the getter reads back unchanged.
        colorArr = "[" + colors.joinToString(",") { color ->
            "\"" + String.format("#%08X", color) + "\""
        } + "]"
    }
}
