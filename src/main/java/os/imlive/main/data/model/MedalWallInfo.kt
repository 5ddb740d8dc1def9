/*
 * Holds a label count, an optional nested user and a label list that starts as an empty ArrayList.
 */
package os.imlive.main.data.model

class MedalWallInfo {
    var labelNum = 0
    var user: UserInfo? = null
    var labelList: List<LabelInfo>? = ArrayList()

    class UserInfo {
        var head: String? = ""
        var headwearUrl: String? = ""
        var name: String? = ""
    }
}
