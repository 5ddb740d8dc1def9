/*
 * Declares the text-appending step that a span-configuring block may customise.
 */
package os.imlive.main.kt

interface DslSpannableStringBuilder {
    fun addText(text: CharSequence, function: ((DslSpanBuilder.() -> Unit)?) = null)
}
