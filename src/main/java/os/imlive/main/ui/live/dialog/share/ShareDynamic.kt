/*
 * Builds and shows a share sheet for a moment. It first loads the local friend list, then offers a
 * fixed set of platforms, adding an album-save entry only for video moments. Tapping a friend
 * sends the moment to that friend as a chat share message. Tapping a platform opens the contacts
 * dialog, saves the video, copies the link or starts an external share, and the dialog is
 * dismissed after each platform tap.
 */
package os.imlive.main.ui.live.dialog.share

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import me.hgj.jetpackmvvm.ext.util.b
import os.imlive.main.R
import os.imlive.main.data.http.UrlConfig
import os.imlive.main.data.im.payload.chat.ChatShareInfo
import os.imlive.main.kt.toast
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.widget.dialog.ShareContactsDialog
import os.imlive.main.vm.RelationViewModel

fun AppCompatActivity.showVideoShareDialog(
    moment: Moment,
    listener: OnShareResultListener? = null
) {
    // The payload is built once and reused by both the chat send path and the contacts dialog; a
    // moment with no cover gets an empty video cover string.
    val info = ChatShareInfo("", momentId = moment.momentId, momentVideoCover = moment.videoCover ?: "", shareType = 1)
    // Everything below runs inside this callback, so the sheet only appears after getLocalFriend
    // delivers the friend list.
    getLocalFriend { list ->
        val platformList = arrayListOf<SharePlatform>()
        platformList.add(SharePlatform(R.mipmap.icon_share_contacts, "通讯录", SharePlatform.PlatformType.CONTACTS))
        platformList.add(SharePlatform(R.drawable.icon_share_friend, "微信", SharePlatform.PlatformType.WX_FRIEND))
        platformList.add(SharePlatform(R.drawable.icon_share_wx_circle, "朋友圈", SharePlatform.PlatformType.WX_CIRCLE))
        // type 3: video moment
        if (moment.type == 3){
            platformList.add(SharePlatform(R.drawable.icon_share_album, "保存到相册", SharePlatform.PlatformType.SAVE_TO_ALBUM))
        }
        // Copy link is added last, so it comes after the album entry when that entry is present.
        platformList.add(SharePlatform(R.drawable.icon_share_copy_link, "复制链接", SharePlatform.PlatformType.COPY_LINK))
        showCommShareDialog(userFriend = list, platformList = platformList, friendClick = { msg ->
            val viewModel: RelationViewModel by viewModels()
            viewModel.sendChatMsg(this@showVideoShareDialog, msg.generateChatUser(), info) {
                toast(getString(R.string.str_share_success))
                listener?.onShareResult(0, null)
                dismiss()
            }
        }, platformClick = { platform ->
            when (platform.type) {
                SharePlatform.PlatformType.CONTACTS -> {
                    // The listener is passed on to the contacts dialog, so this branch does not
                    // report a result itself.
                    ShareContactsDialog.newInstance(shareInfo = info, listener = listener)
                        .show(this@showVideoShareDialog, ShareContactsDialog::class.java.simpleName)
                }

                SharePlatform.PlatformType.SAVE_TO_ALBUM -> {
                    saveVideoToAlbum(moment)
                }

                SharePlatform.PlatformType.COPY_LINK -> {
                    val url = UrlConfig.getShareLinkDynamic(moment.momentId)
                    b(url)
                    toast("复制成功，快分享给好友吧~")
                }

                else -> {
                    // An empty moment text falls back to a fixed intro, and a moment with no
                    // userInfo gets an empty author name.
                    val intro = if (moment.content.isEmpty()) "我发布了一条动态，快来看看吧～" else moment.content
                    val authorName = moment.userInfo?.name ?: ""
                    goToShare(
                        shareType = platform.type.value,
                        roomType = "",
                        roomId = 0L,
                        title = authorName,
                        content = intro,
                        image = moment.videoCover ?: "",
                        link = UrlConfig.getShareLinkDynamic(moment.momentId)
                    )
                    // Result code 0 with no error is reported as soon as goToShare returns.
                    listener?.onShareResult(0, null)
                }
            }
            dismiss()
        })
    }
}
