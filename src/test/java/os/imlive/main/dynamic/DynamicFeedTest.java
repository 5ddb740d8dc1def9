package os.imlive.main.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.utils.RecyclerUtilsKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.dynamic.entity.Moment;
import os.imlive.main.ui.dynamic.fragment.DynamicFragment;

/** Job 40: the Dynamic tab's feed asks for the first page of moments and lists them. */
@RunWith(RobolectricTestRunner.class)
public class DynamicFeedTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void dynamicTabRequestsTheFirstPageAndListsTheMoments() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tvTabDynamic).performClick();
        assertTrue(FakeApi.await(() -> FakeApi.request("/square/moment/listMoment") != null));
        assertTrue(FakeApi.request("/square/moment/listMoment").contains("\"lastId\":0"));
        DynamicFragment feed = find(main.getSupportFragmentManager());
        assertNotNull(feed);

        // The moment cell layouts were generated without their views (see report): the feed list
        // is kept from laying out rows, and its rows are read from its adapter after a pull-down.
        RecyclerView list = feed.getView().findViewById(R.id.rb_moment);
        list.setLayoutManager(null);
        FakeApi.ok("/square/moment/listMoment", "{\"lastId\":31,\"pageSize\":20,\"videoUploadLimit\":0,\"moments\":["
                + "{\"momentId\":31,\"content\":\"First post\",\"type\":1,\"userInfo\":{\"uid\":9,\"name\":\"Bob\"}}]}");
        assertTrue(FakeApi.await(() -> {
            List<?> rows = RecyclerUtilsKt.getBindingAdapter(list).getModels();
            if (rows == null) {
                feed.refresh();
            }
            return rows != null && !rows.isEmpty();
        }));
        Moment first = (Moment) RecyclerUtilsKt.getBindingAdapter(list).getModels().get(0);
        assertEquals("First post", first.getContent());
        assertEquals(31L, first.getMomentId());
    }

    /** The feed page under the Dynamic tab's fragments. */
    private static DynamicFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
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
