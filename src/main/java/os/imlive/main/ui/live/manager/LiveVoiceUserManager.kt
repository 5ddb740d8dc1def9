/*
 * Holds the currently linked voice room user and relays gift-target selection animation events to
 * registered OnRoomSelectGiftUserListener objects. The listener list is created lazily through
 * getListeners, so a listener added after onDestroy goes into a fresh list. The user property is a
 * read-only view of linkerUser, which setUser or a direct assignment fills.
 */
package os.imlive.main.ui.live.manager

import os.imlive.main.data.model.UserBase
import os.imlive.main.ui.live.util.ProcessControl

/**
 * 语聊房主播用户
 */
class LiveVoiceUserManager private constructor() {

    companion object {
        val instance: LiveVoiceUserManager
            get() = HolderInstance.instance
        @JvmName("instance") fun getInstance() = instance
    }

    object HolderInstance {
        val instance = LiveVoiceUserManager()
    }

    private var listeners: MutableList<OnRoomSelectGiftUserListener?>? = ArrayList()

    private fun getListeners(): MutableList<OnRoomSelectGiftUserListener?>? {
        // The list is rebuilt whenever onDestroy has set it to null, so this never returns null.
        if (listeners == null) {
            listeners = ArrayList()
        }
        return listeners
    }

    /**
     * 发送麦上礼物时的选中动画监听.
     */
    fun addOnRoomSelectGiftUserListener(l: OnRoomSelectGiftUserListener?) {
        if (getListeners() == null) return
        if (!getListeners()!!.contains(l)) {
            getListeners()?.add(l)
        }
    }

    /**
     * 通知 observer 消除被选人的圈.
     */
    fun clearGiftUserAnim() {
        if (getListeners() == null) return
        for (listener in getListeners()!!) {
            // Passing an empty set tells each listener that no user id remains selected.
            listener?.onSelect(emptySet())
        }
    }

    var linkerUser: UserBase? = null
    val user: UserBase?
        get() {
            return linkerUser
        }


    fun onDestroy() {
        linkerUser = null
        getListeners()?.clear()
        // Any later call gets a new empty list from getListeners.
        listeners = null
    }

    fun onSingleSelect(id: Long?, isSelect: Boolean) {
        // When ProcessControl.invoke returns false for SelectAnim, no listener receives the
        // single-select event.
        if (!ProcessControl.invoke(ProcessControl.ConfigName.SelectAnim)) return
        if (getListeners() == null) return
        for (listener in getListeners()!!) {
            listener?.onSingleSelect(id, isSelect)
        }

    }

    fun removeRoomSelectGiftUserListener(l: OnRoomSelectGiftUserListener?): Boolean {
        return getListeners()?.remove(l) ?: true
    }

    fun setUser(userBean: UserBase) {
        this.linkerUser = userBean
    }

    interface OnRoomSelectGiftUserListener {
        fun onSelect(ids: Set<Long>)
        fun onSingleSelect(id: Long?, isSelect: Boolean)
    }
}
