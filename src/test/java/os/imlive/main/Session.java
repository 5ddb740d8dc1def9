package os.imlive.main;

import com.google.gson.Gson;

import os.imlive.main.data.model.UserFull;
import os.imlive.main.data.repository.UserRepo;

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
}
