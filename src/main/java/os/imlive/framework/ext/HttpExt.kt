/*
 * Quotes text as a JSON string. Backslashes are escaped first so the later escapes aren't doubled,
 * and null gives an empty literal.
 */
package os.imlive.framework.ext

fun quoteJsonString(s: String?): String {
    val replaced = s.orEmpty()
        .replace("\\", "\\\\")
        .replace("\"", "\\\"")
        .replace("\n", "\\n")
        .replace("\r", "\\r")
        .replace("\t", "\\t")
    return "\"$replaced\""
}
