package os.imlive.main.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.msg.ScreenTexts;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.dynamic.activity.DynamicDetailActivity;
import os.imlive.main.ui.dynamic.fragment.DynamicFragment;

/** Job 40: the Dynamic tab's feed asks for the first page of moments, shows each moment's author and text, and a row opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class DynamicFeedTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void dynamicTabListsTheMomentsWithAuthorAndTextAndARowOpensItsDetail() {
        FakeApi.ok("/square/moment/listMoment", "{\"lastId\":32,\"pageSize\":20,\"videoUploadLimit\":0,\"moments\":["
                + "{\"momentId\":31,\"content\":\"First post\",\"type\":1,\"userInfo\":{\"uid\":9,\"name\":\"Bob\"}},"
                + "{\"momentId\":32,\"content\":\"Second post\",\"type\":1,\"userInfo\":{\"uid\":10,\"name\":\"Cleo\"}}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tvTabDynamic).performClick();
        assertTrue(FakeApi.await(() -> FakeApi.request("/square/moment/listMoment") != null));
        assertTrue(FakeApi.request("/square/moment/listMoment").contains("\"lastId\":0"));
        View[] row = new View[1];
        assertTrue(FakeApi.await(() -> {
            RecyclerView list = shownFeed(main);
            row[0] = list == null ? null : rowShowing(list, "Bob");
            return row[0] != null && ScreenTexts.shows(row[0], "First post") && rowShowing(list, "Cleo") != null;
        }));

        row[0].findViewById(R.id.tv_commentCount).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(31L, detail.getLongExtra("momentId", 0));
    }

    /** The moment list of the feed page the Dynamic tab shows, laid out, or null while there is none. */
    static RecyclerView shownFeed(MainActivity main) {
        DynamicFragment feed = find(main.getSupportFragmentManager());
        if (feed == null || feed.getView() == null) {
            return null;
        }
        RecyclerView list = feed.getView().findViewById(R.id.rb_moment);
        layOut(list);
        return list;
    }

    /** Lets a frame pass and lays the list out at a phone's size, as that frame would. */
    static void layOut(View list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // as a frame's traversal does after its layout pass
        list.getViewTreeObserver().dispatchOnGlobalLayout();
    }

    /** The laid-out row of the list that shows the text, or null. */
    static View rowShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ScreenTexts.shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The feed page the Dynamic tab shows (the current page of its pagers). */
    static DynamicFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (!f.isResumed() || !f.isMenuVisible()) {
                continue;
            }
            if (f instanceof DynamicFragment) {
                return (DynamicFragment) f;
            }
            DynamicFragment inner = find(f.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
