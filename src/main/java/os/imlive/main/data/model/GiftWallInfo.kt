/*
 * Holds gift wall data: the number of lit lights, rule text, the user's head, headwear and name,
 * and the wall entries.
 */
package os.imlive.main.data.model

class GiftWallInfo {
    // 亮灯个数
    var lightUpNum: Int = 0

    // 活动规则
    var rule: String = ""

    var user: UserInfo? = null

    var infoList: List<GiftWallListBean> = listOf()


    class UserInfo {
        var head: String = ""
        var headwearUrl: String = ""
        var name: String = ""
    }
}
