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
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import org.greenrobot.eventbus.EventBus
import os.imlive.framework.manager.ActivityManager
import os.imlive.framework.utils.LogUtil
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.ServiceFactory
import os.imlive.main.data.http.param.AnchorParam
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.service.AnchorService
import os.imlive.main.data.im.topic.TopicSubscriber
import os.imlive.main.data.model.GiftFunctionInfo
import os.imlive.main.data.model.GiftRank
import os.imlive.main.data.model.InviteRewardRecordInfo
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.pusher.agora.AgoraDataManager
import os.imlive.main.pusher.agora.AgoraPreviewAgent
import os.imlive.main.task.StatisticsTask
import os.imlive.main.ui.WebViewActivity
import os.imlive.main.ui.live.activity.LivePlayActivity
import os.imlive.main.ui.live.activity.LiveUnionActivity
import os.imlive.main.ui.live.dialog.RoomModule
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager
import os.imlive.main.ui.live.util.checkRoomState
import os.imlive.main.ui.live.widget.dynamiccover.enterPreviewLive
import os.imlive.main.ui.live.widget.dynamiccover.hideItemPreview
import os.imlive.main.ui.live.widget.dynamiccover.moduleId
import os.imlive.main.ui.widget.dialog.CommDialog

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
        EnterLiveUtils.enterLivePlay(context,anchor,index,slides ?: arrayListOf())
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
            unRoomId = room.unRoomId,
            room = room
        )
    }
}

/*
 * Routes every request to open a live room or a union room through one shared gate. Live entry
 * points first call judgeState, which refuses entry during voice chat, during a push, or for the
 * user's own room, and restores a minimized room when its own anchor is chosen. They then call
 * checkRoomStateFromLive, which may ask the user to confirm leaving the current room. Only in its
 * positive callback do they fetch the anchor if needed and call checkInfoAndGoRoom, which either
 * reloads the open LivePlayActivity or builds an intent in goRoom and starts it through realStart.
 * Union entry uses liveUnionJudgeMini and enterUnionJudge instead, and shared state is read from
 * FloatingApplication (anchorUid, unLiveId, isLiveVoice, isLivePush) and from the mini flags of
 * LiveLinkerManager and LiveUnionLinkerManager.
 */
