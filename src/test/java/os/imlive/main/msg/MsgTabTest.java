package os.imlive.main.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.data.db.message.MessageDao;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.msg.activity.ChatNewActivity;

/** Job 36: the Msg tab lists the conversations stored in the local message database. */
@RunWith(RobolectricTestRunner.class)
public class MsgTabTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void msgTabListsAStoredConversationWithItsUnreadCountAndOpensTheChat() {
        YoYoChatMsg msg = new YoYoChatMsg();
        msg.setLocalMsgId("local-1");
        msg.setMsgId(501);
        msg.setUid(42);
        msg.setName("Carol");
        msg.setPayLoadType(PayloadType.USER_TEXT.name());
        msg.setContent("hello there");
        msg.setTime(System.currentTimeMillis());
        msg.setFollow(true);
        msg.setUnreadCount(2);
        MessageDao.insertMessage(msg);
        msg.setLocalMsgId("local-2");
        msg.setMsgId(502);
        MessageDao.insertMessage(msg);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tvTabMsg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("msg");
        RecyclerView list = tab.requireView().findViewById(R.id.rv_msg);
        assertTrue(FakeApi.await(() -> TchatUi.rowShows(list, "Carol") && TchatUi.rowShows(list, "hello there")));
        assertTrue(TchatUi.rowShows(list, "2"));

        list.layout(0, 0, 1080, 1920);
        View row = null;
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            if (TchatUi.shows(list.getChildAt(i), "Carol")) {
                row = list.getChildAt(i).findViewById(R.id.flMessageContainer);
            }
        }
        assertNotNull(row);
        row.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatNewActivity.class.getName(), next.getComponent().getClassName());
    }
}
