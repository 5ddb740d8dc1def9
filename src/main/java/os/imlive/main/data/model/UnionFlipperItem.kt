/*
 * Holds one union entry: its type, two text lines, two flags and the room's remaining time; every
 * field is required and mutable.
 */
package os.imlive.main.data.model

data class UnionFlipperItem (
    var type: Int,          //类型:内战，跟谁连线
    var textAbove: String,  //队伍1
    var textBelow: String,  //队伍2
    var offical: Boolean, //是否是官游
    var usable: Boolean, //是否可操作
    var remainLiveTime: Long//房间剩余时间
)
