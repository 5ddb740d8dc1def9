package os.imlive.framework.view.wrap.enhancer

import android.text.TextPaint
import android.widget.TextView

/**
 * 文本视图增强器接口
 * 用于统一处理不同类型的TextView，支持增强功能如彩虹效果
 */
interface ITextViewEnhancer {
    /** 获取底层TextView */
    fun getTextView(): TextView

    /** 获取TextPaint */
    fun getTextPaint(): TextPaint

    /** 设置有效宽度 */
    fun setEffectiveWidth(width: Float)
}
