/*
 * A CardView that inflates view_chat_share into itself and shows a shared live room or moment
 * described by a ChatShareInfo. Construction paints the background, inflates the layout and then
 * starts a looping PAG animation in pagLive. Assigning shareInfo picks a layout by shareType: 0
 * shows the room group, hot value and a fixed-height cover, and any other value takes the moment
 * branch, which sizes the cover from the loaded image's aspect ratio. The lazy child lookups below
 * rely on the inflation in init having run first.
 */
package os.imlive.main.ui.msg.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group

import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView

import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.data.im.payload.chat.ChatShareInfo
import os.imlive.main.kt.dp
import os.imlive.main.kt.getResColor

/**
 * 分享直播间或动态
 */
@SuppressLint("CustomViewStyleable")
class ChatShareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    CardView(context, attrs, defStyleAttr) {

    /**
     * Resolved on first access, which happens after inflation; a missing id yields null and every
     * later ?. call is then skipped.
     */
    val groupShareRoom: Group? by lazy {
        findViewById<Group>(R.id.groupShareRoom)
    }

    val tvShareRoomHotValue: TextView? by lazy {
        findViewById<TextView>(R.id.tvShareRoomHotValue)
    }

    val pagLive: PAGView? by lazy {
        findViewById<PAGView>(R.id.pagLive)
    }

    val ivShareCover: ImageView? by lazy { findViewById<ImageView>(R.id.ivShareCover) }

    val groupShareDynamic: Group? by lazy { findViewById<Group>(R.id.groupShareDynamic) }

    init {
        setBackgroundColor(getResColor(R.color.bgSecond))
        // With this as the root, the layout's children are attached to the card and the returned
        // view is the card itself.
        View.inflate(context, R.layout.view_chat_share, this).run {
            setBackgroundColor(getResColor(R.color.bgSecond))
        }

        // 设置动画资源
        pagLive?.let { pagLive ->
            val assetPath = "pag/chat_share_room.pag"
            if (assetPath.isEmpty()) return@let
            // Loads from the APK assets first and falls back to treating the same path as a
            // file-system path.
            val pagFile = PAGFile.Load(context.assets, assetPath) ?: PAGFile.Load(assetPath)
            if (pagFile == null) {
                LogUtil.i("PAG", "pag load error: file = $pagFile, assetPath = $assetPath")
                return@let
            }
            pagFile.run {
                // The composition takes the file's own size, so its single layer fills it exactly.
                val pagComposition = PAGComposition.Make(pagFile.width(), pagFile.height())
                pagFile.setTimeStretchMode(0)
                pagComposition.addLayer(pagFile)
                pagLive.setComposition(pagComposition)
                // 设置播放循环次数，0 为无限循环
                pagLive.repeatCount = 0
                // 添加特效状态监听
                pagLive.addListener(object : PAGView.PAGViewListener {
                    override fun onAnimationStart(pagView: PAGView?) {
                        //播放开始回调
                    }

                    override fun onAnimationEnd(pagView: PAGView?) {
                        //播放结束回调
                        pagView?.repeatCount()
                    }

                    override fun onAnimationCancel(pagView: PAGView?) {
                        //播放取消回调
                    }

                    override fun onAnimationRepeat(pagView: PAGView?) {
                        //循环重播回调
                    }

                    override fun onAnimationUpdate(pagView: PAGView?) {
                        //播放的进度回调
                    }
                })
                // Playback starts as soon as the view is built, before any shareInfo is set.
                pagLive.play()
            }
        }
    }


    /**
     * A null assignment is stored but leaves the previous visibility and cover untouched.
     */
    var shareInfo: ChatShareInfo? = null
        set(value) {
            field = value
            value ?: return
            groupShareRoom?.visibility = if (value.shareType == 0) VISIBLE else GONE
            groupShareDynamic?.visibility = if (value.shareType == 1) VISIBLE else GONE
            ivShareCover?.scaleType = ImageView.ScaleType.FIT_XY
            // One LayoutParams object is mutated and assigned back, which requests a relayout with
            // the new height.
            val layoutParams = ivShareCover?.layoutParams //取封面当前的布局参数
            if (value.shareType == 0) {
                // 分享直播间
                tvShareRoomHotValue?.text = value.hotValue.toString()
                GlideLoader.loadLiveImage(context, value.coverUrl, ivShareCover)
                // The room cover's height is fixed no matter what the image's proportions are.
                layoutParams?.height = dp(221)//封面的高强制设成221dp
                ivShareCover?.layoutParams = layoutParams
            } else {
                // 分享动态
                ivShareCover?.scaleType = ImageView.ScaleType.CENTER_CROP

                // The height is set only once the image has loaded; for example, with a 1080×1920
                // bitmap and dp(168) = 504 px, the height becomes 1920 × 504 / 1080 = 896 px.
                GlideLoader.loadWithCallback(context, value.momentVideoCover, ivShareCover) {
                    val drawable = ivShareCover?.drawable as BitmapDrawable
                    // 按图片宽高比计算高度，先乘后除以免整数除法截断为 0
                    layoutParams?.height = drawable.bitmap.height * dp(168) / drawable.bitmap.width
                    ivShareCover?.layoutParams = layoutParams
                }
            }
        }

}
