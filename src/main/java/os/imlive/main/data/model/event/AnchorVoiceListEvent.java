/*
 * Holds either a voice user list or a calling user, depending on which constructor built it. The
 * other field stays null until its setter is called, so a reader should null-check whichever
 * getter it uses.
 */
package os.imlive.main.data.model.event;

import os.imlive.main.data.model.CallingUser;
import os.imlive.main.data.model.VoiceUserList;

public class AnchorVoiceListEvent {
    private VoiceUserList voiceUserList;
    private CallingUser callingUser;

    public AnchorVoiceListEvent(VoiceUserList voiceUserList) {
        this.voiceUserList = voiceUserList;
    }
    public AnchorVoiceListEvent(CallingUser callingUser){
        this.callingUser = callingUser;
    }

    public CallingUser getCallingUser() {
        return callingUser;
    }

    public VoiceUserList getVoiceUserList() {
        return voiceUserList;
    }

    public void setCallingUser(CallingUser callingUser) {
        this.callingUser = callingUser;
    }

    public void setVoiceUserList(VoiceUserList voiceUserList) {
        this.voiceUserList = voiceUserList;
    }
}
