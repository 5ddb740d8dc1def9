/*
 * Contract for reacting to gift-list refreshes, select-all mode switches and user picks, where the
 * user may be null.
 */
package os.imlive.main.ui.live.view

import os.imlive.main.data.http.param.LiveAnchorInfoList

interface SendTargetSelectorCallback {
    fun updateGiftList()
    infix fun onSendModeChanged(selectAll: Boolean)
    fun onUserSelected(user: LiveAnchorInfoList?, selectedCount: Long)
}
