package os.imlive.main.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.msg.ScreenTexts;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.live.activity.LivePlayActivity;

/** Job 14: the room's audience list, opened from the room by a touch; a touch on a row opens that user's card. */
@RunWith(RobolectricTestRunner.class)
public class AudienceListTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    /** The audience count, touched in the room, opens the list of the live's audience with its counts; a touch on the tab turns its page. */
    @Test
    public void theAudienceListAsksForTheLivesAudienceAndShowsCountAndNames() throws InterruptedException {
        FakeApi.ok("/live/audiencesInfo", "{\"audienceCount\":42,\"audienceList\":["
                + "{\"uid\":4004,\"name\":\"Carl\",\"gender\":\"1\"},{\"uid\":4005,\"name\":\"Dora\",\"gender\":\"2\"}],"
                + "\"vipList\":[{\"uid\":4006,\"name\":\"Vic\",\"gender\":\"1\"}]}");
        Dialog list = openAudienceList();

        RecyclerView active = list.findViewById(R.id.audience_rv_audience);
        assertTrue(FakeApi.await(() -> active.getAdapter() != null && active.getAdapter().getItemCount() == 2));
        String request = FakeApi.request("/live/audiencesInfo");
        assertTrue(request, request.contains("\"lid\":777") && request.contains("\"offset\":0"));
        assertEquals("(42)", ((TextView) list.findViewById(R.id.tvRecentlyActiveNum)).getText().toString());
        assertEquals("(1)", ((TextView) list.findViewById(R.id.tvShangMaiApplicationNum)).getText().toString());

        LiveRoomTestKit.tap(list.findViewById(R.id.llyShangMaiApplication));
        ViewPager pages = list.findViewById(R.id.vprPager);
        assertEquals(1, pages.getCurrentItem());
    }

    /** Issue 46: the audience count, touched in the room, opens the list; a touch on a row's head opens that user's card. */
    @Test
    public void aTapOnAnAudienceRowOpensTheUserCard() throws InterruptedException {
        FakeApi.ok("/live/audiencesInfo", "{\"audienceCount\":2,\"audienceList\":["
                + "{\"uid\":4004,\"name\":\"Carl\",\"gender\":\"1\"},{\"uid\":4005,\"name\":\"Dora\",\"gender\":\"2\"}]}");
        Dialog list = openAudienceList();
        View sheet = list.getWindow().getDecorView();
        RecyclerView active = sheet.findViewById(R.id.audience_rv_audience);
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(sheet);
            return ScreenTexts.rowShowing(active, "Dora") != null;
        }));
        LiveRoomTestKit.tap(ScreenTexts.rowShowing(active, "Dora").findViewById(R.id.img_head));
        assertTrue(FakeApi.await(() -> FakeApi.request("/live/user/cardInfo") != null));
        assertTrue(FakeApi.request("/live/user/cardInfo"), FakeApi.request("/live/user/cardInfo").contains("4005"));
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() != list && ShadowDialog.getLatestDialog().isShowing()));
    }

    /** Enters Anna's room from the Live tab and touches its audience count; the list that opens. */
    private static Dialog openAudienceList() throws InterruptedException {
        LivePlayActivity room = LiveRoomTestKit.enterRoomFromLiveTab();
        LiveRoomTestKit.tap(room.findViewById(R.id.liveAudienceTv));
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.audience_rv_audience) != null));
        return ShadowDialog.getLatestDialog();
    }
}
