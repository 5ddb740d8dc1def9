/*
 * Data class holding a window's data and type strings for IWindowInfo.
 */
package os.imlive.main.data.model

import os.imlive.main.ui.widget.window.IWindowInfo

data class WindowInfo(
    override var data: String,
    override var type: String
) : IWindowInfo
