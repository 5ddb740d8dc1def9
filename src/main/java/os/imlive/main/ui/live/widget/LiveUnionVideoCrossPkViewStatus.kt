/*
 * Dispatches cross-room fight IM messages to the cross-PK view's widgets and to the linker
 * managers. Each call first suspends for 100 ms, then switches on the payload type. Each branch
 * casts the payload to its IM model and passes the fields to the timer, score, fire, kill-moment,
 * animation or contribution views, with null fields turned into 0, false or an empty string.
 * mixFightRoomType picks the manager: 0 goes to LiveLinkerManager and 1 to the union managers,
 * while any other value skips the manager updates. Volume messages update both a manager's
 * volumeMap and the matching row in the view's data list.
 */
package os.imlive.main.ui.live.widget

import kotlinx.coroutines.delay
import os.imlive.framework.utils.LogUtil
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.model.LinkVoiceWindow
import os.imlive.main.data.model.MixCriticalMomentIM
import os.imlive.main.data.model.MixFightBeginIM
import os.imlive.main.data.model.MixFightFirstSendIM
import os.imlive.main.data.model.MixFightMvpIM
import os.imlive.main.data.model.MixFightResultIM
import os.imlive.main.data.model.MixFightTargetManagerIM
import os.imlive.main.data.model.MixFightTargetVoiceCallIM
import os.imlive.main.data.model.MixFightVolumeNoticeIM
import os.imlive.main.data.model.MixPKKillStartIM
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.ui.live.dialog.MixPKFirstSendDialog
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionManager
import os.imlive.main.ui.live.widget.union.UnionRoomMode

