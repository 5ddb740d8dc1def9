/*
 * Given a user id, fetches that user's profile through the activity's UserViewModel and, once the
 * response succeeds, enters the live stream or voice room the user is currently in. A loading
 * indicator is shown first. The observer is bound to the activity's lifecycle. Origin info is
 * recorded just before each navigation so the entered screen knows how it was reached.
 */
package os.imlive.main.data.http.ext

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import os.imlive.main.mvvm.app.ext.showLoadingExt
import os.imlive.main.ui.live.EnterInfo
import os.imlive.main.ui.live.EnterLiveUtils
import os.imlive.main.ui.live.EnterOriginType
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.live.setCurrOriginInfo
import os.imlive.main.vm.UserViewModel

fun AppCompatActivity.followEntryRoom(userId: Long, originType: EnterOriginType) {
    showLoadingExt("正在跟随进房")
    ViewModelProvider(this)[UserViewModel::class.java]
        .fetchUserInfo(userId)
        .observe(this) { resp ->
            if (resp.succeed()) {
                resp.data?.let {
                    val liveInfo = it.subScribeLiveInfo
                    val roomInfo = it.subScribeRoomInfo
                    // The live and room checks are independent, so a response carrying both starts
                    // both navigations, each after its own setCurrOriginInfo call.
                    if (liveInfo != null) {
                        setCurrOriginInfo(EnterInfo(originType, userId))
                        // A live type of 2 is entered by liveId through enterLiveUnion; any other
                        // type is entered by uuid through enterLivePlay.
                        if (liveInfo.type == 2) {
                            EnterLiveUtils.enterLiveUnion(this, liveInfo.liveId)
                        } else {
                            EnterLiveUtils.enterLivePlay(this, this, liveInfo.uuid)
                        }
                    }
                    if (roomInfo != null) {
                        setCurrOriginInfo(EnterInfo(originType, userId))
                        LiveVoiceRoomActivity.start(this, roomInfo.unRoomId)
                    }
                }
            }
        }
}
