/*
 * Event type built with whether youth mode is on.
 */
package os.imlive.main.ui.me.setting.activity

class YouthModeChangeEvent(
    val youth: Boolean
)
