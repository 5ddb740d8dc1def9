package os.imlive.main.msg;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.ui.msg.activity.FriendApplyListActivity;

/** Job 39: the friend-request list shows the server's requests; clearing it sends the newest record id. */
@RunWith(RobolectricTestRunner.class)
public class FriendApplyListTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void listsTheRequestsAndConfirmedClearSendsTheFirstRecordId() {
        FakeApi.ok("/relation/friend/apply/list",
                "[{\"recordId\":77,\"status\":0,\"text\":\"let us be friends\",\"user\":{\"uid\":42,\"name\":\"Bob\"}}]");
        FakeApi.ok("/relation/friend/apply/clear", "{}");
        FriendApplyListActivity activity = Robolectric.buildActivity(FriendApplyListActivity.class).setup().get();
        View list = activity.findViewById(R.id.rv_friend_apply_list);
        assertTrue(FakeApi.await(() -> TchatUi.rowShows(list, "Bob") && TchatUi.rowShows(list, "let us be friends")));
        assertTrue(FakeApi.request("/relation/friend/apply/list").contains("\"limit\":20"));

        activity.findViewById(R.id.aciv_clear).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confirm).performClick();
        assertTrue(FakeApi.await(() -> FakeApi.request("/relation/friend/apply/clear") != null));
        assertTrue(FakeApi.request("/relation/friend/apply/clear").contains("\"lastRecordId\":77"));
        assertTrue(FakeApi.await(() -> !TchatUi.rowShows(list, "Bob")));
    }
}
