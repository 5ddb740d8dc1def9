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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import os.imlive.main.FakeApi;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.dialog.RedPacketResultDialog;

/** Job 16: a room's red packet ready to open is opened from the room, claimed from its dialog, and the prize is shown. */
@RunWith(RobolectricTestRunner.class)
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
     * Issue 46: the room's red packet entry shows when the server reports a packet ready to grab; a touch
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
}
