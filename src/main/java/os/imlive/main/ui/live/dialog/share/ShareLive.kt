/*
 * Builds and shows the live-room share dialog for an activity. It first wraps the room's cover,
 * hot value, type and id into a ChatShareInfo. It then loads the local friend list through
 * getLocalFriend, and only then opens showCommShareDialog with that list and a fixed row of share
 * channels. A friend tap sends the share info as a chat message through RelationViewModel. A
 * channel tap branches on the platform type, and the dialog is dismissed after every channel tap.
 */
package os.imlive.main.ui.live.dialog.share

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import me.hgj.jetpackmvvm.ext.util.b
import os.imlive.main.R
import os.imlive.main.data.http.UrlConfig
import os.imlive.main.data.im.payload.chat.ChatShareInfo
import os.imlive.main.kt.toast
import os.imlive.main.ui.widget.dialog.ShareContactsDialog
import os.imlive.main.vm.RelationViewModel

/**
 * JvmOverloads lets Java callers leave out shareSuccess, which defaults to a callback that does
 * nothing.
 */
@JvmOverloads
fun AppCompatActivity.showLiveShareDialog(
    roomInfo: ShareRoomInfo,
    shareSuccess: () -> Unit = {},
) {
    val activity = this

    //分享对象数据
    val shareInfo = ChatShareInfo(
        "",
        roomInfo.cover,
        roomInfo.hotValue,
        roomInfo.roomType,
        roomInfo.roomId,
        null,
        null,
        0
    )
    // The dialog is built inside this callback, so it appears only after the friend data has been
    // delivered.
    activity.getLocalFriend { data ->
        showCommShareDialog(
            userFriend = data,
            platformList = listOf(
                SharePlatform(
                    R.mipmap.icon_contact_module,
                    "通讯录",
                    SharePlatform.PlatformType.CONTACTS
                ),
                SharePlatform(R.drawable.ic_share_live_live_share_dialog_5, "微信", SharePlatform.PlatformType.WX_FRIEND),
                SharePlatform(R.drawable.ic_share_live_live_share_dialog_2, "朋友圈", SharePlatform.PlatformType.WX_CIRCLE),
                SharePlatform(R.drawable.ic_share_live_live_share_dialog_3, "QQ", SharePlatform.PlatformType.QQ_FRIEND),
                SharePlatform(R.drawable.ic_share_live_live_share_dialog_4, "QQ空间", SharePlatform.PlatformType.QQ_SPACE),
                SharePlatform(R.drawable.ic_share_live_live_share_dialog, "复制链接", SharePlatform.PlatformType.COPY_LINK),
            ),
            friendClick = { item ->
                val relationViewModel: RelationViewModel by activity.viewModels()
                relationViewModel.sendChatMsg(
                    activity,
                    item.generateChatUser(),
                    shareInfo,
                ) {
                    // The dialog is closed from the completion callback of sendChatMsg, not right
                    // after the call is made.
                    activity.getString(R.string.send_done).toast()
                    dismiss()
                }
            },
            platformClick = { platform ->
                when (platform.type) {
                    SharePlatform.PlatformType.CONTACTS -> {
                        // Contacts opens a separate dialog that carries the same shareInfo, and
                        // the share dialog is still dismissed below.
                        ShareContactsDialog.newInstance(shareInfo)
                            .show(
                                activity,
                                ShareContactsDialog::class.java.simpleName
                            )
                    }
                    SharePlatform.PlatformType.COPY_LINK -> {
                        activity.b(UrlConfig.getShareLinkLive(roomInfo.anchorUid))
                        "复制成功，快分享给好友吧~".toast()
                    }
                    else -> {
                        // Only the external-platform branch calls shareSuccess, and it does so
                        // before goToShare, which gets the numeric platform value, for example 4
                        // for QQ_FRIEND.
                        shareSuccess()
                        activity.goToShare(
                            shareType = platform.type.value,
                            roomType = roomInfo.roomType,
                            anchorUid = roomInfo.anchorUid,
                            roomId = roomInfo.roomId,
                            title = roomInfo.title,
                            content = roomInfo.roomDes,
                            image = roomInfo.cover,
                            link = roomInfo.shareLink,
                        )
                    }
                }
                dismiss()
            }
        )
    }
}
