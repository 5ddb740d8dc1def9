/*
 * Callbacks for adding and removing a UserTag; add reports a Boolean result.
 */
package os.imlive.main.ui.me.info.fragment

import os.imlive.main.data.model.UserTag

interface OnTagChangeListener {
    fun add(userTag: UserTag): Boolean
    fun remove(userTag: UserTag)
}
