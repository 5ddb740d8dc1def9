package os.imlive.main.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.ui.live.fragment.MyPKHistoryFragment;

/** Job 22: the anchor's PK history page shows the record's grades and past PK rows. */
@RunWith(RobolectricTestRunner.class)
public class MyPKHistoryTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void asksForTheRoomsRecordAndShowsGradesAndOpponents() {
        FakeApi.ok("/live/pk/list/record", "{\"todayGrade\":{\"win\":3,\"tie\":1,\"lose\":2},"
                + "\"list\":[{\"pkTime\":\"12:30\",\"match\":{\"uid\":88,\"name\":\"Rival\"},\"matchScore\":5}]}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, MyPKHistoryFragment.newInstance(900, 0)).commitNow();
        RecyclerView rv = host.findViewById(R.id.rv);
        assertTrue(FakeApi.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1));
        String req = FakeApi.request("/live/pk/list/record");
        assertTrue(req, req.contains("\"lid\":900") && req.contains("\"offset\":0") && req.contains("\"limit\":20"));
        assertEquals("3", ((TextView) host.findViewById(R.id.tv_today_victory)).getText().toString());
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        assertEquals("Rival", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }
}
