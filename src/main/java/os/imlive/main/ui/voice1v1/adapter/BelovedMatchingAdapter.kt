/*
 * Binds each heartbeat-match card: its cover, tone name, voice length, price text from the shared
 * matchCardInfo, a voice-sample toggle, a call button that passes the card to matchClickCallback,
 * and an optional dynamic video cover. Audio state is a local flag per bind plus the item's
 * isPlayPause, so a card with isPlayVoice starts its sample on bind only until it has been stopped
 * once. playingIndex is set from outside, and only the card at that adapter position refreshes its
 * video player. matchCardInfo should be set before binding, or the price texts are not written.
 */
package os.imlive.main.ui.voice1v1.adapter

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.view.shape.widget.HLinearLayout
import os.imlive.main.R
import os.imlive.main.data.model.HeartbeatMatchCardInfos
import os.imlive.main.data.model.MatchCardInfo
import os.imlive.main.kt.getString
import os.imlive.main.kt.setTypefaceAlibabaPuHuiTi
import os.imlive.main.kt.setTypefaceDIN
import os.imlive.main.kt.playAudioUrl
import os.imlive.main.kt.startCallAnim
import os.imlive.main.ui.dynamic.widget.player.JZMediaSystem
import os.imlive.main.ui.dynamic.widget.player.JzvdStdRenderingRv
import os.imlive.main.ui.live.widget.dynamiccover.getVideoView
import os.imlive.main.ui.live.widget.dynamiccover.refresh
import os.imlive.main.util.AudioPlayer

/**
 *     desc   : 心动匹配
 */
