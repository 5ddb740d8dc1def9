/*
 * Checks the page shown when a live ends, from both the viewer's and the anchor's side. Most tests
 * build LiveFinishActivity directly from a LiveComplete parsed by Gson, either through
 * openFinishPage for the viewer or with the anchor flag set. One test reaches the page through the
 * IM broker: it publishes LIVE_COMPLETE to a room and builds the activity from the intent the room
 * started. Replies for follow and for the two recommended anchors come from FakeApi, and leaveIm
 * leaves the IM host after every test.
 */
package os.imlive.main.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.ImHost;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.data.im.payload.live.LiveComplete;
import os.imlive.main.data.im.topic.live.LiveBroadcastTopic;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.live.activity.LiveFinishActivity;
import os.imlive.main.ui.live.activity.LivePlayActivity;

/** Job 18: the page a viewer sees when the anchor ends the live. */
@RunWith(AppTestRunner.class)
public class LiveFinishTest {

    /**
     * Every test starts from a reset FakeApi and a signed-in session.
     */
    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    private Activity openFinishPage() {
        // startTime 1000000 and stopTime 4723000 are 3723000 ms apart. That is 3723 s, or 1 h 2
        // min 3 s, which is the 01:02:03 the duration tests expect.
        LiveComplete complete = new Gson().fromJson("{\"title\":\"Evening\",\"audienceCount\":1234,\"startTime\":1000000,\"stopTime\":4723000,"
                + "\"diamondCount\":56,\"followCount\":7,\"user\":{\"uid\":2002,\"name\":\"Anna\"}}", LiveComplete.class);
        Anchor anchor = new Gson().fromJson(LiveRoomTestKit.ANCHOR, Anchor.class);
        // The third argument false builds the viewer's page with an anchor to follow; the
        // anchor-side test passes true and a null anchor.
        return Robolectric.buildActivity(LiveFinishActivity.class,
                LiveFinishActivity.newIntent(RuntimeEnvironment.getApplication(), complete, false, anchor)).setup().get();
    }