//处理 跨房互动 IM信息
suspend fun LiveUnionVideoCrossPkView.handleStatusChanged(wrapper: PayloadWrapper<*>) {
    // Every message waits 100 ms whatever its type, so this can only be called from a coroutine.
    delay(100)
    when (wrapper.payloadType) {
        PayloadType.MIX_MODULE_FIGHT_BEGIN -> {//开始跨场
            (wrapper.payload as? MixFightBeginIM)?.let {
                // This block runs only when the payload really is a MixFightBeginIM; otherwise
                // pkBegin, the fight data and the mode switch are all skipped.
                pkBegin(it, startPk = true)
                // Both sides come from the same begin message: the flag true with the self module
                // type and id gives the own side, and false with the target ones gives the
                // opponent, each in a one-element list.
                updatePkData(
                    listOf(it.toFightAnchor(true, it.selfModuleType, it.selfUnModuleId)),
                    listOf(it.toFightAnchor(false, it.targetModuleType, it.targetUnModuleId))
                )//更新交战数据
                // Room types other than 0 and 1 leave every manager's mode unchanged.
                if (mixFightRoomType == 0) {//连麦进入跨交战
                    LiveLinkerManager.instance.setMode(UnionRoomMode.PK_MIX)
                } else if (mixFightRoomType == 1) {//联合直播进入跨交战
                    LiveUnionManager.instance.setUnionRoomMode(UnionRoomMode.PK_MIX)
                }

            }
            // The follow state is fetched even when the payload cast above failed.
            fetchAnchorFollowState()
        }

        PayloadType.MIX_MODULE_FIGHT_FIRST_SEND -> {//第一轮首次开始小窗口展现
            // The first-send dialog is shown only while the view is not in its mini state.
            if (!mini) {
                MixPKFirstSendDialog.show(
                    fragmentActivity,
                    wrapper.payload as MixFightFirstSendIM
                )
            }
        }

        PayloadType.MIX_MODULE_FIGHT_END -> {//跨交战结束
            mixFightEnd()
        }

        PayloadType.MIX_MODULE_FIGHT_RESULT -> {//跨房互动 - 结果确定
            val im = wrapper.payload as MixFightResultIM
            // Only an explicit true restarts the timer, so null counts as false; a null
            // remainSecond gives updateTimer(0, 1).
            if (im.enterInteractPeriod == true) {
                livePKView?.updateTimer(im.remainSecond ?: 0, 1)
            }
            pkAnimViewCrossPK?.setResultView(im.result ?: 0)//根据结果切换不同的动画
            // A grade object whose streakIcon is null passes null, while a missing grade passes an
            // empty string.
            pkAnimViewCrossPK?.setStraight(
                if (im.selfFightGrade != null)
                    im.selfFightGrade?.streakIcon else "",
                if (im.targetFightGrade != null)
                    im.targetFightGrade?.streakIcon else ""
            )//设置结果标识

            pkKillMoment?.win(im.result ?: 0, im.killFlag ?: false, im.killMomentIcon ?: "")//结果动画展示
            livePKContributionView?.pkResult(
                im.result ?: 0,
                im.killFlag ?: false,
                im.killMomentIcon ?: ""
            )
        }

        PayloadType.MIX_MODULE_FIGHT_SCORE -> {//下发礼物 积分 更新头部积分
            // Score messages reuse the result model and read only its score fields.
            val im = wrapper.payload as MixFightResultIM
            livePKView?.updateScore(im.selfScore ?: 0, im.targetScore ?: 0)
            // Each side's fire view gets only that side's added score, and the flag is true for
            // self and false for the target.
            fireUpSelf?.dealwithFireUp(
                im.selfAddScore ?: 0,
                true
            )//火苗计算
            fireUpTarget?.dealwithFireUp(
                im.targetAddScore ?: 0,
                false
            )//火苗计算
            pkKillMoment?.updateRemainSecondToSuccessKill(
                im.remainSecondToSuccessKill ?: 0,
                im.triggerKillMomentValue ?: 0
            )
            pkKillMoment?.updateScore(im.selfScore ?: 0, im.targetScore ?: 0)
            livePKContributionView?.pkScore()
        }

        PayloadType.MIX_MODULE_FIGHT_CRITICAL_MOMENT -> {//跨房 - 关键时刻通知
            val im = wrapper.payload as MixCriticalMomentIM
            // The timer state is 2 on entering the critical moment and 3 otherwise, including
            // null; for example, remainSecond 10 with enterCriticalMoment false gives
            // updateTimer(10, 3, text).
            livePKView?.updateTimer(
                im.remainSecond ?: 0,
                if (im.enterCriticalMoment == true) 2 else 3,
                im.text
            )
            if (im.enterCriticalMoment == true) {//进入关键时刻
                showNewCriticalMomentPag()
            }
        }

        PayloadType.MIX_MODULE_FIGHT_KILL_MOMENT -> {//开始进入杀戮时刻
            val killIM = (wrapper.payload as MixPKKillStartIM)
            // Type 4 overwrites the status on the IM object itself with 3 before it is forwarded,
            // whatever status the server sent.
            if (killIM.type == 4) {
                killIM.killMomentStatus = 3//结束 直接隐藏
            }
            pkKillMoment?.update(
                killIM.killMomentStatus,
                killIM.remainSecondToSuccessKill,
                killIM.triggerKillMomentValue
            )
        }

        // Only the first component of the MVP message is used, and nothing happens when it is
        // null; a user with no info is shown with uid 0.
        PayloadType.MIX_MODULE_FIGHT_MVP -> {//展示mvp
            (wrapper.payload as MixFightMvpIM).component1()?.let { mixFightMvp ->
                livePKContributionView?.showMvp(mixFightMvp.appUserInfoMsg?.uid ?: 0L)
                pkAnimViewCrossPK?.setMvpView(mixFightMvp.appUserInfoMsg)
            }
        }

        PayloadType.MIX_MODULE_FIGHT_TARGET_MANAGER -> {
            (wrapper.payload as MixFightTargetManagerIM).managerInfo.let {
                // With no manager info, a placeholder window with uid -1 and the text "暂无主持" is
                // built.
                val linkVoice = if (it != null)
                    LinkVoiceWindow(
                        it.uid, it.nickname, it.avatarUrl, it.hideUser, it.mikeStatus, it.volume,
                        animation = it.animation
                    )
                else
                    LinkVoiceWindow(-1L, "暂无主持")
                // For room types other than 0 and 1, the window is built but no manager receives
                // it.
                when (mixFightRoomType) {
                    0 -> {
                        LiveLinkerManager.instance.linkVoiceTargetManager = linkVoice
                    }

                    1 -> {
                        LiveUnionLinkerManager.instance.setLinkVoiceTargetManager(linkVoice)
                    }
                }
            }
        }

        PayloadType.MIX_MODULE_FIGHT_TARGET_VOICE_CALL -> {
            (wrapper.payload as MixFightTargetVoiceCallIM).voiceCallUserList?.let {
                // The list goes to the manager for the room type, and each user's volume is
                // recorded in that manager's volumeMap under the uid.
                when (mixFightRoomType) {
                    0 -> {
                        LiveLinkerManager.instance.setLinkVoiceTargetUser(it)
                        it.forEach { window ->
                            LiveLinkerManager.instance.volumeMap[window.uid] = window.volume
                        }
                    }

                    1 -> {
                        LiveUnionLinkerManager.instance.setLinkVoiceTargetUser(it)
                        it.forEach { window ->
                            LiveUnionLinkerManager.instance.volumeMap[window.uid] = window.volume
                        }
                    }
                }
                // Whatever the room type, each user's volume is also set on the Agora side using
                // the uid as an Int, and then the matching grid row is searched by uid.
                it.forEach { window ->
                    //修改有图的收音
                    AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(
                        window.uid.toInt(),
                        window.volume
                    )
                    //无图的收音
                    val index = data.indexOfFirst { ins ->
                        ins.userInfo?.uid == window.uid
                    }
                    // A negative index means no row holds this uid, so only the Agora volume
                    // changes.
                    if (index >= 0) {
                        LogUtil.i(
                            "agoraLiveUnionVideoPkView",
                            "MIX_MODULE_FIGHT_TARGET_VOICE_CALL 指定位置$index:${data[index]}, 音量 = ${window.volume}"
                        )
                        data[index].volume = window.volume
                        // Only the changed row is refreshed, with the same 256 payload the
                        // volume-notice branch uses.
                        selfAdapter?.notifyItemChanged(index, 256)
                    }
                }
            }
        }

        PayloadType.APP_USER_VOLUME_NOTICE -> {//音量通知 更新收音
            val im = wrapper.payload as MixFightVolumeNoticeIM
            when (mixFightRoomType) {
                0 -> {
                    // The map entry is written even when targetUuid is -1.
                    LiveLinkerManager.instance.volumeMap[im.targetUuid] = im.volume
                }

                1 -> {
                    LiveUnionLinkerManager.instance.volumeMap[im.targetUuid] = im.volume
                }
            }
            // The -1 uuid skips the row lookup, but the map write above has already happened.
            if (im.targetUuid != -1L) {
                val index = data.indexOfFirst { ins ->
                    ins.userInfo?.uid == im.targetUuid
                }
                if (index >= 0) {
                    LogUtil.i(
                        "agoraLiveUnionVideoPkView",
                        "APP_USER_VOLUME_NOTICE 指定位置$index:${data[index]}, 音量 = ${im.volume}"
                    )
                    data[index].volume = im.volume
                    selfAdapter?.notifyItemChanged(index, 256)
                }
            }

            // The whole data list is logged after every notice, even when no row matched.
            LogUtil.i("agoraLiveUnionVideoPkView", "APP_USER_VOLUME_NOTICE data.volume map = $data")
        }
        else -> {}
    }
}
