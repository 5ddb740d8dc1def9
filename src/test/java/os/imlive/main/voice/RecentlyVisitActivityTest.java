package os.imlive.main.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.ui.me.info.activity.RecentlyVisitActivity;

/** Job 32: recently visited rooms (Me -> recent), and collecting a room from its row. */
@RunWith(RobolectricTestRunner.class)
public class RecentlyVisitActivityTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void listsVisitedRoomsAndCollectingOneSendsCollectForThatRoom() {
        FakeApi.ok("/module/watch/list", "{\"lastRecordId\":9,\"moduleWatchDetails\":[{\"id\":9,\"module\":\"ROOM\","
                + "\"moduleId\":321,\"unModuleId\":888,\"moduleName\":\"夜聊房\",\"follow\":false,\"living\":true,"
                + "\"watchDate\":\"2020-01-02\"}]}");
        FakeApi.ok("/room/config/collect", "null");
        RecentlyVisitActivity activity = Robolectric.buildActivity(RecentlyVisitActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recycleView);
        assertTrue(FakeApi.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2));
        shadowOf(Looper.getMainLooper()).idle();
        LiveVoiceRoomActivityTest.layOutLists(rows);
        View row = rows.getChildAt(1);
        assertEquals("夜聊房", ((TextView) row.findViewById(R.id.userNameTv)).getText().toString());
        assertEquals("ID:321", ((TextView) row.findViewById(R.id.userIdTv)).getText().toString());

        row.findViewById(R.id.collectTv).performClick();
        assertTrue(FakeApi.await(() -> FakeApi.request("/room/config/collect") != null));
        String collect = FakeApi.request("/room/config/collect");
        assertTrue(collect, collect.contains("\"unRoomId\":888") && collect.contains("\"collectFlag\":true"));
        assertTrue(FakeApi.await(() -> activity.getString(R.string.label_recently_visit_collect_success)
                .equals(ShadowToast.getTextOfLatestToast())));
    }
}
