/*
 * Pairs a moment with its list position, for posting as an event.
 */
package os.imlive.main.ui.dynamic.widget

import os.imlive.main.ui.dynamic.entity.Moment

data class DynamicEvent(
    val position: Int,
    val moment: Moment
)
