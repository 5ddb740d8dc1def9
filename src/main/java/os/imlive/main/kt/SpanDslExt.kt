/*
 * Shorthands for the span DSL: textView.buildSpannableString { ... } sets the built text on the
 * view; text/appendText/spanText add plain text; color/textColor/spanColor/setSpanColor colour
 * the piece being added, from a colour string ("#FF5A6E") or a colour resource.
 */
@file:JvmName("SpanDslExt")

package os.imlive.main.kt

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.annotation.ColorRes

/** Builds the text and puts it on this view, with link movement so clickable pieces work. */
fun TextView?.buildSpannableString(init: DslSpannableStringBuilder.() -> Unit) {
    val builder = DslSpannableStringBuilderImpl()
    init.invoke(builder)
    this?.apply {
        movementMethod = LinkMovementMethod.getInstance()
        text = builder.build()
    }
}

fun DslSpannableStringBuilder.text(text: CharSequence) = addText(text)

fun DslSpannableStringBuilder.appendText(text: CharSequence) = addText(text)

fun DslSpannableStringBuilder.spanText(text: CharSequence) = addText(text)

fun DslSpanBuilder.color(colorString: String? = null, @ColorRes color: Int = 0) = setColor(colorString, color)

fun DslSpanBuilder.textColor(colorString: String? = null, @ColorRes color: Int = 0) = setColor(colorString, color)

fun DslSpanBuilder.spanColor(colorString: String? = null, @ColorRes colorRes: Int = 0) = setColor(colorString, colorRes)

fun DslSpanBuilder.setSpanColor(colorString: String) = setColor(colorString)
