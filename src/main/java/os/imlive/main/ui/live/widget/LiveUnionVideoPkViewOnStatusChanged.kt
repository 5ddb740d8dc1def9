/*
 * Applies one live-room IM message about a union PK fight to the PK view: `handleStatusChanged`
 * branches on the payload type and updates the progress/time bar, the start banner, result dialogs
 * and the anchor list shown by `selfAdapter`. Personal, team and cross-room fights each have
 * start, score, round and result messages, and `UL_FIGHT_END` closes all of them. The list model
 * `data` is changed in place, and only the changed rows are then refreshed through
 * `notifyItemChanged` with a payload. State that must outlive one view refresh is kept in the
 * `LiveUnionManager` and `LiveUnionLinkerManager` singletons: the mic-closed map, the volume map
 * and the target room id. The mute and volume branches fill that state, the cross-fight result
 * branch reads it, and `UL_FIGHT_END` clears it.
 */
package os.imlive.main.ui.live.widget

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import os.imlive.framework.utils.LogUtil
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.payload.live.FightScore
import os.imlive.main.data.im.payload.live.ULiveFightPersonalScore
import os.imlive.main.data.im.payload.live.ULiveFightScore
import os.imlive.main.data.im.payload.live.ULiveFightTeamScore
import os.imlive.main.data.im.payload.live.UnionFightCrossRound
import os.imlive.main.data.im.payload.live.UnionFightCrossRoundResult
import os.imlive.main.data.im.payload.live.UnionFightCrossScore
import os.imlive.main.data.im.payload.live.UnionFightCrossStart
import os.imlive.main.data.im.payload.live.UnionPKFightAnchor
import os.imlive.main.data.im.payload.live.UnionPKFirstSendIM
import os.imlive.main.data.im.payload.live.UnionPKMuteIM
import os.imlive.main.data.im.payload.live.UnionPKRoundIM
import os.imlive.main.data.im.payload.live.UnionPKScuffleResultIM
import os.imlive.main.data.im.payload.live.UnionPKScuffleResultRoundIM
import os.imlive.main.data.im.payload.live.UnionPKScuffleTime
import os.imlive.main.data.im.payload.live.UnionPKTeamOutResultIM
import os.imlive.main.data.im.payload.live.UnionPKTeamResultIM
import os.imlive.main.data.im.payload.live.UnionPKTeamResultModel
import os.imlive.main.data.model.LinkVoiceWindow
import os.imlive.main.data.model.MixFightVolumeNoticeIM
import os.imlive.main.data.model.UnionFightPersonalBean
import os.imlive.main.data.model.UnionFightTeamBean
import os.imlive.main.kt.notIn
import os.imlive.main.kt.toast
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.ui.live.dialog.UnionPKFirstSendDialog
import os.imlive.main.ui.live.dialog.UnionPKResultScuffleDialog
import os.imlive.main.ui.live.dialog.UnionPKResultTeamDialog
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionManager
import os.imlive.main.ui.live.widget.union.UnionPKProgressTimeView
import os.imlive.main.ui.live.widget.union.UnionPKStartView

/**
 * 联合PK成员状态时间更新
 */
