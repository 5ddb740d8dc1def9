package os.imlive.main.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.msg.ScreenTexts;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.dialog.UserLianMaiDialog;

/** Job 15: a viewer asks to join the anchor's mic. */
@RunWith(RobolectricTestRunner.class)
public class UserLianMaiTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void applyingSendsTheAnchorAndLiveAndClosesWhenAccepted() {
        FakeApi.ok("/voice/applyCall", "{\"channel\":\"c777\",\"token\":\"t\"}");
        UserLianMaiDialog apply = UserLianMaiDialog.newInstance(2002L, 777L);
        LiveRoomTestKit.show(apply);

        apply.getDialog().findViewById(R.id.startLianMaiTv).performClick();

        assertTrue(FakeApi.await(() -> !apply.isAdded()));
        String request = FakeApi.request("/voice/applyCall");
        assertTrue(request, request.contains("\"anchorUuid\":2002") && request.contains("\"lid\":777"));
        assertTrue(FakeApi.request("/user/interaction").contains("\"type\":\"LianMai\""));
        assertFalse(apply.isAdded());
    }

    /**
     * Issue 47: in a video room with two users on the mic, the link-mic entry opens the list of those linked; on a
     * phone's screen its rows show under its title.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theLinkMicListShowsItsRowsUnderItsTitle() throws InterruptedException {
        FakeApi.ok("/voice/listWindow", "[{\"uid\":3003,\"nickname\":\"Gina\"},{\"uid\":3004,\"nickname\":\"Hugo\"}]");
        FakeApi.ok("/voice/user/callingUser", "[{\"uuid\":3003,\"nickname\":\"Gina\"},{\"uuid\":3004,\"nickname\":\"Hugo\"}]");
        LivePlayActivity room = LiveRoomTestKit.enterRoomFromLiveTab();
        assertTrue(FakeApi.await(() -> FakeApi.request("/voice/listWindow") != null));
        LiveRoomTestKit.tap(room.findViewById(R.id.clLianmaiTab));
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.lian_mai_rank_rv) != null));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView rows = sheet.findViewById(R.id.lian_mai_rank_rv);
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(sheet);
            return ScreenTexts.rowShowing(rows, "Gina") != null && ScreenTexts.rowShowing(rows, "Hugo") != null;
        }));
        TextView title = sheet.findViewById(R.id.title_tv);
        assertEquals("连麦列表", title.getText().toString());
        assertEquals("(2)", ((TextView) sheet.findViewById(R.id.num_tv)).getText().toString());
        assertTrue(PhoneScreen.onScreen(title));
        int[] titleAt = new int[2];
        title.getLocationInWindow(titleAt);
        for (String name : new String[]{"Gina", "Hugo"}) {
            View row = ScreenTexts.rowShowing(rows, name);
            int[] at = new int[2];
            row.getLocationInWindow(at);
            assertTrue(name, PhoneScreen.onScreen(row) && at[1] >= titleAt[1] + title.getHeight());
        }
    }
}
