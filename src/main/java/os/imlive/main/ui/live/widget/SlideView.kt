/*
 * Switches between live rooms by vertical swipes, showing preview images of the previous and next
 * room above and below the screen, and turns horizontal swipes and taps into callbacks. The first
 * init installs touchListener on a host group and on centerImg. While the finger drags, the
 * listener moves upImg or downImg by changing its topMargin. On release it either changes current
 * and calls reEntryRoom and reLoad, or puts the previews back and reports a swipe or a tap.
 * SlideListener supplies the room count, the covers and the loading state, and centerImg shows the
 * new room's cover until showVideo hides it. The first init must run before any touch or
 * setImgData, because it inflates the layout and sets the lateinit layout params.
 */
package os.imlive.main.ui.live.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import butterknife.ButterKnife
import com.blankj.utilcode.util.ScreenUtils
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.im.topic.TopicSubscriber
import os.imlive.main.loader.ImageLoader
import os.imlive.main.util.DensityUtil

/** 视频切换 View, 包含上一个, 下一个的预览 */
class SlideView : LinearLayout {

    /**
     * These views are looked up lazily, so they resolve only after init has inflated layout_slide
     * into this view.
     */
    private val upImg by lazy { findViewById<AppCompatImageView>(R.id.up_img) }
    private val downImg by lazy { findViewById<AppCompatImageView>(R.id.down_img) }
    private val centerImg by lazy { findViewById<AppCompatImageView>(R.id.center_img) }

    private var screenWidth = 0
    private var screenHeight = 0
    /**
     * Index of the shown room in the listener's list; the previews show current - 1 and current +
     * 1.
     */
    private var current: Int = 0
    private lateinit var slideListener: SlideListener
    private lateinit var mContext: Context
    /**
     * A tap on the right half counts as pkRightClick only if it lands below 100 dp and above this
     * y value.
     */
    private var pkRightY = 0
    private lateinit var layoutParamsUp: RelativeLayout.LayoutParams
    private lateinit var layoutParamsBottom: RelativeLayout.LayoutParams
    /**
     * Where the current gesture started; every distance threshold is measured from these values.
     */
    private var downX = 0f
    private var downY = 0f
    private var moveX = 0f
    private var moveY = 0f
    /**
     * Cleared once the finger strays more than 2 dp, so a drag that comes back to its start is not
     * taken as a tap; set again on every ACTION_UP.
     */
    private var canClick = true
    /**
     * When false, drags leave the previews in place and a vertical release shows a toast instead
     * of switching.
     */
    private var isSureMove = true

