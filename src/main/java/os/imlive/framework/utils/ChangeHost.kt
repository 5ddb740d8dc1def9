/*
 * Rewrites either of two old host names to the new one, ignoring case; null becomes an empty
 * string.
 */
package os.imlive.framework.utils

fun normalizeHost(host: String?): String {
    return host.orEmpty().replace("pp.old-host-a.example","my.new-host.example", ignoreCase = true).replace("pp.old-host-b.example","my.new-host.example",ignoreCase = true)
}

fun changeHost(url: String?): String = normalizeHost(url)
