/*
 * Receiver form of normalizeHost (ChangeHost.kt) for Kotlin callers holding a nullable URL:
 * url.normalizeHost() rewrites the old host names and turns null into "".
 */
package os.imlive.framework.utils

fun String?.normalizeHost(): String = normalizeHost(this)
