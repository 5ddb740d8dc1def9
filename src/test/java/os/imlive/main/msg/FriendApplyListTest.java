/*
 * Drives the friend-request flow through the real screens under Robolectric. A stored
 * FRIEND_NOTICE message gives the Msg tab a conversation row, and touching that row starts the
 * friend-request list activity. FakeApi stubs the list, accept and clear endpoints, and the test
 * reads back the recorded request bodies to check what the screens sent. Each wait inside
 * FakeApi.await lays the RecyclerView out by hand, since rows are only bound after a layout pass.
 */
package os.imlive.main.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.data.db.message.MessageDao;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.msg.activity.FriendApplyListActivity;
import os.imlive.main.show.PhoneScreen;

/**
 * Job 39: the friend-notice row of the Msg tab opens the friend-request list, which shows the
 * server's requests; a request is accepted from its row (and leaves the list), and clearing the
 * list sends the newest record id.
 */
@RunWith(AppTestRunner.class)
public class FriendApplyListTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void requestIsAcceptedFromItsRowAndConfirmedClearSendsTheFirstRecordId() {
        // The notice's uid 42 is what the accept request must carry later, and its content is the
        // text that locates the conversation row.
        YoYoChatMsg notice = new YoYoChatMsg();
        notice.setLocalMsgId("local-9");
        notice.setMsgId(901);
        notice.setUid(42);
        notice.setName("Bob");
        notice.setPayLoadType(PayloadType.FRIEND_NOTICE.name());
        notice.setContent("Bob wants to be friends");
        notice.setTime(System.currentTimeMillis());
        MessageDao.insertMessage(notice);
        // One pending request (status 0) with recordId 77; that id is what the clear request is
        // expected to send back.
        FakeApi.ok("/relation/friend/apply/list",
                "[{\"recordId\":77,\"status\":0,\"text\":\"let us be friends\",\"user\":{\"uid\":42,\"name\":\"Bob\"}}]");
        FakeApi.ok("/relation/friend/apply/opt", "{}");
        FakeApi.ok("/relation/friend/apply/clear", "{}");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled(); // the start tab chosen, which would switch a tab touched before it back
        main.findViewById(R.id.tvTabMsg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("msg");
        RecyclerView conversations = tab.requireView().findViewById(R.id.mMsgRv);
        View[] row = new View[1];
        assertTrue(FakeApi.await(() -> {
            // Layout is repeated on each poll because the rows arrive asynchronously and only
            // become child views after a layout with a real size.
            conversations.layout(0, 0, 1080, 1920);
            row[0] = ScreenTexts.rowShowing(conversations, "Bob wants to be friends");
            return row[0] != null;
        }));
        // The click goes to the row's flMessageContainer, the child that holds the click handler,
        // not to the row view itself.
        row[0].findViewById(R.id.flMessageContainer).performClick();
        // Robolectric records the started intent instead of launching it, so the next activity is
        // built from this intent by hand.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FriendApplyListActivity.class.getName(), next.getComponent().getClassName());

        FriendApplyListActivity activity = Robolectric.buildActivity(FriendApplyListActivity.class, next).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_friend_apply_list);
        View[] request = new View[1];
        assertTrue(FakeApi.await(() -> {
            list.layout(0, 0, 1080, 1920);
            request[0] = ScreenTexts.rowShowing(list, "Bob");
            return request[0] != null && ScreenTexts.shows(request[0], "let us be friends");
        }));
        // The first page of requests is asked for with a limit of 20.
        assertTrue(FakeApi.request("/relation/friend/apply/list").contains("\"limit\":20"));

        // once accepted, the server lists the request no more and the list reloads without it
        FakeApi.ok("/relation/friend/apply/list", "[]");
        // title_left_layout in a request row is the accept control; the opt body is then checked
        // for uid 42 and true.
        request[0].findViewById(R.id.title_left_layout).performClick();
        assertTrue(FakeApi.await(() -> FakeApi.request("/relation/friend/apply/opt") != null));
        String opt = FakeApi.request("/relation/friend/apply/opt");
        assertTrue(opt, opt.contains("42") && opt.contains("true"));
        assertTrue(FakeApi.await(() -> {
            list.layout(0, 0, 1080, 1920);
            return ScreenTexts.rowShowing(list, "Bob") == null;
        }));

        activity.findViewById(R.id.aciv_clear).performClick();
        // Clearing first shows a confirmation dialog; the clear request is only sent after
        // tv_confirm in it is touched.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confirm).performClick();
        assertTrue(FakeApi.await(() -> FakeApi.request("/relation/friend/apply/clear") != null));
        // 77 is still expected even though the reloaded list is empty, so the id comes from the
        // first list reply.
        assertTrue(FakeApi.request("/relation/friend/apply/clear").contains("\"lastRecordId\":77"));
    }
}
