package os.imlive.main.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import os.imlive.main.FakeApi;
import os.imlive.main.Session;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.ui.live.EnterLiveUtils;
import os.imlive.main.ui.live.activity.LivePlayActivity;

/** Job 12: entering a video live room from a card, and the room asking the server about its live. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void enteringByAnchorUidFetchesTheAnchorAndOpensItsRoom() {
        FakeApi.ok("/main/get", LiveRoomTestKit.ANCHOR);
        AppCompatActivity card = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        EnterLiveUtils.enterLivePlay(card, card, 2002L);

        assertTrue(FakeApi.await(() -> shadowOf(card).peekNextStartedActivity() != null));
        assertTrue(FakeApi.request("/main/get").contains("\"params\":{\"tid\":2002}"));
        Intent room = shadowOf(card).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), room.getComponent().getClassName());
        Anchor anchor = room.getParcelableExtra(LivePlayActivity.ANCHOR);
        assertEquals(2002L, anchor.getUserBase().getUid());
        assertEquals(777L, anchor.getLive().getLiveId());
    }

    @Test
    public void theRoomAsksForItsLiveInfoByLiveId() {
        Anchor anchor = new Gson().fromJson(LiveRoomTestKit.ANCHOR, Anchor.class);
        Intent intent = LivePlayActivity.newIntent(RuntimeEnvironment.getApplication(), anchor);

        LivePlayActivity room = Robolectric.buildActivity(LivePlayActivity.class, intent).setup().get();

        assertNotNull(room);
        assertTrue(FakeApi.await(() -> FakeApi.request("/live/info") != null));
        assertTrue(FakeApi.request("/live/info").contains("777"));
    }
}
