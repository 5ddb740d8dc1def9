/*
 * Binds each UnionPKFightAnchor into one cell of a multi-anchor PK layout, showing score, rank,
 * result badges, elimination heads, a KO animation, mic state and a nested list of extra anchors.
 * Both convert overloads funnel into onBind: a full bind applies REFRESH_ALL, while a payload bind
 * applies only the flag bits in the first payload, so callers can refresh one aspect of a cell.
 * Binding also drives remote audio and video muting and playback volume through
 * AgoraAgentDelegate, using per-uid overrides from LiveUnionManager and LiveUnionLinkerManager.
 * alreadyAnimUids persists across binds so the KO animation plays at most once per uid, and
 * itemWidth/itemHeight, when both are set, force every cell's size.
 */
package os.imlive.main.ui.live.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drake.brv.utils.setup
import com.facebook.drawee.view.SimpleDraweeView
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.UnionPKFightAnchor
import os.imlive.main.kt.startAnimOnceAssets
import os.imlive.main.kt.loge
import os.imlive.main.kt.notIn
import os.imlive.main.kt.showUserInfoDialog
import os.imlive.main.mvvm.app.ext.fontDIN
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.ui.live.activity.LiveUnionActivity
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionManager
import os.imlive.main.ui.live.widget.LivePKFollowView2
import os.imlive.main.ui.live.widget.union.UnionRoomMode
import os.imlive.main.util.NumberFormater

/**
 * 多人连线布局 适配器
 */
