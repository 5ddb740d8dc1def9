package os.imlive.main.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.ui.me.info.activity.KickingListActivity;

/** Job 21: the anchor's kicked-users list (Me → room management → kicked) and lifting a kick. */
@RunWith(RobolectricTestRunner.class)
public class KickingListTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void listsKickedUsersFromTheReplyAndRemoveLiftsTheKick() {
        FakeApi.ok("/live/user/user/listKick",
                "[{\"uuid\":77,\"nickname\":\"Kicker\",\"operateTime\":\"2024-01-02\",\"avatarUrl\":\"\"}]");
        FakeApi.ok("/live/user/kick", "null");
        KickingListActivity activity = Robolectric.buildActivity(KickingListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        assertTrue(FakeApi.await(() -> list.getAdapter().getItemCount() == 1));
        String req = FakeApi.request("/live/user/user/listKick");
        assertTrue(req, req.contains("\"anchorUuid\":" + Session.UID) && req.contains("\"reqSign\":2"));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView name = list.getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("Kicker", name.getText().toString());

        list.getChildAt(0).findViewById(R.id.tvRemove).performClick();
        assertTrue(FakeApi.await(() -> FakeApi.request("/live/user/kick ") != null));
        String kick = FakeApi.request("/live/user/kick ");
        assertTrue(kick, kick.contains("\"tid\":77") && kick.contains("\"onOff\":false"));
    }
}
