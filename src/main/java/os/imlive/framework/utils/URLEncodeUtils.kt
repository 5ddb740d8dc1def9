/*
 * Wraps URL encoding and a check for percent-encoded text. encode falls back to the input if UTF-8
 * encoding fails. isUrlEncoded judges the first usable '%' with isHexDigit.
 */
package os.imlive.framework.utils

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class URLEncodeUtils {
    companion object {

        @JvmStatic
        fun encode(url: String?): String {
            return if (url == null) {
                ""
            } else {
                var result: String?
                try {
                    // URLEncoder uses form encoding, so a space becomes "+" rather than "%20".
                    result = URLEncoder.encode(url, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                    result = url
                }

                result ?: url
            }
        }

        // Decides on the first '%' that has two characters after it
        @JvmStatic
        fun isUrlEncoded(str: String): Boolean {
            val len = str.length

            for(i in 0 until len) {
                val c = str[i]
                if (c == '%' && i + 2 < str.length) {
                    val c1 = str[i + 1]
                    val c2 = str[i + 2]
                    // "a%zz%41" gives false, since only the first '%' with two characters after it
                    // is examined.
                    return isHexDigit(c1) && isHexDigit(c2)
                }
            }

            return false
        }

        fun isHexDigit(c: Char): Boolean {
            // The upper bounds ':', 'g' and 'G' are the characters just past '9', 'f' and 'F'.
            return '0' <= c && c < ':' || 'a' <= c && c < 'g' || 'A' <= c && c < 'G'
        }
    }

}
