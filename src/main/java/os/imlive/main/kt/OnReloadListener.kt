/*
 * Callback of WebErrorAgent's retry: the page should be loaded again.
 */
package os.imlive.main.kt

fun interface OnReloadListener {
    fun onReload()
}
