/*
 * Event carrying one immutable isShow flag, fixed when it is constructed.
 */
package os.imlive.main.data.model.event

class ShowReplyEvent(val isShow: Boolean )
