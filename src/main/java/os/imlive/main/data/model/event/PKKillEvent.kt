/*
 * Event holding one mutable visibility flag, which defaults to false.
 */
package os.imlive.main.data.model.event

class PKKillEvent(var isVisible: Boolean = false)
