/*
 * Keeps a per-room flag for remote audio playback and pushes each change to AgoraAgentDelegate.
 * changeEnableAudioAll first sets every other room back to true, then records the new value and
 * forwards it. toggleEnableAudioAll flips the current state.
 */
package os.imlive.main.pusher.agora

import android.util.Log
import os.imlive.main.kt.printCallStack

object AgoraDataManager {

    private val enableAll = mutableMapOf<Long, Boolean>()

    fun changeEnableAudioAll(roomId: Long, enable: Boolean) {
        clearOther(roomId)
        printCallStack("changeEnableAudioAll")
        enableAll[roomId] = enable
        Log.e("toggleEnableAudioAll", "enable:${enable}, roomId:${roomId}, enableAll:${enableAll}")
        AgoraAgentDelegate.setRemoteAudioPlayEnable(enable)
    }

    fun toggleEnableAudioAll(roomId: Long) {
        changeEnableAudioAll(roomId, !getMuteState(roomId))
    }

    fun clear() {
        Log.d("toggleEnableAudioAll", "clear")
        enableAll.clear()
    }

    fun clearOther(roomId: Long) {
        Log.d("toggleEnableAudioAll", "clearOther:${roomId}")

        // Filtering copies the map, so writing back during forEach never changes the map being
        // iterated. Example: with {1:false, 2:false}, changeEnableAudioAll(2, true) sets room 1 to
        // true here, then sets room 2.
        enableAll.filter {
            it.key != roomId
        }.let {
            it.entries.forEach { all ->
                enableAll[all.key] = true
            }
        }
    }

    fun getMuteState(roomId: Long): Boolean {
        Log.d("toggleEnableAudioAll", "roomId:${roomId}, enableAll:${enableAll}")
        // A room that was never set reads as true, so its first toggle stores false.
        return enableAll[roomId] ?: true
    }

}
