/*
 * Player helpers shared by the video lists: releasing every Jzvd player, and asking whether the
 * current player leaves room to start another one.
 */
package os.imlive.main.ui.dynamic.widget.player

import cn.jzvd.Jzvd

/** Stops and releases every Jzvd player (the one playing and any fullscreen copy). */
fun releaseAllVideos() {
    try {
        Jzvd.releaseAllVideos()
    } catch (e: Exception) {
        // A player whose context is already gone cannot release its window parts; nothing is left
        // playing in that case.
    }
}

/** True when no player is preparing or playing, so a new one may start. */
fun Jzvd?.canPlay(): Boolean {
    if (this == null) return true
    return when (state) {
        Jzvd.STATE_PREPARING,
        Jzvd.STATE_PREPARING_CHANGE_URL,
        Jzvd.STATE_PREPARING_PLAYING,
        Jzvd.STATE_PREPARED,
        Jzvd.STATE_PLAYING -> false
        else -> true
    }
}

/**
 * Lets the video fill the player's whole area (stretched); applied to Jzvd's shared display type,
 * so the player prepared last decides, and the texture view is measured again at once.
 */
fun Jzvd.changeVideoImageDisplayFillParent() {
    Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT)
    textureView?.requestLayout()
}

/** Like changeVideoImageDisplayFillParent, but the video keeps its ratio and is cropped to fill. */
fun Jzvd.changeVideoImageDisplayFillCrop() {
    Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP)
    textureView?.requestLayout()
}
