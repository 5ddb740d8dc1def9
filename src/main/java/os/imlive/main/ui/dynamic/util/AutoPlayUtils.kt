/*
 * Auto-play of the videos in a moment list. When scrolling settles, onScrollPlayVideo starts the
 * first fully visible player in the visible range (unless it is the one already playing there);
 * while scrolling, onScrollReleaseAllVideos stops playback once the playing item is mostly out of
 * view. positionInList remembers the list position of the video playing (-1 for none).
 */
package os.imlive.main.ui.dynamic.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd

object AutoPlayUtils {

    /** List position of the video playing, -1 when none. */
    @JvmField
    var positionInList = -1

    /**
     * Starts the first fully visible player (view id jzvdId) among the items from
     * firstVisiblePosition to lastVisiblePosition.
     */
    @JvmStatic
    fun onScrollPlayVideo(recyclerView: RecyclerView, jzvdId: Int, firstVisiblePosition: Int, lastVisiblePosition: Int) {
        if (firstVisiblePosition < 0 || lastVisiblePosition < firstVisiblePosition) return
        val layoutManager = recyclerView.layoutManager ?: return
        for (i in 0..(lastVisiblePosition - firstVisiblePosition)) {
            val position = firstVisiblePosition + i
            val child: View = layoutManager.findViewByPosition(position) ?: continue
            val player = child.findViewById<View>(jzvdId) as? Jzvd ?: continue
            if (!isFullyVisible(player)) continue
            if (positionInList == position && isActive(player)) return
            val url = player.jzDataSource?.currentUrl?.toString()
            if (url.isNullOrEmpty()) continue
            if (player.state == Jzvd.STATE_NORMAL || player.state == Jzvd.STATE_IDLE ||
                player.state == Jzvd.STATE_ERROR || player.state == Jzvd.STATE_AUTO_COMPLETE
            ) {
                player.startVideo()
            }
            positionInList = position
            return
        }
    }

    /**
     * Releases the players when the one playing (at positionInList) is at the edge of the visible
     * range and less than percent of it is still shown.
     */
    @JvmStatic
    fun onScrollReleaseAllVideos(firstVisiblePosition: Int, lastVisiblePosition: Int, percent: Float) {
        val current = Jzvd.CURRENT_JZVD ?: return
        if (current.screen == Jzvd.SCREEN_FULLSCREEN) return
        if (positionInList < 0) return
        val outOfRange = positionInList < firstVisiblePosition || positionInList > lastVisiblePosition
        val atEdge = positionInList <= firstVisiblePosition || positionInList >= lastVisiblePosition - 1
        if (outOfRange || (atEdge && visiblePercent(current) < percent)) {
            Jzvd.releaseAllVideos()
            positionInList = -1
        }
    }

    private fun isActive(player: Jzvd): Boolean =
        player.state == Jzvd.STATE_PLAYING || player.state == Jzvd.STATE_PREPARING ||
            player.state == Jzvd.STATE_PREPARING_PLAYING || player.state == Jzvd.STATE_PREPARED ||
            player.state == Jzvd.STATE_PAUSE

    private fun isFullyVisible(view: View): Boolean {
        if (!view.isShown || view.height == 0) return false
        val rect = Rect()
        return view.getLocalVisibleRect(rect) && rect.height() >= view.height
    }

    private fun visiblePercent(view: View): Float {
        if (view.height == 0) return 0f
        val rect = Rect()
        if (!view.getLocalVisibleRect(rect)) return 0f
        return rect.height() / view.height.toFloat()
    }
}
