/*
 * Shows the opposing room's five mic seats during a cross-room fight and keeps them in step with
 * EventBus traffic. Fight payloads fill the seats, toggle the seat group, apply forced mute and
 * set the result badge. Speaking events light up the seats whose users are talking. updateBoard
 * rebuilds the same state from a board snapshot. The view registers with the bus when it is built
 * and unregisters when it is detached or destroy is called.
 */
package os.imlive.main.ui.live.widget.voice

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.payload.live.RoomCrossFightInviteAcceptIM
import os.imlive.main.data.im.payload.live.RoomCrossFightResultIM
import os.imlive.main.data.im.payload.live.RoomCrossFightSilenceIM
import os.imlive.main.data.im.payload.live.RoomCrossFightStartIM
import os.imlive.main.data.im.payload.live.RoomCrossFightTargetSeatIM
import os.imlive.main.data.im.payload.live.TargetRoomSeatList
import os.imlive.main.data.model.RoomCrossFightBoard
import os.imlive.main.data.model.event.VoiceSpeakingEvent
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.kt.showUserInfoDialog
import os.imlive.main.ui.live.fragment.CrossFightState
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.live.manager.LiveVoiceManager

class LiveVoiceLinkerTargetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /*目标房间的连麦席位*/
    private var groupTarget: Group? = null
    /**
     * Target seats 5 to 9. bindSeatList fills them from list positions 0 to 4 in this order, and
     * seatListView maps the same positions back to these views.
     */
    private var seat5ItemTarget: LiveVoiceLinkerViewItem? = null
    private var seat6ItemTarget: LiveVoiceLinkerViewItem? = null
    private var seat7ItemTarget: LiveVoiceLinkerViewItem? = null
    private var seat8ItemTarget: LiveVoiceLinkerViewItem? = null
    private var seat9ItemTarget: LiveVoiceLinkerViewItem? = null
    /**
     * Result badge for the target room. bindTargetResult shows it, and ROOM_CROSS_FIGHT_END hides
     * it again.
     */
    private var ivTargetResult: ImageView? = null

    init {
        View.inflate(context, R.layout.view_live_voice_linker_target, this)
        groupTarget = this.findViewById(R.id.group_target)
        seat5ItemTarget = this.findViewById(R.id.seat5_item_target)
        seat6ItemTarget = this.findViewById(R.id.seat6_item_target)
        seat7ItemTarget = this.findViewById(R.id.seat7_item_target)
        seat8ItemTarget = this.findViewById(R.id.seat8_item_target)
        seat9ItemTarget = this.findViewById(R.id.seat9_item_target)
        ivTargetResult = this.findViewById(R.id.iv_target_result)
        // The isRegistered check avoids the exception EventBus raises when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    /**
     * Guarded by isRegistered, so calling destroy and then detaching the view unregisters only
     * once.
     */
    fun destroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroy()
    }

    /**
     * Only seat 5, the first target seat, gets the click that carries the target room id.
     */
    private fun bindGoTargetRoom(unRoomId: Long) {
        seat5ItemTarget?.bindGoTargetClick(unRoomId)
    }

    /**
     * With -1 the badge is ic_cross_fight_result_uncknow and with 0 it is
     * ic_cross_fight_result_abandon. Any other value, such as 1 or 2, shows the win image. Each
     * call also makes the badge visible.
     */
    private fun bindTargetResult(result: Int) {
        val res = when (result) {
            -1 -> R.mipmap.ic_cross_fight_result_uncknow
            0 -> R.mipmap.ic_cross_fight_result_abandon
            else -> R.mipmap.ic_cross_fight_result_win//胜利
        }
        ivTargetResult?.let {
            it.setBackgroundResource(res)
            it.visibility = View.VISIBLE
        }

    }


    private fun receiveNewState(show: Boolean, list: ArrayList<TargetRoomSeatList>?) {
        // Only the group's visibility depends on show. The seats are rebound either way, so they
        // hold current data when the group appears.
        groupTarget?.visibility = if (show) View.VISIBLE else View.GONE
        bindSeatList(list)
    }


    private fun bindSeatList(list: ArrayList<TargetRoomSeatList>?) {//绑定跨房五个席位
        // A null or empty list leaves whatever the seats showed before.
        if (list.isNullOrEmpty()) return
        // Each seat reads its own fixed position, so the list needs at least five entries.
        seat5ItemTarget?.let { bindSeat(it, list, 0) }
        seat6ItemTarget?.let { bindSeat(it, list, 1) }
        seat7ItemTarget?.let { bindSeat(it, list, 2) }
        seat8ItemTarget?.let { bindSeat(it, list, 3) }
        seat9ItemTarget?.let { bindSeat(it, list, 4) }
    }

    private fun bindSeat(itemView: LiveVoiceLinkerViewItem, list: ArrayList<TargetRoomSeatList>, index: Int) {
        // The click lambda captures this converted seatItem, so the dialog opens for the user
        // bound in this call.
        val seatItem = list[index].transformTo()
        itemView.showSeatData(seatItem)
        itemView.clickNoRepeat {
            clickItem(seatItem)
        }
    }

    /**
     * The cast uses as?, so the receiver is null when the context is not a FragmentActivity.
     */
    private fun clickItem(seatItem: VoiceLinkerItemBean) {
        (this.context as? FragmentActivity).showUserInfoDialog(seatItem.user?.uid,
            seatItem.user?.hideUser,
            seatItem.user?.avatar,
            seatItem.user?.name)
    }

    /**
     * Any index outside 0 to 4 yields null, and callers then skip the animation.
     */
    private fun seatListView(i: Int): LiveVoiceLinkerViewItem? {
        return when (i) {
            0 -> seat5ItemTarget
            1 -> seat6ItemTarget
            2 -> seat7ItemTarget
            3 -> seat8ItemTarget
            4 -> seat9ItemTarget
            else -> null
        }
    }

    /**
     * Only seats that currently hold data are collected, in seat order. A list position can
     * therefore differ from a seat position, which is why callers look the view up by
     * linker.index.
     */
    private fun getLinkerList(): MutableList<VoiceLinkerItemBean> {
        val list = ArrayList<VoiceLinkerItemBean>()
        seatListView(0)?.let { s5 ->
            s5.currSeatData?.let {
                list.add(it)
            }
        }
        seatListView(1)?.let { s6 ->
            s6.currSeatData?.let {
                list.add(it)
            }
        }
        seatListView(2)?.let { s7 ->
            s7.currSeatData?.let {
                list.add(it)
            }
        }
        seatListView(3)?.let { s8 ->
            s8.currSeatData?.let {
                list.add(it)
            }
        }
        seatListView(4)?.let { s9 ->
            s9.currSeatData?.let {
                list.add(it)
            }
        }
        return list
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventVoiceSpeakingEvent(voiceSpeakingEvent: VoiceSpeakingEvent) {//声浪
        // Nothing is collected when there are no volume entries.
        if (voiceSpeakingEvent.audioVolumeInfoList.isNullOrEmpty()) return
        val linkerList = getLinkerList()
        // Entries with a volume below 1 are ignored.
        voiceSpeakingEvent.audioVolumeInfoList?.filter { it.volume >= 1 }?.forEach { audio ->
            linkerList.forEach { linker ->
                if (audio.uid == 0) {
                    audio.uid = UserManager.getInstance().getMyUid().toInt()
                }
                // Direct match: the SDK uid equals the seat user's uid after both are converted to
                // Int.
                if (linker.user?.let { audio.uid == it.uid.toInt() } == true) {
                    LogUtil.logErrorTagged("VoiceSpeakingEvenFor", "local index=" + linker.index + "local uid=" + linker.user?.uid + " sdk uid=" + audio.uid)
                    seatListView(linker.index)?.showVoiceAnim(linker.animation)
                }
                // Second match: the "10" prefix of the SDK uid's digits is removed and the rest is
                // compared with the seat uid. For example, 10523 becomes "523" and matches seat
                // uid 523. If toInt throws, the empty catch skips only this audio and linker pair.
                try {
                    val uidRemoteReplaceStr = audio.uid.toString()
                    if (uidRemoteReplaceStr.startsWith("10")) {
                        val replaceResult = uidRemoteReplaceStr.removePrefix("10")
                        if (linker.user?.uid?.let { replaceResult.toInt() == it.toInt() } == true) {
                            LogUtil.logErrorTagged("VoiceSpeakingEvenFoF", "local index=" + linker.index + "uidRemoteReplaceStr" + replaceResult + "local uid=" + linker.user?.uid + " sdk uid=" + audio.uid)
                            seatListView(linker.index)?.showVoiceAnim(linker.animation)
                        }
                    }
                } catch (e: Exception) {}
            }
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payloadReceive(e: PayloadWrapper<*>) {
        when (e.payloadType) {
            PayloadType.ROOM_CROSS_FIGHT_BEGIN -> {
                //目标房间连麦
                val im = e.payload as RoomCrossFightStartIM
                //更新标识
                receiveNewState(im.targetMicShow, im.targetRoomSeatList)
                //可以进入房间字段
                bindGoTargetRoom(im.targetUnRoomId)
            }
            // The seat view is refreshed, and the same list is also handed to
            // LiveVoiceLinkerManager.
            PayloadType.ROOM_CROSS_FIGHT_TARGET_SEAT -> {
                //接收到目标房间的上下麦

                val im = e.payload as RoomCrossFightTargetSeatIM
                //更新标识
                receiveNewState(im.targetMicShow, im.targetRoomSeatList)

                //替换目标房间麦位
                LiveVoiceLinkerManager.getInstance().replaceTargetLinkerList(im.targetRoomSeatList)
            }
            PayloadType.ROOM_CROSS_FIGHT_SILENCE -> {
                //目标房间静音，PK方
                val im = e.payload as RoomCrossFightSilenceIM

                //仅处理非本房间的静音
                if(im.unRoomId != LiveVoiceManager.getInstance().unRoomId){
                    showMuteForceImg(im.open)
                }
            }
            // Only the badge is hidden. The seats keep their last data.
            PayloadType.ROOM_CROSS_FIGHT_END -> {
                //结束
                ivTargetResult?.visibility = View.GONE
            }

            PayloadType.ROOM_CROSS_FIGHT_RESULT -> {
                //连麦结果，取反为目标房间的结果
                val im = e.payload as RoomCrossFightResultIM
                // The payload result belongs to this room, so it is negated for the target room.
                // For example, 1 becomes -1 and shows the uncknow image, -1 becomes 1 and shows
                // win, and 0 stays 0.
                val result = im.result * -1

                bindTargetResult(result)
            }

            // Both message types carry the same RoomCrossFightInviteAcceptIM fields and are
            // handled the same way as ROOM_CROSS_FIGHT_BEGIN.
            PayloadType.ROOM_CROSS_FIGHT_INVITE_ACCEPT,
            PayloadType.ROOM_CROSS_FIGHT_MATCH_SUCCESS -> {
                //接受跨房
                //匹配到下来的
                val im = e.payload as RoomCrossFightInviteAcceptIM
                //更新标识
                receiveNewState(im.targetMicShow, im.targetRoomSeatList)
                //可以进入房间字段
                bindGoTargetRoom(im.targetUnRoomId)
            }
            else -> {
            }
        }

    }

    /*刷新看板发生的状态*/
    public fun updateBoard(board: RoomCrossFightBoard?) {
        // A null board changes nothing. Unlike receiveNewState, this path does not touch the
        // group's visibility.
        board?.let {
            bindSeatList(it.targetRoomSeatList)
            showMuteForceImg(it.targetMicSilence)
            bindGoTargetRoom(it.targetUnRoomId)
            if(it.period == 2){
                // The first target seat's user counts as the target host. When that seat has no
                // user, its uid falls back to 0.
                val hostId = it.targetRoomSeatList?.firstOrNull()?.user?.uid?:0L
                val winid = it.winUuid
                // A winUuid of 0 gives 0 (abandon image). A winUuid equal to the host gives 1 (win
                // image), and any other value gives -1 (uncknow image).
                val winStatus = if(winid == 0L){
                    0//平局
                }else if(winid == hostId){
                    1 //赢了
                }else -1 //输了
                bindTargetResult(winStatus)
            }
        }
    }
    fun changeTo(value: CrossFightState) {
        // As the self side: the target room's seats show only in BEGIN; otherwise they go, with their result badge.
        groupTarget?.visibility = if (value == CrossFightState.BEGIN) View.VISIBLE else View.GONE
        if (value != CrossFightState.BEGIN) ivTargetResult?.visibility = View.GONE
    }


    /**
     * The same forced-mute flag is applied to all five target seats.
     */
    private fun showMuteForceImg(show: Boolean) {
        seat5ItemTarget?.showMuteForceImg(show)
        seat6ItemTarget?.showMuteForceImg(show)
        seat7ItemTarget?.showMuteForceImg(show)
        seat8ItemTarget?.showMuteForceImg(show)
        seat9ItemTarget?.showMuteForceImg(show)
    }
}