class LiveUnionPkAdapter(
    val mode: UnionRoomMode, val layoutId: Int
) : BaseQuickAdapter<UnionPKFightAnchor, BaseViewHolder>(layoutId) {

    /**
     * Bit flags are combined with `or` and tested with `and`; REFRESH_NONE is 0 and bit 0 is never
     * used.
     */
    companion object {
        const val REFRESH_NONE = 0 shl 0
        const val REFRESH_FOLLOW = 1 shl 1 //关注
        const val REFRESH_VALUE = 1 shl 2 //贡献值
        const val REFRESH_RESULT = 1 shl 3 //胜负结果
        const val REFRESH_LOSE = 1 shl 4 //失败
        const val REFRESH_MUTE = 1 shl 5 //静音
        const val REFRESH_KO = 1 shl 6
        const val REFRESH_OTHER_ANCHOR = 1 shl 7  //更多其他主播
        const val REFRESH_VOLUME = 1 shl 8  //音量
        /**
         * REFRESH_ALL holds every flag except REFRESH_KO (bit 6), so a full bind or a payload
         * without an Int never starts the KO animation; it must be requested explicitly, for
         * example with payload REFRESH_KO or REFRESH_ALL or REFRESH_KO.
         */
        const val REFRESH_ALL =
            (1 shl 1) or (1 shl 2) or (1 shl 3) or (1 shl 4) or (1 shl 5) or (1 shl 7) or (1 shl 8)
    }

    /**
     * Holds the uids that have gone through a REFRESH_KO bind in scuffle mode; nothing in this
     * class clears it, so each uid gets at most one KO animation for the adapter's lifetime.
     */
    val alreadyAnimUids = mutableSetOf<Long>()

    /**
     * The size is applied to each cell only when both values are positive; while either is 0 the
     * layout's own params are kept.
     */
    var itemWidth = 0
    var itemHeight = 0

    /**
     * @param refreshType REFRESH_* 标志位组合
     */
    private fun onBind(holder: BaseViewHolder, item: UnionPKFightAnchor, refreshType: Int = REFRESH_ALL) {
        // Each section below runs only when its bit is set in refreshType, but the cell size,
        // groupMini, ivMore and the click listeners at the end are updated on every bind whatever
        // the flags.
        if (itemWidth > 0 && itemHeight > 0) {
            holder.itemView.layoutParams.width = itemWidth
            holder.itemView.layoutParams.height = itemHeight
        }
        // Every view is looked up with getViewOrNull, so a layoutId lacking a view just skips that
        // part through the ?. calls.
        val flFollow = holder.getViewOrNull<LivePKFollowView2>(R.id.flFollow)
        val ivResult = holder.getViewOrNull<ImageView>(R.id.ivResult)
        val layoutItem = holder.getViewOrNull<ConstraintLayout>(R.id.layoutItem)
        val ivWinLabel = holder.getViewOrNull<ImageView>(R.id.ivWinLabel)
        val tvRank = holder.getViewOrNull<TextView>(R.id.tvRank)
        val tvScore = holder.getViewOrNull<TextView>(R.id.tvScore)
        val ivMore = holder.getViewOrNull<ImageView>(R.id.ivMore)
        val ivLoseHead = holder.getViewOrNull<ImageView>(R.id.ivLoseHead)
        val koView = holder.getViewOrNull<View>(R.id.koView)
        val ivKo = holder.getViewOrNull<SimpleDraweeView>(R.id.ivKo)
        val groupMini = holder.getViewOrNull<Group>(R.id.groupMini)
        val ivMuteHead = holder.getViewOrNull<ImageView>(R.id.ivMuteHead)
        val ivMicState = holder.getViewOrNull<ImageView>(R.id.ivMicState)
        val rvAnchors = holder.getViewOrNull<RecyclerView>(R.id.rvAnchors)

        // Mode and period come from the shared LiveUnionManager singleton rather than the
        // constructor's mode, so each bind reflects the room's current state.
        val unionRoomMode = LiveUnionManager.instance.unionRoomMode
        val period = LiveUnionManager.instance.period
        //加载数据
        if (refreshType and REFRESH_FOLLOW == REFRESH_FOLLOW) {//刷新关注
            flFollow?.onMatchChanged(item.uid, item.name, item.head, item.follow)
        }
        if (refreshType and REFRESH_VALUE == REFRESH_VALUE) {//刷新贡献值分数
            layoutItem?.visibility = if (item.mini) View.GONE else View.VISIBLE
            tvScore?.visibility = if (item.mini) View.GONE else View.VISIBLE
            tvScore?.let {
                NumberFormater.thousandFormatNumber(item.score.toDouble(), it)
                it.isSelected = item.isSelf
                it.fontDIN()
            }
            // The win label is reset to GONE first, so only showStyle 1 in scuffle mode shows it;
            // outside scuffle mode, or for other showStyle values, tvRank keeps whatever state it
            // had.
            ivWinLabel?.visibility = View.GONE
            if (unionRoomMode.isPkScuffle) {
                when (item.showStyle) {
                    // showStyle 1 selects the background and shows the win label; 2 shows the rank
                    // text (rank 3 gives "3"); 3 shows neither.
                    1 -> {
                        layoutItem?.isSelected = true
                        ivWinLabel?.visibility = View.VISIBLE
                        tvRank?.visibility = View.GONE
                    }
                    2 -> {
                        layoutItem?.isSelected = false
                        tvRank?.apply {
                            text = "${item.rank}"
                            visibility = View.VISIBLE
                        }
                    }
                    3 -> {
                        layoutItem?.isSelected = false
                        tvRank?.visibility = View.GONE
                    }
                }
            }
        }

        if (refreshType and REFRESH_RESULT == REFRESH_RESULT) {//房间内输赢
            // The result badge exists only in team, round and team-out modes; in other modes
            // ivResult is left untouched.
            if (unionRoomMode.isPkTeam || unionRoomMode.isPkRound || unionRoomMode.isPkTeamOut) {
                val stateInteraction =
                    (4 == period || 5 == period) && item.winTeamId != null
                if (stateInteraction) {
                    // The icon is chosen relative to the cell: "RED" gives the red win icon on the
                    // self cell and the blue one on others, "BLUE" the reverse, and any other
                    // non-null value gives the draw icon.
                    val resid = when (item.winTeamId) {
                        "RED" -> {
                            if (item.isSelf) R.drawable.icon_red_union_win else R.drawable.icon_blue_union_win
                        }
                        "BLUE" -> {
                            if (item.isSelf) R.drawable.icon_blue_union_win else R.drawable.icon_red_union_win
                        }
                        else -> {
                            R.drawable.icon_draw_union_win
                        }
                    }
                    GlideLoader.loadResourceId(context, resid, ivResult)
                }
                LogUtil.logInfoTagged(
                    "agoraLiveUnionVideoPkView",
                    "min: ${item.mini}, stateInteraction: ${stateInteraction}"
                )
                ivResult?.visibility =
                    if (item.mini || !stateInteraction) View.GONE else View.VISIBLE
            }

        }

        LogUtil.logInfoTagged(
            "agoraLiveUnionVideoPkView",
            "refreshType: ${refreshType and REFRESH_LOSE == REFRESH_LOSE}, item.lose: ${item.lose}, period: ${period}, mode: ${unionRoomMode}"
        )
        // 在记录本次 uid 之前判断是否已播放过淘汰动画
        val flLose = item.uid.notIn(alreadyAnimUids)

        if (unionRoomMode.isPkScuffle) {
            LogUtil.logInfoTagged(
                "agoraLiveUnionVideoPkView",
                "position: ${holder.absoluteAdapterPosition}, flLose: ${flLose}, item.uid: ${item.uid}, alreadyAnimUids: ${alreadyAnimUids}, lose: ${item.lose}"
            )
            // An eliminated anchor with REFRESH_LOSE gets the head overlay shown in period 2 or 3
            // and hidden in period 4, and other periods leave it as is; a non-eliminated anchor
            // has it hidden on every bind, even without the flag.
            if (item.lose) {
                if (refreshType and REFRESH_LOSE == REFRESH_LOSE) {//刷新淘汰
                    when (period) {
                        2 -> {
                            showHead(item, ivLoseHead, ivMuteHead, true)
                        }
                        3 -> {
                            showHead(item, ivLoseHead, ivMuteHead, true)
                        }
                        4 -> {
                            showHead(item, ivLoseHead, ivMuteHead, false)
                        }
                    }

                }


            } else {
                showHead(item, ivLoseHead, ivMuteHead, false)
            }
        }

        if (refreshType and REFRESH_KO == REFRESH_KO && unionRoomMode.isPkScuffle) {//刷新淘汰动画
            //播放ko
            alreadyAnimUids.add(item.uid)

            if (flLose && period == 3) {
                koView?.visibility = View.VISIBLE
                // koView stays visible only while the animation runs and is hidden again in the
                // completion callback.
                ivKo?.startAnimOnceAssets("asset:///webp/icon_union_pk_ko.webp") {
                    koView?.visibility = View.GONE
                }

            }
        }

        if (refreshType and REFRESH_MUTE == REFRESH_MUTE
            || refreshType and REFRESH_VOLUME == REFRESH_VOLUME
        ) {//开关麦
            // Per-uid values from the managers take precedence over the item's own fields; a
            // volume of 0 counts as muted for the icon, just like micClose.
            val micClose = LiveUnionManager.instance.micCloseMap[item.uid] ?: item.micClose
            val volume = LiveUnionLinkerManager.instance.volumeMap[item.uid] ?: item.volume
            val flMic = micClose || volume == 0
            ivMicState?.visibility = if (item.mini || !flMic) View.GONE else View.VISIBLE
            //开关麦
            if (refreshType and REFRESH_MUTE == REFRESH_MUTE) {
                // Remote audio is muted or unmuted only for REFRESH_MUTE; REFRESH_VOLUME alone
                // updates just the icon.
                AgoraAgentDelegate.muteRemoteAudioStreamEx(
                    item.uid,
                    micClose || (unionRoomMode.isPkScuffle && item.lose && (period == 2 || period == 3))
                )
            }

            LogUtil.logInfoTagged(
                "agoraLiveUnionVideoPkView",
                "UL_FIGHT_MUTE_ANCHOR_MIC 适配器 指定位置:${item}, 开麦/闭麦 = ${ivMicState?.let { it.visibility == View.VISIBLE }}, micClose=${micClose}, volume=${volume}"
            )
        }

        // True only when the room mode is isOutRoom and the cell is not self; it decides whether
        // the user dialog shows the extra button and a targetUnLiveId.
        val flMoreAnchor = LiveUnionManager.instance.unionRoomMode.isOutRoom && !item.isSelf
        if (refreshType and REFRESH_OTHER_ANCHOR == REFRESH_OTHER_ANCHOR) {//更多主播
            rvAnchors?.apply {
                visibility =
                    if (!item.anchorList.isNullOrEmpty()) View.VISIBLE else View.GONE
                // The nested list is set up again on every bind carrying this flag; each
                // sub-item's selected state follows the parent's isSelf, not the sub-item's own.
                setup {
                    addType<UnionPKFightAnchor> { R.layout.item_pk_more_anchor }
                    this.onBind {
                        val data: UnionPKFightAnchor = this.getModel()
                        val layout = this.findView<ConstraintLayout>(R.id.layoutItemMore)
                        val icHead = this.findView<ImageView>(R.id.icHead)
                        val ivLose = this.findView<ImageView>(R.id.ivLose)
                        GlideLoader.loadCircle(this.context, data.head, icHead)
                        ivLose?.visibility = if (data.lose) View.VISIBLE else View.GONE
                        layout?.isSelected = item.isSelf

                    }
                    // Opens the dialog for the tapped sub-anchor's uid, while showBtn comes from
                    // the parent cell's flMoreAnchor captured at bind time.
                    this.onClick(R.id.layoutItemMore) {
                        val showBtn = flMoreAnchor
                        (context as? LiveUnionActivity)?.apply {
                            showUserInfoDialog(
                                getModel<UnionPKFightAnchor>().uid,
                                showBtn = showBtn,
                                showTipStr = if (showBtn) "ULIVE" else "",
                                targetUnLiveId = if (showBtn) LiveUnionManager.instance.targetUnLiveId else 0,
                            )
                        }
                    }
                }.models = item.anchorList
            }
        }



        groupMini?.visibility = if (item.mini) View.GONE else View.VISIBLE
        ivMore?.visibility =
            if (item.mini || LiveUnionManager.instance.unionRoomMode.isOutRoom && !item.isSelf) View.GONE else View.VISIBLE

        // In mini state, a tap on the cell calls toResetByChild and the gift button's listener is
        // removed; otherwise a tap opens the user dialog for this anchor.
        if (item.mini) {//mini状态下 点击整项恢复布局
            ivMore?.setOnClickListener(null)
            holder.itemView.setOnClickListener {
                (context as? LiveUnionActivity)?.apply {
                    this.toResetByChild()
                }
            }
        } else {
            holder.itemView.setOnClickListener {
                (context as? LiveUnionActivity)?.apply {
                    showUserInfoDialog(
                        item.uid,
                        showBtn = flMoreAnchor,
                        showTipStr = if (flMoreAnchor) "ULIVE" else "",
                        targetUnLiveId = if (flMoreAnchor) LiveUnionManager.instance.targetUnLiveId else 0,
                    )
                }
            }
            ivMore?.setOnClickListener {
                LogUtil.logInfoTagged(
                    "agoraLiveUnionVideoPkView",
                    "ivSendGift click position = ${holder.absoluteAdapterPosition}"
                )
                try {
                    (context as? LiveUnionActivity)?.apply {
                        // The gift target is read from data at the position at click time, not
                        // from the bound item; an invalid position throws, and the error is caught
                        // and logged with loge.
                        this.fragment?.sendGiftToUser(data[holder.absoluteAdapterPosition].uid)
                    }

                } catch (t: Throwable) {
                    t.message?.loge("agoraLiveUnionVideoPkView")
                }
            }

        }
    }


    /**
     * flShow true shows the head and mute overlays and mutes the remote stream: only video when
     * the mic is closed, otherwise audio and video together; flShow false shows the video again.
     * The playback volume is applied in every case.
     */
    private fun showHead(
        item: UnionPKFightAnchor, ivHead: ImageView?, ivMute: ImageView?, flShow: Boolean
    ) {
        LogUtil.logInfoTagged(
            "agoraLiveUnionVideoPkView", "showHead: ${item.name}, mute: ${flShow}"
        )
        //切换头像和视频区域的显示
        GlideLoader.loadWithPlaceholder(context, item.head, ivHead, R.drawable.ic_default_head)
        ivHead?.visibility = (if (flShow) View.VISIBLE else View.GONE)
        ivMute?.visibility = (if (flShow) View.VISIBLE else View.GONE)


        // Uses the same override order as the mic section of onBind, so the icon and the stream
        // muting agree.
        val micClose = LiveUnionManager.instance.micCloseMap[item.uid] ?: item.micClose
        val volume = LiveUnionLinkerManager.instance.volumeMap[item.uid] ?: item.volume
        //开/闭 麦克
        if (micClose) {
            AgoraAgentDelegate.muteRemoteVideoStreamEx(item.uid, flShow)
        } else {
            AgoraAgentDelegate.muteRemoteAllStreamEx(item.uid, flShow)
        }
        AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(item.uid.toInt(), volume)

    }

    /**
     * A full bind always uses REFRESH_ALL, so the KO animation never plays here.
     */
    override fun convert(holder: BaseViewHolder, item: UnionPKFightAnchor) {

        LogUtil.logInfoTagged(
            "agoraLiveUnionVideoPkView", "convert: ${item}, position: ${holder.absoluteAdapterPosition}"
        )
        onBind(holder, item)
    }

    override fun convert(holder: BaseViewHolder, item: UnionPKFightAnchor, payloads: List<Any>) {
        // With an empty payload list this overload rebinds nothing.
        if (payloads.isEmpty()) return

        // Only the first payload is read; a non-Int value falls back to REFRESH_ALL, and any later
        // payloads are ignored.
        val refreshType = payloads[0] as? Int
        LogUtil.logInfoTagged(
            "agoraLiveUnionVideoPkView", "convert payload: ${item}, position: ${holder.absoluteAdapterPosition}, refreshType: ${refreshType}"
        )
        onBind(holder, item, refreshType ?: REFRESH_ALL)
    }
}
