/*
 * The engine of the moment and room-background video players. The app built it on the Aliyun
 * player, which is not available here; it plays through the JiaoZi MediaPlayer engine instead and
 * keeps the Aliyun-style scale mode: setScaleMode maps it onto the player's display type (fit,
 * crop or stretch) and lays the video out again.
 */
package os.imlive.main.ui.dynamic.widget.player

import cn.jzvd.Jzvd
import com.aliyun.player.IPlayer

open class JZMediaAliyun(jzvd: Jzvd) : cn.jzvd.JZMediaSystem(jzvd) {

    /** The mode last asked for; applied to the display again when the video is prepared. */
    var scaleMode: IPlayer.ScaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT
        private set

    fun setScaleMode(mode: IPlayer.ScaleMode) {
        scaleMode = mode
        applyScaleMode()
    }

    override fun onPrepared(mediaPlayer: android.media.MediaPlayer?) {
        super.onPrepared(mediaPlayer)
        handler?.post { applyScaleMode() }
    }

    private fun applyScaleMode() {
        val type = when (scaleMode) {
            IPlayer.ScaleMode.SCALE_ASPECT_FIT -> Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER
            IPlayer.ScaleMode.SCALE_ASPECT_FILL -> Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP
            IPlayer.ScaleMode.SCALE_TO_FILL -> Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT
        }
        Jzvd.setVideoImageDisplayType(type)
        jzvd?.textureView?.requestLayout()
    }
}
