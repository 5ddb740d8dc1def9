/*
 * Singleton remembering the current linked-mic user; setUser and user write and read the same
 * field, and onDestroy clears it.
 */
package os.imlive.main.ui.live.manager

import os.imlive.main.data.model.UserBase

class LiveUnionUserManager private constructor() {
    object HolderInstance {
        val instance = LiveUnionUserManager()
    }

    companion object {
        val instance: LiveUnionUserManager
            get() = HolderInstance.instance
    }

    /**
     * Called from LiveUnionManager.onDestroyLiveVoice during room teardown.
     */
    fun onDestroy() {
        linkerUser = null
    }

    var linkerUser: UserBase? = null

    fun setUser(userBean: UserBase) {
        this.linkerUser = userBean
    }



    val user: UserBase?
        get() = linkerUser

}
