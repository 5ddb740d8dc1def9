package os.imlive.main.ui.live.adapter

import android.view.View
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.data.http.param.FightAnchor
import os.imlive.main.kt.showUserInfoDialog
import os.imlive.main.ui.live.activity.LivePlayActivity
import os.imlive.main.ui.live.activity.LiveUnionActivity
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionManager
import os.imlive.main.ui.live.widget.LivePKFollowView2
import os.imlive.main.ui.live.widget.union.UnionRoomMode

/**
 * Binds FightAnchor items for a BaseQuickAdapter list. A full bind and a payload bind both go
 * through onBind, which uses the REFRESH_ bit flags to choose which parts to redraw.
 */
class LiveUnionCrossPkAdapter constructor(
  val mode: UnionRoomMode,
  @LayoutRes val layoutId: Int,
  val mixFightRoomMode: Int
) :
  BaseQuickAdapter<FightAnchor, BaseViewHolder>(layoutId) {

  /**
   * Cell size in pixels. onBind applies it only when both itemWidth and itemHeight are above zero;
   * otherwise the layout's own size stays.
   */
  var itemWidth: Int = 0
  var itemHeight: Int = 0
  var videoWidth: Int = 0
  var videoHeight: Int = 0

  /**
   * Full bind, used when no payload came with the notify call. It refreshes everything through the
   * REFRESH_ALL default of onBind.
   */
  override fun convert(holder: BaseViewHolder, item: FightAnchor) {
    LogUtil.logInfoTagged(
      "agoraLiveUnionVideoCrossPkView",
      "convert: $item, position: ${holder.adapterPosition}"
    )
    onBind(holder, item)
  }

  override fun convert(
    holder: BaseViewHolder,
    item: FightAnchor,
    // only the first payload is read, as the refresh type
    payloads: List<Any>,
  ) {
    // An empty payload list returns without binding anything, so nothing in the holder changes.
    if (payloads.isNullOrEmpty()) return

    // A first payload that is not an Int becomes null and falls back to REFRESH_ALL below.
    val refreshType: Int? = payloads[0] as? Int
    LogUtil.logInfoTagged(
      "agoraLiveUnionVideoCrossPkView",
      "convert payload: $item, position: ${holder.adapterPosition}, refreshType: $refreshType",
    )
    onBind(holder, item, refreshType ?: REFRESH_ALL)
  }

  /**
   * RefreshType is a bit mask, and each section runs only when its bit is set. For example, a
   * payload of REFRESH_VOLUME (0x100) redraws the mic icon but skips the follow data, since 0x100
   * and 0x2 gives 0. The follow view's visibility and the click listener are set on every call,
   * whatever the mask.
   */
  private fun onBind(holder: BaseViewHolder, item: FightAnchor, RefreshType: Int = REFRESH_ALL) {
    if (itemWidth > 0 && itemHeight > 0) {
      holder.itemView.layoutParams.width = itemWidth
      holder.itemView.layoutParams.height = itemHeight
    }
    val pkFollowLayout = holder.getViewOrNull<LivePKFollowView2>(R.id.layout_follow)
    pkFollowLayout?.rivHeadVisible(true)
    val mMicVolumeLl = holder.getViewOrNull<View>(R.id.mic_volume) as ImageView?
    val layoutLive = holder.getViewOrNull<Group>(R.id.layout_live)

    // A mixFightRoomMode of 0 reads the linker manager, and any other value reads the union
    // manager. The same switch picks the volume map and the click rule below. This local mode, not
    // the constructor's, is the one logged.
    val mode: UnionRoomMode = if (mixFightRoomMode == 0) LiveLinkerManager.getInstance().mode else LiveUnionManager.getInstance().unionRoomMode
    val period = LiveUnionManager.getInstance().period

    if (RefreshType and REFRESH_FOLLOW == REFRESH_FOLLOW) {
      item.userInfo?.apply {
        pkFollowLayout?.onMatchChanged(
          uid, name, avatar, item.follow == true
        )
      }
    }

    LogUtil.logInfoTagged(
      "agoraLiveUnionVideoCrossPkView",
      "refreshType: ${REFRESH_LOSE and RefreshType == REFRESH_LOSE}, period: $period, mode: $mode"
    )

    if (RefreshType and REFRESH_VOLUME == REFRESH_VOLUME) {
      // the volume from the linker manager wins over the anchor's own value
      var volume: Int? = null
      volume = if (mixFightRoomMode == 0) {
        // An anchor without userInfo is looked up under uid 0.
        LiveLinkerManager.getInstance().volumeMap.get(item.userInfo?.uid ?: 0L) ?: item.volume
      } else {
        LiveUnionLinkerManager.getInstance().volumeMap.get(item.userInfo?.uid ?: 0L) ?: item.volume
      }
      // the muted icon is shown for non-mini anchors whose volume is 0
      mMicVolumeLl?.isVisible = !item.mini && volume == 0
      LogUtil.logInfoTagged(
        "agoraLiveUnionVideoCrossPkView",
        "APP_USER_VOLUME_NOTICE 适配器 指定位置:$item, 音量 = ${mMicVolumeLl?.isVisible}, volume=${volume}",
      )
    }
    // the follow view is hidden for mini items and for oneself
    pkFollowLayout?.isVisible = if (item.mini || item.isSelf) false else true

    if (item.mini) {
      // A listener is set on every bind, so a recycled holder never keeps the handler of an
      // earlier item. For mini items, whichever host activity is showing is asked to reset.
      holder.itemView.setOnClickListener {
        (context as? LiveUnionActivity)?.toResetByChild()
        (context as? LivePlayActivity)?.toResetOperation()
      }
    } else {
      holder.itemView.setOnClickListener {
        // isAttack is true only for other anchors, and only while the chosen manager's mode is
        // PK-mix or out-room.
        val isClick = if (mixFightRoomMode == 0) LiveLinkerManager.getInstance().mode.isPkMix && !item.isSelf else LiveUnionManager.getInstance().unionRoomMode.isOutRoom && !item.isSelf
        (context as? FragmentActivity)?.showUserInfoDialog(
          item.userInfo?.uid, uniModuleId = item.module, uniRoomId = item.unModuleId ?: 0L, isAttack = isClick
        )
      }
    }
  }

  companion object {

    /**跟随状态*/
    const val REFRESH_FOLLOW = 0x0000_0002

    /**音量*/
    const val REFRESH_VOLUME = 0x0000_0100
    /**KO*/
    const val REFRESH_KO = 0x0000_0040

    /**赛况值*/
    const val REFRESH_VALUE = 0x0000_0004

    /**是否被禁麦*/
    const val REFRESH_MUTE = 0x0000_0020

    /**比赛结果*/
    const val REFRESH_RESULT = 0x0000_0008
    /**
     * REFRESH_LOSE is only read in the log line of onBind.
     */
    const val REFRESH_LOSE = 0x0000_0010

    const val REFRESH_OTHER_ANCHOR = 0x0000_0080

    const val REFRESH_SEND_ENEMY = 0x0000_0200

    const val REFRESH_NONE = 0x0000_0000

    /**
     * The union of seven flags, giving 0x1BE. REFRESH_KO and REFRESH_SEND_ENEMY are left out, so a
     * full bind never carries them.
     */
    const val REFRESH_ALL =
      REFRESH_OTHER_ANCHOR or REFRESH_RESULT or REFRESH_LOSE or REFRESH_VALUE or REFRESH_VOLUME or REFRESH_FOLLOW or REFRESH_MUTE
  }
}
