/*
 * Shows a transparent, non-focusable popup that plays a guide animation, with a marker line
 * positioned inside it. The init block picks the size, the animation asset and the default marker
 * offset from guideType. It then inflates the layout, starts parsing the asset and places the
 * marker. svgaReAnim repeats playback on the same view later.
 */
package os.imlive.main.ui.live.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAParser.ParseCompletion
import com.opensource.svgaplayer.SVGAVideoEntity
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.kt.dp
import os.imlive.main.kt.setCallback

/**
 * 引导蒙层弹出
 */
class GuidePopupWindow(context: Context, guideType: GuideType, lineMarginStart: Int = 0) : PopupWindow(context) {

    /**
     * Popup widths per guide type; the height is shared by all three.
     */
    companion object {
        val realWidthLiveSendGift = 263.dp
        val realWidthRoomSendGift = 240.dp
        val realWidthRoomUpMic = 227.dp
        val realHeight = 95.dp
    }

    enum class GuideType {
        /**
         * 直播间赠送礼物
         */
        LIVE_SEND_GIFT,

        /**
         * 房间内赠送礼物
         */
        ROOM_SEND_GIFT,

        /**
         * 房间内上麦按钮
         */
        ROOM_UP_MIC
    }

    //屏幕展示，左侧距离线的距离
    var lineMarginStart : Int = lineMarginStart

    private val svgaParser by lazy{ SVGAParser(context) }

    /**
     * Reads contentView lazily, so it must not be touched before the layout is inflated in init.
     */
    private val svgaImageView: SVGAImageView by lazy {
        contentView.findViewById(R.id.svga_anim)
    }

    init {
        var path = ""
        when (guideType) {
            GuideType.LIVE_SEND_GIFT -> {
                width = realWidthLiveSendGift
                // A lineMarginStart of 0 means use the default, here 22.dp short of the right
                // edge, e.g. 263.dp - 22.dp = 241.dp; the room types centre it at half the width.
                if (this.lineMarginStart == 0) { this.lineMarginStart = realWidthLiveSendGift - 22.dp}
                path = "svga/guide_send_gift_live.svga"
            }
            GuideType.ROOM_SEND_GIFT -> {
                width = realWidthRoomSendGift
                if (this.lineMarginStart == 0) { this.lineMarginStart = realWidthRoomSendGift / 2}
                path = "svga/guide_send_gift_room.svga"
            }
            GuideType.ROOM_UP_MIC -> {
                width = realWidthRoomUpMic
                if (this.lineMarginStart == 0) { this.lineMarginStart = realWidthRoomUpMic / 2}
                path = "svga/guide_up_seat_room.svga"
            }
        }
        height = realHeight
        // This must happen before svgaImageView is first read, because the lazy lookup needs the
        // inflated layout.
        contentView = View.inflate(
            context, R.layout.popup_guide_view, null
        )
        svgaParser?.let {
            if (svgaImageView != null && path.isNotEmpty()) {
                // On success, the parsed entity is wrapped in a drawable and set on the view;
                // failure is only logged and leaves the view empty.
                it.y(path, object : ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        //解析成功后的处理事件
                        val drawable = SVGADrawable(videoItem)
                        svgaImageView.setImageDrawable(drawable)
                        svgaImageView.startAnimation()
                    }

                    override fun onError() {
                        LogUtil.logInfoTagged("svga","parse onError , path=${path}")
                    }
                })
                svgaImageView.callback = object : SVGACallback {
                    override fun onPause() {}
                    override fun onFinished() {
                        //播放结束后调用
                    }
                    override fun onRepeat() {
                        //svga重复时调用
                    }
                    override fun onStep(frame: Int, percentage: Double) {}
                }
            }
        }
        (contentView.findViewById<View>(R.id.line_tag).layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // Applies the chosen offset to the marker line, including one passed in by the caller.
            marginStart = 0 + this@GuidePopupWindow.lineMarginStart
        }
        // Fully transparent background; outside touches can dismiss the popup, and it takes no
        // input focus.
        setBackgroundDrawable(ColorDrawable(0x00000000))
        isOutsideTouchable = true
        isFocusable = false
    }

    /**
     * Repeats the call made after a successful parse, on the same view.
     */
    fun svgaReAnim() {
        svgaImageView.startAnimation()
    }

}
