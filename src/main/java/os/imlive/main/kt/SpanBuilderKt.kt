/*
 * Both overloads create a fresh DslSpannableStringBuilderImpl, run the caller's init lambda on it,
 * and return or assign the result of build(). The TextView variant also installs a link movement
 * method so clickable spans respond. Colors resolve through the application instance rather than a
 * caller context.
 */
@file:JvmName("SpanBuilderKt")

package os.imlive.main.kt

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.content.ContextCompat
import os.imlive.main.FloatingApplication

/**
 * 使用SpannableStringBuilder 构建文本
 * @param view 接收文本的view
 * @param init 构建文字
 */
fun buildSpannableString(view: TextView, init: (DslSpannableStringBuilder.() -> Unit)) {
    val builder: DslSpannableStringBuilderImpl = DslSpannableStringBuilderImpl()
    init.invoke(builder)
    view.apply {
        //保证文字span的点击事件可以生效
        movementMethod = LinkMovementMethod.getInstance()
        text = builder.build()
    }
}

/**
 * 获取资源颜色int值
 */
fun getResColor(id: Int): Int {
    // Needs FloatingApplication.getInstance() to be available when called.
    return ContextCompat.getColor(FloatingApplication.getInstance(), id)
}
@JvmName("getResColorOf") fun Int.getResColor() = getResColor(this)

/**
 * 使用SpannableStringBuilder 构建文本
 * @param init 构建文字
 * @return SpannableStringBuilder
 */
fun buildSpannableString(init: (DslSpannableStringBuilder.() -> Unit)): SpannableStringBuilder {
    val builder: DslSpannableStringBuilderImpl = DslSpannableStringBuilderImpl()
    init.invoke(builder)
    return builder.build()

}
