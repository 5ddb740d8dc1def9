/*
 * Told by a list page when one load has ended (successfully or not), so its host can stop the
 * pull-to-refresh spinner.
 */
package os.imlive.main.ui.dynamic.listener

interface OnRefreshFinishListener {
    fun onFinish()
}
