/*
 * Caps phone input at 11 characters, but allows 15 while the text is one of the ascending-digit
 * strings 1 through 12345678 or contains 12345678. Each call derives that limit from the kind of
 * edit and the resulting text, stores it in maxLength, then trims the insertion to fit.
 */
package os.imlive.main.kt

import android.text.InputFilter
import android.text.Spanned

class PhoneInputFilter : InputFilter {
    var delPosition: Int = 0
    var maxLength: Int = 11
    private val unRealPhoneArray = arrayOf("1", "12", "123", "1234", "12345", "123456", "1234567", "12345678")

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {

        val value = source?.toString() ?: ""
        val destStr = dest?.toString() ?: ""
        var maxLen = 15
        if (start == 0 && end == 0) {//根据删除还是输入判断使用的最大输入限制长度
            if (dstart == 0 && dend == 0) {   //关闭有下面两种情况，插入情况有如下：
                delPosition = 0//                1.删除所有
                maxLen = 11//                   2.输入
            } else {
                delPosition = dstart
                if (destStr.length - (dend - dstart) > 0) {//删除前最后一个不为空
                    //当前准备删除的位置，前面 和 后面的 字符串
                    val value1 = destStr.substring(0, dstart)
                    val value2 = destStr.substring(dend, destStr.length)
                    val value3 = value1 + value2
                    // Example: deleting the last digit of 123 leaves 12, a listed entry, so 15
                    // stays; deleting from 135 leaves 13, giving 11.
                    if (!unRealPhoneArray.contains(value3) && !value3.contains("12345678")) {//删除后可能情况1，判断删除完成是否时数组中短号码
                        //删除后可能短号码
                        maxLen = 11
                        //删除后可能电话号码
                    }
                } else {

                    maxLen = 11//删除为空时，截至为 11位的常规号码。
                }
            }
        } else {
            delPosition = 0
            // Typing 1 into an empty field keeps 15 because the resulting text is listed; typing into 13
            // gives 11.
            val result = destStr.substring(0, dstart) + value.substring(start, end) + destStr.substring(dend)
            if (!unRealPhoneArray.contains(result) && !result.contains("12345678")) {//当前字符串不是短号码
                if (destStr.isEmpty() && (unRealPhoneArray.contains(value) || value.contains("12345678"))) {
                    //插入短号码
                    //不删除则长度限制15，删除则按删除后可能情况判断验证
                    maxLen = 15
                } else {
                    maxLen = 11
                }
            }
        }
        maxLength = maxLen
        // Example: limit 11, ten characters present and 123 pasted gives keep 1, so only 1 is
        // inserted.
        val keep: Int = maxLen - (dest!!.length - (dend - dstart))
        if (keep <= 0) {
            return ""
        } else if (keep >= end - start) {
            return null // keep original
        } else {
            var end = keep + start
            // The high surrogate is dropped so that no half-character is inserted; if that empties
            // the slice, nothing is inserted.
            if (Character.isHighSurrogate(source!![end - 1])) {
                --end
                if (end == start) {
                    return ""
                }
            }
            return source.subSequence(start, end)
        }
    }

}
