/*
 * Carries a channel token plus either a seat position or a retry flag. Each constructor fills only
 * its own extra field, so position stays 0 and anchorInviteRetry stays false unless set.
 */
package os.imlive.main.data.model.event;

import os.imlive.main.data.model.AgoraChannelToken;

public class AgoraVoiceJoinEvent {
    public AgoraChannelToken agoraChannelToken;
    public int position;
    public boolean anchorInviteRetry = false;

    public AgoraVoiceJoinEvent(AgoraChannelToken token) {
        this.agoraChannelToken = token;
    }
    public AgoraVoiceJoinEvent(AgoraChannelToken token, int position) {
        this.agoraChannelToken = token;
        this.position = position;
    }
    public AgoraVoiceJoinEvent(AgoraChannelToken token, boolean anchorInviteRetry) {
        this.agoraChannelToken = token;
        this.anchorInviteRetry = anchorInviteRetry;
    }
}
