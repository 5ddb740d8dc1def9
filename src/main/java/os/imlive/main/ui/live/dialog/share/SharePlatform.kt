/*
 * Describes one share channel as an icon, a label and a PlatformType, whose numeric value is
 * passed on when a share is sent.
 */
package os.imlive.main.ui.live.dialog.share

data class SharePlatform(
    val icon: Int,
    val name: String,
    val type: PlatformType,
) {
    /**
     * 分享好友时候默认id 为-1 避免和platform id 重复
     */
    enum class PlatformType(val value: Int) {
        CONTACTS(-1),//发送给通讯录好友
        WX_FRIEND(1),
        WX_CIRCLE(2),
        WEIBO(3),
        QQ_FRIEND(4),
        QQ_SPACE(5),
        SAVE_TO_ALBUM(6),
        COPY_LINK(7),
        REPORT(8),
        DELETE(9)
    }
}
