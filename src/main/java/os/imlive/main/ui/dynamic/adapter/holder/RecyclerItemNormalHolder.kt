/*
 * Binds one Moment's video into a list item's SampleCoverVideo player. onBind fills a reused
 * option builder with the URL, looping, caching, a play tag and a position, then applies it to the
 * player with build. The callbacks pass false to GSYVideoManager's m when fullscreen starts, and
 * true when it ends or when inline playback is prepared. onBind then hides the title and back
 * controls, routes the fullscreen button to a window fullscreen and loads the cover image.
 */
package os.imlive.main.ui.dynamic.adapter.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.dynamic.widget.LikeLayout
import os.imlive.main.ui.dynamic.widget.SampleCoverVideo

class RecyclerItemNormalHolder(context: Context, v: View)
    : RecyclerItemBaseHolder(v) {
    var context: Context = context

    var videoPlayer: SampleCoverVideo = v.findViewById(R.id.video_player)
    var likeLayout: LikeLayout? = v.findViewById(R.id.like_layout)
    var imageView: ImageView = ImageView(context)
    /**
     * One builder per holder, reused: each onBind overwrites its settings before build applies
     * them to videoPlayer.
     */
    var gsyVideoOptionBuilder = GSYVideoOptionBuilder()

    companion object {
        const val TAG = "RecyclerView2List"
    }

    private fun resolveFullBtn(standardGSYVideoPlayer: StandardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(context, true, true)
    }

    fun onBind(position : Int, moment: Moment) {
        val url = moment.videoUrl
        LogUtil.logInfoTagged(TAG,"onBind: url = $url")

        //使用builder模式
        gsyVideoOptionBuilder
            .setIsTouchWiget(false)
            .setUrl(url)
            .setVideoTitle("这是title")
            .setCacheWithPlay(true)
            .setRotateViewAuto(false)
            .setLockLand(true)
            .setPlayTag(TAG)
            .setShowFullAnimation(true)
            .setNeedLockFull(true)
            .setPlayPosition(position)
            .setLooping(true)
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                override fun onEnterFullscreen(url: String, vararg objects: Any?) {
                    super.onEnterFullscreen(url, *objects)
                    // The first extra callback argument is cast to String and shown as the
                    // fullscreen player's title.
                    GSYVideoManager.instance().m(false)
                    (videoPlayer.currentPlayer.titleTextView).setText(objects[0] as String)
                }

                override fun onPrepared(url: String, vararg objects: Any?) {
                    super.onPrepared(url, *objects)
                    // A video that becomes ready while fullscreen keeps the false set on entering
                    // fullscreen.
                    if (!videoPlayer.isIfCurrentIsFullscreen) {
                        GSYVideoManager.instance().m(true)
                    }
                }

                override fun onQuitFullscreen(url: String, vararg objects: Any?) {
                    super.onQuitFullscreen(url, *objects)
                    GSYVideoManager.instance().m(true)
                }
            }).build(videoPlayer)

        // Hidden after build so the inline item shows only the video and its cover.
        videoPlayer.titleTextView.visibility = View.GONE
        videoPlayer.backButton.visibility = View.GONE

        // 全屏按钮点击逻辑
        videoPlayer.fullscreenButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Opens window fullscreen with both boolean flags set to true.
                resolveFullBtn(videoPlayer)
            }
        })

        // 加载封面
        videoPlayer.loadCoverImage(moment.videoCover, R.color.colorAccent)
    }
}
