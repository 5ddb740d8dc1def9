/*
 * Shows a nonzero number as floating "+num" text over this view, placed left or right of centre by
 * the isMaster flag. initConfig sets the color resource, text size and vertical offset that later
 * dealwithFireUp calls read.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.ufreedom.uikit.FloatingText
import kotlin.jvm.JvmOverloads
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.util.DensityUtil

/**
 *浮动显示的数字
 */

class PKFireUpView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    private val mScreenWidth by lazy { DensityUtil.getScreenWidth() }

    /**
     * The cast runs on first use, so a context that is not a FragmentActivity throws
     * ClassCastException only when dealwithFireUp is first called with a nonzero number.
     */
    private val fragmentActivity by lazy { context as FragmentActivity }

    //颜色资源 id
    private var color = R.color.color_pk_fire_up

    private var textSize = 24


    private var offsetY = 20

    //处理数字出来动画
    fun dealwithFireUp(num: Long, isMaster: Boolean) {
        // Zero produces no floating text.
        if (num != 0L) {
            // If the screen width is 1080 px and dp2px(30) gives 90, the master side uses -270 +
            // 90 = -180 and the other side +180.
            val textBuilder = FloatingText.FloatingTextBuilder(fragmentActivity)
                .l(FloatingApplication.getInstance().resources.getColor(color)).n(DensityUtil.sp2px(textSize))
                .m("+$num")
                .j(
                    if (isMaster) -mScreenWidth / 4 + DensityUtil.dp2px(30)
                    else mScreenWidth / 4 - DensityUtil.dp2px(30)
                )
                .k(DensityUtil.dp2px(offsetY))
                .a()
            textBuilder.a()
            textBuilder.b(this)
        }
    }

    //颜色、字的大小和纵向偏移
    fun initConfig(color: Int, textSize: Int = 24, offsetY: Int = 20) {
        // The color must be a resource id, since it is resolved through getColor.
        this.color = color
        this.textSize = textSize
        this.offsetY = offsetY
    }
}
