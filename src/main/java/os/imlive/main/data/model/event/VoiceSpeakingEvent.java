/*
 * Volume report from the Agora agents: who is speaking and how loud. uid 0 stands for the local
 * user; subscribers replace it in place with the current uid, so the list is mutable.
 */
package os.imlive.main.data.model.event;

import java.util.ArrayList;
import java.util.List;

import io.agora.rtc2.IRtcEngineEventHandler;

public class VoiceSpeakingEvent {

    public final List<IRtcEngineEventHandler.AudioVolumeInfo> audioVolumeInfoList;

    public VoiceSpeakingEvent(List<IRtcEngineEventHandler.AudioVolumeInfo> audioVolumeInfoList) {
        this.audioVolumeInfoList = audioVolumeInfoList == null ? new ArrayList<>() : audioVolumeInfoList;
    }

    public List<IRtcEngineEventHandler.AudioVolumeInfo> getAudioVolumeInfoList() {
        return audioVolumeInfoList;
    }
}
