/*
 * The loading view implementation that LoadingManger stores: show puts up a loading dialog with
 * a message, hide dismisses it.
 */
package os.imlive.framework.manager.loading

interface LoadingImpl {
    fun hide()

    fun show(msg: String?)
}
