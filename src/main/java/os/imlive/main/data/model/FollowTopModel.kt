/*
 * Holds the pinned follow entries together with the limit on how many may be pinned.
 */
package os.imlive.main.data.model

class FollowTopModel {
    var topNumLimit: Int = 0  // 列表可置顶个数

    // 置顶用户
    var topList: MutableList<FollowTopBean>? = null

}
