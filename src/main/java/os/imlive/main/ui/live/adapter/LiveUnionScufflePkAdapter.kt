/*
 * Binds one tile per anchor in a multi-anchor PK battle, covering score, rank or crown, mic state,
 * knockout animation, the contribution strip and the gift and send-enemy buttons. Full binds apply
 * every REFRESH_ALL step, while payload binds pass a bit mask so only the flagged steps in onBind
 * run. Shared state comes from the LiveLinkerManager, LiveUnionLinkerManager and LiveUnionManager
 * singletons, plus adapter fields the host sets before binding: itemWidth/itemHeight and
 * contributionParamList. alreadyAnimUids and guidePopup live as long as the adapter, so the
 * knockout animation and the guide popup are not repeated on later binds.
 */
package os.imlive.main.ui.live.adapter

import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.core.widget.PopupWindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.data.model.MixScuffleContributionParam
import os.imlive.main.data.model.MixScuffleUser
import os.imlive.main.data.model.ModuleAnchorInfo
import os.imlive.main.data.model.PKContribution
import os.imlive.main.data.model.UserBase
import os.imlive.main.kt.dp
import os.imlive.main.kt.loge
import os.imlive.main.kt.notIn
import os.imlive.main.kt.resColor
import os.imlive.main.kt.showUserInfoDialog
import os.imlive.main.kt.startAnimOnceAssets
import os.imlive.main.mvvm.app.ext.fontDIN
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.ui.live.activity.LivePlayActivity
import os.imlive.main.ui.live.activity.LiveUnionActivity
import os.imlive.main.ui.live.dialog.PkSendEnemyGuidePopupWindow
import os.imlive.main.ui.live.dialog.SendPkGiftDialog
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionManager
import os.imlive.main.ui.live.widget.LivePKFollowView2
import os.imlive.main.ui.live.widget.MixScuffleContributionDialog
import os.imlive.main.ui.widget.LinearItemDecoration
import os.imlive.main.util.NumberFormater

/**
 * roomType 0 reads pkId and mode from LiveLinkerManager. Any other value reads them from the union
 * managers.
 */
class LiveUnionScufflePkAdapter(val layoutId: Int, private val roomType: Int) : BaseQuickAdapter<MixScuffleUser, BaseViewHolder>(layoutId) {


    /**
     * Each constant is a separate bit, so callers combine them with `or` into one payload Int. For
     * example, REFRESH_VALUE or REFRESH_MUTE = 4 or 32 = 36.
     */
    companion object {
        const val REFRESH_FOLLOW = 2
        const val REFRESH_VALUE = 4
        // 结算PK结果
        const val REFRESH_RESULT = 8
        // 淘汰
        const val REFRESH_LOSE = 16
        // 静音
        const val REFRESH_MUTE = 32

        // KO（PK淘汰）
        const val REFRESH_KO = 64

        // 贡献榜
        const val REFRESH_CONTRIBUTION = 1 shl 9

        /**
         * Sits at bit 7, between REFRESH_KO (64) and REFRESH_VOLUME (256). The values do not
         * follow declaration order.
         */
        const val REFRESH_OTHER_ANCHOR = 1 shl 7

        // 音量
        const val REFRESH_VOLUME = 1 shl 8

        // 狙击敌方PK
        const val REFRESH_SEND_ENEMY = 1 shl 10
        // 狙击敌方PK提醒
        const val REFRESH_SEND_ENEMY_TIPS = 1 shl 11

        // 全部刷新
        const val REFRESH_ALL =
            REFRESH_FOLLOW or REFRESH_VALUE or REFRESH_RESULT or REFRESH_LOSE or REFRESH_MUTE or REFRESH_OTHER_ANCHOR or REFRESH_VOLUME or REFRESH_CONTRIBUTION
        // 不刷新
        const val REFRESH_NONE = 0
    }

