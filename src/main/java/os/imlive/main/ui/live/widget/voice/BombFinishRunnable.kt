/*
 * Runs finish and then clears lockBomb, so the lock stays set while finish runs.
 */
package os.imlive.main.ui.live.widget.voice

class BombFinishRunnable(
    private val finish: () -> Unit,
    private val item: LiveVoiceLinkerViewItem
) : Runnable {
    override fun run() {
        finish()
        item.lockBomb = false
    }
}
