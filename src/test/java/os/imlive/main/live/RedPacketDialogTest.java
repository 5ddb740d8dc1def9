package os.imlive.main.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.dialog.RedPacketResultDialog;
import os.imlive.main.ui.live.dialog.RedPacketResultDetailDialog;
import os.imlive.main.ui.live.dialog.RedPacketDialog;
import os.imlive.main.ui.live.dialog.RedPacketRuleDialog;
import os.imlive.main.ui.live.dialog.RedPacketTaskDialog;
import os.imlive.main.show.PhoneScreen;
import android.webkit.WebView;
import android.os.Looper;
import java.time.Duration;
import java.util.List;
import static org.robolectric.Shadows.shadowOf;

/** Job 16: a room's red packet ready to open is opened from the room, claimed from its dialog, and the prize is shown. */
@RunWith(AppTestRunner.class)
public class RedPacketDialogTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    /** The room marks its anchor app-wide while it is open (this test leaves it open). */
    @After
    public void tearDown() {
        FloatingApplication.getInstance().anchorUid = 0L;
    }

    /**
     * The room's red packet entry shows when the server reports a packet ready to grab; a touch
     * on it opens the packet, a touch on its claim claims it and the prize shows.
     */
    @Test
    public void theRoomsRedPacketEntryOpensThePacketAndATouchClaimsIt() throws InterruptedException {
        FakeApi.ok("/redPacket/verify", "{\"redPackedId\":66,\"state\":1,\"type\":2,\"validRepackNum\":1}");
        FakeApi.ok("/redPacket/detail", "{\"redpackInfoVo\":{\"redPackId\":66,\"type\":2,\"taskSkip\":true,"
                + "\"waitSeconds\":0,\"user\":{\"uid\":2002,\"name\":\"Anna\"}}}");
        FakeApi.ok("/redPacket/obtained", "{\"hasThank\":false,\"prize\":{\"name\":\"Rose\",\"num\":3,\"iconUrl\":\"\"}}");
        FakeApi.ok("/redPacket/prizeUser", "[]");
        LivePlayActivity room = LiveRoomTestKit.enterRoomFromLiveTab();
        View entry = room.findViewById(R.id.redBagState);
        assertTrue(FakeApi.await(entry::isShown));

        LiveRoomTestKit.tap(entry);
        assertTrue(FakeApi.await(() -> room.getSupportFragmentManager().findFragmentByTag("redPacketDialog3") != null));
        DialogFragment packet = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("redPacketDialog3");
        assertTrue(FakeApi.await(() -> packet.getDialog() != null && packet.getDialog().isShowing()));
        // the claim view: RedPacketDialog looks it up by the number 0x7f09107c (layout dialog_red_packet_2)
        LiveRoomTestKit.tap(packet.getDialog().findViewById(0x7f09107c));

        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() instanceof RedPacketResultDialog));
        String sent = FakeApi.request("/redPacket/obtained");
        assertTrue(sent, sent.contains("\"redPackId\":66") && sent.contains("\"module\":\"LIVE\"")
                && sent.contains("\"unModuleId\":2002"));
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("已抢到 Rose x3", ((TextView) result.findViewById(R.id.tvSuccess)).getText().toString());
        assertTrue(FakeApi.await(() -> packet.getDialog() == null));
    }

    /**
     * A star packet (type 1) opened from the room's float closes by its close; opened again, its
     * "?" shows the rules, whose close brings the packet back; join shows the tasks, quick finish and the
     * tasks' close leave the packet ready to grab; a touch claims it and the result's winners link lists
     * the winners.
     */
    @Test
    public void aStarPacketsCloseRulesTasksClaimAndWinnersWorkByTouch() throws InterruptedException {
        FakeApi.ok("/redPacket/verify", "{\"redPackedId\":67,\"state\":1,\"type\":1,\"validRepackNum\":1}");
        FakeApi.ok("/redPacket/detail", "{\"redpackInfoVo\":{\"redPackId\":67,\"type\":1,\"taskSkip\":false,\"waitSeconds\":0,"
                + "\"task\":[{\"name\":\"Follow\",\"type\":1},{\"name\":\"Share\",\"type\":2}],\"user\":{\"uid\":2002,\"name\":\"Anna\"}}}");
        FakeApi.ok("/redPacket/doTask", "{}");
        FakeApi.ok("/redPacket/obtained", "{\"hasThank\":false,\"prize\":{\"name\":\"Rose\",\"num\":3,\"iconUrl\":\"\"}}");
        FakeApi.ok("/redPacket/prizeUser", "[{\"iconUrl\":\"\",\"name\":\"Rose\",\"num\":3,\"text\":\"\",\"user\":{\"uid\":61,\"name\":\"Bea\"}},"
                + "{\"iconUrl\":\"\",\"name\":\"Rose\",\"num\":1,\"text\":\"\",\"user\":{\"uid\":62,\"name\":\"Cid\"}}]");
        LivePlayActivity room = LiveRoomTestKit.enterRoomFromLiveTab();
        View entry = room.findViewById(R.id.redBagState);
        assertTrue(FakeApi.await(entry::isShown));
        LiveRoomTestKit.tap(entry);
        DialogFragment packet = shownFragment(room, RedPacketDialog.class);
        LiveRoomTestKit.tap(packet.getDialog().findViewById(0x7f090081)); // its close (acivClose)
        assertTrue(FakeApi.await(() -> packet.getDialog() == null));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the float takes one touch a second
        LiveRoomTestKit.tap(entry);
        DialogFragment star = shownFragment(room, RedPacketDialog.class);
        View starWindow = star.getDialog().getWindow().getDecorView();
        PhoneScreen.layOut(starWindow); // the sender's picture and name show, and join its word
        assertEquals(List.of("Join in or get", "00", "00", "Anna"), PhoneScreen.reads(starWindow));
        assertTrue(PhoneScreen.onScreen(starWindow.findViewById(0x7f090b57)) && PhoneScreen.shown(starWindow, "Anna") != null);
        View join = starWindow.findViewById(0x7f09107c);
        assertTrue(PhoneScreen.onScreen(join) && join instanceof TextView && ((TextView) join).getText().length() > 0);
        LiveRoomTestKit.tap(star.getDialog().findViewById(0x7f0900db)); // "?" (acivQuestion)
        DialogFragment rules = shownFragment(room, RedPacketRuleDialog.class);
        WebView page = rules.getDialog().findViewById(R.id.lfWebView);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().endsWith("?dialogType=1"));
        LiveRoomTestKit.tap(rules.getDialog().findViewById(R.id.acivClose));
        assertTrue(FakeApi.await(() -> star.getDialog().isShowing()));

        LiveRoomTestKit.tap(star.getDialog().findViewById(0x7f09107c)); // join (viewJoinInOrGet)
        DialogFragment tasks = shownFragment(room, RedPacketTaskDialog.class);
        View taskWindow = tasks.getDialog().getWindow().getDecorView();
        PhoneScreen.layOut(taskWindow);
        assertTrue(PhoneScreen.shown(taskWindow, "1、Follow") != null && PhoneScreen.shown(taskWindow, "2、Share") != null);
        LiveRoomTestKit.tap(tasks.getDialog().findViewById(R.id.aciv_quick_finish_or_finished));
        assertTrue(FakeApi.await(() -> FakeApi.request("/redPacket/doTask") != null));
        LiveRoomTestKit.tap(tasks.getDialog().findViewById(R.id.aciv_close));
        assertTrue(FakeApi.await(() -> star.getDialog().isShowing()));

        LiveRoomTestKit.tap(star.getDialog().findViewById(0x7f09107c)); // now the grab
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() instanceof RedPacketResultDialog));
        Dialog result = ShadowDialog.getLatestDialog();
        View winners = result.findViewById(R.id.actvWinner);
        assertTrue(FakeApi.await(winners::isShown));
        LiveRoomTestKit.tap(winners);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RedPacketResultDetailDialog);
        View list = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        PhoneScreen.layOut(list);
        assertTrue(PhoneScreen.shown(list, "Bea") != null && PhoneScreen.shown(list, "Cid") != null);
    }

    /** The room's dialog fragment of this class, once it shows. */
    private static DialogFragment shownFragment(LivePlayActivity room, Class<? extends DialogFragment> type) {
        DialogFragment[] found = new DialogFragment[1];
        assertTrue(type.getSimpleName(), FakeApi.await(() -> room.getSupportFragmentManager().getFragments().stream()
                .filter(f -> type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing())
                .peek(f -> found[0] = (DialogFragment) f).findFirst().isPresent()));
        return found[0];
    }
}
