/*
 * Holds a user's activity ranking entry. Every field has a default, so ActivityRankEntryIM() can
 * be built with no arguments, and the string fields stay nullable even though they start empty.
 */
package os.imlive.main.data.im.payload.live

data class ActivityRankEntryIM(

    var icon: String? = "", //浮标渐变图标
    var appLiveIcon: String? = "", //fadeIcon图标图标;
    var rank: Long = 0L,//当前用户排行
    var popUrl: String? = "",//弹窗链接
    var maxRank: Long = 0L,//展示排行榜设置的最大名次
    var actName: String? = "",//活动名称
    var desc: String? = "",//描述
    var lastFirst: Boolean = false,//前一小时是否为第一名
    var hotIcon: String? = "",//浮标热烈图标
    var hotAppLiveIcon: String? = ""//addLiveIcons2图标
)
