/*
 * Implemented by a header view that hosts its own video covers (e.g. the heartbeat banner). The
 * cover controllers ask it before autoplaying: while it reports itself completely invisible (for
 * instance its window is hidden), nothing inside it counts as on screen.
 */
package os.imlive.main.ui.live.widget.dynamiccover

interface OnVisibilityChangeListener {

    /**
     * True while the view cannot be seen at all, so no cover inside it should play.
     */
    fun isCompletelyInvisible(): Boolean
}
