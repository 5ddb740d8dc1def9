package os.imlive.main.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.msg.ScreenTexts;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.activity.LivePushActivity;
import os.imlive.main.ui.me.info.activity.UserInfoActivity;
import os.imlive.main.ui.widget.dialog.CommDialog;

/** Job 14: the room's audience list, opened from the room by a touch; a touch on a row opens that user's card. */
@RunWith(AppTestRunner.class)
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
        Dialog list = openAudienceList(LiveRoomTestKit.enterRoomFromLiveTab());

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

    /**
     * The audience count, touched in the video room, opens the list; a touch on a row opens the
     * user's card on the phone's screen; its follow sends the follow, its @ puts "@name" into the room's input, its
     * avatar opens the user's homepage, and the place over the card closes it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theCardFromAnAudienceRowFollowsMentionsOpensTheHomepageAndCloses() throws InterruptedException {
        FakeApi.ok("/live/audiencesInfo", "{\"audienceCount\":2,\"audienceList\":["
                + "{\"uid\":4004,\"name\":\"Carl\",\"gender\":\"1\"},{\"uid\":4005,\"name\":\"Dora\",\"gender\":\"2\"}]}");
        FakeApi.ok("/live/user/cardInfo", "{\"user\":{\"uid\":4005,\"name\":\"Dora\",\"gender\":\"female\"},"
                + "\"detail\":{\"age\":21},\"relation\":{},\"fansCount\":3,\"followCount\":4}");
        FakeApi.ok("/relation/follow", "null");
        LivePlayActivity room = LiveRoomTestKit.enterRoomFromLiveTab();

        View card = openCard(room);
        LiveRoomTestKit.tap(card.findViewById(R.id.profile_ll_follow));
        assertTrue(FakeApi.await(() -> FakeApi.request("/relation/follow") != null));
        assertTrue(FakeApi.request("/relation/follow"), FakeApi.request("/relation/follow").contains("4005"));

        LiveRoomTestKit.tap(card.findViewById(R.id.tvContact));
        assertTrue(FakeApi.await(() -> {
            Dialog input = ShadowDialog.getLatestDialog();
            EditText edit = input == null ? null : input.findViewById(R.id.input_edt);
            return input.isShowing() && edit != null && edit.getText().toString().contains("@Dora");
        }));
        ShadowDialog.getLatestDialog().dismiss();

        card = openCard(room);
        LiveRoomTestKit.tap(card.findViewById(R.id.mAvatarIv));
        Intent home = shadowOf(room).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(4005L, home.getLongExtra("uid", 0));

        card = openCard(room);
        Dialog shown = ShadowDialog.getLatestDialog();
        LiveRoomTestKit.tap(card.findViewById(R.id.viewRoot));
        assertFalse(shown.isShowing());
    }

    /**
     * The anchor, live, opens a viewer's card whose reply carries no relation: the card shows her name
     * as sent, and blocking her from the card's manage menu (confirmed) goes through: the menu, opened again,
     * offers to unblock her.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theAnchorBlocksAViewerFromHerCardThoughItCameWithoutARelation() throws InterruptedException {
        FakeApi.ok("/live/audiencesInfo", "{\"audienceCount\":2,\"audienceList\":["
                + "{\"uid\":4004,\"name\":\"Carl\",\"gender\":\"1\"},{\"uid\":4005,\"name\":\"Dora\",\"gender\":\"2\"}]}");
        FakeApi.ok("/live/user/cardInfo", "{\"user\":{\"uid\":4005,\"name\":\"Dora\",\"gender\":\"female\"},\"detail\":{\"age\":21}}");
        FakeApi.ok("/relation/black", "null");
        LivePushActivity push = LivePushPrepareTest.goLive();
        assertTrue(FakeApi.await(() -> push.findViewById(R.id.liveAudienceTv) != null));
        View card = openCard(push);
        assertEquals("Dora", ((TextView) card.findViewById(R.id.mUsernameTv)).getText().toString());

        LiveRoomTestKit.tap(card.findViewById(R.id.manageTv));
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_black) != null));
        LiveRoomTestKit.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_black));
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() instanceof CommDialog && ShadowDialog.getLatestDialog().isShowing()));
        LiveRoomTestKit.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertTrue(FakeApi.await(() -> FakeApi.request("/relation/black") != null));
        assertTrue(FakeApi.request("/relation/black"), FakeApi.request("/relation/black").contains("4005"));
        FakeApi.settle();

        LiveRoomTestKit.tap(card.findViewById(R.id.manageTv));
        assertTrue(FakeApi.await(() -> {
            TextView block = ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_black);
            return block != null && ShadowDialog.getLatestDialog().isShowing()
                    && block.getText().toString().equals(push.getString(R.string.liveroom_remove_black_list));
        }));
    }

    /** Touches the audience count of the room (Anna's, entered from the Live tab, or the anchor's own); the list that opens. */
    static Dialog openAudienceList(Activity room) throws InterruptedException {
        LiveRoomTestKit.tap(room.findViewById(R.id.liveAudienceTv));
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.audience_rv_audience) != null));
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the audience list, then touches Dora's row: returns the card's window, its profile loaded. */
    static View openCard(Activity room) throws InterruptedException {
        Dialog list = openAudienceList(room);
        View sheet = list.getWindow().getDecorView();
        RecyclerView active = sheet.findViewById(R.id.audience_rv_audience);
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(sheet);
            return ScreenTexts.rowShowing(active, "Dora") != null;
        }));
        LiveRoomTestKit.tap(ScreenTexts.rowShowing(active, "Dora").findViewById(R.id.img_head));
        assertTrue(FakeApi.await(() -> FakeApi.request("/live/user/cardInfo") != null));
        assertTrue(FakeApi.request("/live/user/cardInfo"), FakeApi.request("/live/user/cardInfo").contains("4005"));
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() != list && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.profile_ll_follow) != null));
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(FakeApi.await(() -> PhoneScreen.texts(card).stream().anyMatch(t -> t.contains("Dora"))));
        return card;
    }
}
