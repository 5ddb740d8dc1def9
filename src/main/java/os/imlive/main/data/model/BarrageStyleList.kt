/*
 * Gson-mapped holder grouping barrage styles into three lists, each read from the JSON key
 * matching its property name.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

class BarrageStyleList(
    @SerializedName("bulletinStyles")
    var bulletinStyles: List<BaseBarrageStyle>,
    @SerializedName("danmakuStyles")
    var danmakuStyles: List<BaseBarrageStyle>,
    @SerializedName("slideStyles")
    var slideStyles: List<BaseBarrageStyle>
)
