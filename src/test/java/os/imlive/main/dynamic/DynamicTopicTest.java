/*
 * Robolectric tests for the feed's topic parts, run against canned FakeApi replies. A More link in
 * the feed opens the topic list, whose rows show each topic's name and count. A touch on a topic
 * opens its detail with the topic id. The feed's topic strip lays its cards side by side. The
 * tests find the feed through DynamicFeedTest.shownFeed and find, and use its layOut and touch.
 */
package os.imlive.main.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.msg.ScreenTexts;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.dynamic.activity.DynamicTopicActivity;
import os.imlive.main.ui.dynamic.activity.DynamicTopicDetailActivity;
import os.imlive.main.ui.dynamic.fragment.DynamicFragment;

/** Job 43: the feed's topic card leads to the topic list, whose rows show each topic's name and count and open their topic. */
@RunWith(AppTestRunner.class)
public class DynamicTopicTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    /**
     * Opens the topic list from the feed's More link and checks its rows, the request method, and
     * that the second row opens topic 13.
     */
    @Test
    public void topicCardOpensTheTopicListAndATopicRowOpensItsTopic() {
        FakeApi.ok("/square/moment/listMoment", "{\"lastId\":32,\"pageSize\":20,\"videoUploadLimit\":0,\"moments\":["
                + "{\"momentId\":31,\"content\":\"First post\",\"type\":1,\"userInfo\":{\"uid\":9,\"name\":\"Bob\"}},"
                + "{\"momentId\":32,\"content\":\"Second post\",\"type\":1,\"userInfo\":{\"uid\":10,\"name\":\"Cleo\"}}]}");
        // One topic array answers both the feed's topic summary and the full list.
        String topics = "[{\"topicId\":12,\"topicName\":\"Travel\",\"momentNum\":3,\"momentLikeNum\":0,\"valid\":1},"
                + "{\"topicId\":13,\"topicName\":\"Food\",\"momentNum\":1,\"momentLikeNum\":0,\"valid\":1}]";
        FakeApi.ok("/square/moment/topicSummary", topics);
        FakeApi.ok("/square/moment/listTopic", topics);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        os.imlive.main.show.PhoneScreen.mainScreenSettled();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tvTabDynamic).performClick();
        View[] more = new View[1];
        assertTrue(FakeApi.await(() -> {
            RecyclerView feed = DynamicFeedTest.shownFeed(main);
            // actvMore is searched inside the moment list, so the wait ends once the list has
            // bound the view that holds it.
            more[0] = feed == null ? null : feed.findViewById(R.id.actvMore);
            return more[0] != null;
        }));

        more[0].performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DynamicTopicActivity.class.getName(), next.getComponent().getClassName());
        DynamicTopicActivity list = Robolectric.buildActivity(DynamicTopicActivity.class, next).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_topic);
        assertTrue(FakeApi.await(() -> {
            DynamicFeedTest.layOut(list.getWindow().getDecorView());
            View food = ScreenTexts.rowShowing(rows, "Food");
            // The Food row's count text must be 1条动态, built from its momentNum of 1.
            return ScreenTexts.rowShowing(rows, "Travel") != null && food != null && ScreenTexts.shows(food, "1条动态");
        }));
        // The recorded request text starts with its method, so this checks that the list is
        // fetched by POST.
        assertTrue(FakeApi.request("/square/moment/listTopic").startsWith("POST "));

        // Child 1 is the second topic, Food, whose topicId of 13 the detail intent must carry.
        rows.getChildAt(1).findViewById(R.id.sl).performClick();
        Intent topic = shadowOf(list).getNextStartedActivity();
        assertNotNull(topic);
        assertEquals(DynamicTopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(13L, topic.getLongExtra("topicId", 0));
    }

    /**
     * The strip must show both topics as #-prefixed cards in one row, and a touch on the second
     * card must open topic 13.
     */
    @Test
    public void theFeedsTopicStripShowsItsTopicsSideBySideAndATouchOnOneOpensIt() {
        FakeApi.ok("/square/moment/listMoment", "{\"lastId\":32,\"pageSize\":20,\"videoUploadLimit\":0,\"moments\":["
                + "{\"momentId\":31,\"content\":\"First post\",\"type\":1,\"userInfo\":{\"uid\":9,\"name\":\"Bob\"}},"
                + "{\"momentId\":32,\"content\":\"Second post\",\"type\":1,\"userInfo\":{\"uid\":10,\"name\":\"Cleo\"}}]}");
        FakeApi.ok("/square/moment/topicSummary", "[{\"topicId\":12,\"topicName\":\"Travel\",\"momentNum\":3,\"valid\":1},"
                + "{\"topicId\":13,\"topicName\":\"Food\",\"momentNum\":1,\"valid\":1}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        os.imlive.main.show.PhoneScreen.mainScreenSettled();
        View screen = main.getWindow().getDecorView();
        DynamicFeedTest.layOut(screen);
        DynamicFeedTest.touch(screen, main.findViewById(R.id.tvTabDynamic));
        View[] cards = new View[2];
        assertTrue(FakeApi.await(() -> {
            DynamicFeedTest.layOut(screen);
            DynamicFragment feed = DynamicFeedTest.find(main.getSupportFragmentManager());
            // The strip lies outside the moment list, so it is looked up on the current feed
            // fragment's view.
            RecyclerView strip = feed == null || feed.getView() == null ? null : feed.getView().findViewById(R.id.rvTopicSummary);
            cards[0] = strip == null ? null : ScreenTexts.rowShowing(strip, "#Travel");
            cards[1] = strip == null ? null : ScreenTexts.rowShowing(strip, "#Food");
            return cards[0] != null && cards[1] != null;
        }));
        // a frame later, as a finger comes: the replies that came meanwhile bind the strip's cards anew
        shadowOf(Looper.getMainLooper()).idle();
        DynamicFeedTest.layOut(screen);
        // The strip is taken as the card's parent, and both cards are looked up again there, since
        // rebinding may have replaced the views found earlier.
        RecyclerView strip = (RecyclerView) cards[1].getParent();
        cards[0] = ScreenTexts.rowShowing(strip, "#Travel");
        cards[1] = ScreenTexts.rowShowing(strip, "#Food");
        int[] travel = new int[2];
        int[] food = new int[2];
        cards[0].getLocationInWindow(travel);
        cards[1].getLocationInWindow(food);
        // The cards must share a top edge, and the first must end where the second begins or
        // before: a Travel card at x 40 and 300 wide needs Food at x 340 or more.
        assertTrue(travel[1] == food[1] && travel[0] + cards[0].getWidth() <= food[0]);

        // The touch goes to the card's container, through the screen's hit-testing.
        DynamicFeedTest.touch(screen, cards[1].findViewById(R.id.cclTopicContainer));
        Intent topic = shadowOf(main).getNextStartedActivity();
        assertEquals(DynamicTopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(13L, topic.getLongExtra("topicId", 0));
    }
}
