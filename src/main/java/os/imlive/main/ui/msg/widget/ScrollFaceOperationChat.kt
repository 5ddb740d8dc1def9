/*
 * The emoji panel under a chat input: pages of faces that swipe sideways, with a row of page dots.
 * Each page is a 7 x 4 grid (MessageFaceAdapter) of 27 faces from FaceUtil.sIconIds plus a delete
 * cell. The panel is built by init, which also takes the listener: a face tap reports the face's
 * index in the smiley table with type 1 (the arguments of FaceUtil.getFaceText), the delete cell
 * reports deleteFaceImage.
 */
package os.imlive.main.ui.msg.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import os.imlive.main.ui.msg.adapter.MessageFaceAdapter
import os.imlive.main.util.FaceUtil

class ScrollFaceOperationChat @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface FaceOperationListener {
        /** A face was tapped: faceIndex in FaceUtil's smiley table, type 1 for smileys. */
        fun setFace(faceIndex: Int, type: Int)

        /** The delete cell was tapped. */
        fun deleteFaceImage()
    }

    /** True once init has built the pages. */
    var isInit = false
        private set

    private var listener: FaceOperationListener? = null
    private val viewPager = ViewPager(context)
    private val dots = LinearLayout(context)

    init {
        orientation = VERTICAL
    }

    /**
     * Builds the pages on the first call and sets the listener; later calls only replace the
     * listener.
     */
    fun init(listener: FaceOperationListener) {
        this.listener = listener
        if (isInit) return
        isInit = true

        val pageHeight = dp(190)
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, pageHeight))
        dots.orientation = HORIZONTAL
        dots.gravity = Gravity.CENTER
        addView(dots, LayoutParams(LayoutParams.MATCH_PARENT, dp(16)))

        val icons = FaceUtil.sIconIds.toList()
        val pages = icons.chunked(FACES_PER_PAGE)
        val parentWidth = if (width > 0) width else resources.displayMetrics.widthPixels
        val pageViews = pages.mapIndexed { page, pageIcons ->
            GridView(context).apply {
                numColumns = COLUMNS
                setPadding(dp(32), dp(10), dp(32), dp(10))
                clipToPadding = false
                isVerticalScrollBarEnabled = false
                selector = GradientDrawable().apply { setColor(Color.TRANSPARENT) }
                adapter = MessageFaceAdapter(pageIcons, context, parentWidth)
                setOnItemClickListener { _, _, position, _ ->
                    if (position == pageIcons.size) {
                        this@ScrollFaceOperationChat.listener?.deleteFaceImage()
                    } else {
                        this@ScrollFaceOperationChat.listener?.setFace(page * FACES_PER_PAGE + position, 1)
                    }
                }
            }
        }
        viewPager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = pageViews.size

            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val view = pageViews[position]
                container.addView(view)
                return view
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        for (i in pageViews.indices) {
            dots.addView(View(context), LayoutParams(dp(6), dp(6)).apply {
                leftMargin = dp(3)
                rightMargin = dp(3)
            })
        }
        selectDot(0)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectDot(position)
            }
        })
    }

    private fun selectDot(selected: Int) {
        for (i in 0 until dots.childCount) {
            dots.getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i == selected) Color.parseColor("#999999") else Color.parseColor("#DDDDDD"))
            }
        }
    }

    private fun dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()

    private companion object {
        const val COLUMNS = 7
        // 7 x 4 cells, the last one of each page is the delete button.
        const val FACES_PER_PAGE = COLUMNS * 4 - 1
    }
}