    /**
     * Each step runs only if its bit is set in refreshType, tested as (refreshType and FLAG) ==
     * FLAG. With 36, the value and mute steps run (36 and 4 = 4, 36 and 32 = 32), and the follow
     * step is skipped (36 and 2 = 0). The visibility and click-listener section after the
     * contribution step runs on every call.
     */
    private fun onBind(holder: BaseViewHolder, item: MixScuffleUser, refreshType: Int = REFRESH_ALL) {
        LogUtil.logInfoTagged("agoraLiveUnionVideoPkView", "resetPkWidthHeight: itemWidth: $itemWidth, itemHeight: $itemHeight")
        // The size is forced only when both are positive. With the default of 0, the layout's own
        // size is kept.
        if (itemWidth > 0 && itemHeight > 0) {
            holder.itemView.layoutParams.width = itemWidth
            holder.itemView.layoutParams.height = itemHeight
        }
        val uiFollow = holder.getViewOrNull<LivePKFollowView2>(R.id.lpk_follow_view)
        val uiHead = holder.getViewOrNull<ImageView>(R.id.iv_head)
        val uiContent = holder.getViewOrNull<ConstraintLayout>(R.id.ll_content)
        val uiCrown = holder.getViewOrNull<ImageView>(R.id.iv_crown)
        val uiRank = holder.getViewOrNull<TextView>(R.id.tv_rank)
        val uiValue = holder.getViewOrNull<TextView>(R.id.tv_value)
        val ivMute = holder.getViewOrNull<ImageView>(R.id.cl_mute)
        val ivMuteHead = holder.getViewOrNull<ImageView>(R.id.iv_mute_user)
        val aivLose = holder.getViewOrNull<View>(R.id.iv_head_highlight)
        val flLose = holder.getViewOrNull<SimpleDraweeView>(R.id.fl_lose)
        val clMini = holder.getViewOrNull<Group>(R.id.cl_mini)
        val ivMini = holder.getViewOrNull<ImageView>(R.id.iv_mini_avatar)
        val ivMicClose = holder.getViewOrNull<ImageView>(R.id.iv_mic_close)
        val recyclerViewExtra = holder.getViewOrNull<RecyclerView>(R.id.recyclerView)
        val cgHead = holder.getViewOrNull<Group>(R.id.cg_head)
        val scuffleContribution = holder.getViewOrNull<RecyclerView>(R.id.scuffle_contribution)
        val scuffleContributionClick = holder.getViewOrNull<View>(R.id.scuffle_contribution_click)
        val vCountDown = holder.getViewOrNull<AppCompatTextView>(R.id.v_count_down)
        val ivSendEnemy = holder.getViewOrNull<ImageView>(R.id.iv_send_enemy)

        // roomType 0 takes mode from LiveLinkerManager. Otherwise it takes
        // LiveUnionManager.unionRoomMode. period always comes from LiveUnionManager.
        val pkId = if (roomType == 0) LiveLinkerManager.instance.pkId else LiveUnionLinkerManager.instance.pkId
        val mode = if (roomType == 0) LiveLinkerManager.instance.mode else LiveUnionManager.instance.unionRoomMode
        val period = LiveUnionManager.instance.period

        if (refreshType and REFRESH_FOLLOW == REFRESH_FOLLOW) uiFollow?.onMatchChanged(item.anchor?.uid ?: 0L, item.anchor?.name, item.anchor?.avatar, item.follow)
        if (refreshType and REFRESH_VALUE == REFRESH_VALUE) {
            // Mini tiles hide both the score container and the number.
            uiContent?.isVisible = !item.mini
            uiValue?.isVisible = !item.mini
            uiValue?.apply {
                NumberFormater.thousandFormatNumber(item.score.toDouble(), uiValue)
                isSelected = item.isSelf
                fontDIN()
            }
            // Crown and countdown are reset to hidden first, so only the matching showStyle branch
            // turns them back on. Unknown showStyle values leave uiRank and uiContent selection as
            // a recycled view last had them.
            uiCrown?.isVisible = false
            vCountDown?.isVisible = false
            if (mode.isPkScuffle || mode.isPKMixScuffle) {
                when (item.showStyle) {
                    1 -> {
                        uiContent?.isSelected = true
                        uiCrown?.isVisible = true
                        uiRank?.visibility = View.GONE
                    }
                    2 -> {
                        uiContent?.isSelected = false
                        uiRank?.text = item.rank.toString()
                        uiRank?.visibility = View.VISIBLE
                    }
                    3 -> {
                        uiContent?.isSelected = false
                        uiRank?.visibility = View.GONE
                        vCountDown?.isVisible = true
                    }
                }
            }
        }
        LogUtil.logInfoTagged("agoraLiveUnionVideoPkView", "refreshType: ${refreshType and REFRESH_LOSE == REFRESH_LOSE}, item.lose: ${item.offline}, period: $period, mode: $mode")
        // Computed before the KO step adds the uid, so the first KO refresh for an anchor sees
        // true and later ones see false.
        val notAnimated = item.anchor?.uid.notIn(alreadyAnimUids)
        // Only in mixed-scuffle mode. An offline anchor gets the head overlay and muted streams,
        // and an online one gets them cleared.
        if (mode.isPKMixScuffle && refreshType and REFRESH_LOSE == REFRESH_LOSE) {
            LogUtil.logInfoTagged(
                "agoraLiveUnionVideoPkView",
                "position: ${holder.absoluteAdapterPosition}, flLose: $notAnimated, item.uid: ${item.anchor?.uid}, alreadyAnimUids: $alreadyAnimUids, lose: ${item.offline}"
            )
            if (item.offline) {
                showHead(item, ivMuteHead, cgHead, true)
            } else {
                showHead(item, ivMuteHead, cgHead, false)
            }
        }
        if (refreshType and REFRESH_KO == REFRESH_KO && mode.isPkScuffle) {
            // The uid is recorded even when period is not 3. A KO refresh in another period
            // therefore marks the anchor as animated, and the animation will not play for it
            // later.
            alreadyAnimUids.add(item.anchor?.uid ?: 0L)
            if (notAnimated && period == 3) {
                aivLose?.isVisible = true
                // The highlight stays visible while the knockout webp plays once, and the
                // completion callback hides it.
                flLose?.startAnimOnceAssets("asset:///webp/icon_union_pk_ko.webp") { aivLose?.isVisible = false }
            }
        }
        if (refreshType and REFRESH_MUTE == REFRESH_MUTE || refreshType and REFRESH_VOLUME == REFRESH_VOLUME) {
            // Live values in the managers' maps take precedence. The item's own micClose and
            // volume are only fallbacks. The icon shows when the mic is closed or volume is 0.
            val isMicClose = LiveUnionManager.instance.micCloseMap[item.anchor?.uid ?: 0L] ?: item.micClose
            val volume = LiveUnionLinkerManager.instance.volumeMap[item.anchor?.uid ?: 0L] ?: item.volume
            ivMicClose?.isVisible = !item.mini && (isMicClose || volume == 0)
            if (refreshType and REFRESH_MUTE == REFRESH_MUTE) {
                // Remote audio is muted or unmuted only on a REFRESH_MUTE refresh. A volume-only
                // refresh just updates the icon.
                AgoraAgentDelegate.muteRemoteAudioStreamEx(item.anchor?.uid ?: 0L, isMicClose)
            }
            LogUtil.logInfoTagged(
                "agoraLiveUnionVideoPkView",
                "UL_FIGHT_MUTE_ANCHOR_MIC 适配器 指定位置:$item, 开麦/闭麦 = ${ivMicClose?.isVisible}, " +
                    "micClose=${isMicClose}, volume=$volume"
            )
        }
        if (refreshType and REFRESH_CONTRIBUTION == REFRESH_CONTRIBUTION) {
            if (mode.isPKMixScuffle) {
                /// 填充贡献榜
                val scuffleContributionAdapter = AudienceVSAdapter(context as? FragmentActivity, 0, R.layout.layout_pk_audience_item)
                scuffleContribution?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                scuffleContribution?.adapter = scuffleContributionAdapter
                // The decoration is added only once, so repeated binds of a recycled holder don't
                // stack spacing.
                if (scuffleContribution?.itemDecorationCount == 0) {
                    scuffleContribution?.addItemDecoration(
                        LinearItemDecoration(context, LinearLayoutManager.HORIZONTAL, 6.dp, R.color.transparent.resColor)
                    )
                }
                val contribution = mutableListOf<PKContribution>()
                item.userList?.forEach {
                    val pkContribution = PKContribution()
                    pkContribution.user = it.userInfo
                    pkContribution.count = it.score
                    contribution.add(pkContribution)
                }
                // The list is padded to three entries, so index 0 exists even when userList is
                // null or empty. An all-placeholder list gives an MVP uid of 0.
                val vsAdapterTemp = vsAdapterTemp(contribution)
                scuffleContributionAdapter.setList(vsAdapterTemp)
                scuffleContributionAdapter.setMvpUid(vsAdapterTemp[0].user?.uid ?: 0)
                scuffleContributionAdapter.setWinPart(0)
                /// 贡献榜跳转
                scuffleContributionClick?.setOnClickListener {
                    val activity = context as FragmentActivity
                    MixScuffleContributionDialog(activity, contributionParamList, holder.absoluteAdapterPosition).judgeShow(
                        holder.absoluteAdapterPosition)
                }
            }
        }

        clMini?.isVisible = !item.mini
        // In roomType 0 the follow view is also hidden on the user's own tile.
        if (roomType == 0) uiFollow?.isVisible = !item.mini && !item.isSelf
        else uiFollow?.isVisible = !item.mini
        // 房间外的其他主播不展示送礼图标
        ivMute?.isVisible = !item.mini && (!LiveUnionManager.instance.unionRoomMode.isOutRoom || item.isSelf)
        // 小屏不需要展示发送图标拦截点击事件
        if (item.mini) {
            // Mini tiles drop the gift listener, and a tap on the tile calls the hosting
            // activity's reset method instead.
            ivMute?.setOnClickListener(null)
            holder.itemView.setOnClickListener {
                ((context as? LiveUnionActivity)?.toResetByChild())
                (context as? LivePlayActivity)?.toResetOperation()
            }
        } else {
            // Tapping a full tile opens the user-info dialog. The anchor is flagged out-of-room
            // only in mixed-scuffle mode when the tile is not the user's own.
            holder.itemView.setOnClickListener {
                (context as? FragmentActivity).showUserInfoDialog(
                    ModuleAnchorInfo(
                        item.moduleType,
                        item.unModuleId,
                        item.anchor?.uid ?: 0,
                        outRoom = mode.isPKMixScuffle && !item.isSelf,
                        isSelf = item.isSelf,
                    )
                )
            }
            // The gift target is looked up in data at click time, not captured from item. Any
            // exception thrown, such as a stale position, is only logged.
            ivMute?.setOnClickListener {
                try {
                    (context as? LiveUnionActivity)?.fragment?.sendGiftToUser(data[holder.absoluteAdapterPosition].anchor?.uid ?: 0)
                    (context as? LivePlayActivity)?.fragment?.showGiftToAnchor(null)
                } catch (e: Throwable) {
                    e.message?.loge(logTag = "agoraLiveUnionVideoPkView")
                }
            }
        }
        // The tile at position 0 never shows the send-enemy button.
        ivSendEnemy?.isVisible = holder.bindingAdapterPosition > 0 && item.enableSendEnemy && !item.mini
        GlideLoader.loadResourceId(context, R.drawable.ic_pk_send_enemy, ivSendEnemy)
        // REFRESH_ALL omits this bit, so the listener is attached by a full bind or by a payload
        // that carries REFRESH_SEND_ENEMY.
        if (refreshType and REFRESH_SEND_ENEMY == REFRESH_SEND_ENEMY || refreshType and REFRESH_ALL == REFRESH_ALL) {
            ivSendEnemy?.setOnClickListener {
                (ivSendEnemy.context as FragmentActivity).let {
                    SendPkGiftDialog(it, item.anchor?.uid ?: 0, item.moduleType ?: "LIVE", item.unModuleId).judgeShow(item.anchor)
                }
            }
        }
        // The guide popup is created only while guidePopup is null. Nothing here resets it, so it
        // shows at most once per adapter.
        if (refreshType and REFRESH_SEND_ENEMY_TIPS == REFRESH_SEND_ENEMY_TIPS) {
            ivSendEnemy?.let { iv ->
                if (guidePopup == null) {
                    val context  = iv.context
                    Log.d("FirstShowPkSendEnemy1", "xoff = " + (-150).dp)
                    // When 150.dp exceeds 500, the larger offsets (-185.dp, -100.dp) are used.
                    // Otherwise -165.dp and -85.dp are used.
                    val xoff = (if (150.dp > 500) (-185).dp else (-165).dp)
                    val yoff = (if (150.dp > 500) (-100).dp else (-85).dp)
                    guidePopup = PkSendEnemyGuidePopupWindow(context)
                    PopupWindowCompat.showAsDropDown(guidePopup!!, iv, xoff, yoff, Gravity.START)
                }
            }
        }
    }

