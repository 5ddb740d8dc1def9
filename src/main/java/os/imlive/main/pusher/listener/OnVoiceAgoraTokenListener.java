/*
 * Receives the Agora channel token fetched for a mic link (连麦) request, so the room can join the
 * voice channel with it.
 */
package os.imlive.main.pusher.listener;

import os.imlive.main.data.model.AgoraChannelToken;

public interface OnVoiceAgoraTokenListener {
    void onAgoraChannelToken(AgoraChannelToken token);
}
