/*
 * Tests the anchor's member management lists, using FakeApi replies and Robolectric screens. The
 * first test opens the kicked-users page alone, checks what the list request sends, lays out the
 * rows and lifts one kick. The second goes live, opens a viewer's card and then member management,
 * and walks a table of four lists; for each list it shows two users, removes one and waits for
 * that row to go. The third recreates the anchor's activity while member management is open.
 */
package os.imlive.main.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.live.activity.LivePushActivity;
import os.imlive.main.ui.me.info.activity.KickingListActivity;

/** Job 21: the anchor's kicked-users list (Me → room management → kicked) and lifting a kick. */
@RunWith(AppTestRunner.class)
public class KickingListTest {

    /**
     * Every test begins from a reset FakeApi and a signed-in session.
     */
    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void listsKickedUsersFromTheReplyAndRemoveLiftsTheKick() {
        // One kicked user with uuid 77; the remove step later expects this uuid as tid.
        FakeApi.ok("/live/user/user/listKick",
                "[{\"uuid\":77,\"nickname\":\"Kicker\",\"operateTime\":\"2024-01-02\",\"avatarUrl\":\"\"}]");
        // The kick endpoint answers with a JSON null body.
        FakeApi.ok("/live/user/kick", "null");
        KickingListActivity activity = Robolectric.buildActivity(KickingListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        assertTrue(FakeApi.await(() -> list.getAdapter().getItemCount() == 1));
        String req = FakeApi.request("/live/user/user/listKick");
        // The list request must name the signed-in user as anchor and carry reqSign 2.
        assertTrue(req, req.contains("\"anchorUuid\":" + Session.UID) && req.contains("\"reqSign\":2"));
        // A RecyclerView creates its row views only during layout. The list is therefore measured
        // and laid out at a phone's 1080 by 1920 pixels before getChildAt(0) can return a row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView name = list.getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("Kicker", name.getText().toString());

        list.getChildAt(0).findViewById(R.id.tvRemove).performClick();
        assertTrue(FakeApi.await(() -> FakeApi.request("/live/user/kick ") != null));
        String kick = FakeApi.request("/live/user/kick ");
        // Removing sends the kick request for uuid 77 with onOff false, which lifts the kick
        // instead of adding one.
        assertTrue(kick, kick.contains("\"tid\":77") && kick.contains("\"onOff\":false"));
    }

    /**
     * The anchor, live, opens member management from a viewer's card; in each of its four lists (admins,
     * blacklist, muted, kicked) a touch on a row's 移除 sends that list's request and the row goes.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void eachMemberManagementListsRemoveSendsItsRequestAndTheRowGoes() throws InterruptedException {
        // The audience and card replies give the room two viewers, and the card opened is Dora's.
        // The test runs at 360 by 640 dp at xxhdpi, which is 1080 by 1920 pixels at 3 pixels per
        // dp.
        FakeApi.ok("/live/audiencesInfo", "{\"audienceCount\":2,\"audienceList\":["
                + "{\"uid\":4004,\"name\":\"Carl\",\"gender\":\"1\"},{\"uid\":4005,\"name\":\"Dora\",\"gender\":\"2\"}]}");
        FakeApi.ok("/live/user/cardInfo", "{\"user\":{\"uid\":4005,\"name\":\"Dora\",\"gender\":\"female\"},\"detail\":{\"age\":21},\"relation\":{},\"viewMember\":true}");
        // goLive returns the anchor's running screen; the audience count view must exist before a
        // card can be opened.
        LivePushActivity push = LivePushPrepareTest.goLive();
        assertTrue(FakeApi.await(() -> push.findViewById(R.id.liveAudienceTv) != null));
        View card = AudienceListTest.openCard(push);
        LiveRoomTestKit.tap(card.findViewById(R.id.manageTv));
        // Each tap opens a new dialog, so the test waits until the latest dialog holds the next
        // key before tapping it.
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_member_manage) != null));
        LiveRoomTestKit.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_member_manage));
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_kicking) != null));
        // The member management dialog is kept so that each loop pass can tap its next tab from
        // it.
        Dialog members = ShadowDialog.getLatestDialog();
        // Two rows shared by all four lists: Kim with uid 9077 and Lou with uid 9078.
        String two = "[{\"uuid\":9077,\"nickname\":\"Kim\"},{\"uuid\":9078,\"nickname\":\"Lou\"}]";
        // Each row holds the tab id, the list path, a reply template filled by String.format, the
        // remove path, the remove key's id inside a row and the sheet's close id. For admins the
        // template wraps the array as {"memberRespList":[...]}; the other lists take the bare
        // array.
        Object[][] lists = {
            {R.id.tv_admin, "/live/user/listAdminByPage", "{\"memberRespList\":%s}", "/live/user/setAdmin", R.id.user_manage_action, R.id.iv_close},
            {R.id.tv_black, "/relation/listBlackUser", "%s", "/relation/black", R.id.user_manage_action, R.id.iv_close},
            {R.id.tv_prohibit_talk, "/live/user/user/listKick", "%s", "/live/user/newForbid", R.id.tvRight, R.id.ivClose},
            {R.id.tv_kicking, "/live/user/user/listKick", "%s", "/live/user/kick ", R.id.tvRight, R.id.ivClose}};
        for (Object[] list : lists) {
            FakeApi.ok((String) list[1], String.format((String) list[2], two));
            FakeApi.ok(((String) list[3]).trim(), "null");
            LiveRoomTestKit.tap(members.findViewById((int) list[0]));
            // A sheet counts as opened once the latest dialog is no longer the member management
            // one.
            assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() != members));
            Dialog shown = ShadowDialog.getLatestDialog();
            View sheet = shown.getWindow().getDecorView();
            // A one-slot array lets the polling lambda hand back the view it found, since a lambda
            // can capture only effectively final locals.
            View[] kim = new View[1];
            assertTrue(FakeApi.await(() -> {
                PhoneScreen.layOut(sheet);
                return (kim[0] = PhoneScreen.shown(sheet, "Kim")) != null && PhoneScreen.shown(sheet, "Lou") != null;
            }));
            while (!(kim[0].getParent() instanceof RecyclerView)) kim[0] = (View) kim[0].getParent();
            // The list reply is swapped for one holding only Lou before the tap, so any reload
            // after the removal comes back without Kim.
            FakeApi.ok((String) list[1], String.format((String) list[2], two.replace("{\"uuid\":9077,\"nickname\":\"Kim\"},", "")));
            LiveRoomTestKit.tap(kim[0].findViewById((int) list[4]));
            assertTrue(FakeApi.await(() -> FakeApi.request((String) list[3]) != null));
            // The remove request must name Kim's uid, 9077.
            assertTrue(FakeApi.request((String) list[3]), FakeApi.request((String) list[3]).contains("9077"));
            assertTrue(FakeApi.await(() -> {
                PhoneScreen.layOut(sheet);
                return PhoneScreen.shown(sheet, "Kim") == null && PhoneScreen.shown(sheet, "Lou") != null;
            }));
            // The sheet is closed and the test waits until it stops showing, so the next pass's
            // new dialog can be told apart from this one.
            LiveRoomTestKit.tap(sheet.findViewById((int) list[5]));
            assertTrue(FakeApi.await(() -> !shown.isShowing()));
        }
    }

    /** The anchor's screen, turned (made again) while member management is open, comes back. */
    @Test
    public void theAnchorsScreenTurnedWhileMemberManagementIsOpenComesBack() throws InterruptedException {
        FakeApi.ok("/live/audiencesInfo", "{\"audienceCount\":1,\"audienceList\":[{\"uid\":4005,\"name\":\"Dora\",\"gender\":\"2\"}]}");
        FakeApi.ok("/live/user/cardInfo", "{\"user\":{\"uid\":4005,\"name\":\"Dora\",\"gender\":\"female\"},\"detail\":{\"age\":21},\"relation\":{},\"viewMember\":true}");
        LivePushActivity push = LivePushPrepareTest.goLive();
        assertTrue(FakeApi.await(() -> push.findViewById(R.id.liveAudienceTv) != null));
        LiveRoomTestKit.tap(AudienceListTest.openCard(push).findViewById(R.id.manageTv));
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_member_manage) != null));
        LiveRoomTestKit.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_member_manage));
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_kicking) != null));

        // Recreating through LivePushPrepareTest.pushScreen rebuilds the activity as a screen turn
        // does. The new instance must differ from push, must not be finishing, and must still hold
        // its container.
        LivePushActivity turned = LivePushPrepareTest.pushScreen.recreate().get();
        assertTrue(turned != push && !turned.isFinishing() && turned.findViewById(R.id.ly_container) != null);
    }
}
