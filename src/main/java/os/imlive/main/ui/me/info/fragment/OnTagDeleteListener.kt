/*
 * Callback fired with the single UserTag to delete.
 */
package os.imlive.main.ui.me.info.fragment

import os.imlive.main.data.model.UserTag

/**
 * 标签删除回调
 */
interface OnTagDeleteListener {
    fun delete(userTag: UserTag)
}
