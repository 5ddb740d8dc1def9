/*
 * Builds a scheme-then-:// pattern and applies it to the receiver; null returns false.
 */
@file:JvmName("RegexExtKt")

package os.imlive.main.kt

/**
 * 判断字符是否为URL地址
 * @receiver String?
 * @return Boolean
 */
fun String?.isUrlLegal(): Boolean {
    this ?: return false
    val urlPattern = "[a-zA-Z]+://\\S*"
    return urlPattern.toRegex().matches(this)
}
