/*
 * Binds the 1v1 banner cards. Each card shows a cover, title and tag chosen by bannerType, plus an
 * optional voice intro and an optional looping dynamic cover video. Voice playback is a tap toggle
 * on itemView1 that works only for the card at position; it mutes live rooms while playing and
 * unmutes them when stopped or finished. needPlayAudio and each item's isPlayVoice/isPlayPause
 * flags let a rebound card restart playback by clicking itself. Video plays only for the card
 * whose adapter position equals tempPosition. Partial updates use payloads: an item payload
 * refreshes voice, selection and video state, and an Int toggles the player.
 */
package os.imlive.main.ui.voice1v1.adapter

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.view.shape.widget.HView
import os.imlive.main.R
import os.imlive.main.data.model.HeartbeatBannerInfo
import os.imlive.main.kt.playAudioUrl
import os.imlive.main.kt.setTypefaceAlibabaPuHuiTi
import os.imlive.main.ui.dynamic.widget.player.JZMediaSystem
import os.imlive.main.ui.dynamic.widget.player.JzvdStdRenderingRv
import os.imlive.main.ui.dynamic.widget.player.releaseAllVideos
import os.imlive.main.ui.live.manager.VoiceController
import os.imlive.main.ui.live.widget.dynamiccover.getVideoView
import os.imlive.main.ui.live.widget.dynamiccover.refresh
import os.imlive.main.util.AudioPlayer

/**
 * 宝贝专属_娱乐宝贝_轮播图Item 适配器
 */
