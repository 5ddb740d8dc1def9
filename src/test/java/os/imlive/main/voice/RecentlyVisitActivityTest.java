/*
 * Robolectric test that goes from the main screen's Me tab, through the visitor count, to the
 * recently visited rooms list, and collects a room from its row. It stubs the user and watch-list
 * endpoints, starts MainActivity and touches the visitor view. It then rebuilds the activity that
 * view started from the captured intent and waits until both stubbed rooms show whole on screen.
 * It checks the first row's size and ID text, touches its collect button, and checks the collect
 * request body and the success toast.
 */
package os.imlive.main.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.msg.ScreenTexts;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.me.info.activity.RecentlyVisitActivity;

/** Job 32: recently visited rooms (Me -> visitors), and collecting a room from its row. */
@RunWith(AppTestRunner.class)
public class RecentlyVisitActivityTest {

    @Before
    public void setUp() {
        // Runs before each test, so each one starts from a reset fake server and a signed-in
        // session.
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void listsVisitedRoomsAndCollectingOneSendsCollectForThatRoom() {
        FakeApi.ok("/user/get", "{\"user\":{\"uid\":" + Session.UID + ",\"name\":\"Fresh Name\"}}");
        // Two ROOM entries. The first has moduleId 321 and unModuleId 888: the row is expected to
        // show 321, while the collect request must carry 888.
        FakeApi.ok("/module/watch/list", "{\"lastRecordId\":9,\"moduleWatchDetails\":[{\"id\":9,\"module\":\"ROOM\","
                + "\"moduleId\":321,\"unModuleId\":888,\"moduleName\":\"夜聊房\",\"follow\":false,\"living\":true,"
                + "\"watchDate\":\"2020-01-02\"},{\"id\":8,\"module\":\"ROOM\",\"moduleId\":322,\"unModuleId\":889,"
                + "\"moduleName\":\"早茶房\",\"follow\":false,\"living\":false,\"watchDate\":\"2020-01-02\"}]}");
        // A JSON null body is enough, because the test only needs the collect call to succeed.
        FakeApi.ok("/room/config/collect", "null");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled();
        PhoneScreen.touch(main.findViewById(R.id.tvTabMy));
        View visitors = main.findViewById(R.id.visitor_count);
        // Waiting for the user request means the Me tab has loaded before its visitor view is
        // touched.
        assertTrue(FakeApi.await(() -> FakeApi.request("/user/get") != null));
        // Drains every activity the main screen started on its own, so the next one taken is the
        // one the visitor touch starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started by itself
        }
        PhoneScreen.touch(visitors);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RecentlyVisitActivity.class.getName(), next.getComponent().getClassName());
        // Building from the captured intent hands the activity whatever extras the visitor touch
        // put in it.
        RecentlyVisitActivity activity = Robolectric.buildActivity(RecentlyVisitActivity.class, next).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recycleView);
        View[] row = new View[2];
        // the date, then a card-high row a room: both rooms show whole on one screen
        assertTrue(FakeApi.await(() -> {
            // Rows arrive asynchronously, so the window is laid out again on each poll before rows
            // are looked up and measured.
            PhoneScreen.layOut(activity.getWindow().getDecorView());
            row[0] = ScreenTexts.rowShowing(rows, "夜聊房");
            row[1] = ScreenTexts.rowShowing(rows, "早茶房");
            return row[0] != null && row[1] != null && PhoneScreen.wholeOnScreen(row[0]) && PhoneScreen.wholeOnScreen(row[1]);
        }));
        float dp = activity.getResources().getDisplayMetrics().density;
        // Heights are checked in dp. At density 2.0, for example, the row must be between 112 and
        // 240 px.
        assertTrue("row " + row[0].getHeight() + " px", row[0].getHeight() >= 56 * dp && row[0].getHeight() <= 120 * dp);
        // The shown ID comes from moduleId (321), not unModuleId.
        assertEquals("ID:321", ((TextView) row[0].findViewById(R.id.userIdTv)).getText().toString());

        PhoneScreen.touch(row[0].findViewById(R.id.collectTv));
        assertTrue(FakeApi.await(() -> FakeApi.request("/room/config/collect") != null));
        String collect = FakeApi.request("/room/config/collect");
        // The room's unModuleId 888 must travel as unRoomId, with collectFlag set to true.
        assertTrue(collect, collect.contains("\"unRoomId\":888") && collect.contains("\"collectFlag\":true"));
        // Awaited because the toast appears only after the collect response comes back.
        assertTrue(FakeApi.await(() -> activity.getString(R.string.label_recently_visit_collect_success)
                .equals(ShadowToast.getTextOfLatestToast())));
    }
}
