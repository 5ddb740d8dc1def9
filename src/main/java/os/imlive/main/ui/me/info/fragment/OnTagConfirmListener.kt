/*
 * Callback handing back the confirmed list of user tags.
 */
package os.imlive.main.ui.me.info.fragment

import os.imlive.main.data.model.UserTag

/**
 * 标签确定回调
 */
interface OnTagConfirmListener {
    fun onConfirm(tags: ArrayList<UserTag>)
}
