/*
 * Holds one true-love group entry: anchor, group name and level, medal fields and a disappear
 * flag.
 */
package os.imlive.main.data.model

data class UserTrueLoveJoin(
    var anchorInfo: UserBase? = null,
    var disappear: Boolean = false,
    var groupLevel: Int = 0,
    var labelUrl: String? = "",
    var medalColor: String? = "",
    var medalName: String? = "",
    var medalUrl: String? = "",
    var groupName: String? = ""
)
