/*
 * Keeps one shared pairing state for a voice chat room, along with the latest DatingInfo step and
 * a switch flag, and passes changes on to every registered OnRoomStateChangeListener. Assigning
 * stepInfo drives the flow: it stores the info, copies datingStep into state, and then calls
 * onStateChange. The state setter clamps the value and clears switchState on success or init.
 * Clearing switchState calls onSwitchStateChange, so during a step update the switch callback can
 * arrive before the state callback.
 */
package os.imlive.main.ui.live.manager

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

import os.imlive.main.data.im.payload.live.RoomDatingRelationSelect
import os.imlive.main.data.model.DatingInfo

/**
 * 语聊房配对关系
 */
class LiveVoiceIndicatorManager private constructor() {

    companion object {
        val instance: LiveVoiceIndicatorManager
            get() = HolderInstance.instance
        @JvmName("instance") fun getInstance() = instance
    }

    object HolderInstance {
        val instance = LiveVoiceIndicatorManager()

        const val STATE_INIT = 0

        /** 配对开始 */
        const val STATE_START = 1

        /** 配对成功 */
        const val STATE_SUCCESS = 2

        /** 配对失败 */
        const val STATE_FAIL = 3
    }

    @State
    var state: Int = 0
        set(value) {
            var next = value
            // A negative value is dropped and the old state is kept. A value above STATE_FAIL
            // falls back to STATE_INIT, so a datingStep of 5 becomes 0 and also clears
            // switchState.
            if (next < 0) return
            if (next > HolderInstance.STATE_FAIL) {
                next = HolderInstance.STATE_INIT
            }
            field = next
            if (field == HolderInstance.STATE_SUCCESS || field == HolderInstance.STATE_INIT) {
                switchState = false
            }
        }


    private var listeners: MutableList<OnRoomStateChangeListener>? = ArrayList()
    var stepInfo: DatingInfo? = null
        set(value) {
            if (value == null) return
            field = value
            // A null assignment is ignored and the previous info stays. State is set before the
            // listeners are notified, so onStateChange already sees the updated state.
            state = value.datingStep
            notifyListener(value)
        }

    var switchState: Boolean = false
        set(value) {
            field = value
            notifyListenerSwitch(value)
        }

    //通知 observer 数据发生变化
    private fun notifyListener(info: DatingInfo) {
        if (listeners == null) return
        for (listener in listeners!!) {
            listener?.onStateChange(info)
        }
    }

    private fun notifyListenerSwitch(state: Boolean) {
        if (listeners == null) return
        for (listener in listeners!!) {
            listener?.onSwitchStateChange(state)
        }
    }

    fun addOnRoomStateChangeListener(l: OnRoomStateChangeListener) {
        if (listeners == null) return
        // A duplicate registration is skipped, so each listener is called once per notification.
        if (!listeners!!.contains(l)) {
            listeners?.add(l)
        }
    }

    fun removeRoomStateChangeListener(l: OnRoomStateChangeListener): Boolean {
        return listeners?.remove(l) ?: true
    }

    fun updateLeftRelationName(leftRelationName: String) {
        // The held info is edited in place and no listener is notified. Nothing happens when
        // stepInfo is still null.
        stepInfo?.leftRelationName = leftRelationName
    }

    fun updateRightRelationName(rightRelationName: String) {
        stepInfo?.rightRelationName = rightRelationName
    }

    interface OnRoomStateChangeListener {
        fun onStateChange(info: DatingInfo)
        fun onSwitchStateChange(switchState: Boolean)
        fun onRelationSelected(isSelect: Boolean, relationSelect: RoomDatingRelationSelect?)
    }

    /**
     * 通知关系选中状态.
     */
    fun notifyListenerRelationSelected(isSelect: Boolean, relationSelect: RoomDatingRelationSelect?) {
        if (listeners == null) return
        for (listener in listeners!!) {
            listener?.onRelationSelected(isSelect, relationSelect)
        }
    }

    @IntDef(
        HolderInstance.STATE_INIT,
        HolderInstance.STATE_START,
        HolderInstance.STATE_SUCCESS,
        HolderInstance.STATE_FAIL
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class State

    fun onDestroy() {
        stepInfo = null
        // Resetting state to init also sets switchState to false. That calls onSwitchStateChange
        // on every listener before the list is cleared.
        state = HolderInstance.STATE_INIT
        listeners?.clear()
    }

}
