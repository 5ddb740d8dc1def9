/*
 * Registers the casual-game SDK's business, RTC and lifecycle callbacks so the game can ask for
 * room data, publish or mute voice audio, and track its players.
 * LiveVoiceManager.instance.relaxGameUserList, keyed by the game's numeric short ID, holds each
 * player's resolved uid and whether their audio is pulled. Lifecycle callbacks add, remove, clear
 * or rebuild entries, while the RTC pull callback reads and updates them. Short IDs are turned
 * into uids through UserService.getUidByShortId, whose LiveData result is observed with
 * observeForever. RTC work is posted to the UI thread, so those callbacks answer the SDK at once.
 */
@file:JvmName("CFGameTaskKt")

package os.imlive.main.task

import android.Manifest
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ViewUtils
import com.misalia.gamelibrary.CFGameSDK
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.umin.start.dispatcher.Task
import os.imlive.framework.utils.LogUtil
import os.imlive.main.FloatingApplication
import os.imlive.main.data.http.ServiceFactory
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.ShortIdParam
import os.imlive.main.data.http.service.UserService
import os.imlive.main.data.model.RelaxGamePullModel
import os.imlive.main.kt.requestPermission
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.live.manager.LiveVoiceManager
import androidx.activity.viewModels
import os.imlive.main.data.model.RelaxGameInitModel
import os.imlive.main.vm.RelaxGameVM

/**
 * 休闲游戏sdk初始化
 */
class CFGameTask : Task() {

