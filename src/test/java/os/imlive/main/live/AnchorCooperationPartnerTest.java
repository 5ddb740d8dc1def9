package os.imlive.main.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.ui.live.dialog.AnchorCooperationPartnerDialog;

/** Job 23: the cooperation partner sheet lists anchors from the reply and invites one. */
@RunWith(AppTestRunner.class)
public class AnchorCooperationPartnerTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void listsPartnersAndInvitingOneSendsTheTaskLevelAndWaits() {
        FakeApi.ok("/live/cooperate/anchor/list", "[{\"user\":{\"uid\":66,\"name\":\"Partner\"},\"randomTask\":4}]");
        FakeApi.ok("/live/cooperate/invite", "{\"destAgoraChannelToken\":{},\"srcAgoraChannelToken\":{}}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // As showAnchorCooperationPartnerDialog opens it for a task level (here 2).
        new AnchorCooperationPartnerDialog(host, 2).showDialog();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView rv = sheet.findViewById(R.id.rvContent);
        // Until the reply arrives the adapter's one item is its empty view, so wait for the data.
        assertTrue(FakeApi.await(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 1));
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        assertEquals("Partner", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        TextView invite = rv.getChildAt(0).findViewById(R.id.invite);
        invite.performClick();
        assertTrue(FakeApi.await(() -> !invite.isEnabled()));
        String req = FakeApi.request("/live/cooperate/invite");
        assertTrue(req, req.contains("\"taskLevel\":2") && req.contains("\"tid\":66"));
        assertFalse(invite.isEnabled());
    }
}
