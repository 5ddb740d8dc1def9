/*
 * An AppCompat text view that passes itself to initCheckView once during construction, after the
 * superclass constructor has run.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * 自定义TextView控件，继承自AppCompatTextView
 * 该控件在初始化时会自动调用LinearCheckGroup中的initCheckView方法
 *
 * @param context 上下文环境，用于资源访问等Android系统交互
 * @param attr 属性集合，包含在XML布局中定义的属性
 */
class TextCheckView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null
) : AppCompatTextView(context, attr) {

    init {
        initCheckView(this)
    }
}