class BelovedEntertainBannerAdapter(
    private val mContext: Context,
    private var entertainBannerItemClick: EntertainBannerItemClick? = null
) : BaseQuickAdapter<HeartbeatBannerInfo, BaseViewHolder>(R.layout.item_card_1v1) {

    //只有该位置的 item 可以播放语音
    var position: Int = -1

    //视频播放item position
    var tempPosition = 0

    //是否播放语音
    var needPlayAudio: Boolean = false

    /**
     * Used for full binds; payload updates go through the overload below.
     */
    override fun convert(helper: BaseViewHolder, item: HeartbeatBannerInfo) {
        bindView(item, helper)
    }

    override fun convert(helper: BaseViewHolder, item: HeartbeatBannerInfo, payloads: List<Any>) {
        // Only the first payload is read, so a later payload in the same batch is ignored.
        val payload = payloads[0]
        if (payload is HeartbeatBannerInfo) {
            bindViewPayload(payload, helper)
        } else if (payload is Int) {
            val videoPlayer = helper.getViewOrNull<JzvdStdRenderingRv>(R.id.videoPlayer)

            videoPlayer?.let {
                // An Int payload of 1 shows the player and any other value hides it; in both cases
                // the start button is clicked, which toggles playback.
                it.visibility = if (payload == 1) View.VISIBLE else View.GONE
                it.startButton.performClick()
            }
        }
    }

    /**
     * Unlike bindView, this keeps the existing click listener and its isPlay state, so
     * performClick here toggles from the card's current state.
     */
    private fun bindViewPayload(item: HeartbeatBannerInfo, helper: BaseViewHolder) {
        val itemView1 = helper.getView<HView>(R.id.itemView1)
        if (item.isPlayVoice && !item.isPlayPause && needPlayAudio) {
            itemView1.performClick()
        }
        // The nested condition resolves to: the not-selected overlay is visible exactly when
        // item.isSelected is false.
        helper.getView<View>(R.id.viewNotSelect).visibility = if (1 == if (item.isSelected) 0 else 1) View.VISIBLE else View.GONE

        val isEmpty = item.dynamicCover.isNullOrEmpty()
        // Example: with tempPosition 2, only the holder at adapter position 2 that has a cover and
        // playVideo 1 is refreshed to play.
        if (!isEmpty && item.playVideo == 1 && tempPosition == helper.adapterPosition) {
            Log.e("DynamicCoverController", "Banner 心动语音播放 Payload dynamicCover=${item.dynamicCover}, position = ${helper.adapterPosition}")
            val videoPlayer = helper.getViewOrNull<JzvdStdRenderingRv>(R.id.videoPlayer)
            videoPlayer?.let {
                it.refresh(true)
            }
        }
    }

    private fun bindView(item: HeartbeatBannerInfo, helper: BaseViewHolder) {
        var picUrl: String?
        var title: String?
        var bgResId: Int
        var tagResId: Int
        // bannerType 0 uses cardCover and toneName, 1 uses anchorCover and unModuleName; any other
        // type gets empty text and resource id 0.
        when (item.bannerType) {
            0 -> {
                picUrl = item.cardCover
                title = item.toneName
                bgResId = R.mipmap.bg_card_beloved_1v1
                tagResId = R.mipmap.icon_1v1_card_tag_1
            }
            1 -> {
                picUrl = item.anchorCover
                title = item.unModuleName
                bgResId = R.mipmap.bg_card_beloved_1v1_2
                tagResId = R.mipmap.icon_1v1_card_tag_2
            }
            else -> {
                picUrl = ""
                title = ""
                bgResId = 0
                tagResId = 0
            }
        }
        val tvContentIntro = helper.getView<AppCompatTextView>(R.id.tvContentIntro)
        tvContentIntro.text = title
        tvContentIntro.setTypefaceAlibabaPuHuiTi()
        GlideLoader.loadWithDefaultPlaceholder(mContext, picUrl, helper.getView<ImageView>(R.id.ivHead))
        GlideLoader.loadResourceWebpCenterCropById(mContext, helper.getView<ImageView>(R.id.iv_bg_root), bgResId)
        helper.getView<AppCompatImageView>(R.id.ivCardTypeTag).setImageResource(tagResId)

        val llVoice = helper.getView<View>(R.id.ll_voice)
        // The voice control is hidden when voiceUrl is null or empty, but the click listener below
        // is still set.
        llVoice.visibility = if (item.voiceUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Kept local, so every full bind restarts the card in the stopped state; the click
        // listener captures this variable.
        var isPlay = false
        val ivVoiceStatus = helper.getView<AppCompatImageView>(R.id.ivVoiceStatus)
        val ivVoice = helper.getView<AppCompatImageView>(R.id.ivVoice)
        val itemView1 = helper.getView<HView>(R.id.itemView1)
        ivVoice.setImageResource(R.mipmap.icon_voice_stop)
        ivVoiceStatus.setImageResource(R.mipmap.icon_voice_playing)
        itemView1.setOnClickListener {
            // Looks up the item's current index on each tap, so only the card at position
            // responds. Example: with position 1, taps on cards 0 and 2 do nothing.
            if (position != getItemPosition(item)) return@setOnClickListener
            // Stopping marks the item paused, which also blocks the automatic restart on later
            // binds.
            if (isPlay) {
                ivVoice.setImageResource(R.mipmap.icon_voice_stop)
                ivVoiceStatus.setImageResource(R.mipmap.icon_voice_playing)
                isPlay = false
                needPlayAudio = false
                item.isPlayPause = true
                AudioPlayer.instance.stopPlay()
                VoiceController.muteAllRoom(mContext, false)
            } else {
                // Other rooms are muted before onVoiceClick and playback begin, so the listener is
                // notified while the mute is already in place.
                VoiceController.muteAllRoom(mContext, true)
                entertainBannerItemClick?.onVoiceClick(item)
                ivVoice.setImageResource(R.mipmap.icon_voice_pause)
                GlideLoader.loadResourceWebpCenterCropById(mContext, ivVoiceStatus, R.mipmap.icon_voice_playing_anim)
                isPlay = true
                needPlayAudio = true
                item.voiceUrl.playAudioUrl(mContext) {
                    // A true result from the playback callback puts the card back into the stopped
                    // state and unmutes the rooms, just like a manual stop.
                    if (it) {
                        ivVoice.setImageResource(R.mipmap.icon_voice_stop)
                        ivVoiceStatus.setImageResource(R.mipmap.icon_voice_playing)
                        isPlay = false
                        item.isPlayPause = true
                        needPlayAudio = false
                        VoiceController.muteAllRoom(mContext, false)
                    }
                }
            }
        }
        // Replays the tap after binding. Because isPlay is false at this point, the click starts
        // playback, but only if this card is at position.
        if (item.isPlayVoice && !item.isPlayPause && needPlayAudio) {
            itemView1.performClick()
        }
        // clickNoRepeat is used for the call button, unlike the plain listener on itemView1.
        helper.getView<View>(R.id.ivCall).clickNoRepeat {
            entertainBannerItemClick?.onClick(item)
        }
        helper.getView<View>(R.id.viewNotSelect).visibility = if (1 == if (item.isSelected) 0 else 1) View.VISIBLE else View.GONE
        val dynamicCover = item.dynamicCover ?: ""
        val isEmpty = dynamicCover.isEmpty()
        if (!isEmpty) {
            Log.e("DynamicCoverController", "Banner 心动语音 dynamicCover=${item.dynamicCover}, position = ${helper.adapterPosition}")
        }
        val fl = helper.getViewOrNull<FrameLayout>(R.id.fl)
        fl?.let {
            if (!isEmpty) {
                it.setTag(R.id.fl, item)
                if (it.childCount == 0) {
                    // The player is created once per FrameLayout; recycled holders reuse the
                    // existing child and only point it at the new URL.
                    it.addView(getVideoView(it.context, dynamicCover, object : JzvdStdRenderingRv.ClickUi {
                        // Tapping start hides this player, releases every video, then reports the
                        // card as clicked, the same as the call button.
                        override fun onClickStart(curr: JzvdStdRenderingRv) {
                            curr.visibility = View.GONE
                            releaseAllVideos()
                            entertainBannerItemClick?.onClick(it.getTag(R.id.fl) as? HeartbeatBannerInfo ?: item)
                        }
                    }),
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                } else {
                    (it.getChildAt(0) as JzvdStdRenderingRv).setUp(dynamicCover, "", 0, JZMediaSystem::class.java)
                }
            } else {
                // Clearing the container keeps a recycled holder from showing the previous item's
                // video.
                it.removeAllViews()
            }
            it.visibility = if (isEmpty) View.GONE else View.VISIBLE
        }
        // Auto-play requires a non-empty cover, playVideo 1 and tempPosition equal to the holder's
        // adapter position.
        if (!isEmpty && item.playVideo == 1) {
            Log.e("DynamicCoverController", "Banner 心动语音 index >>> position = $position, tempPosition = $tempPosition, holder.position = ${helper.adapterPosition}, " +
                    "holder.position = ${helper.position}, holder.layoutPosition = ${helper.layoutPosition}, holder.oldPosition = ${helper.oldPosition}")
            Log.e("DynamicCoverController", "Banner 心动语音 playVideo=${item.playVideo == 1}, position = $position, tempPosition = $tempPosition, holder.position = ${helper.adapterPosition}")
            if (tempPosition == helper.adapterPosition) {
                Log.e("DynamicCoverController", "Banner 心动语音播放 dynamicCover=${item.dynamicCover}, position = ${helper.adapterPosition}")
                val videoPlayer = helper.getViewOrNull<JzvdStdRenderingRv>(R.id.videoPlayer)
                videoPlayer?.let {
                    it.refresh(true)
                }
            }
        }
    }

    /**
     * onClick fires for the call button and the video start control; onVoiceClick fires just
     * before voice playback starts.
     */
    interface EntertainBannerItemClick {
        fun onClick(item: HeartbeatBannerInfo)
        fun onVoiceClick(item: HeartbeatBannerInfo)
    }
}
