/*
 * One switch row: its stored key and whether it is currently enabled.
 */
package os.imlive.main.ui.live.util

data class ProcessControlConfig(
    val processName: String,
    var isEnable: Boolean,
)