    /**
     * Holds the send-enemy guide popup once it has been shown. It stays non-null afterwards, which
     * blocks further showings.
     */
    var guidePopup: PkSendEnemyGuidePopupWindow? = null

    /**
     * Builds a padded placeholder list and sets the MVP uid on the given adapter with -1 for both
     * arguments.
     */
    private fun resetData(adapter: AudienceVSAdapter) {
        vsAdapterTemp(mutableListOf())
        adapter.setMvpUid(-1, -1)
    }

    /**
     * mute toggles the head overlay group and the remote streams together. If the mic is already
     * closed, only video is toggled. Otherwise audio and video are toggled, and the playback
     * volume is then re-applied.
     */
    private fun showHead(item: MixScuffleUser, ivHead: ImageView?, cgHead: Group?, mute: Boolean) {
        LogUtil.logInfoTagged("agoraLiveUnionVideoPkView", "showHead: ${item.anchor?.name}, mute: $mute")
        GlideLoader.loadWithPlaceholder(context, item.anchor?.avatar, ivHead, R.drawable.icon_default_avatar_anchor)
        cgHead?.isVisible = mute
        // 处理静音状态音量的问题
        val isMicClose = LiveUnionManager.instance.micCloseMap[item.anchor?.uid] ?: item.micClose
        val volume = LiveUnionLinkerManager.instance.volumeMap[item.anchor?.uid] ?: item.volume
        if (isMicClose) {
            AgoraAgentDelegate.muteRemoteVideoStreamEx(item.anchor?.uid ?: 0, mute)
        } else {
            AgoraAgentDelegate.muteRemoteAllStreamEx(item.anchor?.uid ?: 0, mute)
        }
        // This call takes the uid narrowed to Int. The mute calls above take it as a Long.
        AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(item.anchor?.uid?.toInt() ?: 0, volume)
    }

