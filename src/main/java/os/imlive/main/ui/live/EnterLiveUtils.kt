/*
 * Sends an anchor or voice room to the matching screen, first storing the entry origin in
 * currOriginInfo so the opened screen can read it once.
 */
package os.imlive.main.ui.live

import androidx.fragment.app.FragmentActivity
import os.imlive.main.data.model.Anchor
import os.imlive.main.data.model.AnchorSlide
import os.imlive.main.data.model.Room
import os.imlive.main.kt.jumpUserInfoActivity
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.util.HideConfigUtil

@JvmOverloads
fun goRoom(
    anchor : Anchor?,
    context : FragmentActivity,
    index : Int = 0,
    slides : ArrayList<AnchorSlide>? = null,
    type : EnterOriginType = EnterOriginType.HOME_LIVE_HOT,
    followId : Long = 0L,
){
    if (anchor == null) return
    currOriginInfo = EnterInfo(origin = type, spareInfo = "",followId = followId)
    // A live of type 2 goes to the union entry before the liveId check, so it wins over notInLive.
    if (anchor.live != null && anchor.live.type == 2){
        EnterLiveUtils.enterLiveUnion(context,anchor,index,slides)
    }else if(anchor.notInLive()){
        context.jumpUserInfoActivity(anchor.userBase)
    }else{
        // A null slides list becomes empty here, while enterLiveUnion receives it unchanged.
        EnterLiveUtils.enterLivePlay(context,anchor,index,slides?: emptyList())
    }
}

fun Anchor?.notInLive(): Boolean {
    // A liveId of zero or less counts as offline, so liveId 0 opens the user profile instead.
    return this == null||this.live == null || this.live.liveId <= 0
}

@JvmOverloads
fun goRoom(
    room : Room?,
    context : FragmentActivity,
    type : EnterOriginType = EnterOriginType.HOME_VOICE_LIST,
    followId : Long = 0L,
){
    if (room == null) return
    HideConfigUtil.getInstance().init(context) {
        // Stored inside the callback, just before the voice room activity starts.
        currOriginInfo = EnterInfo(origin = type, spareInfo = "",followId = followId)
        LiveVoiceRoomActivity.start(
            context = context,
            roomId = room.unRoomId,
            room = room
        )
    }
}
