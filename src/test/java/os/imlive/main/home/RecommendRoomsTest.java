package os.imlive.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.data.model.Room;
import os.imlive.main.show.TlistsViews;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.home.fragment.RecommendFragment;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;

/** Job 9: the Home tab's recommend page lists the recommended rooms; a tap enters the room. */
@RunWith(RobolectricTestRunner.class)
public class RecommendRoomsTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void recommendedRoomsAreRequestedListedAndATapOpensTheRoom() {
        FakeApi.ok("/room/main/listHotRecommend", "[{\"unRoomId\":4242,\"roomId\":42,\"roomName\":\"Late Chat\",\"inMicUserHeadList\":[]}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TlistsViews.online();
        // The Home tab's pager builds this page with newInstance(0).
        RecommendFragment page = RecommendFragment.Companion.newInstance(0);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView rooms = page.getView().findViewById(R.id.rv_entertain_sub);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rooms.getAdapter();
        assertTrue(FakeApi.await(() -> adapter.getData().stream().anyMatch(r -> r instanceof Room)));

        String sent = FakeApi.request("/room/main/listHotRecommend");
        assertTrue(sent, sent.contains("\"offset\":0") && sent.contains("\"limit\":20"));
        List<?> rows = adapter.getData();
        int at = rows.indexOf(rows.stream().filter(r -> r instanceof Room).findFirst().get());
        assertEquals("Late Chat", ((Room) rows.get(at)).getRoomName());

        adapter.getOnItemClickListener().onItemClick(adapter, rooms, at);
        assertTrue(FakeApi.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveVoiceRoomActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4242L, next.getLongExtra(LiveVoiceRoomActivity.UNROOM_ID, 0));
    }
}
