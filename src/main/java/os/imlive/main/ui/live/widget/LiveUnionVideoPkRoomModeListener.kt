/*
 * Function object that copies every received room mode straight onto the PK view's mode property.
 */
package os.imlive.main.ui.live.widget

import os.imlive.main.ui.live.widget.union.UnionRoomMode

//改变主播连麦的房间模式
class LiveUnionVideoPkRoomModeListener(private val view: LiveUnionVideoPkView) : (UnionRoomMode) -> Unit {
    override fun invoke(mode: UnionRoomMode) {
        view.mode = mode
    }

}