internal suspend fun LiveUnionVideoPkView.handleStatusChanged(wrapper: PayloadWrapper<*>) {
    // Suspends the calling coroutine for 100 ms before any branch runs, so every message, even one
    // of an unhandled type, is processed at least that long after it arrives. `selfAdapter` is
    // read only after the wait.
    delay(100)
    // The adapter may be null, so every row refresh below is a null-safe call that is skipped when
    // no adapter is set.
    val adapter = selfAdapter
    // Payload types not listed fall into the empty `else` branch and are ignored.
    when (wrapper.payloadType) {
        /***个人赛**************************************************************************************** */
        PayloadType.UL_PERSONAL_FIGHT_START -> { //个人赛开始
            // Personal fights use progress-bar type 1, while team and cross-room fights use type
            // 0.
            unionPKProgressTimeView?.changePbType(1)
            (wrapper.payload as? UnionFightPersonalBean)?.run {
                unionPKProgressTimeView?.updateTime(remainSecond, 2)
                anchorFightDetails?.run {
                    // `spiltHalfList` receives the start payload's anchor details only when they
                    // are non-null.
                    spiltHalfList(this)
                }
            }
            unionPKStartView?.update(UnionPKStartView.ViewType.START_SCUFFLE)
            // Every start branch ends by calling `fetchAnchorFollowState`, after the list data has
            // been replaced.
            fetchAnchorFollowState()
        }
        PayloadType.UL_PERSONAL_FIGHT_SCORE -> {
            //个人赛分数更新
            (wrapper.payload as? ULiveFightPersonalScore)?.run {
                // Each row is matched to its score entry by uid with a linear search. For example,
                // if `data` is [A, B] and the list holds only B's entry, then only index 1 gets a
                // new score, rank and style and is refreshed. Rows without a match keep their old
                // values and are not refreshed, but they still get the new `mini` flag.
                data.forEachIndexed { index, unionPKFightAnchor ->
                    unionPKFightAnchor.mini = mini
                    if (anchorFightScoreList != null) {
                        for (i in 0 until anchorFightScoreList!!.size) {
                            val scoreBean = anchorFightScoreList!![i]
                            if (scoreBean.uid == unionPKFightAnchor.uid) {
                                unionPKFightAnchor.score = scoreBean.score
                                unionPKFightAnchor.rank = scoreBean.rank
                                unionPKFightAnchor.showStyle = scoreBean.showStyle
                                // A non-null payload lets the adapter rebind only part of the row.
                                // The `break` stops at the first entry with that uid.
                                adapter?.notifyItemChanged(index, 4)
                                break
                            }
                        }
                    }
                }
            }
        }
        PayloadType.UL_PERSONAL_FIGHT_ROUND -> { //个人赛人数轮次状态更新
            (wrapper.payload as? UnionPKRoundIM)?.run {
                // The round update runs in a new coroutine on the activity's `lifecycleScope`, so
                // this function returns without waiting for it. The work is cancelled when that
                // lifecycle is destroyed.
                fragmentActivity.lifecycleScope.launch {
                    updateRoundStatus(this@handleStatusChanged, this@run)
                }
            }
        }
        PayloadType.UL_PERSONAL_FIGHT_ROUND_RESULT -> { //个人赛人群轮次 人数结果通知更新
            (wrapper.payload as? UnionPKScuffleResultRoundIM)?.run {
                unionPKProgressTimeView?.updateTime(remainSecond, 3)
                data.forEachIndexed { index, unionPKFightAnchor ->
                    unionPKFightAnchor.mini = mini
                    // When `loseUuids` is null, no row counts as lost.
                    val containLoseUid = loseUuids?.contains(unionPKFightAnchor.uid) ?: false
                    val notInAlreadyList =
                        unionPKFightAnchor.uid.notIn(adapter?.alreadyAnimUids ?: emptyList())
                    LogUtil.logInfoTagged(
                        "agoraLiveUnionVideoPkView",
                        "setList KO containLoseUid=$containLoseUid, notInAlreadyList=$notInAlreadyList, currentUid=${unionPKFightAnchor.uid}, loseUuids=${loseUuids}, alreadyList=${adapter?.alreadyAnimUids}"
                    )
                    // A row is refreshed with payload 64 only if its uid is in this round's lose
                    // list and is not yet in the adapter's `alreadyAnimUids`. For example, if the
                    // lose list is [7, 9] and `alreadyAnimUids` holds 9, only the row for uid 7 is
                    // refreshed.
                    if (notInAlreadyList &&
                        containLoseUid
                    ) {
                        adapter?.notifyItemChanged(index, 64)
                    }
                }
            }
        }
        PayloadType.UL_FIGHT_FIRST_SEND -> { //首送通知弹框
            // The first-send dialog is shown only when `mini` is false. The payload is cast
            // without `as?`, so a payload of any other type throws here.
            if (mini.not())
                UnionPKFirstSendDialog.show(
                    fragmentActivity,
                    wrapper.payload as UnionPKFirstSendIM
                )
        }
        PayloadType.UL_FIGHT_END -> { //pk结束
            // The time is reset first, then both team scores and the timestamp are zeroed.
            unionPKProgressTimeView?.updateTime(0, 4)
            unionPKProgressTimeView?.updateScore(0, 0, 0)
            //去除掉管控房间内闭麦列表
            LiveUnionManager.getInstance().micCloseMap.clear()
            LiveUnionLinkerManager.getInstance().run {
                volumeMap.clear()
            }
            LiveUnionManager.getInstance().run {
                // Zero resets the target room id that `UL_CROSS_FIGHT_START` stores.
                targetUnLiveId = 0
            }
            LiveUnionLinkerManager.getInstance().setCrossFightModule(null)
        }
        PayloadType.UL_PERSONAL_FIGHT_RESULT -> { //个人赛结果通知
            (wrapper.payload as UnionPKScuffleResultIM).run {
                // Status 4 is used when `enterInteractPeriod` is true and 5 otherwise. For
                // example, a result with `enterInteractPeriod` set to true and `remainSecond` 30
                // calls `updateTime(30, 4)`.
                val timeStatus = if (enterInteractPeriod) 4 else 5
                unionPKProgressTimeView?.updateTime(remainSecond, timeStatus)
                if (mini.not())
                    UnionPKResultScuffleDialog.show(fragmentActivity, this)
            }
        }
        /**团队赛**********************************************************************************************/
        PayloadType.UL_TEAM_FIGHT_START -> {//团队赛开始
            unionPKProgressTimeView?.changePbType(0)
            (wrapper.payload as? UnionFightTeamBean)?.run {
                // The third argument is the blue team's size, or 0 when the blue list is null.
                unionPKProgressTimeView?.updateTime(
                    remainSecond,
                    2,
                    blueTeamFightInfos?.size ?: 0
                )
                // The list is rebuilt only when both team lists are present. Otherwise the rows
                // keep their previous data.
                if (redTeamFightInfos != null && blueTeamFightInfos != null) {
                    updatePkData(blueTeamFightInfos!!, redTeamFightInfos!!)
                }
            }
            unionPKStartView?.update(UnionPKStartView.ViewType.START_TEAM)
            fetchAnchorFollowState()
        }
        PayloadType.UL_TEAM_FIGHT_SCORE -> {
            //团队pk 分数更新
            (wrapper.payload as? ULiveFightTeamScore)?.run {
                // Blue scores come first in the merged list, then red scores, so a uid is matched
                // across both teams. Unlike the personal branch, only the score is copied here;
                // rank and style stay unchanged.
                val scoreList = mutableListOf<ULiveFightScore>().apply {
                    blueTeamFightScoreList?.forEach { score ->
                        add(score)
                    }
                    redTeamFightScoreList?.forEach { score ->
                        add(score)
                    }
                }
                data.forEachIndexed { index, unionPKFightAnchor ->
                    unionPKFightAnchor.mini = mini
                    for (scoreBean in scoreList) {
                        if (scoreBean.uid == unionPKFightAnchor.uid) {
                            unionPKFightAnchor.score = scoreBean.score
                            adapter?.notifyItemChanged(index, 4)
                            break
                        }
                    }
                }
                // The bar shows the two team totals, with the blue team passed first.
                unionPKProgressTimeView?.updateScore(
                    blueTeamScore,
                    redTeamScore,
                    timestamp
                )
            }
        }
        /**混战**********************************************************************************************/
        PayloadType.UL_CROSS_FIGHT_START -> {//跨房连麦开始
            unionPKProgressTimeView?.changePbType(0)
            (wrapper.payload as? UnionFightCrossStart)?.run {
                // If the payload names a target host, that host's playback volume is applied
                // through Agora and the host is wrapped with its mic flag turned into 1 (muted) or
                // 0. With no host, a placeholder window with uid -1 is used.
                val targetManager = targetManagerInfo?.run {
                    //设置音量
                    AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(uid.toInt(), targetManagerVolume)
                    LinkVoiceWindow(
                        uid,
                        name,
                        avatar,
                        hideUser,
                        if (targetManagerMuteMic) 1 else 0,
                        targetManagerVolume,
                        isManager = true
                    )
                } ?: LinkVoiceWindow(-1L, "暂无主持", isManager = true)
                LiveUnionLinkerManager.getInstance().setLinkVoiceTargetManager(targetManager)
                // Each target call user's playback volume is applied before the list is passed to
                // the linker manager.
                targetVoiceCallList?.forEach {
                    AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(it.uid.toInt(), it.volume)
                }
                LiveUnionLinkerManager.getInstance().setLinkVoiceTargetUser(targetVoiceCallList)
                // `crossFightType` 1 shows the round banner with this payload. Any other value
                // shows the team banner.
                if (crossFightType == 1) {
                    //轮次展示
                    unionPKStartView?.update(UnionPKStartView.ViewType.START_ROUND, this)
                } else {
                    unionPKStartView?.update(UnionPKStartView.ViewType.START_TEAM)
                }
                // This room id is kept in `LiveUnionManager` until `UL_FIGHT_END` resets it to 0.
                LiveUnionManager.getInstance().targetUnLiveId = this.targetUnLiveId
                unionPKProgressTimeView?.updateTime(remainSecond, 2)
                // The list is updated only when both the self anchor and the target anchor are
                // present.
                selfFightAnchor?.let { selfAnchor ->
                    targetFightAnchor?.let { targetAnchor ->
                        if (crossFightType == 1) {
                            //个人赛处理 这里会有开始本轮或者下一轮 如果是个人赛的时候都要刷新
                            selfAnchor.anchorList = selfFightAnchorList
                            // In round mode each side is shown as one row that carries its members
                            // in `anchorList`. In the other mode the full member lists are passed,
                            // and null lists become empty.
                            targetAnchor.anchorList = targetFightAnchorList
                            updatePkData(listOf(selfAnchor), listOf(targetAnchor))
                        } else {
                            updatePkData(
                                selfFightAnchorList ?: emptyList(),
                                targetFightAnchorList ?: emptyList()
                            )
                        }
                    }
                }
            }
            // The follow state is fetched even when the payload could not be cast.
            fetchAnchorFollowState()
        }
        PayloadType.UL_CROSS_FIGHT_SCORE -> {
            //跨房连麦分数更新
            (wrapper.payload as? UnionFightCrossScore)?.run {
                // In round mode, index 0 is taken to be this side and every other index the
                // opposing side. For example, with `selfScore` 120 and `targetScore` 80, row 0 and
                // its matching member in `anchorList` get 120, and row 1 and its matching member
                // get 80. Every row is refreshed whether or not a member matched.
                if (crossFightType == 1) {
                    data.forEachIndexed { index, unionPKFightAnchor ->
                        unionPKFightAnchor.mini = mini
                        if (index == 0) {//自己的
                            unionPKFightAnchor.score = selfScore
                            unionPKFightAnchor.anchorList?.run {
                                find {
                                    it.uid == unionPKFightAnchor.uid
                                }
                            }?.run {
                                score = selfScore
                            }
                        } else {//对方的
                            unionPKFightAnchor.score = targetScore
                            unionPKFightAnchor.anchorList?.run {
                                find {
                                    it.uid == unionPKFightAnchor.uid
                                }
                            }?.run {
                                score = targetScore
                            }
                        }
                        adapter?.notifyItemChanged(index, 4)
                    }
                } else {
                    // In the other mode, self scores then target scores are merged and matched by
                    // uid, as in the team branch, but rank and style are also copied.
                    val scoreList = mutableListOf<FightScore>().apply {
                        selfFightScoreList?.forEach { score ->
                            add(score)
                        }
                        targetFightScoreList?.forEach { score ->
                            add(score)
                        }
                    }
                    data.forEachIndexed { index, unionPKFightAnchor ->
                        unionPKFightAnchor.mini = mini
                        for (scoreBean in scoreList) {
                            if (scoreBean.uid == unionPKFightAnchor.uid) {
                                unionPKFightAnchor.score = scoreBean.score
                                unionPKFightAnchor.rank = scoreBean.rank
                                unionPKFightAnchor.showStyle = scoreBean.showStyle
                                adapter?.notifyItemChanged(index, 4)
                                break
                            }
                        }
                    }
                }
                // Both modes finish by showing the two side totals on the bar.
                unionPKProgressTimeView?.updateScore(
                    selfScore,
                    targetScore,
                    timestamp
                )
            }
        }
        PayloadType.UL_CROSS_FIGHT_ROUND_RESULT -> {  //跨房连麦轮次结果
            (wrapper.payload as? UnionFightCrossRoundResult?)?.let {
                unionPKStartView?.updateRoundResult(it)
            }
        }
        PayloadType.UL_CROSS_FIGHT_ROUND -> {//跨房连麦轮次通知
            (wrapper.payload as? UnionFightCrossRound?)?.let {
                unionPKProgressTimeView?.updateTime(it.remainSecond, 2)
                // The banner shows the next round, with `true` passed as its third argument.
                unionPKStartView?.update(UnionPKStartView.ViewType.NEXT_ROUND, it, true)
                unionPKProgressTimeView?.updateScore(
                    it.selfFightAnchor.score,
                    it.targetFightAnchor.score,
                    0
                )
                // `data` must hold at least two rows here, or indexing throws. `swapListPointer`
                // is called while `data` still holds the previous rows, and only after that does
                // `updatePkData` receive the new anchors.
                swapListPointer(data[0], it.selfLoseUuids, it.selfFightAnchor)
                swapListPointer(data[1], it.targetLoseUuids, it.targetFightAnchor)
                updatePkData(listOf(it.selfFightAnchor), listOf(it.targetFightAnchor))
                fetchAnchorFollowState()
            }
        }
        PayloadType.UL_CROSS_FIGHT_RESULT -> {  //跨房连麦结果
            (wrapper.payload as UnionPKTeamOutResultIM).run {
                if (!mini) {
                    UnionPKResultTeamDialog.show(
                        fragmentActivity,
                        UnionPKTeamResultModel(
                            selfFightAnchorList,
                            targetFightAnchorList,
                            userFightList,
                            result
                        )
                    )
                }
                // Status 4 applies when `enterInteractPeriod` is true and 5 otherwise. The bar
                // also receives the size of this side's list, or 0 when that list is null.
                val timeStatus = if (enterInteractPeriod) 4 else 5
                unionPKProgressTimeView?.updateTime(
                    remainSecond,
                    timeStatus, selfFightAnchorList?.size ?: 0
                )
                unionPKProgressTimeView?.updateScore(selfScore, targetScore, 0)

                // Result 1 maps to "BLUE" and result 2 to "RED", with anything else giving an
                // empty id. This is the reverse of the mapping in the team-result branch.
                val winTeamId = when (result) {
                    1 -> "BLUE"
                    2 -> "RED"
                    else -> ""
                }
                // In the interaction period (status 4), the member lists are rebuilt and passed to
                // `updatePkData`. Otherwise the existing rows are only tagged with the winner and
                // refreshed.
                if (timeStatus == 4) {
                    val selfList: List<UnionPKFightAnchor>
                    val targetList: List<UnionPKFightAnchor>

                    // In round mode, the members come from the `anchorList` of rows 0 and 1.
                    // Otherwise `spiltHalfListTeamOut` divides `data` into the two sides.
                    if (mode.isPkRound()) {
                        selfList = data[0].anchorList ?: arrayListOf()
                        targetList = data[1].anchorList ?: arrayListOf()
                    } else {
                        val pair = spiltHalfListTeamOut(data)
                        selfList = pair.first.toList()
                        targetList = pair.second.toList()
                    }

                    selfList.forEach {
                        it.winTeamId = winTeamId
                        // Mic and volume state is restored from the singleton maps that the mute
                        // and volume branches fill. Members not in the maps get `false` and -1.
                        it.micClose = LiveUnionManager.getInstance().micCloseMap[it.uid] ?: false
                        it.volume =
                            LiveUnionLinkerManager.getInstance().volumeMap[it.uid] ?: -1
                        // Each member's score is taken from the result list entry with the same
                        // uid, or 0 when there is none. For example, if the result holds uid 5
                        // with score 300, member 5 gets 300 and a member missing from the result
                        // gets 0.
                        it.score =
                            if (selfFightAnchorList?.find { self -> self.uid == it.uid }?.score != null) {
                                selfFightAnchorList?.find { self -> self.uid == it.uid }?.score!!
                            } else {
                                0
                            }
                    }
                    targetList.forEach {
                        it.winTeamId = winTeamId
                        it.micClose = LiveUnionManager.getInstance().micCloseMap[it.uid] ?: false
                        it.volume =
                            LiveUnionLinkerManager.getInstance().volumeMap[it.uid] ?: -1
                        // The opposing side follows the same rule, matched against
                        // `targetFightAnchorList`.
                        it.score =
                            if (targetFightAnchorList?.find { target -> target.uid == it.uid }?.score != null) {
                                targetFightAnchorList?.find { target -> target.uid == it.uid }?.score!!
                            } else {
                                0
                            }
                    }
                    // The follow state is fetched again after the rebuilt lists are set.
                    updatePkData(selfList, targetList)
                    fetchAnchorFollowState()
                } else {
                    // Each row gets the result's `mini` flag and winner id, then a payload-8
                    // refresh.
                    data.forEachIndexed { index, unionPKFightAnchor ->
                        unionPKFightAnchor.mini = mini
                        unionPKFightAnchor.winTeamId = winTeamId
                        adapter?.notifyItemChanged(index, 8)
                    }
                }
            }
        }
        PayloadType.UL_TEAM_FIGHT_RESULT -> {  //团队赛结果
            (wrapper.payload as UnionPKTeamResultIM).run {
                // Status 4 or 5 is chosen as in the other result branches. The third argument is
                // the blue team's size, or 0 when that list is null.
                val timeStatus = if (enterInteractPeriod) 4 else 5
                unionPKProgressTimeView?.updateTime(
                    remainSecond,
                    timeStatus, blueTeamFightInfos?.size ?: 0
                )
                // The dialog model takes a number for the winner: "BLUE" becomes 1, "RED" becomes
                // 2 and anything else becomes 0.
                val model = UnionPKTeamResultModel(
                    blueTeamFightInfos,
                    redTeamFightInfos,
                    userFightDetails,
                    when (winTeamId) {
                        "BLUE" -> 1
                        "RED" -> 2
                        else -> 0
                    }
                )
                // The result dialog is skipped when `mini` is true, but the rows below are updated
                // either way.
                if (mini.not())
                    UnionPKResultTeamDialog.show(fragmentActivity, model)
                // Each row keeps the string winner id, then gets a payload-8 refresh.
                data.forEachIndexed { index, unionPKFightAnchor ->
                    unionPKFightAnchor.mini = mini
                    unionPKFightAnchor.winTeamId = winTeamId
                    adapter?.notifyItemChanged(index, 8)
                }
            }
        }
        /**公共**********************************************************************************************/
        PayloadType.UL_PERSONAL_FIGHT_TIME -> { //个人赛倒计时广播
            (wrapper.payload as UnionPKScuffleTime).run {
                // The tip is shown as a toast only when it is non-null.
                tips?.toast()
                unionPKProgressTimeView?.updateTime(remainSecond, 2)
            }
        }
        // Status 0 means the mic is closed. The state is stored in the shared map so that the
        // cross-fight result rebuild can restore it.
        PayloadType.UL_FIGHT_MUTE_ANCHOR_MIC -> { //闭麦
            (wrapper.payload as UnionPKMuteIM).run {
                //开麦/闭麦控制刷新列表
                LiveUnionManager.getInstance().micCloseMap[anchorId] = status == 0
                // The matching member is first updated inside every row's `anchorList`, so members
                // shown under grouped rows also change.
                data.forEach {
                    if (it.anchorList != null) {
                        it.anchorList!!.find {
                            anchorId == it.uid
                        }?.also { anchor ->
                            anchor.micClose = status == 0
                        }
                    }
                }
                // Only the first top-level row with this uid is changed and refreshed with payload
                // 32. If no row matches, only the map and the nested members change.
                var index = data.indexOfFirst {
                    it.uid == anchorId
                }
                if (index >= 0) {
                    val agent = data[index]
                    LogUtil.logInfoTagged(
                        "agoraLiveUnionVideoPkView",
                        "UL_FIGHT_MUTE_ANCHOR_MIC 指定位置$index:$agent, 开麦/闭麦 = ${status == 0}"
                    )
                    val isMiniClose = status == 0
                    data[index].micClose = isMiniClose
                    adapter?.notifyItemChanged(index, 32)
                }
                LogUtil.logInfoTagged(
                    "agoraLiveUnionVideoPkView",
                    "UL_FIGHT_MUTE_ANCHOR_MIC data.micClose map = ${data}"
                )
            }
        }
        PayloadType.APP_USER_VOLUME_NOTICE -> { //音量通知
            (wrapper.payload as MixFightVolumeNoticeIM).let {
                // A target uid of -1 is ignored completely: the map, the nested members and the
                // rows stay untouched, and only the final log runs.
                if (it.targetUuid != -1L) {
                    LiveUnionLinkerManager.getInstance().volumeMap[it.targetUuid] = it.volume
                    // The volume is stored in the shared map for the cross-fight result rebuild,
                    // and the matching member in each row's `anchorList` is updated.
                    data.forEach { adt ->
                        adt.anchorList?.find { anchor ->
                            anchor.uid == it.targetUuid
                        }?.also { anchor ->
                            anchor.volume = it.volume
                        }
                    }
                    // Only the first top-level row with this uid gets the new volume and a
                    // payload-256 refresh.
                    var index = data.indexOfFirst { anchor ->
                        anchor.uid == it.targetUuid
                    }
                    if (index >= 0) {
                        val agent = data[index]
                        LogUtil.logInfoTagged("agoraLiveUnionVideoPkView", "APP_USER_VOLUME_NOTICE 指定位置$index:$agent, 音量 = ${it.volume}")
                        data[index].volume = it.volume
                        adapter?.notifyItemChanged(index, 256)
                    }
                }
                // The whole list is logged whether or not the notice was applied.
                LogUtil.logInfoTagged("agoraLiveUnionVideoPkView","APP_USER_VOLUME_NOTICE data.volume map = ${data}")
            }
        }
        else -> {}
    }
}
