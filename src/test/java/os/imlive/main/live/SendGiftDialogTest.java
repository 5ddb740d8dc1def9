package os.imlive.main.live;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.ui.live.dialog.SendGiftDialog;

/** Job 19: the video room's gift panel lists the reply's gifts and sends the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class SendGiftDialogTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void sendsTheFirstListedGiftToTheAnchorOfTheRoom() {
        FakeApi.ok("/gift/list/live/v2", "{\"gift\":[{\"table\":\"Hot\",\"type\":1,\"giftInfo\":"
                + "[{\"gid\":31,\"name\":\"Rose\",\"price\":10},{\"gid\":32,\"name\":\"Car\",\"price\":99}]}],"
                + "\"account\":{}}");
        FakeApi.ok("/gift/send", "{\"account\":{}}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // As LiveFragment opens it: target anchor 500, live id 900, from a live room.
        SendGiftDialog dialog = new SendGiftDialog(host, 500, true, Session.UID, 900, 0, 1, true, false, false);
        dialog.judgeShow(500, "");
        assertTrue(dialog.isShowing());
        assertTrue(FakeApi.await(() -> FakeApi.request("/gift/list/live/v2") != null));
        assertTrue(FakeApi.await(() -> FakeApi.request("/gift/list/live/v2").contains("500")));

        assertTrue(FakeApi.await(() -> {
            dialog.findViewById(R.id.send_tv).performClick();
            return FakeApi.request("/gift/send ") != null;
        }));
        String send = FakeApi.request("/gift/send ");
        assertTrue(send, send.contains("\"gid\":31") && send.contains("\"tid\":500")
                && send.contains("\"lid\":900") && send.contains("\"giftCount\":1"));
    }
}