class BelovedMatchingAdapter(
    private val matchClickCallback: (HeartbeatMatchCardInfos) -> Unit = {})
    : BaseQuickAdapter<HeartbeatMatchCardInfos, BaseViewHolder>(R.layout.item_beloved_matching) {

    // Shared by all cards. When it is null, the price and per-minute text views keep whatever they
    // showed before, which can be a recycled row's text.
    var matchCardInfo: MatchCardInfo? = null
    // Adapter position whose video view gets refresh(true) during bind. It defaults to the first
    // card.
    var playingIndex = 0

    public override fun convert(holder: BaseViewHolder, item: HeartbeatMatchCardInfos) {
        val cover = holder.getView<ImageView>(R.id.img_cover)
        val nameTv = holder.getView<TextView>(R.id.tv_name)
        val durationTv = holder.getView<TextView>(R.id.tv_duration)
        val ivBeloveLeft = holder.getView<AppCompatImageView>(R.id.iv_beloved_left)
        val ivBeloveRight = holder.getView<ImageView>(R.id.iv_beloved_right)
        val audioLayout = holder.getView<HLinearLayout>(R.id.audio_layout)
        val audioIcon = holder.getView<AppCompatImageView>(R.id.iv_audio_cover)
        val pauseIcon = holder.getView<AppCompatImageView>(R.id.iv_pause_cover)
        val beloveCallLayout = holder.getView<ConstraintLayout>(R.id.callLayout)
        val priceTv = holder.getView<TextView>(R.id.tv_price)
        val durationTvPerMinute = holder.getView<TextView>(R.id.tv_duration_perminute)

        nameTv.setTypefaceAlibabaPuHuiTi()
        durationTv.setTypefaceDIN()
        audioIcon.setImageResource(R.drawable.icon_audio_cover)
        pauseIcon.setImageResource(R.drawable.icon_pause_cover)
        GlideLoader.loadResourceWebpCenterCropById(context,ivBeloveLeft, R.drawable.icon_beloved_left)
        GlideLoader.loadResourceWebpCenterCropById(context,ivBeloveRight, R.drawable.icon_beloved_right)
        GlideLoader.loadWithDefaultPlaceholder(context,item.cardCover, cover)
        durationTv.text = item.voiceDuration.toString() +"s"
        nameTv.text = item.toneName
        matchCardInfo?.also {
            // firstLine selects the formatted battery_with_price string. Otherwise the bare number
            // is shown, so a price of 30 becomes "30".
            if (it.firstLine) {
                priceTv.text = String.format(getString(R.string.battery_with_price), it.price)
            } else {
                priceTv.text = it.price.toString()
            }
            durationTvPerMinute.text = String.format(getString(R.string.everyminute_say), it.lineDuration)
        }
        // This flag is local to the current bind, so every rebind starts in the stopped state. The
        // click listener below toggles this captured copy.
        var isPlaying = false
        audioLayout.setOnClickListener {
            isPlaying = !isPlaying
            if(isPlaying) {
                audioIcon.setImageResource(R.drawable.icon_audio_playcover)
                GlideLoader.loadResourceWebpCenterCropById(context,pauseIcon, R.drawable.icon_pauseing_cover)
                // When the callback's boolean is true, it clears the flag, marks the item paused
                // and restores the idle icons, so the next tap starts playback again.
                item.voiceUrl.playAudioUrl(context) {
                     if (it) {
                         isPlaying = false
                         item.isPlayPause = true
                         AudioPlayer.instance.stopPlay() //停止播放
                         audioIcon.setImageResource(R.drawable.icon_audio_cover)
                         pauseIcon.setImageResource(R.drawable.icon_pause_cover)
                     }
                }
            } else {
                // Setting isPlayPause stops the auto-play check below from restarting the sample
                // on a later rebind.
                item.isPlayPause = true
                AudioPlayer.instance.stopPlay() //停止播放
                audioIcon.setImageResource(R.drawable.icon_audio_cover)
                pauseIcon.setImageResource(R.drawable.icon_pause_cover)
            }
        }

        // This calls the listener set just above, so it must come after setOnClickListener. For
        // example, isPlayVoice true with isPlayPause false starts playback as soon as the card
        // binds.
        if (item.isPlayVoice && !item.isPlayPause) audioLayout.performClick()

        beloveCallLayout.setOnClickListener {
            matchClickCallback(item)
        }
        beloveCallLayout.startCallAnim()
        ivBeloveLeft.startCallAnim()

        val videoUrl = item.dynamicCover.orEmpty()
        val videoLayout = holder.getViewOrNull<FrameLayout>(R.id.video_layout)
        videoLayout?.let {
            if (videoUrl.isNotEmpty()) {
                // A recycled layout already holds a player, so that player is reused through setUp
                // with the new URL instead of adding a second child. Child 0 is expected to be a
                // JzvdStdRenderingRv.
                if (it.childCount == 0) {
                    val videoView = getVideoView(it.context, videoUrl, object : JzvdStdRenderingRv.ClickUi {
                        override fun onClickStart(curr: JzvdStdRenderingRv) {
                        }
                    })
                    it.addView(videoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                } else {
                    val jzVideo = it.getChildAt(0) as JzvdStdRenderingRv
                    jzVideo.setUp(videoUrl, "", 0, JZMediaSystem::class.java)
                }
            } else {
                // An empty or null dynamicCover clears any player left over from a previous card,
                // and the layout is then hidden.
                it.removeAllViews()
            }

            it.visibility = if (videoUrl.isNotEmpty()) View.VISIBLE else View.GONE
        }
        // The current adapter position is compared with playingIndex. For example, with
        // playingIndex 0 only the first card's jzvideo view is refreshed with true.
        val position = holder.adapterPosition
        val shouldPlay = position == playingIndex
        Log.e("DynamicCoverController", "name = ${item.toneName}, position=$position, shouldPlay = $shouldPlay, url = $videoUrl")
        if (shouldPlay) {
            holder.getViewOrNull<JzvdStdRenderingRv>(R.id.jzvideo)?.let {
                it.refresh(true)
            }
        }
    }

    public override fun convert(holder: BaseViewHolder, item: HeartbeatMatchCardInfos, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            payloads[0]
        }
    }
}