    /**
     * A full bind with no payload applies every REFRESH_ALL step.
     */
    override fun convert(holder: BaseViewHolder, item: MixScuffleUser) {
        LogUtil.logInfoTagged("agoraLiveUnionVideoPkView", "convert: $item, position: ${holder.absoluteAdapterPosition}")
        onBind(holder, item)
    }

    /**
     * Only the first payload is read. Later payloads in the same batch are ignored, and a non-Int
     * payload falls back to REFRESH_ALL.
     */
    override fun convert(holder: BaseViewHolder, item: MixScuffleUser, payloads: List<Any>) {
        if (payloads.isEmpty()) return
        val refreshType = payloads[0] as? Int
        LogUtil.logInfoTagged("agoraLiveUnionVideoPkView", "convert payload: $item, position: ${holder.absoluteAdapterPosition}, refreshType: $refreshType")
        onBind(holder, item, refreshType ?: REFRESH_ALL)
    }

    /**
     * Pads the given list in place to three entries using PKContribution objects with an empty
     * UserBase. One contributor gets two placeholders added, and a list of three or more is
     * returned unchanged.
     */
    private fun vsAdapterTemp(list: MutableList<PKContribution>): MutableList<PKContribution> {
        for (i in 0 until (3 - list.size)) {
            list.add(PKContribution().apply { user = UserBase() })
        }
        return list
    }


    @JvmName("setItemWidthTo") fun setItemWidth(width: Int) { itemWidth = width }
    /**
     * Pixel size forced on every tile. It must be set before binding, and 0 means the layout size
     * is kept.
     */
    var itemWidth = 0
    @JvmName("setItemHeightTo") fun setItemHeight(height: Int) { itemHeight = height }
    var itemHeight = 0

    /**
     * Anchors whose KO animation has already been triggered. The set is never cleared here, so it
     * persists across rebinds for the adapter's lifetime.
     */
    val alreadyAnimUids = mutableSetOf<Long>()

    // 贡献榜参数
    var contributionParamList = mutableListOf<MixScuffleContributionParam>()
}