    override fun run() {
        LogUtil.logInfoTagged("agoraCFGameSDK", "init: setBizCallback")
        CFGameSDK.setBizCallback(object : CFGameSDK.ICFBizCallback {
            // Ownership comes from the current game model; with no model set the answer is false.
            override fun onIsRoomOwner(): Boolean {
                val model = LiveVoiceManager.instance.relaxGameModel
                val isRoomOwner = model?.owner ?: false
                LogUtil.logInfoTagged(
                    "agoraCFGameSDK",
                    "onIsRoomOwner isRoomOwner=$isRoomOwner"
                )
                return isRoomOwner
            }

            // Charge, shop and page-close requests are only logged.
            override fun onOpenChargePage() {
                LogUtil.logInfoTagged("agoraCFGameSDK", "onOpenChargePage")
            }

            override fun onOpenShopPage(type: String?) {
                LogUtil.logInfoTagged("agoraCFGameSDK", "onOpenShopPage")
            }

            // An empty string is returned when no game model exists.
            override fun onGetCurrentRoomId(): String? {
                val model = LiveVoiceManager.instance.relaxGameModel
                val currentRoomId = model?.roomId ?: ""
                LogUtil.logInfoTagged(
                    "agoraCFGameSDK",
                    "onGetCurrentRoomId currentRoomId=$currentRoomId"
                )
                return currentRoomId
            }

            override fun onGamePageClose() {
                LogUtil.logInfoTagged("agoraCFGameSDK", "onGamePageClose")
            }

            // No rectangle is supplied: the value stays null and is only logged.
            override fun onWindowSafeArea(): CFGameSDK.CFRect? {
                var cfRect: CFGameSDK.CFRect? = null
                LogUtil.logInfoTagged("agoraCFGameSDK", "onWindowSafeArea cfRect")
                return cfRect
            }

        })
        LogUtil.logInfoTagged("agoraCFGameSDK", "init: setRTCCallback")
        CFGameSDK.setRTCCallback(object : CFGameSDK.ICFRTCCallback {
            // Publishes or stops the local voice stream at the game's request. The block runs
            // later on the UI thread, so the true returned below is given before that work runs
            // and regardless of its outcome.
            override fun onCFGamePushSelfRTC(push: Boolean): Boolean {
                ViewUtils.runOnUiThread {
                    LogUtil.logInfoTagged("agoraCFGameSDK", "onCFGamePushSelfRTC push=".plus(push))
                    var ret = false
                    // Nothing happens unless the user is in a voice room.
                    if (!LiveVoiceManager.instance.inRoom)
                        return@runOnUiThread
                    if (push) {
                        val activity = FloatingApplication.getInstance().getActivity()
                        if (activity is AppCompatActivity) {
                            // Publishing starts only after RECORD_AUDIO is granted; if the current
                            // activity is not an AppCompatActivity, nothing is published.
                            activity.requestPermission(arrayOf(Manifest.permission.RECORD_AUDIO)) { allowed ->
                                if (allowed) {
                                    LiveVoiceManager.instance.relaxGamePushing = true
                                    ret = AgoraAgentDelegate.publishVoiceUpdateOptions(true) == 0
                                }
                            }
                        }
                    } else {
                        val currUserState = LiveVoiceLinkerManager.instance.currUserState
                        val currUserMikeState = LiveVoiceLinkerManager.instance.currUserMikeState
                        // With user state 2 and mike state 0, the stream stays published and
                        // relaxGamePushing is left unchanged.
                        if (currUserState == 2 && currUserMikeState == 0) {
                            ret = true
                            return@runOnUiThread
                        }
                        // Otherwise the flag is cleared and publishing stops;
                        // publishVoiceUpdateOptions returning 0 counts as success.
                        LiveVoiceManager.instance.relaxGamePushing = false
                        ret = AgoraAgentDelegate.publishVoiceUpdateOptions(false) == 0
                    }
                }
                return true
            }

            // Mutes or unmutes a remote player's audio, named by the game's short ID. A cached
            // positive uid is used directly; otherwise the short ID is first resolved over the
            // network.
            override fun onCFGamePullOtherRTC(gameUid: String?, pull: Boolean): Boolean {
                ViewUtils.runOnUiThread {
                    var ret = false
                    // Only digit-only IDs go on, since the ID is parsed with toLong below.
                    if (gameUid == null || gameUid.isEmpty() || !TextUtils.isDigitsOnly(gameUid)) {
                        return@runOnUiThread
                    }
                    LogUtil.logInfoTagged(
                        "agoraCFGameSDK",
                        "onCFGamePullOtherRTC gameUid=" + gameUid + ", pull=" + pull
                    )
                    val uidLong = gameUid.toLong()
                    val relaxGameUserList = LiveVoiceManager.instance.relaxGameUserList
                    // An entry made by onGamePrepare has uid 0, so it fails the limit check and
                    // falls through to the network lookup.
                    if (relaxGameUserList.containsKey(uidLong)) {
                        val model = relaxGameUserList[uidLong]
                        val limit = model?.uid ?: 0L
                        if (limit > 0) {
                            val uid = relaxGameUserList[uidLong]?.uid ?: 0L
                            ret = pullRTC(uid, pull)
                            relaxGameUserList[uidLong]?.pull = pull
                            return@runOnUiThread
                        }
                    }
                    // The single short ID is resolved, e.g. "1234" becomes the request list
                    // [1234], and the first uid returned is the one pulled.
                    val shortIdList = ArrayList<Long>()
                    shortIdList.add(gameUid.toLong())
                    val param = ShortIdParam(shortIdList)
                    val uidByShortId = ServiceFactory.create(UserService::class.java)
                        .getUidByShortId(BaseParam(param))
                    // The block runs when the LiveData delivers a result; only a successful,
                    // non-empty response touches the map or applies the pull.
                    uidByShortId.observeForever { response ->
                        if (response.succeed()) {
                            val uidList = response.data ?: emptyList()
                            LogUtil.logInfoTagged(
                                "agoraCFGameSDK",
                                "onCFGamePullOtherRTC getUidByShortId ".plus(uidList)
                            )
                            if (uidList.isNotEmpty()) {
                                // An existing entry only gets its pull flag changed and keeps its
                                // stored uid, so the resolved uid is used for this pull alone.
                                if (relaxGameUserList.containsKey(uidLong)) {
                                    relaxGameUserList[uidLong]?.pull = pull
                                } else {
                                    relaxGameUserList[uidLong] =
                                        RelaxGamePullModel(uidList[0], pull)
                                }
                                ret = pullRTC(uidList[0], pull)
                            }
                        }
                    }
                    ret = true
                }
                return true
            }

            // When pull is true, the uid is unmuted by passing false to
            // outMuteRemoteAudioStreamEx. When pull is false, a user who is on mic with the mic
            // open stays audible and this counts as success; anyone else is muted. A uid of 0 or
            // below, or a non-zero result from the Agora call, gives false.
            private fun pullRTC(uid: Long, pull: Boolean): Boolean {
                if (uid > 0) {
                    if (pull) {
                        return AgoraAgentDelegate.outMuteRemoteAudioStreamEx(uid, false) == 0
                    } else if (LiveVoiceLinkerManager.instance.isOnMic(uid) &&
                        LiveVoiceLinkerManager.instance.isMicroOpen(uid)
                    ) {
                        return true
                    } else if (AgoraAgentDelegate.outMuteRemoteAudioStreamEx(uid, true) == 0) {
                        return true
                    }
                }
                return false
            }
        })
        LogUtil.logInfoTagged("agoraCFGameSDK", "init: setCFGameLifecycle")
        CFGameSDK.setCFGameLifecycle(object : CFGameSDK.ICFGameLifecycle {
            // A preparing player is stored with uid 0 and pull off; the real uid is filled in
            // later by the rebuild in onGameStateChangeState.
            override fun onGamePrepare(gameUid: String?) {
                LogUtil.logInfoTagged("agoraCFGameSDK", "onGamePrepare uid=$gameUid")
                if (TextUtils.isEmpty(gameUid) || !TextUtils.isDigitsOnly(gameUid)) {
                    return
                }
                // This check lets Kotlin smart-cast gameUid to non-null; TextUtils.isEmpty has
                // already returned early for null.
                if (gameUid == null) {
                    return
                }
                val relaxGameUserList = LiveVoiceManager.instance.relaxGameUserList
                relaxGameUserList[gameUid.toLong()] = RelaxGamePullModel(0, false)
            }

            override fun onGameDidFinishLoad() {
                LogUtil.logDebugTagged("agoraCFGameSDK", "onGameDidFinishLoad")
            }

            override fun onCancelPrepare(gameUid: String?) {
                LogUtil.logInfoTagged("agoraCFGameSDK", "onCancelPrepare uid=$gameUid")
                if (TextUtils.isEmpty(gameUid) || !TextUtils.isDigitsOnly(gameUid)) {
                    return
                }

                // Smart-cast guard, as in onGamePrepare.
                if (gameUid == null)
                        return
                val relaxGameUserList = LiveVoiceManager.instance.relaxGameUserList
                // Removing a short ID that is not in the map changes nothing.
                relaxGameUserList.remove(gameUid.toLong())
            }

            override fun onGameOver() {
                LogUtil.logInfoTagged("agoraCFGameSDK", "onGameOver")
                val relaxGameUserList = LiveVoiceManager.instance.relaxGameUserList
                // Every cached player is dropped when the game ends.
                relaxGameUserList.clear()
            }

            override fun onPreJoinGame(gameUid: String?, currentSeatCount: Int): Boolean {
                LogUtil.logDebugTagged(
                    "agoraCFGameSDK",
                    "onPreJoinGame uid=" + gameUid + " seatIndex=" + currentSeatCount
                )
                // Every join request is allowed.
                return true
            }

            override fun onSeatAvatarTouch(gameUid: String?, seatIndex: Int) {
                LogUtil.logDebugTagged(
                    "agoraCFGameSDK",
                    "onSeatAvatarTouch uid=" + gameUid + " seatIndex=" + seatIndex
                )
            }

            // On the "cf_game_call_game_state" event with gameState 2, every short ID in
            // relaxGameUserList is resolved and each entry is rebuilt with its uid and pull off.
            // Other states and events are only logged.
            override fun onGameStateChangeState(state: String?, dataJson: String?) {
                LogUtil.logInfoTagged(
                    "agoraCFGameSDK",
                    "onGameStateChangeState state=" + state + " dataJson=" + dataJson
                )
                ViewUtils.runOnUiThread {
                    if (state != null && state.isNotEmpty() && state == "cf_game_call_game_state") {
                        var json: CFGameSateJson? = null
                        if (dataJson != null) {
                            // 解析失败时按空处理
                            json = runCatching {
                                val type =
                                    object : TypeToken<CFGameSateJson?>() {}.type
                                Gson().fromJson<CFGameSateJson>(dataJson, type)
                            }.getOrNull()
                        }
                        // Missing or unparseable JSON gives 0, which triggers nothing; for
                        // example, {"gameState":2} starts the rebuild.
                        val gameState = json?.gameState ?: 0
                        if (gameState == 2) {
                            val relaxGameUserList =
                                LiveVoiceManager.instance.relaxGameUserList
                            // The keys are copied to a list so each key can be paired with the uid
                            // at the same position in the response.
                            val keyList = relaxGameUserList.keys.toList()
                            val param = ShortIdParam(keyList)
                            val uidByShortId = ServiceFactory.create(UserService::class.java)
                                .getUidByShortId(BaseParam(param))
                            uidByShortId.observeForever { response ->
                                if (response.succeed()) {
                                    val uidList = response.data ?: ArrayList()
                                    LogUtil.logInfoTagged(
                                        "agoraCFGameSDK",
                                        "onGameStateChangeState getUidByShortId ".plus(uidList)
                                    )
                                    // A short response is padded with 0 so indexing stays in
                                    // range. For example, 3 keys and 2 uids give [u1, u2, 0], and
                                    // the third key gets uid 0. A longer response makes fillSize
                                    // negative, the loop is skipped, and the extra uids go unused.
                                    val fillSize = keyList.size - uidList.size
                                    for (i in 0 until fillSize) {
                                        uidList.add(0)
                                    }
                                    var index = 0
                                    for (key in keyList) {
                                        // Every entry still in the map is replaced with pull set
                                        // to false, so earlier pull flags are reset.
                                        val resolvedUid = uidList[index++]
                                        if (LiveVoiceManager.instance.relaxGameUserList.containsKey(key)) {
                                            LiveVoiceManager.instance.relaxGameUserList[key] =
                                                RelaxGamePullModel(resolvedUid, false)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            override fun onGamePurchaseResult(code: Int, orderId: String?) {
                LogUtil.logDebugTagged(
                    "agoraCFGameSDK",
                    "onGamePurchaseResult code=$code orderId=$orderId"
                )
            }

            override fun onGameLoadFail() {
                LogUtil.logInfoTagged("agoraCFGameSDK", "onGameLoadFail")
            }

            // Screenshot data from the game is ignored.
            override fun onGameScreenShotBaseData(
                baseData: String?,
                extension: String?
            ) {
            }

            // Per-player state changes are ignored.
            override fun onPlayerStateChangeState(
                gameUid: String?,
                state: String?,
                dataJson: String?
            ) {
            }

            // 播放游戏音乐
            override fun onGameMusicStartPlay(
                info: Int,
                filePath: String?,
                isRepeat: Boolean?
            ): Int {
                // Returns 0 without playing anything.
                return 0
            }

            // 停止播放游戏音乐
            override fun onGameMusicStopPlay(info: Int): Int {
                // Returns 0 without stopping anything.
                return 0
            }

            // 播放游戏音效
            override fun onGameEffectSoundStartPlay(
                info: Int,
                filePath: String?,
                isRepeat: Boolean?
            ): Int {
                // Returns 0 without playing any effect.
                return 0
            }

            // 停止播放游戏音效
            override fun onGameEffectSoundStopPlay(info: Int): Int {
                // Returns 0 without stopping any effect.
                return 0
            }

        })
    }

}

/*
 * Starts the mini-game SDK for an activity and then preloads its games. initCFGameSDK gets init
 * info from the activity's RelaxGameVM, initializes CFGameSDK with its appId, runs CFGameTask, and
 * calls preloadCFGame. preloadCFGame logs the user in with uid and code. Only after login succeeds
 * does it ask the same view model for the games to preload and pass their ids to the SDK. Each
 * stage stops first if the activity is null, destroyed or finishing, and failures and token
 * refreshes are only logged.
 */
const val cfGameLogTAG = "agoraCFGameSDK"

fun initCFGameSDK(activity: AppCompatActivity?) {
    activity?.let { ac ->
        if (ac.isDestroyed || ac.isFinishing) return
        // The viewModels delegate is scoped to this activity's store, so the lookup made again in
        // onLoginSuccess returns this same instance while the activity lives.
        val vm: RelaxGameVM by ac.viewModels()
        vm.initInfo {
            LogUtil.logInfoTagged(cfGameLogTAG, "init: $it")
            CFGameSDK.initSDK(
                FloatingApplication.getInstance(),
                it.appId,
                "zh_CN",
                "cn",
                true
            )
            CFGameTask().run()
            ac.preloadCFGame(it)
        }
    }
}

fun AppCompatActivity?.preloadCFGame(initInfo: RelaxGameInitModel) {
    this?.let {
        if (it.isDestroyed || it.isFinishing) return
        CFGameSDK.setUserInfo(
            initInfo.uid,
            initInfo.code,
            object : CFGameSDK.ICFLoginCallback {
                override fun onLoginFail(code: Int, msg: String?) {
                    LogUtil.logInfoTagged(cfGameLogTAG, "onLoginFail code: $code, msg: $msg")
                }

                override fun onLoginSuccess() {
                    LogUtil.logInfoTagged(cfGameLogTAG, "onLoginSuccess")
                    // The login callback can run after the earlier check, so the activity state is
                    // tested again; this return leaves only onLoginSuccess.
                    if (it.isDestroyed || it.isFinishing) return
                    val vm: RelaxGameVM by it.viewModels()
                    vm.gamePreload { gamePreload ->
                        LogUtil.logInfoTagged(cfGameLogTAG, "gamePreload: $gamePreload")
                        // Game ids are widened to Long in the order received: ids 3 and 7 give
                        // [3L, 7L], and an empty reply passes an empty list to preloadGameList.
                        val list = mutableListOf<Long>()
                        gamePreload.forEach { model ->
                            list.add(model.gameId.toLong())
                        }
                        CFGameSDK.preloadGameList(
                            list,
                            object : CFGameSDK.ICFPreloadGameCallback {
                                override fun onPreLoadGameSuccess(data: String?, gameId: Int) {
                                    LogUtil.logInfoTagged(cfGameLogTAG, "onPreLoadGameSuccess p0=$data gameId=$gameId")
                                }
                            }
                        )
                    }
                }

                override fun onRefreshToken(token: String?) {
                    LogUtil.logInfoTagged(cfGameLogTAG, "onRefreshToken token: $token")
                }
            }
        )
    }
}
