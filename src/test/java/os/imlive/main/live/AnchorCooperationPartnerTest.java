/*
 * Robolectric tests of the cooperation partner sheet, opened for task level 2 on a bare
 * FragmentActivity. Each test stubs the fake API's replies per endpoint, shows the dialog and uses
 * FakeApi.await to wait until the asynchronous reply has filled the list's adapter. The first test
 * reads the row's name, then taps invite and checks the request body and that the button stays
 * disabled. The second test pulls the list down twice: the first reload fails, and the second
 * comes back empty.
 */
package os.imlive.main.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.show.PhoneScreen;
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
        // The sheet gets no layout pass on its own here; measuring and laying out at 1080x1920
        // makes the RecyclerView create its row views, so getChildAt(0) is not null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        assertEquals("Partner", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        TextView invite = rv.getChildAt(0).findViewById(R.id.invite);
        invite.performClick();
        // The button turns disabled once the invite has gone out, so the request log can be read
        // after this wait.
        assertTrue(FakeApi.await(() -> !invite.isEnabled()));
        String req = FakeApi.request("/live/cooperate/invite");
        // Passing the body as the message shows what was sent if the check fails: the sheet's
        // level 2 and the listed partner's uid 66.
        assertTrue(req, req.contains("\"taskLevel\":2") && req.contains("\"tid\":66"));
        assertFalse(invite.isEnabled());
    }

    /** Pulling the list down reloads it: a reload that fails lets the spinner go, and an empty one clears the old rows. */
    @Test
    public void aPullToRefreshThatFailsEndsAndOneThatComesBackEmptyClearsTheRows() {
        FakeApi.ok("/live/cooperate/anchor/list", "[{\"user\":{\"uid\":66,\"name\":\"Partner\"},\"randomTask\":4}]");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new AnchorCooperationPartnerDialog(host, 2).showDialog();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView rv = sheet.findViewById(R.id.rvContent);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        assertTrue(FakeApi.await(() -> adapter.getData().size() == 1));
        SmartRefreshLayout refresh = sheet.findViewById(R.id.slRefresh);
        View screen = sheet.getWindow().getDecorView();
        // Lays out the whole window so getLocationOnScreen returns real coordinates; at[1] is then
        // the list's top edge.
        PhoneScreen.layOut(screen);
        int[] at = new int[2];
        rv.getLocationOnScreen(at);

        // Replaces the earlier OK stub, so the next reload gets the F_BUSY error.
        FakeApi.fail("/live/cooperate/anchor/list", "F_BUSY", "busy");
        // A 950 px downward drag at x 540, starting 50 px inside the list, triggers the
        // pull-to-refresh.
        PhoneScreen.drag(screen, 540, at[1] + 50, at[1] + 1000);
        // Two requests: the first load plus this reload.
        assertTrue(FakeApi.await(() -> FakeApi.requestCount("/live/cooperate/anchor/list") == 2));
        FakeApi.settle();
        // Running the main looper for 2 s lets the refresh layout finish its closing so its state
        // can return to None.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RefreshState.None, refresh.getState());

        FakeApi.ok("/live/cooperate/anchor/list", "[]");
        PhoneScreen.drag(screen, 540, at[1] + 50, at[1] + 1000);
        // Third request: the second pull's reload, answered with an empty array.
        assertTrue(FakeApi.await(() -> FakeApi.requestCount("/live/cooperate/anchor/list") == 3));
        FakeApi.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The empty reply must replace the old partner row, not keep it.
        assertTrue(adapter.getData().isEmpty());
    }
}
