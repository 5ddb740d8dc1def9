/*
 * Builds snapshots of the live context the user is in, reading the activity held by
 * FloatingApplication and the singleton live managers. Both functions return an empty module and
 * zero ids when nothing matches.
 */
@file:JvmName("ModuleInfoKt")

package os.imlive.main.data.model

import android.app.Activity
import os.imlive.main.FloatingApplication
import os.imlive.main.ui.live.activity.LivePlayActivity
import os.imlive.main.ui.live.activity.LivePushActivity
import os.imlive.main.ui.live.activity.LiveUnionActivity
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionManager
import os.imlive.main.ui.live.manager.LiveVoiceManager

/**
 * Picks fields by the type of the current activity, and only the first matching branch runs. A
 * null or unrelated activity leaves every value at zero.
 */
fun createModuleAnchorInfo() :ModuleAnchorInfo {
    val liveActivity: Activity? = FloatingApplication.getInstance().activity
    var module = ""
    var unModuleId:Long = 0
    var anchorUid:Long = 0
    var unAnchorUid:Long = 0
    var shortModuleId:Long = 0
    var shortAnchorUid:Long = 0
    if (liveActivity is LivePlayActivity) {
        module = "LIVE"
        // A null fragment still yields module LIVE, but with every id left at zero.
        val unionFragment = liveActivity.fragment
        if (null != unionFragment) {
            anchorUid = unionFragment.anchorUid //直播间id
            unModuleId = unionFragment.anchorUid
            shortModuleId = unionFragment.anchorShortUid
            shortAnchorUid = unionFragment.anchorShortUid

        }
    } else if (liveActivity is LivePushActivity) {
        module = "LIVE"
        anchorUid = LiveLinkerManager.getInstance().anchorUid //直播间id
        unModuleId = LiveLinkerManager.getInstance().anchorUid
    } else if (liveActivity is LiveVoiceRoomActivity) {
        anchorUid = LiveVoiceManager.getInstance().unRoomId //直播间id
        shortModuleId = LiveVoiceManager.getInstance().getShortRoomId()
        module = "ROOM"
    }else if (liveActivity is LiveUnionActivity) {
        anchorUid = LiveUnionManager.getInstance().lid //直播间id
        unModuleId = LiveUnionManager.getInstance().liveUserId
        shortAnchorUid = LiveUnionManager.getInstance().liveShortUserId
        module = "ULIVE"
    }
    return ModuleAnchorInfo(
        module,
        anchorUuid = anchorUid,
        unModuleId = unModuleId,
        anchorShortUid = shortModuleId,
        shortModuleId = shortAnchorUid
    )
}

/**
 * JvmOverloads also emits a no-argument overload, so Java callers get chat = false.
 */
@JvmOverloads
fun createModuleInfo(chat: Boolean = false): ModuleInfo {
    var module = ""
    var unModuleId:Long = 0
    // Chat is chosen only when the caller asks for it and the app reports an open chat. Otherwise
    // the live checks below run even if chat was true.
    if (chat && FloatingApplication.getInstance().isChat) {
        module = "CHAT"
        unModuleId = FloatingApplication.getInstance().chatUid
    } else {
        val liveActivity = FloatingApplication.getInstance().activity
        // The checks run in priority order and the first positive id wins. For example, an app
        // anchorUid of 0, a LivePushActivity and a linker anchorUid of 5 give LIVE with 5.
        if (FloatingApplication.getInstance().anchorUid > 0) {
            module = "LIVE"
            unModuleId = FloatingApplication.getInstance().anchorUid
        } else if (liveActivity is LivePushActivity && LiveLinkerManager.getInstance().anchorUid > 0) {
            module = "LIVE"
            unModuleId = LiveLinkerManager.getInstance().anchorUid
        } else if (LiveVoiceManager.getInstance().unRoomId > 0) {
            module = "ROOM"
            unModuleId = LiveVoiceManager.getInstance().unRoomId
        } else if (FloatingApplication.getInstance().unLiveId > 0) {
            module = "ULIVE"
            unModuleId = FloatingApplication.getInstance().unLiveId
        }
    }
    // If nothing matched, the result is an empty module with id 0.
    return ModuleInfo(module, unModuleId)
}
