/*
 * Holds the pinned and the regular follow lists. Both stay null until assigned.
 */
package os.imlive.main.data.model

class FollowAnchorModel {

    var topList: List<FollowTopBean>? = null

    var list: List<FollowTopBean>? = null

}
