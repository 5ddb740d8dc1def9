package os.imlive.main.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.ui.live.dialog.AudienceListDialog;

/** Job 14: the room's audience list. */
@RunWith(RobolectricTestRunner.class)
public class AudienceListTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void theAudienceListAsksForTheLivesAudienceAndShowsCountAndNames() {
        FakeApi.ok("/live/audiencesInfo", "{\"audienceCount\":42,\"audienceList\":["
                + "{\"uid\":4004,\"name\":\"Carl\",\"gender\":\"1\"},{\"uid\":4005,\"name\":\"Dora\",\"gender\":\"2\"}],"
                + "\"vipList\":[{\"uid\":4006,\"name\":\"Vic\",\"gender\":\"1\"}]}");
        AudienceListDialog list = AudienceListDialog.newInstance(2002L, 777L, 0);
        LiveRoomTestKit.show(list);

        RecyclerView active = list.getDialog().findViewById(R.id.audience_rv_audience);
        assertTrue(FakeApi.await(() -> active.getAdapter() != null && active.getAdapter().getItemCount() == 2));
        String request = FakeApi.request("/live/audiencesInfo");
        assertTrue(request, request.contains("\"lid\":777") && request.contains("\"offset\":0"));
        assertEquals("(42)", ((TextView) list.getDialog().findViewById(R.id.tvRecentlyActiveNum)).getText().toString());
        assertEquals("(1)", ((TextView) list.getDialog().findViewById(R.id.tvShangMaiApplicationNum)).getText().toString());

        list.getDialog().findViewById(R.id.llyShangMaiApplication).performClick();
        ViewPager pages = list.getDialog().findViewById(R.id.vprPager);
        assertEquals(1, pages.getCurrentItem());
    }
}
