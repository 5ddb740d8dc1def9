/*
 * Draws a two-state switch as a background bitmap carrying a text label, with a knob bitmap drawn
 * on top at slideBtnLeft. Taps and drags move the knob. On release the state is chosen from the
 * knob position. flushState then recomputes the knob position and the background for that state
 * and tells the listener, and flushView redraws. initView must build both bitmaps in the
 * constructor, because measuring and drawing read them.
 */
package os.imlive.main.ui.live.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import androidx.core.content.ContextCompat

import os.imlive.main.R
import os.imlive.main.util.CommonUtils

class TextSwitch : View {
    //滑块左上角坐标
    private var slideBtnLeft = 0f

    //滑块的最大边界
    private var MAX_LEFT_DISTANCE = 0f

    //三个drawable对象
    private val offDrawable: Drawable
    private val onDrawable: Drawable
    private val BtDrawable: Drawable

    //分别对应两个图片
    private lateinit var backgroundBitmap: Bitmap
    private lateinit var slideButton: Bitmap

    //判断当前的状态,true：on状态，false：off状态
    private var currentState = false

    //是否在拖动
    private var isDrag = false

    //按下的位置
    private var firstX = 0

    //移动时记录的位置
    private var secondX = 0

    val paint: Paint

    /**
     * Set through the public setOnClickListener below. flushState calls it after every refresh, so
     * setState triggers it too, even when the state does not change.
     */
    private var listener: onClickListener? = null //开关点击事件

    interface onClickListener {
        fun onOn()
        fun onOff()
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        offDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_switch_bg)!!
        onDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_switch_bg1)!!
        BtDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_switch_symbol)!!
        paint = Paint()
        initView()
    }

    /**
     * Puts the knob at 0 when off or at the far right when on. It then labels a copy of the
     * matching background, left-aligned for on and right-aligned for off. The background is
     * swapped and the listener notified only when that labelled bitmap is non-null.
     */
    private fun flushState() {
        slideBtnLeft = if (currentState) (backgroundBitmap.width - slideButton.width).toFloat() else 0f
        val bitmapMutable = (if (currentState) onDrawable else offDrawable).bitmap(48, 18)
        val bitmapOff = MarkBitmap.AddTimeWatermark(bitmapMutable, "全麦", MarkBitmap.ALIGN_RIGHT, 10)
        val bitmapOn = MarkBitmap.AddTimeWatermark(bitmapMutable, "全麦", MarkBitmap.ALIGN_LEFT, 10)

        if (currentState) {
            if (bitmapOn != null) {
                backgroundBitmap = bitmapOn
                listener?.onOn()
            }
        } else {
            if (bitmapOff != null) {
                backgroundBitmap = bitmapOff
                listener?.onOff()
            }
        }
    }

    private fun flushView() {
        invalidate()
    }

    private fun initView() {
        val bitmapOff = MarkBitmap.AddTimeWatermark(offDrawable.bitmap(48, 18), "全麦", MarkBitmap.ALIGN_RIGHT, 10)
        if (bitmapOff != null) {
            backgroundBitmap = bitmapOff
        }
        slideButton = BtDrawable.bitmap(16, 16)
        MAX_LEFT_DISTANCE = (backgroundBitmap.width - slideButton.width).toFloat()
        // The lambda binds to View.setOnClickListener, because the nested onClickListener is not a
        // fun interface. A tap therefore toggles the state.
        setOnClickListener {
            CommonUtils.isMultipleClicks()
            if (isDrag) return@setOnClickListener
            currentState = !currentState
            flushState()
            flushView()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint!!.isAntiAlias = true
        canvas.drawBitmap(backgroundBitmap, 0f, 0f, paint)
        // The knob is drawn 3 px below the top edge at the current slide offset.
        canvas.drawBitmap(slideButton, slideBtnLeft, 3f, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Overrides the parent's constraints and always sizes the view to the background bitmap.
        setMeasuredDimension(backgroundBitmap.width, backgroundBitmap.height)
    }
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        CommonUtils.isMultipleClicks()
        super.onTouchEvent(event) //注意一点，如果要使它能响应点击事件，不能直接return true

        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                isDrag = false
                firstX = event!!.x.toInt()
                secondX = firstX
            }

            MotionEvent.ACTION_MOVE -> {
                // A move within the touch slop is still a tap, which the click listener toggles.
                if (Math.abs(event!!.x - firstX) > ViewConfiguration.get(context).scaledTouchSlop) isDrag = true
                // Moves the knob by the change since the last event, then clamps it to
                // 0..MAX_LEFT_DISTANCE. For example, with secondX 10 and x 14.7 the knob moves by
                // 4.7, and secondX becomes 14.
                val distance = event!!.x - secondX
                //每次移动，获取当前坐标点x值
                secondX = event.x.toInt()
                slideBtnLeft += distance
                if (slideBtnLeft < 0) {
                    slideBtnLeft = 0f
                } else if (slideBtnLeft > MAX_LEFT_DISTANCE) {
                    slideBtnLeft = MAX_LEFT_DISTANCE
                }
            }

            MotionEvent.ACTION_UP -> {
                //判断当前按钮的位置，且是否移动超过最大控按钮宽度一半即可
                if (slideBtnLeft < MAX_LEFT_DISTANCE / 2) { //位于左边
                    currentState = false
                } else if (slideBtnLeft >= MAX_LEFT_DISTANCE / 2) { //位于右边
                    currentState = true
                }
                flushState()
            }
        }

        /******************| 刷新界面 |*******************************************/
        flushView()
        return true
    }

    //开关点击事件，对外提供的接口
    fun setOnClickListener(listener: onClickListener) {
        this.listener = listener
    }

    //开关状态，对外提供的接口，想改变on还是off
    fun setState(currentState: Boolean) {
        this.currentState = currentState
        flushState()
        flushView()
    }
}
