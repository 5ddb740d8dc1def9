/*
 * Helpers for the Agora volume reports (VoiceSpeakingEvent) shown on the mic-link lists.
 */
package os.imlive.main.ui.live

import io.agora.rtc2.IRtcEngineEventHandler

object LiveVoiceUtils {

    /**
     * Agora reports the local user's volume separately from the remote users', as a single
     * entry with uid 0. True for such a local report.
     */
    @JvmStatic
    fun isLocalVoice(speakers: List<IRtcEngineEventHandler.AudioVolumeInfo?>?): Boolean {
        return speakers != null && speakers.size == 1 && speakers[0]?.uid == 0
    }
}
