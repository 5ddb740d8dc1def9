/*
 * Global settings of the JiaoZi video player used by feed, moment and preview videos: a video
 * always starts from the beginning (no saved progress), frames are fitted into the player keeping
 * their aspect, and full screen keeps the app's own bars.
 */
package os.imlive.main.task

import cn.jzvd.Jzvd
import com.umin.start.dispatcher.Task

class VideoTask : Task() {

    override fun run() {
        Jzvd.SAVE_PROGRESS = false
        Jzvd.VIDEO_IMAGE_DISPLAY_TYPE = Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER
        Jzvd.TOOL_BAR_EXIST = false
    }

    override fun runOnMainThread() = true
}
