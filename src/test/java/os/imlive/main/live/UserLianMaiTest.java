package os.imlive.main.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.ImHost;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.data.im.topic.live.LiveBroadcastTopic;
import os.imlive.main.msg.ScreenTexts;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.dialog.UserLianMaiDialog;

/** Job 15: a viewer asks to join the anchor's mic. */
@RunWith(AppTestRunner.class)
public class UserLianMaiTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void applyingSendsTheAnchorAndLiveAndClosesWhenAccepted() {
        FakeApi.ok("/voice/applyCall", "{\"channel\":\"c777\",\"token\":\"t\"}");
        UserLianMaiDialog apply = UserLianMaiDialog.newInstance(2002L, 777L);
        LiveRoomTestKit.show(apply);

        apply.getDialog().findViewById(R.id.startLianMaiTv).performClick();

        assertTrue(FakeApi.await(() -> !apply.isAdded()));
        String request = FakeApi.request("/voice/applyCall");
        assertTrue(request, request.contains("\"anchorUuid\":2002") && request.contains("\"lid\":777"));
        // the interaction report goes out beside the apply, and may reach the server after the apply's answer
        assertTrue(FakeApi.await(() -> FakeApi.request("/user/interaction") != null));
        assertTrue(FakeApi.request("/user/interaction").contains("\"type\":\"LianMai\""));
        assertFalse(apply.isAdded());
    }

    /**
     * A viewer on the mic opens the call sheet from their own chip, then leaves the app; the call's time
     * runs out while it is away, and the sheet is gone when the user comes back (the app does not crash).
     */
    @Test
    public void theCallSheetClosesWhenItsTimeRunsOutWhileTheAppIsAway() throws InterruptedException {
        FakeApi.ok("/voice/listWindow", "[{\"uid\":" + Session.UID + ",\"nickname\":\"Tester\"}]");
        FakeApi.ok("/voice/user/callInfo", "{\"uuid\":" + Session.UID + ",\"nickname\":\"Tester\",\"callDuration\":1000,\"leftDuration\":3000}");
        LivePlayActivity room = LiveRoomTestKit.enterRoomFromLiveTab();
        // the chips' row is the scuffle's while the linker still holds a mixed scuffle of an earlier room
        View[] chip = new View[1];
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(room.getWindow().getDecorView());
            for (int row : new int[]{R.id.rvLinkVoiceSelf, R.id.rvLinkVoiceSelfScuffle}) {
                RecyclerView chips = room.findViewById(row);
                chip[0] = chips.getChildCount() == 1 && PhoneScreen.onScreen(chips.getChildAt(0)) ? chips.getChildAt(0) : chip[0];
            }
            return chip[0] != null;
        }));
        LiveRoomTestKit.tap(chip[0]);
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_surplus_call_time) != null));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(FakeApi.await(() -> FakeApi.request("/voice/user/callInfo") != null && PhoneScreen.shown(sheet.getWindow().getDecorView(), "Tester") != null));

        LiveRoomTestKit.lastRoom.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        LiveRoomTestKit.lastRoom.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isShowing());
    }

    /**
     * In a video room with two users on the mic, the link-mic entry opens the list of those linked; on a
     * phone's screen its rows show under its title.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theLinkMicListShowsItsRowsUnderItsTitle() throws InterruptedException {
        FakeApi.ok("/voice/listWindow", "[{\"uid\":3003,\"nickname\":\"Gina\"},{\"uid\":3004,\"nickname\":\"Hugo\"}]");
        FakeApi.ok("/voice/user/callingUser", "[{\"uuid\":3003,\"nickname\":\"Gina\"},{\"uuid\":3004,\"nickname\":\"Hugo\"}]");
        LivePlayActivity room = LiveRoomTestKit.enterRoomFromLiveTab();
        assertTrue(FakeApi.await(() -> FakeApi.request("/voice/listWindow") != null));
        LiveRoomTestKit.tap(room.findViewById(R.id.clLianmaiTab));
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.lian_mai_rank_rv) != null));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView rows = sheet.findViewById(R.id.lian_mai_rank_rv);
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(sheet);
            return ScreenTexts.rowShowing(rows, "Gina") != null && ScreenTexts.rowShowing(rows, "Hugo") != null;
        }));
        TextView title = sheet.findViewById(R.id.title_tv);
        assertEquals("连麦列表", title.getText().toString());
        assertEquals("(2)", ((TextView) sheet.findViewById(R.id.num_tv)).getText().toString());
        assertTrue(PhoneScreen.onScreen(title));
        int[] titleAt = new int[2];
        title.getLocationInWindow(titleAt);
        for (String name : new String[]{"Gina", "Hugo"}) {
            View row = ScreenTexts.rowShowing(rows, name);
            int[] at = new int[2];
            row.getLocationInWindow(at);
            assertTrue(name, PhoneScreen.onScreen(row) && at[1] >= titleAt[1] + title.getHeight());
        }
    }

    /**
     * Over the broker: in a video room in a mixed scuffle PK, the voice co-hosts' list shows a chip for each,
     * side by side on the screen, holding each one's name (compact chips hide the name under the avatar, as the adapter does).
     */
    @Test
    public void aMixedScufflePkShowsAChipForEachVoiceCoHost() throws Exception {
        String coHosts = "[{\"uid\":3003,\"nickname\":\"Gina\"},{\"uid\":3004,\"nickname\":\"Hugo\"}]";
        FakeApi.ok("/voice/listWindow", coHosts);
        ImHost.startBroker();
        try {
            ImHost.signIn();
            LivePlayActivity room = LiveRoomTestKit.enterRoomFromLiveTab();
            String topic = new LiveBroadcastTopic(2002L).getLiteral();
            assertTrue(FakeApi.await(() -> ImHost.logged(" 0 " + topic)));
            MqttClient server = ImHost.server();
            String[][] messages = {{"MIX_SCUFFLE_BEGIN", "{}"}, {"LIVE_VOICE_WINDOW", "{\"voiceWindowList\":" + coHosts + "}"}};
            for (String[] m : messages) {
                server.publish(topic, ("{\"action\":\"LIVE\",\"data\":{\"payloadType\":\"" + m[0] + "\",\"valid\":1,\"msgId\":" + (9300 + m[0].charAt(0))
                        + ",\"liveUid\":2002,\"time\":" + System.currentTimeMillis() + ",\"payload\":" + m[1] + "}}").getBytes(StandardCharsets.UTF_8), 0, false);
            }
            RecyclerView chips = room.findViewById(R.id.rvLinkVoiceSelfScuffle);
            assertTrue(FakeApi.await(() -> {
                PhoneScreen.layOut(room.getWindow().getDecorView());
                return chips.getChildCount() == 2 && PhoneScreen.onScreen(chips.getChildAt(1));
            }));
            View gina = chips.getChildAt(0);
            View hugo = chips.getChildAt(1);
            assertTrue(PhoneScreen.onScreen(gina.findViewById(R.id.iv_head)) && PhoneScreen.onScreen(hugo.findViewById(R.id.iv_head)));
            assertTrue(hugo.getLeft() >= gina.getRight());
            assertEquals("Gina", ((TextView) gina.findViewById(R.id.tv_nickname)).getText().toString());
            assertEquals("Hugo", ((TextView) hugo.findViewById(R.id.tv_nickname)).getText().toString());
            server.disconnect();
        } finally {
            ImHost.signOut();
            ImHost.stopBroker();
        }
    }
}
