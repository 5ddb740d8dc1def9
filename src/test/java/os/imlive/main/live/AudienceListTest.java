package os.imlive.main.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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
import os.imlive.main.ui.live.dialog.AudienceListDialog;

/** Job 14: the room's audience list; a tap on a row opens that user's card. */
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

    @Test
    public void aTapOnAnAudienceRowOpensTheUserCard() throws InterruptedException {
        FakeApi.ok("/live/audiencesInfo", "{\"audienceCount\":2,\"audienceList\":["
                + "{\"uid\":4004,\"name\":\"Carl\",\"gender\":\"1\"},{\"uid\":4005,\"name\":\"Dora\",\"gender\":\"2\"}]}");
        LivePlayActivity room = LiveRoomTestKit.enterRoomFromLiveTab();
        Thread.sleep(350); // a user's tap comes a moment after the room opens (it drops quicker ones)
        shadowOf(Looper.getMainLooper()).idle();
        room.findViewById(R.id.liveAudienceTv).performClick();
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.audience_rv_audience) != null));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView active = sheet.findViewById(R.id.audience_rv_audience);
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(sheet);
            return ScreenTexts.rowShowing(active, "Dora") != null;
        }));
        ScreenTexts.rowShowing(active, "Dora").findViewById(R.id.img_head).performClick();
        assertTrue(FakeApi.await(() -> FakeApi.request("/live/user/cardInfo") != null));
        assertTrue(FakeApi.request("/live/user/cardInfo"), FakeApi.request("/live/user/cardInfo").contains("4005"));
    }
}
