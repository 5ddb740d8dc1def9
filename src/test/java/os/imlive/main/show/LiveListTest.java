package os.imlive.main.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.show.fragment.HotLiveFragment;

/** Job 10: the Live tab asks for its categories; its hot page lists the hot lives from the API. */
@RunWith(RobolectricTestRunner.class)
public class LiveListTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
        TlistsViews.online();
    }

    @Test
    public void liveTabAsksForTheLiveCategories() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tvTabLive).performClick();
        assertTrue(FakeApi.await(() -> FakeApi.request("/live/category/list") != null));
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("live"));
    }

    @Test
    public void hotPageRequestsTheFirstPageAndShowsTheLives() {
        FakeApi.ok("/main/list/hot/v3", "{\"liveList\":[{\"live\":{\"lid\":5,\"uid\":9,\"title\":\"Hot Show\"},"
                + "\"user\":{\"uid\":9,\"name\":\"Bob\"}}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Live tab's pager builds this page with newInstance(1) and asks it to load once the
        // categories arrive (the follow page beside it needs a layout that is missing, see report).
        HotLiveFragment hot = HotLiveFragment.newInstance(1);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hot).commitNow();
        // The generated row layouts of LiveHotAdapter lack their views (see report), so the list is
        // kept from laying out rows and its rows are read from its adapter.
        RecyclerView list = hot.getView().findViewById(R.id.rv_hot_live_list);
        list.setLayoutManager(null);
        hot.lazyLoadLivesData();
        assertTrue(FakeApi.await(() -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty()));

        String sent = FakeApi.request("/main/list/hot/v3");
        assertTrue(sent, sent.contains("\"offset\":0") && sent.contains("\"limit\":20"));
        Anchor row = (Anchor) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        assertEquals("Hot Show", row.getLive().getTitle());
        assertEquals("Bob", row.getUserBase().getName());
    }
}