    @Test
    public void theViewerSeesTheAnchorAndCanFollowIt() {
        FakeApi.ok("/relation/follow", "{}");
        Activity page = openFinishPage();

        assertEquals("Anna", ((TextView) page.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("ID:5005", ((TextView) page.findViewById(R.id.uid_tv)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.follow_tv).getVisibility());
        page.findViewById(R.id.follow_tv).performClick();

        // Follow is sent asynchronously. Once the already-followed label shows, the request must
        // name uid 2002 and the follow key must be gone.
        assertTrue(FakeApi.await(() -> page.findViewById(R.id.has_follow_tv).getVisibility() == View.VISIBLE));
        assertTrue(FakeApi.request("/relation/follow").contains("2002"));
        assertEquals(View.GONE, page.findViewById(R.id.follow_tv).getVisibility());
    }

    /** The anchor's side reads the live's time and numbers, and no follow button. */
    @Test
    public void theAnchorSeesTheLivesNumbersAndNoFollowButton() {
        LiveComplete complete = new Gson().fromJson("{\"title\":\"Evening\",\"audienceCount\":1234,\"startTime\":1000000,\"stopTime\":4723000,"
                + "\"diamondCount\":56,\"followCount\":7,\"user\":{\"uid\":2002,\"name\":\"Anna\"}}", LiveComplete.class);
        Activity page = Robolectric.buildActivity(LiveFinishActivity.class,
                LiveFinishActivity.newIntent(RuntimeEnvironment.getApplication(), complete, true, null)).setup().get();
        PhoneScreen.layOut(page.getWindow().getDecorView());
        // The exact order of every text read on the laid-out screen. First come the duration,
        // audience count, diamonds and follows from the completion, then the share targets and the
        // two leave keys, with no follow key among them.
        assertEquals(List.of("Live for 01:02:03", "1234", "56", "7", "WeChat", "Moments", "QQ", "Qzone", "Home", "Close"),
                PhoneScreen.reads(page.getWindow().getDecorView()));
    }

    @Test
    public void theViewerSeesHowLongTheLiveRan() {
        Activity page = openFinishPage();
        String shown = ((TextView) page.findViewById(R.id.live_finish_duration_tv)).getText().toString();
        assertTrue(shown, shown.contains("01:02:03"));
    }

    @Test
    public void theViewerIsOfferedTwoOtherLiveAnchors() {
        FakeApi.ok("/main/recommend/user/liveoff", "[" + LiveRoomTestKit.ANCHOR + ","
                + "{\"user\":{\"uid\":3003,\"name\":\"Bea\"},\"live\":{\"lid\":888,\"title\":\"Noon\"}}]");
        Activity page = openFinishPage();

        assertTrue(FakeApi.await(() -> LiveRoomTestKit.shows(page.getWindow().getDecorView(), "Bea")));
        String request = FakeApi.request("/main/recommend/user/liveoff");
        // The recommendation request must ask from offset 0 for at most two anchors.
        assertTrue(request, request.contains("\"offset\":0") && request.contains("\"limit\":2"));
    }

    /**
     * Two other anchors, Bea and Cleo: the recommendation reply shared by the last two tests.
     */
    private static final String TWO_OTHERS = "[{\"user\":{\"uid\":3003,\"name\":\"Bea\"},\"live\":{\"lid\":888,\"audienceCount\":12}},"
            + "{\"user\":{\"uid\":3004,\"name\":\"Cleo\"},\"live\":{\"lid\":889,\"audienceCount\":34}}]";

    /** Through the IM broker: Anna's room ends; its finish page shows two other anchors' names and Home and Close on the screen, and Home leaves it. */
    @Test
    public void whenTheRoomEndsItsFinishPageShowsHomeAndCloseAndHomeLeavesIt() throws Exception {
        FakeApi.ok("/main/recommend/user/liveoff", TWO_OTHERS);
        // The broker is started and the IM user signed in before entering, so the room can reach
        // its broadcast topic.
        ImHost.startBroker();
        ImHost.signIn();
        LivePlayActivity room = LiveRoomTestKit.enterRoomFromLiveTab();
        String topic = new LiveBroadcastTopic(2002L).getLiteral();
        // LIVE_COMPLETE is published only once ImHost.logged finds the room's topic, so the room
        // is on that topic when the message arrives.
        assertTrue(FakeApi.await(() -> ImHost.logged(" 0 " + topic)));
        // The payload repeats the 3723000 ms span; the room reacts by starting the finish page.
        ImHost.publish(topic, "LIVE", "LIVE_COMPLETE", 2002, "{\"audienceCount\":1234,\"startTime\":1000000,\"stopTime\":4723000}");
        assertTrue(FakeApi.await(() -> shadowOf(room).peekNextStartedActivity() != null));
        // Robolectric only records the started intent, so the test builds the finish activity from
        // it.
        Activity page = Robolectric.buildActivity(LiveFinishActivity.class, shadowOf(room).getNextStartedActivity()).setup().get();
        View screen = page.getWindow().getDecorView();
        // comesToShow waits for the recommendation reply. The two names and both leave keys must
        // then lie wholly on the screen, not clipped at an edge.
        assertTrue(PhoneScreen.comesToShow(screen, "Bea") && PhoneScreen.comesToShow(screen, "Cleo"));
        assertTrue(PhoneScreen.wholeOnScreen(PhoneScreen.shown(screen, "Bea")) && PhoneScreen.wholeOnScreen(PhoneScreen.shown(screen, "Cleo")));
        assertTrue(PhoneScreen.wholeOnScreen(page.findViewById(R.id.back_home)) && PhoneScreen.wholeOnScreen(page.findViewById(R.id.close_view)));
        PhoneScreen.touch(page.findViewById(R.id.back_home));
        // Touching Home must finish the page.
        assertTrue(page.isFinishing());
    }

    /** With two other anchors offered, the finish page's Close, on the screen, leaves it. */
    @Test
    public void theFinishPagesCloseLeavesIt() {
        FakeApi.ok("/main/recommend/user/liveoff", TWO_OTHERS);
        Activity page = openFinishPage();
        assertTrue(PhoneScreen.comesToShow(page.getWindow().getDecorView(), "Cleo"));
        PhoneScreen.touch(page.findViewById(R.id.close_view));
        assertTrue(page.isFinishing());
    }

    @After
    public void leaveIm() throws InterruptedException {
        ImHost.leave();
    }
}
