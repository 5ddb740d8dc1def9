/*
 * Holds one control entry's time values, type, icon, jump link, tag and port flag.
 */
package os.imlive.main.data.model

data class MobileControl(
    var currentTime: Long = 0,
    var expireTime: Long = 0,
    var type: String? = "",
    var expireShowType: Int? = 1,
    var icon: String? = "",
    var jumpUrl: String? = "",
    var tagId: String? = "",
    var portUpdate:Int? = null
)
