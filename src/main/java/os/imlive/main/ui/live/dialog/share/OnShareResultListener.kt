/*
 * Callback that reports a share outcome as an integer code plus an optional exception.
 */
package os.imlive.main.ui.live.dialog.share

interface OnShareResultListener {
    fun onShareResult(resultCode: Int, error: Exception?)
}