class EnterLiveUtils {
    companion object {
        /**
         * Returns false and shows a toast when entry is refused, checking in order: voice chat
         * while the live room is not minimized, a running push, then uid being the logged-in user.
         * Only the first matching toast shows. Unlike judgeState, it has no special case for the
         * anchor currently being played.
         */
        @JvmStatic
        fun anchorState(uid: Long): Boolean {
            if (FloatingApplication.getInstance().isLiveVoice
                && !LiveLinkerManager.getInstance().mini
            ) {
                FloatingApplication.getInstance().showToast(R.string.toast_live_voice_chat_lock)
                return false
            }

            if (FloatingApplication.getInstance().isLivePush) {
                FloatingApplication.getInstance().showToast(R.string.toast_live_push_cu)
                return false
            }
            val user = UserManager.getInstance().user
            if (user != null && user.uid == uid) {
                FloatingApplication.getInstance().showToast(R.string.toast_live_no_enter_my)
                return false
            }
            return true
        }

        /**
         * Entry by uid alone. After judgeState passes, checkRoomStateFromLive runs with
         * stateRoomId -1. The anchor is fetched from AnchorService only after the user confirms,
         * and a failed response only shows its message.
         */
        @JvmStatic
        fun enterBlackLivePlay(context: Context, lifecycleOwner: LifecycleOwner?, uid: Long) {
            if (judgeState(uid)) {
                checkRoomStateFromLive(context, uid, -1L, isShowDialog = true, onPositive = {
                    val param = AnchorParam(uid)
                    val apiService = ServiceFactory.create(AnchorService::class.java)
                    val liveData = apiService.fetchAnchor(BaseParam(param))
                    liveData.observeForever { response ->
                        if (response.succeed()) {
                            // response.data may be null here; checkInfoAndGoRoom then logs the
                            // problem and shows a load error instead of starting anything.
                            checkInfoAndGoRoom(response.data, context)
                        } else {
                            FloatingApplication.getInstance().showToast(response.msg)
                        }
                    }
                })
            }
        }

        /**
         * Same gate as the uid variant, but the anchor is already known, so there is no network
         * fetch. A null anchor or userBase is checked as id 0, and checkInfoAndGoRoom later
         * refuses it with a toast.
         */
        @JvmStatic
        fun enterBlackLivePlay(context: Context, anchor: Anchor?) {
            val anchorId = anchor?.userBase?.uid ?: 0L
            if (judgeState(anchorId)) {
                checkRoomStateFromLive(context, anchorId, -1L, isShowDialog = true) {
                    checkInfoAndGoRoom(anchor, context)
                }
            }
        }

        /**
         * Shortcut that passes the activity as both the context and the lifecycle owner to the
         * uid-based enterLivePlay.
         */
        fun AppCompatActivity.enterLivePlay(uid: Long) {
            enterLivePlay(this, this, uid)
        }

        /**
         * Union entry by live id. If the union room is minimized on this same liveId,
         * liveUnionJudgeMini restores it and the block never runs. Otherwise a refused entry lets
         * a LiveUnionActivity caller handle params and function itself. An accepted entry asks for
         * confirmation, tears down the preview, exits the current union activity and starts a new
         * one.
         */
        @JvmOverloads
        @JvmStatic
        fun enterLiveUnion(
            context: Context,
            liveId: Long,
            params: GiftFunctionInfo? = null,
            function: String? = "",
            startAnimeEnable: Boolean = false,
        ) {
            // Recorded before any check, so refused attempts are counted too.
            StatisticsTask.add("enterLiveUnion", "lid=$liveId")
            liveUnionJudgeMini(liveId, params, function) {
                // Example: liveId 0, or the union room already open on this id, makes a
                // LiveUnionActivity caller apply params and function in place instead of
                // re-entering.
                if (!(liveId > 0 && enterUnionJudge(liveId))) {
                    if (context is LiveUnionActivity) {
                        context.handleFunction(params, function)
                    }
                    return@liveUnionJudgeMini
                }
                // This call passes -1 and false in the positions where the Anchor-based union
                // entry below passes the live id and true.
                context.checkRoomState(
                    -1L,
                    true,
                    false,
                    startAnimeEnable,
                    "是否立即退出当前房间 并进入排麦厅？",
                ) {
                    // The preview is dealt with before the new activity starts, so the dynamic
                    // cover does not keep the old stream.
                    exitPreview(liveId)
                    if (context is LiveUnionActivity) {
                        // When entering from inside another union room, that room is exited for
                        // real before the new one starts.
                        context.exitLiveReal()
                    }
                    LiveUnionActivity.start(context, liveId, params, function)
                    // A zero transition must be set right after starting the activity, and only an
                    // Activity can do so.
                    if (startAnimeEnable && context is Activity) {
                        context.overridePendingTransition(0, 0)
                    }
                    // Posting ULIVE with the live id tells CLOSE_WEB listeners which kind of room
                    // was entered and which room it was.
                    EventBus.getDefault().post(CommonEvent(EventType.CLOSE_WEB, RoomModule.ULIVE to liveId))
                }
            }
        }

        /**
         * Final step after confirmation. A null anchor or userBase is logged and answered with a
         * toast. Otherwise the method either starts a room through goRoom or reloads the player
         * that is already open, and then posts CLOSE_WEB. The context must be an AppCompatActivity
         * because of the cast below.
         */
        private fun checkInfoAndGoRoom(
            anchor: Anchor?,
            context: Context,
            anchorList: List<AnchorSlide>? = null,
            startIndex: Int? = 0,
            params: GiftFunctionInfo? = null,
            path: String? = null,
            startAnimeEnable: Boolean = false,
        ) {
            if (anchor == null || anchor.userBase == null) {
                LogUtil.logErrorTagged("checkInfoAndGoRoom", "anchor=$anchor or userBase=${anchor?.userBase} is null")

                FloatingApplication.getInstance().showToast(R.string.load_data_error)
                return
            }

            val appCompatActivity = context as AppCompatActivity
            // An animated entry always goes through goRoom with the animation flag, even when a
            // LivePlayActivity is already open.
            if (startAnimeEnable) {
                goRoom(
                    appCompatActivity, anchor, anchorList, startIndex, params, path,
                    isPk = anchor.live?.isPk ?: false,
                    isCooperate = anchor.live?.isCooperate ?: false,
                    duringModuleFight = anchor.live?.isDuringModuleFight ?: false,
                    duringModuleScuffle = anchor.live?.isDuringModuleScuffle ?: false,
                    true
                )
            } else {
                //先判断是否已经在播放的房间里了
                val activity = FloatingApplication.getInstance()
                    .getActivity(LivePlayActivity::class.java)

                val userBase = anchor.userBase
                // Example: the player is showing anchor 100 and anchor 200 is entered, so the
                // existing activity reloads in place. If 100 is entered instead, the else branch
                // starts a fresh intent.
                if (activity != null//LivePlayActivity已经存在
                    && !activity.isFinishing
                    && (userBase == null || userBase.uid != FloatingApplication.getInstance().anchorUid)//不是进入同主播
                ) {
                    // Stack cleanup through removeWhile runs before reLoad. The same pattern is
                    // used wherever an existing LivePlayActivity is reused.
                    FloatingApplication.getInstance().removeWhile(LivePlayActivity::class.java)
                    activity.reLoad(anchor, params, path)
                } else {
                    goRoom(
                        appCompatActivity, anchor, anchorList, startIndex, params, path,
                        isPk = anchor.live?.isPk ?: false,
                        isCooperate = anchor.live?.isCooperate ?: false,
                        duringModuleFight = anchor.live?.isDuringModuleFight ?: false,
                        duringModuleScuffle = anchor.live?.isDuringModuleScuffle ?: false,
                    )
                }
            }
            // Posted on both branches; a missing uid falls back to 0.
            EventBus.getDefault()
                .post(CommonEvent(EventType.CLOSE_WEB, RoomModule.LIVE to (anchor.userBase?.uid ?: 0L)))
        }

        /**
         * Decides how to leave the current room before entering roomId. If a LivePlayActivity
         * exists, there are three cases: it is minimized on another anchor (this method shows its
         * own dialog and reloads in place), it is minimized on this anchor (restore), or it is
         * full screen (judgeState, then checkRoomState with roomId). With no player,
         * checkRoomState gets stateRoomId and checkPkState. onPositive runs only through
         * checkRoomState's callback.
         */
        private fun checkRoomStateFromLive(
            context: Context,
            roomId: Long = -1L,
            stateRoomId: Long = -1L,
            isShowDialog: Boolean = true,
            checkPkState: Boolean = false,
            startAnimeEnable: Boolean = false,
            params: GiftFunctionInfo? = null,
            path: String? = null,
            onPositive: (Boolean) -> Unit = {},
        ) {
            val activity = FloatingApplication.getInstance()
                .getActivity(LivePlayActivity::class.java)
            if (activity != null) {
                if (LiveLinkerManager.getInstance().mini) {
                    // Example: the mini room plays anchor 100 and 200 is requested, so the
                    // confirmation dialog opens. Requesting 100 falls through to the restore
                    // below.
                    if (roomId != FloatingApplication.getInstance().anchorUid) {
                        // another room is playing in mini mode: ask before switching to the new one
                        val isLivePlayOnTop = ActivityManager.getInstance().topActivity is LivePlayActivity
                        val fromWeb = context is WebViewActivity
                        // From a web page whose player is not on top, the player stack is cleaned
                        // up before the dialog is shown.
                        if (fromWeb && !isLivePlayOnTop) {
                            FloatingApplication.getInstance().removeWhile(LivePlayActivity::class.java)
                        }
                        // The && binds tighter than ||. The caller's context is used when it is a
                        // live WebViewActivity, or when it is neither a web page nor under a
                        // player on top; otherwise the player activity hosts the dialog.
                        val dialogContext =
                            if (fromWeb && !context.isFinishing || !isLivePlayOnTop && !fromWeb) context
                            else activity
                        val dialog = CommDialog(dialogContext)
                        dialog.showDialogComm(
                            {
                                dialog.dismiss()
                                // Top activity is checked again inside the confirm handler because
                                // the stack may have changed while the dialog was open.
                                if (ActivityManager.getInstance().topActivity !is LivePlayActivity) {
                                    FloatingApplication.getInstance().removeWhile(LivePlayActivity::class.java)
                                }
                                // The mini window returns to full screen first, so the reload
                                // shows in the normal layout.
                                activity.resetToFullScreen()
                                val param = AnchorParam(roomId)
                                val apiService = ServiceFactory.create(AnchorService::class.java)
                                val liveData = apiService.fetchAnchor(BaseParam(param))
                                liveData.observeForever { response ->
                                    if (response.succeed()) {
                                        // The existing player reloads with the fetched anchor. No
                                        // new activity starts, and realStart and its preview and
                                        // topic handling are skipped.
                                        activity.reLoad(response.data, params, path)
                                        EventBus.getDefault().post(CommonEvent(EventType.CLOSE_WEB, RoomModule.LIVE to roomId))
                                    } else {
                                        StatisticsTask.add("enterLivePlay", "请求失败:${response.msg}")
                                        FloatingApplication.getInstance().showToast(response.msg)
                                    }
                                }
                            },
                            "是否立即退出当前房间\n并进入直播间？",
                            null,
                            "暂不进入",
                            "立即进入",
                            "进入房间"
                        )
                        // Returning here means the caller's onPositive never runs, so its own
                        // fetch and goRoom path is skipped for this case.
                        return
                    }
                    // the mini room is the one being entered: bring it back to full screen
                    if (ActivityManager.getInstance().topActivity !is LivePlayActivity) {
                        FloatingApplication.getInstance().removeWhile(LivePlayActivity::class.java)
                    }
                    // Restores the minimized room and forwards params and path so they are handled
                    // in that room.
                    activity.livePlayFlContainerPerformClick(params, path)
                    return
                }
                // Full-screen player case: judgeState is evaluated again for roomId, so its toasts
                // and restore handling apply before checkRoomState compares against roomId.
                if (judgeState(roomId)) {
                    context.checkRoomState(
                        roomId,
                        isShowDialog,
                        false,
                        startAnimeEnable,
                        "是否立即退出当前房间\n并进入直播间？"
                    ) {
                        onPositive(it)
                    }
                }
                return
            }
            // No player exists, so stateRoomId is used instead. Most callers pass -1; only the
            // uid-based enterLivePlay passes the uid.
            context.checkRoomState(
                stateRoomId,
                isShowDialog,
                checkPkState,
                startAnimeEnable,
                "是否立即退出当前房间\n并进入直播间？"
            ) {
                onPositive(it)
            }
        }

        /**
         * Picks the LivePlayActivity intent variant, adds the state flags, and hands off to
         * realStart. Example: non-null params ignore any list. A list of 3 with startIndex null
         * opens at index 0. A list of 1 gets the plain intent.
         */
        private fun goRoom(
            context: AppCompatActivity,
            anchor: Anchor?,
            anchorList: List<AnchorSlide>?,
            startIndex: Int?,
            params: GiftFunctionInfo? = null,
            path: String? = null,
            isPk: Boolean = false,
            isCooperate: Boolean = false,
            duringModuleFight: Boolean = false,
            duringModuleScuffle: Boolean = false,
            startAnimeEnable: Boolean = false,
        ) {
            val intent = when {
                (params != null || !path.isNullOrEmpty()) -> {
                    LivePlayActivity.newIntent(context, anchor, params,  path)
                }
                else -> {
                    // Lists with fewer than two entries fall back to the single-anchor intent.
                    if (anchorList != null && anchorList.size >= 2) {//有列表进入
                        LivePlayActivity.newIntent(
                            context, anchor, ArrayList(anchorList),
                            startIndex ?: 0
                        )
                    } else {
                        LivePlayActivity.newIntent(context, anchor)
                    }
                }
            }
            // These four flags are added whichever intent variant was built.
            intent.putExtra("isPk", isPk)
            intent.putExtra("isCooperate", isCooperate)
            intent.putExtra("duringModuleFight", duringModuleFight)
            intent.putExtra("duringModuleScuffle", duringModuleScuffle)
            realStart(context, anchor, intent, startAnimeEnable)
        }

        /**
         * Shortcut without params or path. For the current, non-minimized anchor it therefore
         * shows a toast rather than delivering a function.
         */
        @JvmStatic
        fun judgeState(uid: Long): Boolean {
            return judgeState(uid, null, null)
        }

        /**
         * Returns true only when a fresh entry should proceed. For the anchor already being played
         * it handles the request itself and returns false: it restores a minimized room, or
         * forwards info and path to the open player, or shows a toast when there is nothing to
         * forward. After that it refuses voice chat, a push, or the user's own uid.
         */
        @JvmStatic
        fun judgeState(uid: Long, info: GiftFunctionInfo? = null, path: String?): Boolean {
            if (uid == FloatingApplication.getInstance().anchorUid) {
                //是迷你后点击进入房间
                if (LiveLinkerManager.getInstance().mini) {
                    val activity = FloatingApplication.getInstance()
                        .getActivity(LivePlayActivity::class.java)
                    // The mini flag is set but no player activity exists, so the request is
                    // treated as a fresh entry.
                    if (activity == null) {
                        return true
                    }
                    if (ActivityManager.getInstance().topActivity !is LivePlayActivity) {
                        //是切换到其他页面 迷你后再点击进入房间
                        FloatingApplication.getInstance().removeWhile(LivePlayActivity::class.java)
                    }
                    activity.livePlayFlContainerPerformClick(info, path)
                } else {
                    // The same anchor at full screen has nothing to do without info or path. With
                    // them, the open player applies them through dealFunction.
                    if (info == null && path.isNullOrEmpty()) {
                        FloatingApplication.getInstance().showToast(R.string.enter_live_utils_toast_judge_state)
                    } else {
                        val activity = FloatingApplication.getInstance()
                            .getActivity(LivePlayActivity::class.java)
                        activity?.dealFunction(info, path)
                    }
                }
                // The current anchor never proceeds to a fresh entry, except in the missing-player
                // case above.
                return false
            }
            // Voice chat blocks here regardless of mini state, which is stricter than anchorState.
            if (FloatingApplication.getInstance().isLiveVoice) {
                FloatingApplication.getInstance().showToast(R.string.toast_live_voice_chat_lock)
                return false
            }
            if (FloatingApplication.getInstance().isLivePush) {
                FloatingApplication.getInstance().showToast(R.string.toast_live_push_cu)
                return false
            }
            val user = UserManager.getInstance().user
            if (user != null && user.uid == uid) {
                FloatingApplication.getInstance().showToast(R.string.toast_live_no_enter_my)
                return false
            }
            return true
        }

        /**
         * Starts the player for an anchor that has live info; without it, nothing happens. Order
         * matters: handle the preview, exit any open player, clear Agora data, subscribe to the
         * new room's topic, then start. NEW_TASK lets the start work from a non-Activity context.
         */
        private fun realStart(context: Context, anchor: Anchor?, intent: Intent, startAnimeEnable: Boolean = false) {
            if (anchor == null || anchor.live == null) {
                return
            }
            // Runs with the new anchor's uid before the old room is torn down, so exitPreview can
            // tell whether the preview belongs to it.
            exitPreview(anchor.userBase!!.uid)

            val activity = FloatingApplication.getInstance()
                .getActivity(LivePlayActivity::class.java)
            activity?.exitLiveReal()

            // Cleared before subscribing so data from the previous room is not carried into the
            // new one.
            AgoraDataManager.clear()
            TopicSubscriber.subLiveTopic(anchor.userBase!!.uid)
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            if (startAnimeEnable && context is Activity) {
                context.overridePendingTransition(0, 0)
            }
        }

        /**
         * The only entry that passes uid as stateRoomId, so with no player open checkRoomState
         * compares against the target uid.
         */
        @JvmStatic
        fun enterLivePlay(context: Context, lifecycleOwner: LifecycleOwner?, uid: Long) {
            StatisticsTask.add("enterLivePlay", "tid=$uid")
            if (judgeState(uid)) {
                checkRoomStateFromLive(context, uid, uid, isShowDialog = true, onPositive = {
                    val param = AnchorParam(uid)
                    val apiService = ServiceFactory.create(AnchorService::class.java)
                    val liveData = apiService.fetchAnchor(BaseParam(param))
                    liveData.observeForever { response ->
                        if (response.succeed()) {
                            checkInfoAndGoRoom(response.data, context)
                        } else {
                            StatisticsTask.add("enterLivePlay", "请求失败:${response.msg}")
                            FloatingApplication.getInstance().showToast(response.msg)
                        }
                    }
                })
            }
        }

        /**
         * Variant that carries a gift function or path. judgeState receives them, so asking for
         * the current anchor delivers them to the open player instead of re-entering.
         */
        @JvmStatic
        fun enterLivePlay(
            context: Context, lifecycleOwner: LifecycleOwner?, uid: Long,
            params: GiftFunctionInfo? = null,
            path: String? = null,
        ) {
            StatisticsTask.add("enterLivePlay", "tid=$uid")
            if (judgeState(uid, params, path)) {
                checkRoomStateFromLive(
                    context,
                    roomId = uid,
                    stateRoomId = -1L,
                    isShowDialog = true,
                    params = params,
                    path = path
                ) {
                    val param = AnchorParam(uid)
                    val apiService = ServiceFactory.create(AnchorService::class.java)
                    val liveData = apiService.fetchAnchor(BaseParam(param))
                    liveData.observeForever { response ->
                        if (response.succeed()) {
                            checkInfoAndGoRoom(response.data, context, params = params, path = path)
                        } else {
                            StatisticsTask.add("enterLivePlay", "请求失败:${response.msg}")
                            FloatingApplication.getInstance().showToast(response.msg)
                        }
                    }
                }
            }
        }

        /**
         * startAnimeEnable is threaded through checkRoomStateFromLive, checkInfoAndGoRoom and
         * finally realStart.
         */
        @JvmOverloads
        @JvmStatic
        fun enterLivePlay(context: Context, anchor: Anchor?, startAnimeEnable: Boolean = false) {
            StatisticsTask.add("enterLivePlay", "uid=${anchor?.userBase?.uid}")
            val anchorId = anchor?.userBase?.uid ?: 0L
            if (judgeState(anchorId)) {
                checkRoomStateFromLive(
                    context,
                    roomId = anchorId,
                    stateRoomId = -1L,
                    isShowDialog = true,
                    startAnimeEnable = startAnimeEnable
                ) {
                    checkInfoAndGoRoom(anchor, context, startAnimeEnable = startAnimeEnable)
                }
            }
        }

        /**
         * The list and start index reach goRoom, where lists of two or more get the list-based
         * intent.
         */
        @JvmOverloads
        @JvmStatic
        fun enterLivePlay(
            context: Context,
            anchor: Anchor?,
            startIndex: Int,
            anchorList: MutableList<AnchorSlide>,
            startAnimeEnable: Boolean = false,
        ) {
            StatisticsTask.add("enterLivePlay", "uid=${anchor?.userBase?.uid}")
            val anchorId = anchor?.userBase?.uid ?: 0L
            if (judgeState(anchorId)) {
                checkRoomStateFromLive(
                    context,
                    roomId = anchorId,
                    stateRoomId = -1L,
                    isShowDialog = true,
                    startAnimeEnable = startAnimeEnable
                ) {
                    // Logs the list size at error level when entry is confirmed.
                    Log.e("AnchorSize", "" + anchorList.size)
                    checkInfoAndGoRoom(
                        anchor, context, anchorList, startIndex, startAnimeEnable = startAnimeEnable
                    )
                }
            }
        }

        /**
         * Same as the list-based enterLivePlay but without the animation option.
         */
        @JvmStatic
        fun enterFamilyMembersLivePlay(
            context: Context,
            anchor: Anchor?,
            startIndex: Int,
            anchorList: List<AnchorSlide>,
        ) {
            StatisticsTask.add("enterLivePlay", "uid=${anchor?.userBase?.uid}")
            val anchorId = anchor?.userBase?.uid ?: 0L
            if (judgeState(anchorId)) {
                checkRoomStateFromLive(context, anchorId, -1L, isShowDialog = true) {
                    checkInfoAndGoRoom(anchor, context, anchorList, startIndex)
                }
            }
        }

        /**
         * Entry from a gift-rank row. A null rank or user does nothing. A row with live info
         * builds an Anchor and enters after confirmation. A row without it opens the user's
         * profile instead.
         */
        @JvmStatic
        fun enterLivePlay(context: Context, rank: GiftRank?) {
            if (rank == null) {
                return
            }

            val user = rank.user ?: return
            val live = rank.live
            if (live != null) {
                if (judgeState(user.uid)) {
                    checkRoomStateFromLive(context, user.uid, -1L, isShowDialog = true) {

                        val anchor = Anchor().apply {
                            userBase = user
                            relation = rank.relation
                            // With liveId 0, anchor.live stays null. On the goRoom path, realStart
                            // then returns without starting anything.
                            if (live.liveId > 0) {
                                this.live = live
                            }
                        }
                        checkInfoAndGoRoom(anchor, context)
                    }
                }
            } else {
                (context as? FragmentActivity).jumpUserInfoActivity(user.uid, user.hideUser)
            }
        }

        /**
         * Same as the gift-rank variant, except the live object is attached without checking its
         * id.
         */
        @JvmStatic
        fun enterLivePlay(context: Context, inviteRewardRecordInfo: InviteRewardRecordInfo?) {
            if (inviteRewardRecordInfo == null) {
                return
            }
            val user = inviteRewardRecordInfo.user ?: return
            val live = inviteRewardRecordInfo.live

            if (live != null) {
                if (judgeState(user.uid)) {
                    checkRoomStateFromLive(context, user.uid, -1L, isShowDialog = true) {

                        val anchor = Anchor().apply {
                            userBase = inviteRewardRecordInfo.user
                            this.live = inviteRewardRecordInfo.live
                        }
                        checkInfoAndGoRoom(anchor, context)
                    }
                }
            } else {
                (context as? FragmentActivity).jumpUserInfoActivity(
                    inviteRewardRecordInfo.user?.uid,
                    inviteRewardRecordInfo.user?.hideUser
                )
            }
        }

        /**
         * Union entry from an Anchor. Nothing happens, not even a statistic, unless both anchor
         * and its live info exist. Unlike the liveId variant, a refused entry is not handed to the
         * current activity, and no params reach the mini restore. The list and startIndex go to
         * LiveUnionActivity.start.
         */
        @JvmOverloads
        @JvmStatic
        fun enterLiveUnion(
            context: Context,
            anchor: Anchor?,
            startIndex: Int = 0,
            list: ArrayList<AnchorSlide>? = null,
            startAnimeEnable: Boolean = false
        ) {
            if (anchor != null) {
                anchor.live?.apply {
                    val lid = liveId
                    StatisticsTask.add("enterLiveUnion", "lid=$lid")
                    liveUnionJudgeMini(lid) {
                        if (!(lid > 0 && enterUnionJudge(lid))) {
                            return@liveUnionJudgeMini
                        }

                        context.checkRoomState(
                            lid,
                            true,
                            true,
                            startAnimeEnable,
                            "是否立即退出当前房间 并进入排麦厅？"
                        ) {
                            exitPreview(lid)
                            if (context is LiveUnionActivity) {
                                context.exitLiveReal()
                            }
                            LiveUnionActivity.start(context, anchor, list, startIndex)
                            if (startAnimeEnable && context is Activity) {
                                context.overridePendingTransition(0, 0)
                            }
                            EventBus.getDefault().post(CommonEvent(EventType.CLOSE_WEB, RoomModule.ULIVE to lid))
                        }
                    }
                }
            }
        }

        /**
         * Refuses union entry during voice chat, or when a live, non-finishing union activity is
         * already on lid. Each refusal shows its own toast. There is no push check here.
         */
        private fun enterUnionJudge(lid: Long): Boolean {
            if (FloatingApplication.getInstance().isLiveVoice) {
                FloatingApplication.getInstance().showToast(R.string.toast_live_voice_chat_lock)
                return false
            }
            val activity = FloatingApplication.getInstance()
                .getActivity(LiveUnionActivity::class.java)
            if (activity != null && !activity.isFinishing
                && lid == FloatingApplication.getInstance().unLiveId
            ) {
                FloatingApplication.getInstance().showToast("当前正在该排麦厅")
                return false
            }
            return true
        }

        /**
         * Restores the minimized union room when it is on lid, forwarding params and path, and
         * skips normalOption. In every other case normalOption runs synchronously.
         */
        @JvmStatic
        fun liveUnionJudgeMini(
            lid: Long, params: GiftFunctionInfo? = null, path: String? = null, normalOption: () -> Unit
        ) {
            val activity = FloatingApplication.getInstance()
                .getActivity(LiveUnionActivity::class.java)
            if (activity != null && LiveUnionLinkerManager.getInstance().mini) {
                if (lid == FloatingApplication.getInstance().unLiveId) {//当前进入的排麦厅就是迷你播放的排麦厅
                    activity.flParentPerformClick(params, path)
                    return
                }
            }
            normalOption.invoke()
        }

        /**
         * Compares the preview's moduleId with the uid being entered. A different id hides that
         * preview. The same id with more than two canvases also hides it. Otherwise
         * enterPreviewLive is called. Example: moduleId 100 and uid 200 gives
         * hideItemPreview(100).
         */
        private fun exitPreview(uid: Long) {
            if (moduleId != uid) {
                hideItemPreview(moduleId)
                return
            }
            if (AgoraPreviewAgent.getInstance().videoCanvasList.size > 2) {
                hideItemPreview(moduleId)
                return
            }
            enterPreviewLive()
        }
    }
}
