/*
 * An Exception that carries only a message.
 */
package os.imlive.main.ui.live.widget.dynamiccover.exception

class NoFindException(msg: String) : Exception(msg) {

}
