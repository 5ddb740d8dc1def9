/*
 * Event carrying one read-only isShow flag, set when it is constructed.
 */
package os.imlive.main.data.model.event

class RelaxGameKeyboardEvent(val isShow:Boolean)
