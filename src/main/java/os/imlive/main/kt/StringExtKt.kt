/*
 * Null-tolerant string helpers for suffix checks, truncation with an appended suffix, random
 * alphanumeric strings and splitting at the last delimiter. Each function stands alone.
 */
@file:JvmName("StringExtKt")

package os.imlive.main.kt

import java.util.Random

/**
 * 判断字符串是否是九图
 * @return true 是九图
 */
fun String?.isNinePatchUrl(): Boolean {
    this ?: return false
    return this.endsWith(".9.png", true)
}
@JvmName("isNinePatchUrlOf") fun isNinePatchUrl(url: String?) = url.isNinePatchUrl()

/**
 * 判断字符串是否是视频
 * @return true 是视频
 */
fun String?.isVideo(): Boolean {
    // Unlike isNinePatchUrl, this suffix match is case-sensitive, so a name ending in .MP4 gives
    // false.
    this ?: return false
    return this.endsWith(".mp4")
}

/**
 * 限制文字长度,最后添加省略号
 *
 * @param str 文本
 * @param maxChar 最大长度
 *
 * @return 限制长度后的文字
 */
fun limitString(str: String?, maxChar: Int): String {
    // Blank input, including whitespace only, gives an empty string. A maxChar of zero or less
    // disables truncation. Example: abcdef with 3 gives abc...
    if (str.isNullOrBlank()) return ""
    var newStr = str
    if (str.length > maxChar && maxChar > 0) {
        newStr = str.substring(0, maxChar)
        newStr = "$newStr..."
    }
    return newStr
}

/**
 * 限制文字长度,最后添加省略号
 *
 * @receiver String 需要切割的文字
 * @param max 最大长度
 * @param truncated 超出长度时追加的后缀
 *
 * @return 限制长度后的文字
 */
fun String?.maxLength(max: Int, truncated: CharSequence = "..."): String {
    if (this == null) return ""
    var newStr = this
    // The suffix is added after the cut, so the result can be max plus the suffix length long.
    if (this.length > max) {
        newStr = this.substring(0, max)
        newStr = "$newStr$truncated"
    }
    return newStr
}

/**
 * 生成指定长度的随机字符串（字母和数字）
 * @param length 长度
 * @return String
 */
fun randomString(length: Int): String {
    val chars =
        "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray()
    val random = Random()
    val buffer = StringBuffer()
    // Draws from the 62 letters and digits; a length of zero or less yields an empty string.
    for (i in 0 until length) {
        buffer.append(chars[random.nextInt(chars.size)])
    }
    return buffer.toString()
}

/**
 * Splits once at the last delimiter: a/b/c with / gives [a/b, c]. With no delimiter the list is
 * empty, and a trailing delimiter gives an empty second part.
 */
fun String.splitLast(delimiter: Char): List<String> {
    val index = this.lastIndexOf(delimiter)
    return arrayListOf<String>().apply {
        if (index >= 0 && index < this@splitLast.length) {
            this.add(this@splitLast.substring(0, index))
            this.add(this@splitLast.substring(index + 1, this@splitLast.length))
        }
    }
}
