package os.imlive.main;

import com.google.gson.Gson;

import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.UserFull;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.pusher.agora.AgoraVoiceRoomAgent;
import os.imlive.main.ui.live.manager.LiveVoiceManager;

/** What a login leaves behind for the screens after it, as LoginViewModel stores it. */
public final class Session {
    public static final long UID = 10001L;

    private Session() {
    }

    /** Runs the start-up tasks the app runs after consent and stores a signed-in user with a token. */
    public static void signIn() {
        FloatingApplication.getInstance().init();
        UserFull user = new Gson().fromJson("{\"user\":{\"uid\":" + UID + ",\"name\":\"Tester\"}}", UserFull.class);
        new UserRepo().save("token-" + UID, user);
    }

    /** What entering a voice room leaves behind for its dialogs: the room's id and its RTC channel joined. */
    public static void inVoiceRoom(long unRoomId) {
        FloatingApplication.getInstance().unRoomId = unRoomId;
        AgoraChannelToken channel = new AgoraChannelToken(String.valueOf(unRoomId), "token");
        channel.setUsername(String.valueOf(UID));
        AgoraVoiceRoomAgent.getInstance().joinChannelEx(channel);
    }

    /** Leaves the voice room as the app does on exit, so the next test starts outside any room. */
    public static void leaveVoiceRoom() {
        LiveVoiceManager.Companion.getInstance().onDestroyLiveVoice();
    }
}