    /**
     * Snapshot of isLoading() taken at ACTION_DOWN; it blocks vertical drags and switches for the
     * whole gesture.
     */
    private var breakTouch = false

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Inflates the layout, sizes the previews, loads the neighbour covers and attaches
     * touchListener to both group and centerImg, so touches on the cover image also drive the
     * switcher.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun init(group: ViewGroup?, context: Context, listener: SlideListener, current: Int, pkRightY: Int) {
        this.pkRightY = pkRightY
        mContext = context
        slideListener = listener
        this.current = current
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_slide, this)
        ButterKnife.bind(view)
        screenWidth = ScreenUtils.getScreenWidth()
        // Adds 73 dp to the DensityUtil height when that height is above 1920 px, and 48 dp
        // otherwise; for example, 2340 becomes 2340 + dp2px2(73).
        screenHeight = if (DensityUtil.getScreenHeight() > 1920) DensityUtil.getScreenHeight() + DensityUtil.dp2px2(73) else DensityUtil.getScreenHeight() + DensityUtil.dp2px2(48)
        initUpDownView()
        setImg()
        group?.setOnTouchListener(touchListener)
        centerImg.setOnTouchListener(touchListener)
    }

    /**
     * Parks upImg one full height above the top and downImg one full height below, so both stay
     * out of view until dragged.
     */
    private fun initUpDownView() {
        layoutParamsUp = upImg.layoutParams as RelativeLayout.LayoutParams
        layoutParamsUp.width = screenWidth
        layoutParamsUp.height = screenHeight
        layoutParamsUp.topMargin = -screenHeight
        upImg.layoutParams = layoutParamsUp
        layoutParamsBottom = downImg.layoutParams as RelativeLayout.LayoutParams
        layoutParamsBottom.width = screenWidth
        layoutParamsBottom.height = screenHeight
        layoutParamsBottom.topMargin = screenHeight
        downImg.layoutParams = layoutParamsBottom
    }

    /**
     * Handles gestures only, with no previews or vertical switching: horizontal swipes and taps on
     * contentRl use the same thresholds as touchListener.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun init(contentRl: ViewGroup, context: Context, listener: SlideListener, pkRightY: Int) {
        mContext = context
        this.pkRightY = pkRightY
        slideListener = listener
        screenWidth = ScreenUtils.getScreenWidth()
        contentRl.setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = motionEvent.x
                    downY = motionEvent.y
                }
                MotionEvent.ACTION_MOVE -> if (Math.abs(motionEvent.x - downX) > DensityUtil.dp2px(2).toFloat() || Math.abs(motionEvent.y - downY) > DensityUtil.dp2px(2).toFloat()) {
                    canClick = false
                }
                MotionEvent.ACTION_UP -> {
                    val click = canClick
                    canClick = true
                    // A horizontal swipe needs more than 80 dp of sideways travel and less than 30
                    // dp of vertical drift; a rightward swipe calls slideRightHide and a leftward
                    // one calls slideLeftShow.
                    if (motionEvent.x - downX > DensityUtil.dp2px(80).toFloat() && Math.abs(motionEvent.y - downY) < DensityUtil.dp2px(30).toFloat()) {
                        slideListener.slideRightHide()
                    } else if (motionEvent.x - downX < -DensityUtil.dp2px(80).toFloat() && Math.abs(motionEvent.y - downY) < DensityUtil.dp2px(30).toFloat()) {
                        slideListener.slideLeftShow()
                    } else if (Math.abs(motionEvent.y - downY) < DensityUtil.dp2px(20).toFloat() && Math.abs(motionEvent.x - downX) < DensityUtil.dp2px(20).toFloat()) {
                        if (click) {
                            // A tap on the right half that lands below 100 dp and above pkRightY
                            // calls pkRightClick; any other tap calls priseClick.
                            if (downX > screenWidth / 2 && downY > DensityUtil.dp2px(100) && downY < pkRightY) {
                                slideListener.pkRightClick()
                            } else {
                                slideListener.priseClick()
                            }
                        }
                    }
                }
            }
            // Returning true consumes every event, so this listener receives the rest of the
            // gesture.
            true
        }
    }

    /**
     * Puts both previews back in their off-screen positions; called on cancel, after a switch and
     * after any release below the switch threshold.
     */
    private fun reset() {
        layoutParamsUp.topMargin = -screenHeight
        layoutParamsBottom.topMargin = screenHeight
        upImg.layoutParams = layoutParamsUp
        downImg.layoutParams = layoutParamsBottom
    }

    /**
     * Lets the host turn room switching on and off.
     */
    fun isMove(isSureMove: Boolean) {
        this.isSureMove = isSureMove
    }

    fun setImgData(current: Int) {
        this.current = current
        setImg()
    }

    /**
     * Loads covers only for neighbours that exist. At index 0 or at the last index that preview is
     * not reloaded, and the move handler never drags it into view.
     */
    private fun setImg() {
        if (current > 0) {
            ImageLoader.loadBitmapforUrl(FloatingApplication.getInstance(), slideListener.getCover(current - 1), upImg)
        }
        if (current < slideListener.size() - 1) {
            ImageLoader.loadBitmapforUrl(FloatingApplication.getInstance(), slideListener.getCover(current + 1), downImg)
        }
    }

    fun setPkRightY(pkRightY: Int) {
        this.pkRightY = pkRightY
    }

    @SuppressLint("ClickableViewAccessibility")
    var touchListener: OnTouchListener = OnTouchListener { _, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                moveX = downX
                moveY = downY
                // Loading state is read once per gesture, so a load that finishes mid-drag does
                // not unlock the swipe.
                breakTouch = slideListener.isLoading()
            }
            MotionEvent.ACTION_MOVE -> {
                if (!isSureMove) {
                    return@OnTouchListener true
                }
                if (Math.abs(event.x - downX) > DensityUtil.dp2px(2).toFloat() || Math.abs(event.y - downY) > DensityUtil.dp2px(2).toFloat()) {
                    canClick = false
                }
                // Drag the neighbouring preview along with the finger
                if (event.y - downY > 0f) {
                    // A downward drag reveals the previous room, so it is ignored at index 0.
                    if (current == 0 || breakTouch) {
                        return@OnTouchListener true
                    }
                    // The margin follows the finger: with screenHeight 2000 and a 300 px drag the
                    // margin is -1700, which shows the bottom 300 px of the preview.
                    layoutParamsUp.topMargin = (-screenHeight + event.y - downY).toInt()
                    layoutParamsBottom.topMargin = screenHeight
                } else {
                    if (current == slideListener.size() - 1 || breakTouch) {
                        return@OnTouchListener true
                    }
                    layoutParamsUp.topMargin = -screenHeight
                    layoutParamsBottom.topMargin = (screenHeight + event.y - downY).toInt()
                }
                upImg.layoutParams = layoutParamsUp
                downImg.layoutParams = layoutParamsBottom
            }
            // A cancelled gesture snaps both previews back.
            MotionEvent.ACTION_CANCEL -> {
                canClick = true
                reset()
            }
            MotionEvent.ACTION_UP -> {
                val click = canClick
                canClick = true
                // Switching needs vertical travel beyond a fifth of screenHeight, using integer
                // division; with 2000 the limit is 400 px, so a 450 px downward release moves to
                // current - 1.
                when {
                    (event.y - downY) > screenHeight / 5 -> {
                        if (!isSureMove) {
                            FloatingApplication.getInstance().showToast("连麦中禁止切换直播间")
                            return@OnTouchListener true
                        }
                        if (current == 0 || breakTouch) {
                            reset()
                            return@OnTouchListener true
                        }
                        // centerImg covers the room with the new room's image until showVideo is
                        // called.
                        current -= 1
                        ImageLoader.loadBitmapforUrl(FloatingApplication.getInstance(), slideListener.getCover(current), centerImg)
                        centerImg.visibility = View.VISIBLE
                        reset()
                        setImg()
                        // The current live topic subscription is dropped before the listener
                        // re-enters and reloads at the new index.
                        TopicSubscriber.unsubLiveTopic()
                        slideListener.reEntryRoom(current)
                        slideListener.reLoad(current)
                    }
                    (event.y - downY) < -(screenHeight / 5) -> {
                        if (!isSureMove) {
                            FloatingApplication.getInstance().showToast("连麦中禁止切换直播间")
                            return@OnTouchListener true
                        }
                        // An upward switch needs a later entry to exist and no loading at
                        // touch-down; otherwise the previews snap back.
                        if (slideListener.size() >= 2 && current != slideListener.size() - 1 && !breakTouch) {
                            current += 1
                            ImageLoader.loadBitmapforUrl(FloatingApplication.getInstance(), slideListener.getCover(current), centerImg)
                            centerImg.visibility = View.VISIBLE
                            reset()
                            setImg()
                            TopicSubscriber.unsubLiveTopic()
                            slideListener.reEntryRoom(current)
                            slideListener.reLoad(current)
                        } else {
                            reset()
                        }
                    }
                    else -> {
                        // A release below the switch threshold slides a partly dragged preview
                        // back before the horizontal swipe and tap checks run.
                        reset()
                        when {
                            event.x - downX > DensityUtil.dp2px(80).toFloat() && Math.abs(event.y - downY) < DensityUtil.dp2px(30).toFloat() -> {
                                slideListener.slideRightHide()
                            }
                            event.x - downX < -DensityUtil.dp2px(80).toFloat() && Math.abs(event.y - downY) < DensityUtil.dp2px(30).toFloat() -> {
                                slideListener.slideLeftShow()
                            }
                            // A tap needs less than 20 dp of travel on both axes and canClick
                            // still set.
                            Math.abs(event.y - downY) < DensityUtil.dp2px(20).toFloat() && Math.abs(event.x - downX) < DensityUtil.dp2px(20).toFloat() -> {
                                if (click) {
                                    if (downX > screenWidth / 2 && downY > DensityUtil.dp2px(100) && downY < pkRightY) {
                                        slideListener.pkRightClick()
                                    } else {
                                        slideListener.priseClick()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        true
    }

    /**
     * Hides the cover image that a vertical switch placed over the room; it stays visible until
     * this is called.
     */
    fun showVideo() {
        if (centerImg != null && centerImg.visibility == View.VISIBLE) {
            centerImg.visibility = GONE
        }
    }

    /**
     * Implemented by the host: it supplies the room count, cover URLs by index and the loading
     * state, and receives the switch, swipe and tap callbacks.
     */
    interface SlideListener {
        fun slideRightHide()

        fun slideLeftShow()

        fun pkRightClick()

        fun priseClick()

        /**
         * Called with current - 1 and current + 1 for the previews and with the new current for
         * centerImg; the result goes straight to ImageLoader.
         */
        fun getCover(current: Int): String?

        fun reLoad(current: Int)

        fun reEntryRoom(current: Int)

        /**
         * Read only at ACTION_DOWN; true blocks vertical dragging and switching for that gesture.
         */
        fun isLoading(): Boolean

        /**
         * Valid indices run from 0 to size() - 1; current is checked against the last index before
         * moving down.
         */
        fun size(): Int
    }
}
